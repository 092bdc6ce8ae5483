/*
 * Sets nine view fields of RewardDetailActivity from source, among them the RecyclerView, the
 * loading layout and the custom countdown and task views, and unbind nulls the same nine. A
 * missing id or a view of another class makes findRequiredViewAsType fail with the quoted field
 * name, so each id and type here must match the layout.
 */
package com.solraro.ys.ran.ui.reward;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.custom.view.LoadingLayout;
import com.solraro.ys.ran.widget.LookCountDownView;
import com.solraro.ys.ran.widget.PageBarView;
import com.solraro.ys.ran.widget.TaskDrawView;
import com.solraro.ys.ran.widget.UpDownItemView;

/**
 * Binds RewardDetailActivity's views by id and clears them on unbind.
 */
public class RewardDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind; null here means the fields are already released.
   */
  private RewardDetailActivity target;

  /**
   * Every lookup searches source; there is no one-argument constructor here.
   */
  public RewardDetailActivity_ViewBinding(RewardDetailActivity target, View source) {
    this.target = target;

    target.ivBar = Utils.findRequiredViewAsType(source, R.id.iv_bar, "field 'ivBar'", PageBarView.class);
    target.ivRecycler = Utils.findRequiredViewAsType(source, R.id.iv_recycler, "field 'ivRecycler'", RecyclerView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", LoadingLayout.class);
    target.ivToNext = Utils.findRequiredViewAsType(source, R.id.iv_to_next, "field 'ivToNext'", TextView.class);
    target.ivChat = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'ivChat'", UpDownItemView.class);
    target.ivShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'ivShop'", UpDownItemView.class);
    target.ivGet = Utils.findRequiredViewAsType(source, R.id.iv_get, "field 'ivGet'", TextView.class);
    target.ivLook = Utils.findRequiredViewAsType(source, R.id.iv_look, "field 'ivLook'", LookCountDownView.class);
    target.ivToMyTask = Utils.findRequiredViewAsType(source, R.id.iv_to_my_task, "field 'ivToMyTask'", TaskDrawView.class);
  }

  @Override
  public void unbind() {
    RewardDetailActivity target = this.target;
    // A second call throws rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the nine fields is nulled, matching the constructor's list one for one.
    target.ivBar = null;
    target.ivRecycler = null;
    target.ivLoading = null;
    target.ivToNext = null;
    target.ivChat = null;
    target.ivShop = null;
    target.ivGet = null;
    target.ivLook = null;
    target.ivToMyTask = null;
  }
}
