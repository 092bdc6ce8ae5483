/*
 * Screen for changing the bound phone number without the old one. It collects a new number, an SMS
 * code, an image captcha answer, a name and an ID card number, and sends them through the
 * presenter. The send-code button is driven by a 60-second countdown whose start time is kept in a
 * static field, so a new instance of this screen resumes a countdown still running. The presenter
 * calls back resultSendYzm and resultPost with the outcomes.
 */
package com.solraro.ys.ran.ui.tel;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.ui.tel.presenter.TelNoPhoneChangePresenter;
import com.solraro.ys.ran.utils.ActivityUtil;
import com.solraro.ys.ran.utils.RegexUtils;
import com.solraro.ys.ran.widget.ImageCodeView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class TelNoPhoneChangeActivity extends BaseActivity<TelNoPhoneChangePresenter> implements View.OnClickListener {

    /**
     * Countdown length in seconds, fixed at 60 by the constructor.
     */
    private long times;
    @BindView(R.id.iv_send_yzm)
    TextView ivSendYzm;
    @BindView(R.id.user_phone)
    EditText ivPhone;
    @BindView(R.id.user_input_yzm)
    EditText ivYzm;
    @BindView(R.id.user_name)
    EditText ivName;
    @BindView(R.id.user_identify)
    EditText ivIdentify;
    @BindView(R.id.user_submit)
    TextView ivSubmit;
    @BindView(R.id.user_img_code)
    ImageCodeView ivImgCode;
    @BindView(R.id.user_code_edit)
    EditText ivCodeEdit;

    /**
     * Time of the last successful code send, shared by all instances. It starts at 0, so the first
     * schedulerTime call sees the time as long passed and simply enables the button.
     */
    private static long lastTime;

    public  TelNoPhoneChangeActivity() {
        this.times = 60;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_tel_no_phone_change;
    }

    @Override
    public void setEventListener() {
        ActivityUtil.setViewClicks(this, ivSendYzm, ivSubmit,ivImgCode);
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        // Restores the countdown, or the enabled button, from lastTime, then loads the first
        // captcha image.
        schedulerTime();
        ivImgCode.startGetCode();
    }


    @Override
    public void onClick(View v) {
        if (v == ivSendYzm) {
            String phone = ivPhone.getText().toString();
            if (!RegexUtils.isMobileExact(phone)){
                ivPhone.setError("请输入正确手机号");
                ivPhone.requestFocus();
                return;
            }
            // Disabled until resultSendYzm reports back, which stops repeat sends while the
            // request is in flight.
            ivSendYzm.setEnabled(false);
            presenter.sendYzm(phone.trim());
        } else if (v == ivImgCode) {
            ivImgCode.startGetCode();
         } else if (v == ivSubmit) {
            // Fields are checked in screen order, and only the first failing field gets an error
            // and focus. The ID number must be non-empty and also pass isIDNumber.
            String phone = ivPhone.getText().toString();
            if (!RegexUtils.isMobileExact(phone)){
                ivPhone.setError("请输入正确手机号");
                ivPhone.requestFocus();
                return;
            }
            String yzm = ivYzm.getText().toString();
            if (TextUtils.isEmpty(yzm)){
                ivYzm.setError("请输入验证码");
                ivYzm.requestFocus();
                return;
            }
            String code = ivCodeEdit.getText().toString();
            if (TextUtils.isEmpty(code)){
                ivCodeEdit.setError("请输入图形验证码");
                ivCodeEdit.requestFocus();
                return;
            }
            // The captcha view's code is sent together with the typed answer so that the two can
            // be matched.
            String uuid = ivImgCode.getCode();
            String name = ivName.getText().toString();
            if (TextUtils.isEmpty(name)){
                ivName.setError("请输入姓名");
                ivName.requestFocus();
                return;
            }
            String card = ivIdentify.getText().toString();
            if (TextUtils.isEmpty(card) || !RegexUtils.isIDNumber(card) ){
                ivIdentify.setError("请输入正确的身份证号码");
                ivIdentify.requestFocus();
                return;
            }
            presenter.toPost(phone,yzm,code,uuid,name,card);
        }
    }

    public void resultPost(){
        // The dismiss listener is registered before the dialog is shown, so the screen closes only
        // after the user dismisses the success message.
        setDialogDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        successDialog("修改成功");
    }

    public void resultSendYzm(boolean success) {
        // A failed send re-enables the button at once. A successful send records the time and
        // starts a full 60-second countdown.
        if (!success) {
            ivSendYzm.setEnabled(true);
            return;
        }
        lastTime = System.currentTimeMillis();
        schedulerTime();
    }

    /**
     * Works out how much of the countdown remains from lastTime. For example, a screen reopened 25
     * s after a send computes 60 - 25 = 35, shows "35s", and then counts down one step per second
     * for 35 ticks. When the interval completes, the button is enabled again and its label reset.
     * If 60 s or more have passed, it only makes sure the button is enabled.
     */
    public void schedulerTime() {
        long elapsed = System.currentTimeMillis() - lastTime;
        if (elapsed >= this.times * 1000) {
            if (!ivSendYzm.isEnabled()) {
                ivSendYzm.setEnabled(true);
                ivSendYzm.setText("发送验证码");
            }
            return;
        }
        if (ivSendYzm.isEnabled()) {
            ivSendYzm.setEnabled(false);
        }
        final long seconds = times - elapsed / 1000;
        ivSendYzm.setText(seconds + "s");
        Disposable disposable = Flowable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .take(seconds)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        ivSendYzm.setText(seconds - tick + "s");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        ivSendYzm.setEnabled(true);
                        ivSendYzm.setText("发送验证码");
                    }
                });
        // The subscription is handed to the presenter so the presenter holds it along with its
        // other subscriptions.
        presenter.addDisposable(disposable);
    }

    @Override
    public TelNoPhoneChangePresenter newPresenter() {
        return new TelNoPhoneChangePresenter();
    }
}
