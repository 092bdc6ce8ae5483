/*
 * A podium entry for the check-in reward ranking. It inflates layout_award_pai into itself as a
 * vertical, centred LinearLayout. setPai then fills it from a SignInRank model and colours it by
 * rank. Only a Context constructor exists, so it is built in code rather than from XML attributes.
 */
package com.solraro.ys.ran.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.custom.imageload.GlideOptions;
import com.solraro.ys.ran.custom.imageload.ImageLoader;
import com.solraro.ys.ran.model.AwardClockModel;
import com.solraro.ys.ran.utils.ActivityUtil;
import com.solraro.ys.ran.utils.NumberUtil;

//打卡奖励
public class AwardPaiView extends LinearLayout {
    private RoundedImageView ivAvatar;
    private ImageView ivImg;
    private TextView ivNum;
    private TextView ivNickname;
    private TextView ivMoney;
    public AwardPaiView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        LinearLayout.inflate(context, R.layout.layout_award_pai,this);
        ivAvatar = findViewById(R.id.iv_avatar);
        ivImg = findViewById(R.id.iv_img);
        ivNum = findViewById(R.id.iv_num);
        ivNickname = findViewById(R.id.iv_nickname);
        ivMoney = findViewById(R.id.iv_money);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }

    public void setPai(int  pai, AwardClockModel.SignInRank model){
        // Ranks 1, 2 and 3 get a red, yellow or green avatar border and label background. Any
        // other rank keeps the layout's defaults, but its text is still filled, e.g. pai 4 shows
        // "NO.4".
        if(pai==1){
            ivAvatar.setBorderColor(getResources().getColor(R.color.default_hone,null));
            ivImg.setBackgroundResource(R.drawable.ic_vactor_biaoqian_hong);
        }
        if(pai==2){
            ivAvatar.setBorderColor(getResources().getColor(R.color.app_huang,null));
            ivImg.setBackgroundResource(R.drawable.ic_vactor_biaoqian_huang);
        }
        if(pai==3){
            ivAvatar.setBorderColor(getResources().getColor(R.color.task_lv,null));
            ivImg.setBackgroundResource(R.drawable.ic_vactor_biaoqian_lv);
        }
        // The portrait value is resolved through AppConfig.getImagePath before being loaded into
        // the rounded avatar.
        ImageLoader.getInstance().loadImage(getContext(),
                GlideOptions.Builder.newInstance().setUrl(AppConfig.getImagePath(model.getPortraitUrl())).setImageView(ivAvatar).builder());
        ivNum.setText("NO."+pai);
        ivNickname.setText(model.getNickName());
        // The amount is formatted by NumberUtil.formatMoney, and the yuan sign is appended as
        // text.
        ivMoney.setText(NumberUtil.formatMoney(model.getAmount())+"元");

        // Each setPai call replaces the click listener, so a tap opens the home page of the most
        // recently bound model's uid.
        setOnClickListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                ActivityUtil.toUserHome(getContext(), model.getUid());
            }
        });
    }
}
