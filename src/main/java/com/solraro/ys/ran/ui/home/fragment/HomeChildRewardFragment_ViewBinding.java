/*
 * The constructor finds the "more" text view and the recycler by id in the source view and assigns
 * them to the fragment's fields. Butter Knife's findRequiredViewAsType fails with the quoted field
 * name when a view is missing or has the wrong type. unbind drops the target and then clears both
 * fields.
 */
package com.solraro.ys.ran.ui.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solraro.ys.ran.R;

/**
 * Binds HomeChildRewardFragment's "more" link and list by id and clears them on unbind.
 */
public class HomeChildRewardFragment_ViewBinding implements Unbinder {
  private HomeChildRewardFragment target;

  public HomeChildRewardFragment_ViewBinding(HomeChildRewardFragment target, View source) {
    this.target = target;

    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", TextView.class);
    target.ivRecycler = Utils.findRequiredViewAsType(source, R.id.iv_recycler, "field 'ivRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeChildRewardFragment target = this.target;
    // A repeat unbind throws here, since the target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMore = null;
    target.ivRecycler = null;
  }
}
