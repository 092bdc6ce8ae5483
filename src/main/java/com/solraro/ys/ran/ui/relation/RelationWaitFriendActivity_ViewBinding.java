/*
 * Fills the activity's single RecyclerView field from the layout by id and nulls it again on
 * unbind; the one-argument constructor searches the window's decor view, so the activity's content
 * must already be set.
 */
package com.solraro.ys.ran.ui.relation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import com.solraro.ys.ran.R;

public class RelationWaitFriendActivity_ViewBinding implements Unbinder {
  private RelationWaitFriendActivity target;

  public RelationWaitFriendActivity_ViewBinding(RelationWaitFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RelationWaitFriendActivity_ViewBinding(RelationWaitFriendActivity target, View source) {
    this.target = target;

    target.ivRecycler = Utils.findRequiredViewAsType(source, R.id.iv_recycler, "field 'ivRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RelationWaitFriendActivity target = this.target;
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRecycler = null;
  }
}
