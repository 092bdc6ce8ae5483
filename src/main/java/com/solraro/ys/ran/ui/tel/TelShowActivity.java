/*
 * Shows the user's currently bound phone number and offers two ways to change it. The first opens
 * the security-verification screen with securityKey 1. The second opens the no-old-phone change
 * screen, but only for users whose identity id is set; others get a toast instead. The number is
 * re-read from the stored user on every resume, so a change made on either screen shows up on
 * return.
 */
package com.solraro.ys.ran.ui.tel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.app.AppUser;
import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.model.UserEntity;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.ui.security.SecurityTelActivity;
import com.solraro.ys.ran.ui.tel.presenter.TelShowPresenter;
import com.solraro.ys.ran.utils.ActivityUtil;

public class TelShowActivity extends BaseActivity<TelShowPresenter> {

    @BindView(R.id.iv_phone)
    TextView ivPhone;
    @BindView(R.id.iv_submit)
    TextView ivSubmit;
    @BindView(R.id.iv_no_phone)
    TextView ivNoPhone;


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_tel_show;
    }
    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {

    }

    @Override
    public void setEventListener() {
        ivSubmit.setOnClickListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(TelShowActivity.this, SecurityTelActivity.class);
                intent.putExtra("securityKey", 1);
                startActivity(intent);
            }
        });
        ivNoPhone.setOnClickListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                UserEntity userEntity = AppUser.getUserEntity();
                // An empty identity id blocks the change-without-phone path, because that path
                // asks for a name and ID number.
                if (TextUtils.isEmpty(userEntity.getIdentityId())){
                    ToastUtil.show(TelShowActivity.this,"未实名认证");
                    return;
                }
                launchActivity(TelNoPhoneChangeActivity.class);
            }
        });
    }

    @Override
    protected void onResume() {
        // Reading the number here rather than in initView lets the label refresh each time the
        // user comes back from a change screen.
        super.onResume();
        UserEntity userEntity = AppUser.getUserEntity();
        ivPhone.setText("绑定的手机号:"+userEntity.getUserMobile());
    }

    @Override
    public TelShowPresenter newPresenter() {
        return new TelShowPresenter();
    }
}
