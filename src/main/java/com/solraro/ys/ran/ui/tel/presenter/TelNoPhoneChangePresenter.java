/*
 * Drives the phone-change screen's two requests through HttpApi2 and reports back to
 * TelNoPhoneChangeActivity. sendYzm tells the view whether the code was sent. toPost wraps the
 * change in a loading dialog and, on success, writes the new phone into the stored user before
 * calling resultPost. entity.onResult splits a server reply into onSuccess and onError through an
 * HttpEventHandle built on the view; transport failures arrive in onFail and show a toast.
 */
package com.solraro.ys.ran.ui.tel.presenter;

import com.solraro.ys.ran.app.AppUser;
import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.model.ResponseEntity;
import com.solraro.ys.ran.model.UserEntity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.network.HttpApi2;
import com.solraro.ys.ran.network.HttpEventHandle;
import com.solraro.ys.ran.network.http.HttpExceptionHandler;
import com.solraro.ys.ran.network.http.ResponseCallback;
import com.solraro.ys.ran.ui.tel.TelNoPhoneChangeActivity;

/**
 * Sends the SMS code to the new phone and changes the bound phone with the codes, the name and
 * the ID number.
 */
public class TelNoPhoneChangePresenter extends BasePresenter<TelNoPhoneChangeActivity> {

    public void sendYzm(String phone) {
        HttpApi2.getIdentifyPhoneCode(this, 1, phone, new ResponseCallback() {
            @Override
            public void onSuccess(int what, Object object) {
                ResponseEntity entity = (ResponseEntity) object;
                // onResult chooses the branch from the reply's outcome.
                entity.onResult(new HttpEventHandle(getView()) {
                    @Override
                    public void onSuccess() {
                        getView().resultSendYzm(true);
                        ToastUtil.show(getView(), "验证码已发送");
                    }

                    @Override
                    public void onError() {
                        // The view gets false both here and in onFail, so a refusal and a network
                        // failure look the same to it.
                        getView().resultSendYzm(false);
                        ToastUtil.show(getView(), entity.getMsg());
                    }
                });
            }

            @Override
            public void onFail(int what, HttpExceptionHandler.ResponseThrowable responseThrowable) {
                getView().resultSendYzm(false);
                ToastUtil.show(getView(), responseThrowable.message);
            }

            @Override
            public void onComplete(int what) {

            }
        });
    }

    public void toPost(String phone, String yzm, String code, String uuid, String name, String card) {
        // Each path dismisses the dialog before doing anything else, so it does not stay up after
        // a refusal or a failure.
        getView().showLoadingDialog("请稍等");
        HttpApi2.changePhoneByIdentify(this, 1, phone, yzm, code, uuid, name, card, new ResponseCallback() {
            @Override
            public void onSuccess(int what, Object object) {
                getView().dismissLoadingDialog();
                ResponseEntity entity = (ResponseEntity) object;
                entity.onResult(new HttpEventHandle(getView()) {
                    @Override
                    public void onSuccess() {
                        // The stored user carries the new phone, which TelShowActivity shows on resume.
                        UserEntity user = AppUser.getUserEntity();
                        // phone is the value that was sent with the request, not one read from the
                        // reply.
                        user.setUserMobile(phone);
                        AppUser.setUserEntity(user);
                        getView().resultPost();
                    }

                    @Override
                    public void onError() {
                        // A refusal only shows a toast: resultPost is not called and the stored
                        // user keeps the old phone.
                        ToastUtil.show(getView(), entity.getMsg());
                    }
                });
            }

            @Override
            public void onFail(int what, HttpExceptionHandler.ResponseThrowable responseThrowable) {
                getView().dismissLoadingDialog();
                ToastUtil.show(getView(), responseThrowable.message);
            }

            @Override
            public void onComplete(int what) {

            }
        });
    }
}
