/*
 * Binds one header row from the RewardInfoEntity given at construction. It keeps its own copies of
 * the follow flag and the admire count, and the host updates them through resultFollow,
 * resultAdmire and resultRewardModel, each of which rebinds row 0. Both buttons use
 * ActivityUtil.OnLoginClickListener: when signed in, they call the presenter of the hosting
 * RewardDetailActivity; otherwise they open sign-in. The click handlers cast the view's context to
 * RewardDetailActivity, so the adapter works only inside that screen.
 */
package com.solraro.ys.ran.ui.reward.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.model.RewardInfoEntity;
import com.solraro.ys.ran.model.coin.CoinRewardModel;
import com.solraro.ys.ran.ui.reward.RewardDetailActivity;
import com.solraro.ys.ran.utils.ActivityUtil;
import com.solraro.ys.ran.utils.NumberUtil;

/**
 * The head of a reward's detail: name, price, what is left, its merchant with a follow button,
 * and the admire (打赏) count with its button.
 */
public class RewardDetailTopAdapter extends DelegateAdapter.Adapter<RewardDetailTopAdapter.ViewHolder> {
    /**
     * The id passed to the presenter's admire call.
     */
    private final long rewardId;
    private final RewardInfoEntity entity;
    /**
     * Seeded from the entity in the constructor and changed afterwards only by resultFollow; it is
     * never written back to the entity.
     */
    private boolean follow;
    /**
     * Seeded from the entity and changed by resultRewardModel and resultAdmire; every bind shows
     * this value, not the entity's.
     */
    private int admireNum;

    /**
     * entity must not be null, since its follow flag and admire count are read at once.
     */
    public RewardDetailTopAdapter(long rewardId, RewardInfoEntity entity) {
        this.rewardId = rewardId;
        this.entity = entity;
        follow = entity.isFollow();
        admireNum = entity.getAdmireNum();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_reward_detail_top, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.ivTitle.setText(entity.getRewardName());
        holder.ivPrice.setText("赏" + NumberUtil.formatMoney(entity.getPrice()) + "元");
        holder.ivSurplus.setText("剩余" + entity.getSurplus() + "份");
        holder.ivDesc.setText(entity.getRewardDesc());
        holder.ivNickname.setText(entity.getNickName());
        // Shows 已关注 once following, and 关注 otherwise.
        holder.ivFollow.setText(follow ? "已关注" : "关注");
        holder.ivAdmire.setText("打赏 " + admireNum);
        holder.ivFollow.setOnClickListener(new ActivityUtil.OnLoginClickListener() {
            @Override
            public void onLogin(View v) {
                // Already following, so the click does nothing and this button never sends a
                // second follow request.
                if (follow) return;
                ((RewardDetailActivity) v.getContext()).getPresenter().follow(entity.getUid());
            }

            @Override
            public void onNoLogin(View v) {
                ActivityUtil.toLogin(null, 0);
            }
        });
        holder.ivAdmire.setOnClickListener(new ActivityUtil.OnLoginClickListener() {
            @Override
            public void onLogin(View v) {
                ((RewardDetailActivity) v.getContext()).getPresenter().admire(rewardId);
            }

            @Override
            public void onNoLogin(View v) {
                ActivityUtil.toLogin(null, 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, so every refresh targets position 0.
        return 1;
    }

    /**
     * Replaces the count with the model's total. A null model leaves the count and the row
     * unchanged.
     */
    public void resultRewardModel(CoinRewardModel model) {
        if (model == null) return;
        admireNum = model.getAdmireNum();
        notifyItemChanged(0);
    }

    /**
     * Only ever sets the flag to true; no path here turns the button back to 关注.
     */
    public void resultFollow() {
        follow = true;
        notifyItemChanged(0);
    }

    /**
     * Adds to the current count instead of replacing it; for example, 12 plus a num of 1 shows 打赏
     * 13.
     */
    public void resultAdmire(int num) {
        admireNum += num;
        notifyItemChanged(0);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView ivTitle;
        final TextView ivPrice;
        final TextView ivSurplus;
        final TextView ivDesc;
        final TextView ivNickname;
        final TextView ivFollow;
        final TextView ivAdmire;

        ViewHolder(View view) {
            super(view);
            ivTitle = view.findViewById(R.id.iv_title);
            ivPrice = view.findViewById(R.id.iv_price);
            ivSurplus = view.findViewById(R.id.iv_surplus);
            ivDesc = view.findViewById(R.id.iv_desc);
            ivNickname = view.findViewById(R.id.iv_nickname);
            ivFollow = view.findViewById(R.id.iv_follow);
            ivAdmire = view.findViewById(R.id.iv_admire);
        }
    }
}
