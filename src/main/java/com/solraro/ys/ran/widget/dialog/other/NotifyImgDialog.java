/*
 * Fetches the latest notice from the server and, when it has an image, shows that image in a
 * Dialog over the activity on top. Tapping the image closes the dialog and opens the model's jump
 * path. The constructor is private, so postNotify is the only way in. postNotify sets the static
 * isFirst flag before sending the request, so callers checking isIsFirst can avoid asking twice in
 * one process. A failed request or an empty reply shows nothing.
 */
package com.solraro.ys.ran.widget.dialog.other;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.custom.imageload.GlideOptions;
import com.solraro.ys.ran.custom.imageload.ImageLoader;
import com.solraro.ys.ran.model.ResponseEntity;
import com.solraro.ys.ran.model.other.OtherNotifyModel;
import com.solraro.ys.ran.mvp.CacheActivity;
import com.solraro.ys.ran.network.HttpApi2;
import com.solraro.ys.ran.network.http.HttpExceptionHandler;
import com.solraro.ys.ran.network.http.ResponseCallback;
import com.solraro.ys.ran.utils.PageUtils;

/**
 * The notice picture the server posts: asked for once a run, shown over the screen on top; a tap
 * opens its link.
 */
public class NotifyImgDialog extends Dialog {
    /**
     * This flag is static, so it lasts for the whole process. postNotify sets it to true, and
     * nothing here resets it.
     */
    private static boolean isFirst;

    private NotifyImgDialog(final Activity activity, final OtherNotifyModel model) {
        super(activity);
        ImageView image = new ImageView(activity);
        // Lets the ImageView adjust its bounds to keep the loaded picture's aspect ratio.
        image.setAdjustViewBounds(true);
        setContentView(image);
        ImageLoader.getInstance().loadImage(activity, GlideOptions.Builder.newInstance()
                .setUrl(AppConfig.getImagePath(model.getImageUrl())).setImageView(image).builder());
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before navigating, so it does not stay over the page
                // that opens next.
                dismiss();
                PageUtils.toPage(model.getJumpPath(), activity);
            }
        });
    }

    public static boolean isIsFirst() {
        return isFirst;
    }

    public static void postNotify() {
        // The flag is set before the request goes out, so it already reads true while the reply is
        // still pending.
        isFirst = true;
        HttpApi2.getLastNotifyDetail(1, new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                OtherNotifyModel model = ((ResponseEntity<OtherNotifyModel>) data).getData();
                // The activity is looked up when the reply arrives, not when the request was sent,
                // so the dialog lands on whatever screen is on top then. A missing or finishing
                // activity gets no dialog.
                Activity activity = CacheActivity.getLastActivity();
                if (model == null || TextUtils.isEmpty(model.getImageUrl()) || activity == null || activity.isFinishing()) {
                    return;
                }
                new NotifyImgDialog(activity, model).show();
            }

            @Override
            public void onFail(int code, HttpExceptionHandler.ResponseThrowable e) {
            }

            @Override
            public void onComplete(int code) {
            }
        });
    }
}
