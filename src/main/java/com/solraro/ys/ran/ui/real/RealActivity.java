/*
 * Real-name verification screen with a single row. onResume sets that row's hint to the user's
 * identity id, or to a not-verified hint when the id is empty. A tap opens the identity details
 * when an id exists. Otherwise a condition dialog appears, and its OK button leads to phone
 * verification if SecurityTelActivity.isIdentityPhone is false, or straight to identity entry if
 * it is true.
 */
package com.solraro.ys.ran.ui.real;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.app.AppUser;
import com.solraro.ys.ran.model.UserEntity;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.ui.real.presenter.RealPresenter;
import com.solraro.ys.ran.ui.security.SecurityTelActivity;
import com.solraro.ys.ran.utils.ActivityUtil;
import com.solraro.ys.ran.widget.MyListTabView;
import com.solraro.ys.ran.widget.dialog.ConditionDialog;

/**
 *
 * 实名认证
 */
public class RealActivity extends BaseActivity<RealPresenter> implements View.OnClickListener {

    @BindView(R.id.iv_identity)
    MyListTabView ivIdentity;

    @Override
    public void setEventListener() {
        ActivityUtil.setViewClicks(this, ivIdentity);
    }

    @Override
    public void onClick(View v) {
        if (v == ivIdentity) {
            UserEntity userEntity = AppUser.getUserEntity();
            // TextUtils.isEmpty treats both null and "" as not yet verified.
            if (TextUtils.isEmpty(userEntity.getIdentityId())) {
                //未实名认证
                resultRule();
            } else {
                //具体信息
                startActivity(new Intent(this, RealIdentityActivity.class));
            }
        }
    }

    public void resultRule() {
        // Declared final so that the anonymous listener can dismiss it.
        final ConditionDialog conditionDialog = new ConditionDialog(this);
        conditionDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conditionDialog.dismiss();
                toRealPost();
            }
        }).showCondition(presenter, "getIdentityConditions");
    }

    /**
     * 去实名认证
     */
    private void toRealPost() {
        //认证
        Intent intent;
        // The static flag is read at the moment of the tap, so its value at that time decides
        // which screen opens.
        if (!SecurityTelActivity.isIdentityPhone) {
            //需要认证手机
            intent = new Intent(this, SecurityTelActivity.class);
            // Puts 5 under "securityKey" for SecurityTelActivity to read.
            intent.putExtra("securityKey", 5);
        } else {
            //手机已认证
            intent = new Intent(this, RealIdentityActivity.class);
        }
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the screen, so the hint picks up an identity set in a
        // screen launched from here.
        UserEntity userEntity = AppUser.getUserEntity();
        // With no user, the hint keeps its previous text.
        if (userEntity == null) {
            return;
        }
        if (TextUtils.isEmpty(userEntity.getIdentityId())) {
            ivIdentity.setHintText("未实名认证");
        } else {
            ivIdentity.setHintText(userEntity.getIdentityId());
        }
    }

    @Override
    public RealPresenter newPresenter() {
        return new RealPresenter();
    }

    @Override
    public void initView(Intent bundleIntent, Bundle savedInstanceState) {
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_account_real;
    }
}
