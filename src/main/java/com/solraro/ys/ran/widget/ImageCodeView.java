/*
 * Each startGetCode makes a fresh 32-character token, stores it as the current code and sends it
 * with the request. The reply is shown only if that token is still current and the view is
 * attached, so a late reply to an older request cannot replace a newer picture. On success the
 * server's data is turned into an image path and loaded into this view; errors are shown as
 * toasts.
 */
package com.solraro.ys.ran.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.custom.imageload.GlideOptions;
import com.solraro.ys.ran.custom.imageload.ImageLoader;
import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.model.ResponseEntity;
import com.solraro.ys.ran.network.HttpApi;
import com.solraro.ys.ran.network.http.HttpExceptionHandler;
import com.solraro.ys.ran.network.http.ResponseCallback;

import java.util.UUID;

/**
 * An image code (图形验证码): each startGetCode asks the server for a new one under a new token
 * and shows its picture; getCode is that token, sent with the text the user read.
 */
public class ImageCodeView extends AppCompatImageView {
    private String code;

    public ImageCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getCode() {
        return code;
    }

    public void startGetCode() {
        // A UUID with its dashes removed is 32 hexadecimal characters.
        code = UUID.randomUUID().toString().replace("-", "");
        // The local copy lets the callback compare its own token with code, which a later
        // startGetCode may already have replaced.
        final String token = code;
        HttpApi.getVerCode(1, new ResponseCallback() {
            @Override
            public void onSuccess(int what, Object o) {
                ResponseEntity entity = (ResponseEntity) o;
                // For example, two quick taps send token A and then token B; if A's reply arrives
                // after B was stored, A no longer equals code and the reply is dropped.
                if (!token.equals(code) || !isAttachedToWindow()) {
                    return;
                }
                if (!entity.isTrue()) {
                    ToastUtil.show(getContext(), entity.getMsg());
                    return;
                }
                ImageLoader.getInstance().loadImage(getContext(), GlideOptions.Builder.newInstance()
                        .setImageView(ImageCodeView.this).setUrl(AppConfig.getImagePath((String) entity.getData())).builder());
            }

            @Override
            public void onFail(int what, HttpExceptionHandler.ResponseThrowable t) {
                // Unlike success, a failure shows its toast even when the request is stale or the
                // view has been detached.
                ToastUtil.show(getContext(), t.message);
            }

            @Override
            public void onComplete(int what) {
            }
        }, token);
    }
}
