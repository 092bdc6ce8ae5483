/*
 * Gives every screen one fixed start-up and tear-down sequence. onCreate sets the layout, binds
 * the views, creates and attaches the presenter, optionally registers on EventBus, then calls
 * initView and setEventListener. onDestroy runs destory, which closes the loading dialog and
 * undoes the presenter, EventBus and binding steps. Subclasses supply the layout id, presenter and
 * set-up hooks. They share one lazily made loading dialog and a one-shot listener for the next
 * success dialog.
 */
package com.solraro.ys.ran.mvp;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.solraro.ys.ran.custom.dialog.LoadingDialog;
import com.solraro.ys.ran.widget.dialog.NormalDialog;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen: sets the layout, binds the views through the screen's _ViewBinding,
 * creates the presenter, registers with EventBus when asked, and tears all of it down again.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {
    protected P presenter;
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;
    private DialogInterface.OnDismissListener dialogDismissListener;

    public abstract int getContentLayoutId();

    public abstract void setEventListener();

    public abstract void initView(Intent intent, Bundle savedInstanceState);

    public abstract P newPresenter();

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    protected boolean isBindEventBus() {
        return false;
    }

    /**
     * A screen with text input returns true so the soft keyboard resizes it instead of covering it.
     */
    protected boolean isEnableKeyboard() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isEnableKeyboard()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        setContentView(getContentLayoutId());
        // Binding needs the views that setContentView creates, so it must come after it.
        unbinder = ButterKnife.bind(this);
        presenter = newPresenter();
        // newPresenter may return null for a screen without a presenter; every later use checks
        // for that.
        if (presenter != null) {
            presenter.attachView(this);
        }
        // The isRegistered check avoids a second registration, which EventBus rejects with an
        // exception.
        if (isBindEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView comes last so it can use the bound views and the attached presenter. Listeners
        // are set only after the views are initialised.
        initView(getIntent(), savedInstanceState);
        setEventListener();
    }

    public BaseActivity getBaseActivity() {
        return this;
    }

    public void showLoadingDialog(String msg) {
        // A finishing activity cannot show a new window, so the dialog is skipped rather than
        // failing.
        if (isFinishing()) {
            return;
        }
        // One dialog is made on first use and reused, so repeated calls only change its message
        // instead of stacking dialogs.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setMsg(msg);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void finishLoadingDialog() {
        dismissLoadingDialog();
    }

    /**
     * Runs once, when the next successDialog closes.
     */
    public void setDialogDismissListener(DialogInterface.OnDismissListener listener) {
        this.dialogDismissListener = listener;
    }

    public void successDialog(String msg) {
        final NormalDialog dialog = new NormalDialog(this);
        // Clearing the field right after handing it over is what makes the listener one-shot. When
        // it is null the dialog simply has no dismiss listener.
        dialog.setOnDismissListener(dialogDismissListener);
        dialogDismissListener = null;
        dialog.setDialogTitle("提示").setDialogContent(msg).setOkButton("确定", v -> dialog.dismiss()).show();
    }

    public void launchActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void destory() {
        dismissLoadingDialog();
        // presenter.destory marks the presenter destroyed, disposes its requests and drops its
        // view, before the views are unbound.
        if (presenter != null) {
            presenter.destory();
            presenter = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Each step checks for null or registration and nulls what it releases, so calling destory
        // a second time does nothing more.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    protected void onDestroy() {
        destory();
        super.onDestroy();
    }
}
