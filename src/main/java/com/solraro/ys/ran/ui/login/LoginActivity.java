/*
 * The screen reads the phone and code fields, checks them locally and passes them to
 * LoginPresenter, which answers through resultSend and resultLogin. The send button stays disabled
 * while a code request is pending and while the 60-second countdown runs. destory cancels that
 * countdown.
 */
package com.solraro.ys.ran.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.ui.login.presenter.LoginPresenter;
import com.solraro.ys.ran.utils.ActivityUtil;

/**
 * Sign-in with a phone number and the SMS code the server sends to it; RESULT_OK goes back to
 * the screen that opened it through ActivityUtil.toLogin.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> {
    private EditText ivPhone;
    private EditText ivCode;
    private TextView ivSend;
    /**
     * The timer is set only after a successful send and stays null until then, which is why
     * destory checks it.
     */
    private CountDownTimer timer;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        ivPhone = findViewById(R.id.iv_phone);
        ivCode = findViewById(R.id.iv_code);
        ivSend = findViewById(R.id.iv_send);
    }

    @Override
    public void setEventListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ivSend.setOnClickListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                String phone = ivPhone.getText().toString().trim();
                // Only the length is checked, so any 11-character entry passes, whether it is
                // digits or not.
                if (phone.length() != 11) {
                    ToastUtil.show(LoginActivity.this, "请输入正确的手机号");
                    return;
                }
                // The button is disabled before the request so a second tap cannot send again.
                // resultSend enables it again at once on failure.
                ivSend.setEnabled(false);
                presenter.sendCode(phone);
            }
        });
        findViewById(R.id.iv_login).setOnClickListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                String phone = ivPhone.getText().toString().trim();
                String code = ivCode.getText().toString().trim();
                // Login needs an 11-character phone and a non-blank code; nothing checks that a
                // code was actually sent.
                if (phone.length() != 11 || TextUtils.isEmpty(code)) {
                    ToastUtil.show(LoginActivity.this, "请输入手机号和验证码");
                    return;
                }
                // The dialog is closed in resultLogin, which the presenter calls on success and on
                // failure.
                showLoadingDialog("登录中");
                presenter.login(phone, code);
            }
        });
    }

    @Override
    public LoginPresenter newPresenter() {
        return new LoginPresenter();
    }

    /**
     * A sent code locks the button for a minute; a failed send frees it at once.
     */
    public void resultSend(boolean isSuccess, String msg) {
        ToastUtil.show(this, msg);
        if (!isSuccess) {
            ivSend.setEnabled(true);
            return;
        }
        // The timer runs 60000 ms with a tick every 1000 ms. Integer division turns 59500 ms left
        // into "59秒后重发", and onFinish restores the label and the button.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                ivSend.setText(millisUntilFinished / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                ivSend.setText("获取验证码");
                ivSend.setEnabled(true);
            }
        }.start();
    }

    public void resultLogin(boolean isSuccess, String msg) {
        dismissLoadingDialog();
        ToastUtil.show(this, msg);
        // On failure the screen stays open and shows the toast, so the user can retry.
        if (isSuccess) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void destory() {
        // The timer is cancelled so its ticks do not write to the views after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.destory();
    }
}
