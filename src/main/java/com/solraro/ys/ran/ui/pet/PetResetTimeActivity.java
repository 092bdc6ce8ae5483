/*
 * Shows the countdown until a pet escapes along with the user's token count, and lets the user
 * reset that escape time. Page data comes from presenter.getPage, which is called on first
 * display, on swipe refresh and on the reload button. resultPage stores the model, starts the
 * countdown and fills in the count. onClick checks the balance that matches the reset type, asks
 * for confirmation, then calls presenter.resetTime. resultTime shows a success dialog that
 * finishes the activity when it is closed.
 */
package com.solraro.ys.ran.ui.pet;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.custom.view.LoadingLayout;
import com.solraro.ys.ran.model.pet.PetTimeModel;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.ui.home.fragment.adapter.PetMaoZaiAdapter;
import com.solraro.ys.ran.ui.pet.presenter.PetResetTimePresenter;
import com.solraro.ys.ran.utils.ActivityUtil;
import com.solraro.ys.ran.utils.DateUtil;
import com.solraro.ys.ran.widget.dialog.NormalDialog;

public class PetResetTimeActivity extends BaseActivity<PetResetTimePresenter> implements View.OnClickListener {
    @BindView(R.id.iv_refresh)
    SwipeRefreshLayout ivRefresh;
    @BindView(R.id.iv_loading)
    LoadingLayout ivLoading;
    @BindView(R.id.iv_time)
    TextView ivTime;
    @BindView(R.id.iv_submit)
    TextView ivSubmit;
    @BindView(R.id.iv_get)
    TextView ivGet;
    @BindView(R.id.iv_ling_num)
    TextView ivLingNum;
    private PetMaoZaiAdapter adapter;
    private PetTimeModel data;
    /**
     * Reset type: onClick treats 1 as spending the tokens shown in ivLingNum and 0 as spending
     * reset cards. It is passed unchanged to presenter.resetTime.
     */
    private int type = 1;

    @Override
    public PetResetTimePresenter newPresenter() {
        return new PetResetTimePresenter();
    }

    @Override
    public void setEventListener() {
        ActivityUtil.setViewClicks(this, new View[]{ivSubmit, ivGet});
    }

    @Override
    public void onClick(View v) {
        if (v == ivSubmit) {
            // data is null until resultPage succeeds; nothing is reset before the page loads.
            if (data == null) {
                return;
            }
            // Each type checks only its own balance, and a count of zero or less stops with a
            // toast before any dialog appears.
            if (type == 0 && data.getResetToken() <= 0) {
                ToastUtil.show(this, "重置卡不足");
                return;
            }
            if (type == 1 && data.getCatOrderNum() <= 0) {
                ToastUtil.show(this, "猫儿令不足");
                return;
            }
            String msg;
            if (type == 1) {
                msg = "确定使用猫儿令重置逃跑时间吗";
            } else {
                msg = "确定使用重置卡重置逃跑时间吗";
            }
            // Declared final so the OK listener can dismiss the dialog before it sends the reset
            // request.
            final NormalDialog dialog = new NormalDialog(this);
            dialog.setDialogTitle("重置逃跑时间").setDialogContent(msg)
                    .setOkButton("确定", new ActivityUtil.OnMultiClickListener() {
                        @Override
                        public void onMultiClick(View v) {
                            dialog.dismiss();
                            presenter.resetTime(type);
                        }
                    }).showWithCancel();
        }
        if (v == ivGet) {
            // The get button opens the token screen, where more tokens can presumably be obtained.
            launchActivity(PetTokenActivity.class);
        }
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        ivRefresh.setColorSchemeResources(R.color.colorDefaultTheme);
        ivLoading.addReLoadingListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The loading layout is put back into its loading state before the request, so the
                // reload shows progress.
                if (presenter == null) return;
                ivLoading.onLoading();
                presenter.getPage();
            }
        });
        ivRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getPage();
            }
        });
        presenter.getPage();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_pet_reset_time;
    }

    public void resultPage(PetTimeModel data) {
        // The refresh spinner is stopped before the null check, so a failed load does not leave it
        // spinning.
        if (ivRefresh.isRefreshing()) ivRefresh.setRefreshing(false);
        if (data == null) {
            ivLoading.finishFail();
            return;
        }
        ivLoading.finishOk();
        this.data = data;
        // Starts a countdown to the model's escape time. Each tick writes days, hours, minutes and
        // seconds into ivTime but skips the update once presenter is null.
        DateUtil.countDownTime(data.getDetectPetTime(), new DateUtil.DateResultListener() {
            @Override
            public void onTime(long day, long hour, long minute, long second) {
                if (presenter == null) {
                    return;
                }
                ivTime.setText(day + "天" + hour + "小时" + minute + "分" + second + "秒");
            }

            @Override
            public void onComplete() {

            }
        });
        ivLingNum.setText(String.valueOf(data.getCatOrderNum()));
    }

    public void resultTime() {
        // The activity finishes only when the user dismisses the success dialog.
        setDialogDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        successDialog("重置成功");
    }
}
