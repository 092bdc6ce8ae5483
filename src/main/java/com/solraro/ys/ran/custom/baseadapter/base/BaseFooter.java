package com.solraro.ys.ran.custom.baseadapter.base;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solraro.ys.ran.utils.SizeUtil;

/**
 * The footer row of a BaseAdapter list: says whether more is loading, failed (tap to retry) or
 * there is no more.
 */
public class BaseFooter extends RecyclerView.ViewHolder {
    final TextView ivText;

    BaseFooter(ViewGroup parent) {
        super(new TextView(parent.getContext()));
        ivText = (TextView) itemView;
        // Full width and 40dp tall. RecyclerView.LayoutParams because the footer is a direct child
        // of the list.
        ivText.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, SizeUtil.dp2px(40)));
        ivText.setGravity(Gravity.CENTER);
        // Opaque grey: alpha ff, RGB 999999.
        ivText.setTextColor(0xff999999);
        ivText.setTextSize(12);
    }
}
