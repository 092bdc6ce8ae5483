/*
 * Connects the view fields of ImFriendActivity to the views with matching ids and clears them
 * again on unbind. The one-argument constructor searches under the window's decor view, while the
 * other accepts any root. Utils.findRequiredViewAsType throws if an id is missing or its view has
 * another type.
 */
package com.solraro.ys.ran.ui.im;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.custom.view.ExEditText;
import com.solraro.ys.ran.custom.view.LoadingLayout;
import com.solraro.ys.ran.custom.view.RounTextView;
import com.solraro.ys.ran.widget.MyListTabView;
import com.solraro.ys.ran.widget.PageBarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ImFriendActivity_ViewBinding implements Unbinder {
  private ImFriendActivity target;

  public ImFriendActivity_ViewBinding(ImFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImFriendActivity_ViewBinding(ImFriendActivity target, View source) {
    this.target = target;

    target.ivRecycler = Utils.findRequiredViewAsType(source, R.id.iv_recycler, "field 'ivRecycler'", RecyclerView.class);
    target.ivBar = Utils.findRequiredViewAsType(source, R.id.iv_bar, "field 'ivBar'", PageBarView.class);
    target.ivNewFriend = Utils.findRequiredViewAsType(source, R.id.iv_new_friend, "field 'ivNewFriend'", MyListTabView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ExEditText.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", RounTextView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", LoadingLayout.class);
  }

  /**
   * unbind may run only once: the activity reference is dropped first, so a second call finds
   * target null and throws IllegalStateException before the fields are nulled.
   */
  @Override
  public void unbind() {
    ImFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRecycler = null;
    target.ivBar = null;
    target.ivNewFriend = null;
    target.ivEdit = null;
    target.ivSearch = null;
    target.ivRefresh = null;
    target.ivLoading = null;
  }
}
