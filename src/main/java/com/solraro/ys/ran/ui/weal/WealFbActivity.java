/*
 * Builds a post from four inputs and sends it through WealFbPresenter. initView asks the presenter
 * whether the user may post, and the answer comes in resultQuan. The text comes from the face
 * input dialog, pictures from a system chooser copied into the cache in onActivityResult, and the
 * place from an EventBus Message after AmapManger.startLocation. On submit, a PayWayDialog picks
 * the pay type and only then is toRelease called; resultRelease sets RESULT_OK, which makes
 * WealListActivity reload, and closes the screen after the success dialog.
 */
package com.solraro.ys.ran.ui.weal;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.communication.AmapManger;
import com.solraro.ys.ran.custom.im.dialog.FaceInputDialog;
import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.custom.view.image.ImageRecyclerView;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.ui.weal.presenter.WealFbPresenter;
import com.solraro.ys.ran.utils.ActivityUtil;
import com.solraro.ys.ran.utils.MyUtil;
import com.solraro.ys.ran.widget.PageBarView;
import com.solraro.ys.ran.widget.dialog.PayWayDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 发布福利: the text (written in the emoji input), pictures, the place and the pay way of a new
 * post. A user who may not post sees why and cannot submit.
 */
public class WealFbActivity extends BaseActivity<WealFbPresenter> implements View.OnClickListener {
    /**
     * Request code for the picture chooser, checked in onActivityResult.
     */
    private static final int PICK_CODE = 2;
    @BindView(R.id.iv_bar)
    PageBarView ivBar;
    @BindView(R.id.iv_content)
    TextView ivContent;
    @BindView(R.id.iv_images)
    ImageRecyclerView ivImages;
    @BindView(R.id.iv_location)
    TextView ivLocation;
    @BindView(R.id.iv_ban)
    TextView ivBan;
    @BindView(R.id.iv_submit)
    TextView ivSubmit;
    private FaceInputDialog faceDialog;
    /**
     * These stay null until a location succeeds, so a post sent without a fixed place carries
     * nulls.
     */
    private String address, lat, lon;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_weal_fb;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    public void setEventListener() {
        ActivityUtil.setViewClicks(this, ivContent, ivLocation, ivSubmit);
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        ivBar.setIvTitle("发布福利");
        faceDialog = new FaceInputDialog(this);
        faceDialog.setInputHint("说点什么吧");
        // The dialog's text replaces ivContent's text, which is what submit reads.
        faceDialog.setListener(str -> ivContent.setText(str));
        ivImages.setOnAddListener(() -> {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, PICK_CODE);
        });
        // The answer arrives in resultQuan, which may disable submit.
        presenter.getQuan();
    }

    @Override
    public void onClick(View v) {
        if (v == ivContent) {
            faceDialog.show(presenter);
        } else if (v == ivLocation) {
            // The label shows progress until onReceiveEvent replaces it with the place or a retry
            // hint.
            ivLocation.setText("定位中...");
            AmapManger.startLocation();
        } else if (v == ivSubmit) {
            // The text is fixed when submit is tapped, and the pay choice later sends that value.
            final String content = ivContent.getText().toString();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.show(this, "请输入内容");
                return;
            }
            // lat, lon and address are fields read inside the lambda, so they take their values
            // when the pay type is chosen, not when submit is tapped.
            new PayWayDialog(this).setTitle("发布福利").setEnableCash(true)
                    .setChoosePayListener(payType -> presenter.toRelease(content, lat, lon, address, ivImages.getImageList(), payType))
                    .payShow(presenter);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(Message msg) {
        // Other Message kinds on the bus are ignored. For this kind, any arg1 other than 0 is
        // treated as a failure.
        if (msg.what != 4) return;
        // Location stops after the first reply either way; another tap on the label starts it
        // again.
        AmapManger.stopLocation();
        if (msg.arg1 != 0) {
            ivLocation.setText("定位失败，点击重试");
            return;
        }
        AMapLocation location = (AMapLocation) msg.obj;
        // The location's ad code is kept as address and shown on the label.
        address = location.getAdCode();
        lat = String.valueOf(location.getLatitude());
        lon = String.valueOf(location.getLongitude());
        ivLocation.setText(address);
    }

    /**
     * A picked picture is copied into the app's cache, so it can be uploaded and then deleted. The
     * copy keeps the picture's extension, which names the uploaded object's kind.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no Uri, adds nothing.
        if (requestCode != PICK_CODE || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        Uri uri = data.getData();
        String type = getContentResolver().getType(uri);
        // The extension comes from the resolver's MIME type; for example, image/png gives png.
        // When there is no type, the extension is taken from the Uri's path.
        String ext = type == null ? MyUtil.getExtensionName(uri.getPath()) : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        // A millisecond timestamp names the copy. When no extension was found, the file has none.
        File file = new File(new File(getCacheDir(), "upload"), System.currentTimeMillis() + (TextUtils.isEmpty(ext) ? "" : "." + ext));
        // Creates the upload folder on first use.
        file.getParentFile().mkdirs();
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream; the loop also stops on 0.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            ToastUtil.show(this, "图片读取失败");
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded: outWidth and outHeight are filled without loading the
        // pixels, and they give the size stored with the image.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        ivImages.addImage(new ImageRecyclerView.ImageData(file, options.outWidth, options.outHeight));
    }

    /**
     * ban is why the user may not post, empty when the user may.
     */
    public void resultQuan(String ban, boolean isOk) {
        // Submit is disabled only when the request succeeded and a reason came back. A failed
        // request leaves submit enabled.
        if (isOk && !TextUtils.isEmpty(ban)) {
            ivBan.setVisibility(View.VISIBLE);
            ivBan.setText(ban);
            ivSubmit.setEnabled(false);
        }
    }

    public void resultRelease() {
        setResult(RESULT_OK);
        // The listener is set before the dialog shows, so dismissing the dialog closes the screen.
        setDialogDismissListener(dialog -> finish());
        successDialog("发布成功");
    }

    @Override
    public WealFbPresenter newPresenter() {
        return new WealFbPresenter();
    }
}
