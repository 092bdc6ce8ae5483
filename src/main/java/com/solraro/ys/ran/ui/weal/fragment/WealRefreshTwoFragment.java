/*
 * Lets the user set up a timed refresh order for one item. It loads the item's current settings
 * and remaining balance through the presenter and fills the form from them; on submit it checks
 * the interval and count before asking the presenter to place the order. The startTime field is
 * shared by the time picker, the loaded detail and the submit step, and data keeps the last loaded
 * detail for the pay button. Details are loaded at start, on the loading view's reload tap and
 * after the pay screen returns OK. A successful order shows a dialog whose dismissal closes the
 * host activity.
 */
package com.solraro.ys.ran.ui.weal.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.config.ActivityCode;
import com.solraro.ys.ran.custom.view.LoadingLayout;
import com.solraro.ys.ran.model.weal.WealRefreshModel;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.mvp.BaseFragment;
import com.solraro.ys.ran.ui.meal.MealPayActivity;
import com.solraro.ys.ran.ui.weal.fragment.presenter.WealRefreshTwoPresenter;
import com.solraro.ys.ran.utils.ActivityUtil;
import com.solraro.ys.ran.utils.DateUtil;
import com.solraro.ys.ran.utils.NumberUtil;


public class WealRefreshTwoFragment extends BaseFragment<WealRefreshTwoPresenter> implements View.OnClickListener {
    @BindView(R.id.iv_loading)
    LoadingLayout ivLoading;
    @BindView(R.id.iv_surplus)
    TextView ivSurplus;
    @BindView(R.id.iv_time)
    TextView ivTime;
    @BindView(R.id.iv_interval)
    EditText ivInterval;
    @BindView(R.id.iv_num)
    EditText ivNum;
    @BindView(R.id.iv_switch)
    Switch ivSwitch;
    @BindView(R.id.iv_tip)
    TextView ivTip;
    @BindView(R.id.iv_submit)
    TextView ivSubmit;
    @BindView(R.id.iv_pay)
    LinearLayout ivPay;
    /**
     * Set only by newInstance; id goes to every detail load and to the order, and type goes to
     * every detail load and to the pay screen.
     */
    private String id;
    private int type;

    /**
     * Stores both values in fields before the fragment is attached, so they are ready when
     * initView makes the first detail load.
     */
    public static WealRefreshTwoFragment newInstance(String id, int type) {
        WealRefreshTwoFragment fragment = new WealRefreshTwoFragment();
        fragment.type = type;
        fragment.id = id;
        return fragment;
    }

    @Override
    public WealRefreshTwoPresenter newPresenter() {
        return new WealRefreshTwoPresenter();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_weal_refresh_two;
    }

    @Override
    public void setEventListener() {
        // onClick below tells these three views apart by identity.
        ActivityUtil.setViewClicks(this, ivSubmit, ivTime, ivPay);
    }

    /**
     * Chosen start in epoch milliseconds, 0 until the picker or a loaded detail sets it; toSet
     * raises any past value to the current time before sending.
     */
    private long startTime;

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        // Both numeric fields get the same filter; toSet parses them later and treats text it
        // cannot parse as 0.
        ivInterval.setFilters(new InputFilter[]{NumberUtil.lengthFilter(5)});
        ivNum.setFilters(new InputFilter[]{NumberUtil.lengthFilter(5)});
        ivLoading.addReLoadingListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // A reload tap with no presenter does nothing; otherwise the loading state is
                // shown again before the refetch.
                if (presenter == null) return;
                ivLoading.onLoading();
                presenter.getDetail(id, type);
            }
        });
        // First detail load; resultDetail receives the model, or null on any failure.
        presenter.getDetail(id, type);
    }

    @Override
    public void onClick(View v) {
        if (v == ivSubmit) toSet();
        if (v == ivTime) chooseTime();
        if (v == ivPay) {
            Intent intent = new Intent(getContext(), MealPayActivity.class);
            intent.putExtra(ActivityCode.MEAL_TYPE, type);
            // Passes the remaining count from the last loaded detail; the pay screen's result
            // comes back in onActivityResult under mealPayCode.
            intent.putExtra(ActivityCode.MEAL_BALANCE, data.getMealRemain());
            startActivityForResult(intent, mealPayCode);
        }
    }

    private void chooseTime() {
        // The picker's range always starts at now and ends 365 days later, which is
        // 1000*60*60*24*365 = 31,536,000,000 ms.
        long time = System.currentTimeMillis();
        // The wheel opens on the later of now and the earlier choice, so a past or unset startTime
        // (0) opens at now.
        long current = Math.max(time, startTime);
        TimePickerDialog dialog = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // The choice is stored as picked; if it has passed by the time of submit,
                        // toSet still raises it to now.
                        startTime = millseconds;
                        ivTime.setText(DateUtil.timeToDate(startTime, null, ""));
                    }
                })
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择时间")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")
                .setCyclic(false)
                .setMinMillseconds(time)
                .setMaxMillseconds(time + 1000L * 60 * 60 * 24 * 365)
                .setCurrentMillseconds(current)
                .setThemeColor(getResources().getColor(R.color.colorDefaultTheme, null))
                .setType(Type.ALL)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color, null))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg, null))
                .setWheelItemTextSize(12)
                .build();
        dialog.show(getChildFragmentManager(), "tagg");
    }

    private void toSet() {
        // Empty or non-numeric text makes parseInt throw and leaves interval at 0, so it fails the
        // check the same way a typed 0 does; for example an empty field gives 0 and shows the
        // error.
        int interval = 0;
        try {
            interval = Integer.parseInt(ivInterval.getText().toString());
        } catch (Exception e) {
        }
        if (interval < 1) {
            ivInterval.setError("请输入时间间隔!");
            ivInterval.requestFocus();
            return;
        }
        // Same rule as the interval: unparsable text counts as 0 and is rejected.
        int num = 0;
        try {
            num = Integer.parseInt(ivNum.getText().toString());
        } catch (Exception e) {
        }
        if (num < 1) {
            ivNum.setError("请输入刷新次数!");
            ivNum.requestFocus();
            return;
        }
        boolean isCheck = ivSwitch.isChecked();
        long now = System.currentTimeMillis();
        // A start in the past is sent as the current time. This includes 0 from an unset picker or
        // an immediate-start detail. The raised value also stays in startTime.
        if (startTime < now) startTime = now;

        // The switch is sent as 1 when on and 0 when off.
        presenter.toFb(id, startTime, interval, num, isCheck ? 1 : 0);
    }

    /**
     * Presenters reach the loading and success dialogs through this; the cast throws
     * ClassCastException if the host is not a BaseActivity.
     */
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    /**
     * Last successful detail; null until one arrives, and a failed reload leaves it unchanged.
     */
    WealRefreshModel data;

    public void resultDetail(WealRefreshModel data) {
        // Null means the load failed, so the loading view ends in its failed state; a model ends
        // it in the success state.
        if (data == null) {
            ivLoading.finishAll(false);
            return;
        }
        this.data = data;
        ivLoading.finishAll(true);
        ivSurplus.setText(this.data.getMealRemain() + "次");
        // A start time of 0 is shown as immediate execution.
        if (this.data.getStartTime() == 0) ivTime.setText("立即执行");
        else ivTime.setText(DateUtil.timeToDate(data.getStartTime(), null, ""));
        // When both interval and count are 0, only the balance and time label are updated; the
        // form fields, switch, tip and startTime keep what they had.
        if (this.data.getTimeInterval() == 0 && this.data.getRefreshNum() == 0) return;
        ivInterval.setText(String.valueOf(this.data.getTimeInterval()));
        ivNum.setText(String.valueOf(this.data.getRefreshNum()));
        ivSwitch.setChecked(this.data.getOnState() == 1);
        // The stored start replaces startTime, so submitting without opening the picker sends it,
        // or now if it has already passed.
        startTime = this.data.getStartTime();
        ivTip.setText(data.getTips());
    }

    /**
     * Request code for the pay screen, matched in onActivityResult.
     */
    private int mealPayCode = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the pay screen triggers a reload, which also refreshes the
        // remaining count shown.
        if (requestCode == mealPayCode && resultCode == Activity.RESULT_OK) {
            ivLoading.onLoading();
            presenter.getDetail(id, type);
        }
    }

    public void resultSuccess() {
        // The listener is registered before the success dialog is shown; it finishes the host
        // activity when the dialog is dismissed.
        getBaseActivity().setDialogDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                getActivity().finish();
            }
        });
        getBaseActivity().successDialog("设置成功");
    }
}
