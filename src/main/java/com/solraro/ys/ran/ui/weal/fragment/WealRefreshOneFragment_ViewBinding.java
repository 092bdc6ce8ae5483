/*
 * Butter Knife binding for WealRefreshOneFragment: the constructor finds the loading layout,
 * description, balance and submit views under source and stores them in the fragment's fields, and
 * unbind() sets all four to null.
 */
package com.solraro.ys.ran.ui.weal.fragment;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.custom.view.LoadingLayout;

/**
 * Binds the views of WealRefreshOneFragment into its fields; unbind() clears them again.
 */
public class WealRefreshOneFragment_ViewBinding implements Unbinder {
  private WealRefreshOneFragment target;

  /**
   * This is the only constructor, so the caller must pass the root view the fragment inflated; a
   * missing id throws during the search.
   */
  public WealRefreshOneFragment_ViewBinding(WealRefreshOneFragment target, View source) {
    this.target = target;

    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", LoadingLayout.class);
    target.ivDesc = Utils.findRequiredViewAsType(source, R.id.iv_desc, "field 'ivDesc'", TextView.class);
    target.ivSurplus = Utils.findRequiredViewAsType(source, R.id.iv_surplus, "field 'ivSurplus'", TextView.class);
    target.ivSubmit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'ivSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    WealRefreshOneFragment target = this.target;
    // Only the first unbind() succeeds; target is cleared there, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLoading = null;
    target.ivDesc = null;
    target.ivSurplus = null;
    target.ivSubmit = null;
  }
}
