/*
 * Passes one text from the screen to a listener held in a static field, so the opener must call
 * setOnQrListener before starting the screen. The listener is used at most once, because submit
 * clears the field before handing over the text.
 */
package com.solraro.ys.ran.ui.tool;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.widget.PageBarView;

/**
 * The QR screen: the code's text (typed in, as no camera scan is built) goes to the listener the
 * opener set, and the screen closes.
 */
public class ToolQrActivity extends BaseActivity<BasePresenter> {
    /**
     * Static, so it outlives any one instance. Clearing it on submit keeps a later screen from
     * calling an old listener.
     */
    private static OnQrListener onQrListener;

    public interface OnQrListener {
        void onMsg(String msg);
    }

    public static void setOnQrListener(OnQrListener listener) {
        onQrListener = listener;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_tool_qr;
    }

    @Override
    public void setEventListener() {
        findViewById(R.id.iv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = ((EditText) findViewById(R.id.iv_edit)).getText().toString().trim();
                // Blank or whitespace-only input is ignored and the screen stays open.
                if (TextUtils.isEmpty(msg)) {
                    return;
                }
                OnQrListener listener = onQrListener;
                onQrListener = null;
                // finish runs before the callback. The local copy is used because the field is
                // already null by then.
                finish();
                if (listener != null) {
                    listener.onMsg(msg);
                }
            }
        });
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        ((PageBarView) findViewById(R.id.iv_bar)).setIvTitle("扫一扫");
    }

    @Override
    public BasePresenter newPresenter() {
        return null;
    }
}
