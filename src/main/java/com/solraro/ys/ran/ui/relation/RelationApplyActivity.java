/*
 * Shows one friend request in detail and lets the receiver refuse or accept it. initView reads the
 * request id from the intent and loads the request through the presenter. resultPage fills the
 * views and decides whether the refuse and agree controls appear. A click sends the choice with
 * the same id. resultPost then closes the screen and, from a dialog dismiss listener, posts a what
 * 26 message on EventBus that RelationWaitFriendActivity uses to update its list.
 */
package com.solraro.ys.ran.ui.relation;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.custom.imageload.GlideOptions;
import com.solraro.ys.ran.custom.imageload.ImageLoader;
import com.solraro.ys.ran.custom.view.LoadingLayout;
import com.solraro.ys.ran.model.relation.RelationApplyDetailModel;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.ui.relation.presenter.RelationApplyPresenter;
import com.solraro.ys.ran.utils.ActivityUtil;
import com.solraro.ys.ran.utils.DateUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请详情
 */
public class RelationApplyActivity extends BaseActivity<RelationApplyPresenter> implements View.OnClickListener {
    @BindView(R.id.iv_loading)
    LoadingLayout ivLoading;
    @BindView(R.id.dg_avatar)
    RoundedImageView ivAvatar;
    @BindView(R.id.iv_nickname)
    TextView ivNickname;
    @BindView(R.id.iv_desc)
    TextView ivDesc;
    @BindView(R.id.iv_time)
    TextView ivTime;
    @BindView(R.id.iv_refuse_msg)
    TextView ivRefuseMsg;
    @BindView(R.id.iv_operator)
    FlexboxLayout ivOperator;
    @BindView(R.id.iv_edit)
    EditText ivEdit;
    @BindView(R.id.iv_refuse)
    TextView ivRefuse;
    @BindView(R.id.iv_agree)
    TextView ivAgree;

    /**
     * Request id taken from the ID extra; it is used for loading, for sending the decision and as
     * the event payload.
     */
    private String id;
    private RelationApplyDetailModel data;

    @Override
    public void setEventListener() {
        ActivityUtil.setViewClicks(this, ivRefuse, ivAgree);
    }

    @Override
    public void onClick(View v) {
        if (v == ivRefuse) {
            // Status 1 means refuse and carries the typed reason; status 0 means agree and sends
            // no text.
            presenter.syncPost(1, ivEdit.getText().toString(), id);
        }
        if (v == ivAgree) {
            presenter.syncPost(0, null, id);
        }
    }

    public void resultPost(final int status) {
        // The event is posted from a dismiss listener rather than directly. It carries the status
        // in arg1 and the request id in obj, which is what RelationWaitFriendActivity reads.
        setDialogDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Message message = Message.obtain();
                message.what = 26;
                message.arg1 = status;
                message.obj = id;
                EventBus.getDefault().post(message);
            }
        });
        finish();
        successDialog("提交成功");
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        if (intent != null) {
            id = intent.getStringExtra("ID");
        }
        ivLoading.addReLoadingListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (presenter == null) return;
                ivLoading.onLoading();
                presenter.getPage(id);
            }
        });
        // The first load runs at once; the reload listener above only retries after ivLoading
        // shows a failure.
        presenter.getPage(id);
    }

    public void resultPage(RelationApplyDetailModel data) {
        // A null result is the failure case: the layout switches to its retry state and the fields
        // keep whatever they held.
        if (data == null) {
            ivLoading.finishFail();
            return;
        }
        ivLoading.finishOk();
        this.data = data;
        ImageLoader.getInstance().loadImage(this, GlideOptions.Builder.newInstance()
                .setUrl(AppConfig.getImagePath(this.data.getPortraitUrl()))
                .setImageView(ivAvatar)
                .builder());
        ivNickname.setText(this.data.getNickName());
        // applyTime arrives as a string and is parsed to a long before it is formatted.
        ivTime.setText(DateUtil.timeToDate(Long.valueOf(this.data.getApplyTime()), null, ""));
        ivDesc.setText(this.data.getApplyMsg());
        // Status 1 marks a refused request, so its reason is shown; any other status hides the
        // reason line.
        if (this.data.getStatus() == 1) {
            ivRefuseMsg.setVisibility(View.VISIBLE);
            ivRefuseMsg.setText(this.data.getRefuseMsg());
        } else {
            ivRefuseMsg.setVisibility(View.GONE);
        }
        // Refuse and agree controls appear only to the receiver (isApplyer 0) while status is 0.
        if (this.data.getIsApplyer() == 0 && this.data.getStatus() == 0) {
            ivOperator.setVisibility(View.VISIBLE);
            ivEdit.setVisibility(View.VISIBLE);
        } else {
            ivOperator.setVisibility(View.GONE);
            ivEdit.setVisibility(View.GONE);
        }
    }

    @Override
    public RelationApplyPresenter newPresenter() {
        return new RelationApplyPresenter();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_relation_apply;
    }

}
