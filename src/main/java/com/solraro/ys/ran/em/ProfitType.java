/*
 * Maps server codes 1 to 3 to the screen a profit entry links to, and opens that screen.
 * getProfitType turns a code into a constant, or null if the code is unknown. toProfitActivity
 * then starts RewardDetailActivity, WealDetailActivity or OtherWebActivity with the extras each
 * one reads.
 */
package com.solraro.ys.ran.em;

import android.content.Context;
import android.content.Intent;

import com.solraro.ys.ran.ui.other.OtherWebActivity;
import com.solraro.ys.ran.ui.reward.RewardDetailActivity;
import com.solraro.ys.ran.ui.weal.WealDetailActivity;

public enum ProfitType {
    REWARD(1, "悬赏"),
    WEAL(2, "猫友圈"),
    WEB(3, "网页");
    private int type;
    private String name;

    ProfitType(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public static ProfitType getProfitType(int type) {
        for (ProfitType item : ProfitType.values()) {
            if (item.getType() == type) {
                return item;
            }
        }
        return null;
    }


    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public static void toProfitActivity(ProfitType pt, String id, String url, Context context) {

        // A null or unmatched pt falls through every branch, and nothing is started.
        if (pt == REWARD) {
            long rewardId = 0L;
            try {
                rewardId = Long.parseLong(id);
            } catch (Exception e) {
            }
            // A null or non-numeric id (the parse error is swallowed) and an id of "0" both leave
            // 0 here, so no screen opens.
            if (rewardId == 0) {
                return;
            }
            Intent intent = new Intent(context, RewardDetailActivity.class);
            intent.putExtra("REWARD_DETAIL_ID", rewardId);
            context.startActivity(intent);
        } else if (pt == WEAL) {
            Intent intent = new Intent(context, WealDetailActivity.class);
            intent.putExtra("ID", id);
            context.startActivity(intent);
        } else if (pt == WEB) {
            Intent intent = new Intent(context, OtherWebActivity.class);
            // url is read only on this branch; the other two branches ignore it.
            intent.putExtra("WEB_URL", url);
            intent.putExtra("ID", id);
            context.startActivity(intent);
        }
    }
}
