/*
 * Looks up nine views of RelationJuniorActivity by id, checks each against its class, and stores
 * them in the activity's fields. unbind nulls the same fields and forgets the activity, so it can
 * run only once.
 */
package com.solraro.ys.ran.ui.relation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.custom.view.LoadingLayout;
import com.solraro.ys.ran.custom.view.RounTextView;
import com.solraro.ys.ran.widget.PageBarView;

public class RelationJuniorActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private RelationJuniorActivity target;

  public RelationJuniorActivity_ViewBinding(RelationJuniorActivity target) {
    // The one-argument form searches the window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public RelationJuniorActivity_ViewBinding(RelationJuniorActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, throws with the quoted field name, so any layout
    // change must keep all nine ids with these types.
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", LoadingLayout.class);
    target.ivXia = Utils.findRequiredViewAsType(source, R.id.iv_xia, "field 'ivXia'", TextView.class);
    target.ivXing = Utils.findRequiredViewAsType(source, R.id.iv_xing, "field 'ivXing'", TextView.class);
    target.ivAll = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'ivAll'", TextView.class);
    target.ivSpread = Utils.findRequiredViewAsType(source, R.id.iv_spread, "field 'ivSpread'", ImageView.class);
    target.ivTab = Utils.findRequiredViewAsType(source, R.id.iv_tab, "field 'ivTab'", TabLayout.class);
    target.ivPager = Utils.findRequiredViewAsType(source, R.id.iv_pager, "field 'ivPager'", ViewPager.class);
    target.ivBar = Utils.findRequiredViewAsType(source, R.id.iv_bar, "field 'ivBar'", PageBarView.class);
    target.ivSpreadMore = Utils.findRequiredViewAsType(source, R.id.iv_spread_more, "field 'ivSpreadMore'", RounTextView.class);
  }

  @Override
  public void unbind() {
    RelationJuniorActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, any code that reads these fields gets null.
    target.ivLoading = null;
    target.ivXia = null;
    target.ivXing = null;
    target.ivAll = null;
    target.ivSpread = null;
    target.ivTab = null;
    target.ivPager = null;
    target.ivBar = null;
    target.ivSpreadMore = null;
  }
}
