/*
 * showCondition looks up a static HttpApi2 method by the given name, taking a presenter, a request
 * code and a callback, and calls it with request code 1. A successful reply goes to showList.
 * showList lists each condition as met or unmet, enables the OK button and attaches its listener
 * only when every condition is met, and then shows the dialog. On either error path only a toast
 * appears, and the dialog is not shown.
 */
package com.solraro.ys.ran.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.model.ConditionEntity;
import com.solraro.ys.ran.model.ResponseEntity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.network.HttpApi2;
import com.solraro.ys.ran.network.HttpEventHandle;
import com.solraro.ys.ran.network.http.HttpExceptionHandler;
import com.solraro.ys.ran.network.http.ResponseCallback;

import java.util.List;

/**
 * The conditions of a step, asked from the server through the HttpApi2 call named (such as
 * "getIdentityConditions"), each with whether it is met; the OK button goes on only when all are.
 */
public class ConditionDialog extends Dialog {
    private final Activity activity;
    private final LinearLayout ivList;
    private final TextView ivOk;
    /**
     * The listener is held until showList and is attached to the OK button only when all
     * conditions are met, so set it before the reply arrives.
     */
    private View.OnClickListener okListener;

    public ConditionDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setContentView(R.layout.dialog_condition);
        ivList = findViewById(R.id.dg_list);
        ivOk = findViewById(R.id.dg_ok);
    }

    public ConditionDialog setOkListener(View.OnClickListener listener) {
        this.okListener = listener;
        return this;
    }

    /**
     * Asks for the conditions and shows them; a failure only says why.
     */
    public void showCondition(BasePresenter presenter, String apiName) {
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(int what, Object object) {
                ResponseEntity entity = (ResponseEntity) object;
                entity.onResult(new HttpEventHandle(activity) {
                    @Override
                    public void onSuccess() {
                        // The reply's data must be a List of ConditionEntity, because the cast is
                        // unchecked.
                        showList((List<ConditionEntity>) entity.getData());
                    }

                    @Override
                    public void onError() {
                        ToastUtil.show(activity, entity.getMsg());
                    }
                });
            }

            @Override
            public void onFail(int what, HttpExceptionHandler.ResponseThrowable responseThrowable) {
                ToastUtil.show(activity, responseThrowable.message);
            }

            @Override
            public void onComplete(int what) {
            }
        };
        try {
            // The name must match a public HttpApi2 method with exactly the parameters
            // (BasePresenter, int, ResponseCallback); the null receiver means the method must be
            // static.
            HttpApi2.class.getMethod(apiName, BasePresenter.class, int.class, ResponseCallback.class)
                    .invoke(null, presenter, 1, callback);
        } catch (ReflectiveOperationException e) {
            // An unknown name, or a method that cannot be reached, becomes an
            // IllegalArgumentException carrying apiName. Exceptions thrown inside the called
            // method arrive as InvocationTargetException and are wrapped the same way.
            throw new IllegalArgumentException(apiName, e);
        }
    }

    private void showList(List<ConditionEntity> list) {
        // The reply can arrive after the screen has started closing, and in that case the dialog
        // is not shown.
        if (activity.isFinishing()) {
            return;
        }
        // all starts true, so an empty or null list counts as all met and enables the button.
        boolean all = true;
        // Clearing earlier rows keeps a repeated showCondition from appending duplicates.
        ivList.removeAllViews();
        if (list != null) {
            for (ConditionEntity condition : list) {
                NormalDialog.addText(ivList, 15).setText(condition.getConditionName() + (condition.isFinish() ? "  已满足" : "  未满足"));
                // &= stays false once any condition is unmet; for example, met, unmet, met ends as
                // false.
                all &= condition.isFinish();
            }
        }
        ivOk.setText(all ? "去认证" : "未满足条件");
        ivOk.setEnabled(all);
        // Passing null removes a listener left from an earlier call when the conditions are now
        // unmet.
        ivOk.setOnClickListener(all ? okListener : null);
        show();
    }
}
