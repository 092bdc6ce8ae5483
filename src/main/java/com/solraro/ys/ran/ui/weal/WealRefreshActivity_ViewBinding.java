/*
 * Butter Knife binding for WealRefreshActivity: the constructors find the bar and the two tab
 * views by id and store them in the activity's fields, and unbind() sets them to null.
 */
package com.solraro.ys.ran.ui.weal;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.widget.PageBarView;

/**
 * Binds the views of WealRefreshActivity into its fields; unbind() clears them again.
 */
public class WealRefreshActivity_ViewBinding implements Unbinder {
  private WealRefreshActivity target;

  public WealRefreshActivity_ViewBinding(WealRefreshActivity target) {
    // With no view given, the search runs over the window's decor view, so the activity's layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WealRefreshActivity_ViewBinding(WealRefreshActivity target, View source) {
    this.target = target;

    target.ivBar = Utils.findRequiredViewAsType(source, R.id.iv_bar, "field 'ivBar'", PageBarView.class);
    target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", TextView.class);
    target.ivTwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'ivTwo'", TextView.class);
  }

  @Override
  public void unbind() {
    WealRefreshActivity target = this.target;
    // Only the first unbind() succeeds; it clears target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBar = null;
    target.ivOne = null;
    target.ivTwo = null;
  }
}
