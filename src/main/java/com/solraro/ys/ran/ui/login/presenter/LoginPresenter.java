/*
 * One object serves as the callback for both requests. The request code given with each call,
 * SEND_CODE or LOGIN, comes back as `what` and decides whether resultLogin or resultSend receives
 * the outcome.
 */
package com.solraro.ys.ran.ui.login.presenter;

import com.solraro.ys.ran.app.AppUser;
import com.solraro.ys.ran.model.ResponseEntity;
import com.solraro.ys.ran.model.UserEntity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.network.HttpApi2;
import com.solraro.ys.ran.network.http.HttpExceptionHandler;
import com.solraro.ys.ran.network.http.ResponseCallback;
import com.solraro.ys.ran.ui.login.LoginActivity;

/**
 * Asks the server for an SMS code and signs in with it (user/activeAccount); a sign-in keeps the
 * session and the user in AppUser.
 */
public class LoginPresenter extends BasePresenter<LoginActivity> implements ResponseCallback {
    private static final int SEND_CODE = 1;
    private static final int LOGIN = 2;

    public void sendCode(String phone) {
        HttpApi2.getIdentifyPhoneCode(this, SEND_CODE, phone, this);
    }

    public void login(String phone, String code) {
        // Here the callback comes before the phone and code, the reverse of the order in sendCode.
        HttpApi2.activeAccount(this, LOGIN, this, phone, code);
    }

    @Override
    public void onSuccess(int what, Object o) {
        ResponseEntity entity = (ResponseEntity) o;
        // The session is stored before the view is told, so the screen that receives RESULT_OK
        // already sees the user signed in.
        if (what == LOGIN && entity.isTrue()) {
            UserEntity.UserLoginEntity login = (UserEntity.UserLoginEntity) entity.getData();
            AppUser.login(login.getToken(), login.getUserInfo());
        }
        boolean ok = entity.isTrue();
        // Example: a successful send gives (true, "验证码已发送"), and a rejected login gives (false,
        // the server's msg).
        String msg = ok ? (what == LOGIN ? "登录成功" : "验证码已发送") : entity.getMsg();
        if (what == LOGIN) {
            getView().resultLogin(ok, msg);
        } else {
            getView().resultSend(ok, msg);
        }
    }

    @Override
    public void onFail(int what, HttpExceptionHandler.ResponseThrowable e) {
        // Any code other than LOGIN is treated as a send.
        if (what == LOGIN) {
            getView().resultLogin(false, e.message);
        } else {
            getView().resultSend(false, e.message);
        }
    }

    @Override
    public void onComplete(int what) {
    }
}
