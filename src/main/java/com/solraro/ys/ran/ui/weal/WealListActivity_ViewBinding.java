/*
 * Assigns WealListActivity's six @BindView fields by ID and nulls them on unbind. Each lookup
 * names its field, so findRequiredViewAsType's error tells which view is missing from the layout
 * or has the wrong class. The binding must be created after the content view is set, and it can be
 * unbound only once.
 */
package com.solraro.ys.ran.ui.weal;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.custom.view.LoadingLayout;
import com.solraro.ys.ran.widget.PageBarView;

/**
 * Binds the views of WealListActivity into its fields; unbind() clears them again.
 */
public class WealListActivity_ViewBinding implements Unbinder {
  private WealListActivity target;

  public WealListActivity_ViewBinding(WealListActivity target) {
    // The default root is the window's decor view, which holds the content layout.
    this(target, target.getWindow().getDecorView());
  }

  public WealListActivity_ViewBinding(WealListActivity target, View source) {
    this.target = target;

    target.ivBar = Utils.findRequiredViewAsType(source, R.id.iv_bar, "field 'ivBar'", PageBarView.class);
    target.ivAll = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'ivAll'", TextView.class);
    target.ivMine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'ivMine'", TextView.class);
    target.ivLing = Utils.findRequiredViewAsType(source, R.id.iv_ling, "field 'ivLing'", TextView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", LoadingLayout.class);
    target.ivRecycler = Utils.findRequiredViewAsType(source, R.id.iv_recycler, "field 'ivRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WealListActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBar = null;
    target.ivAll = null;
    target.ivMine = null;
    target.ivLing = null;
    target.ivLoading = null;
    target.ivRecycler = null;
  }
}
