/*
 * Binds seven views of MealPayActivity from one root. The one-argument constructor uses the
 * window's decor view. unbind nulls every bound field and the target, and it throws if called
 * twice.
 */
package com.solraro.ys.ran.ui.meal;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.custom.view.LoadingLayout;
import com.solraro.ys.ran.custom.view.RounTextView;
import com.solraro.ys.ran.widget.PageBarView;

/**
 * Binds the views of MealPayActivity into its fields; unbind() clears them again.
 */
public class MealPayActivity_ViewBinding implements Unbinder {
  private MealPayActivity target;

  public MealPayActivity_ViewBinding(MealPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MealPayActivity_ViewBinding(MealPayActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has a different type, so the layout must
    // contain all seven.
    target.ivBar = Utils.findRequiredViewAsType(source, R.id.iv_bar, "field 'ivBar'", PageBarView.class);
    target.ivRecycler = Utils.findRequiredViewAsType(source, R.id.iv_recycler, "field 'ivRecycler'", RecyclerView.class);
    // iv_loading must be the app's LoadingLayout, not a plain view.
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", LoadingLayout.class);
    // The field ivBalacnce is bound to the id iv_balance; renaming either side means changing this
    // line.
    target.ivBalacnce = Utils.findRequiredViewAsType(source, R.id.iv_balance, "field 'ivBalacnce'", TextView.class);
    target.ivPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'ivPrice'", TextView.class);
    target.ivSubmit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'ivSubmit'", TextView.class);
    // iv_history must be a RounTextView, so a plain TextView in the layout would fail here.
    target.ivHistory = Utils.findRequiredViewAsType(source, R.id.iv_history, "field 'ivHistory'", RounTextView.class);
  }

  @Override
  public void unbind() {
    MealPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind throws instead of nulling the fields
    // twice.
    this.target = null;

    target.ivBar = null;
    target.ivRecycler = null;
    target.ivLoading = null;
    target.ivBalacnce = null;
    target.ivPrice = null;
    target.ivSubmit = null;
    target.ivHistory = null;
  }
}
