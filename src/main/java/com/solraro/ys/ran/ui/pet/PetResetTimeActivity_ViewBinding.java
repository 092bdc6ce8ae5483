/*
 * Binds PetResetTimeActivity's six annotated view fields. The constructors look up each view by id
 * under a root view and assign it to the activity, and unbind sets those fields back to null.
 * unbind can run once per binding instance.
 */
package com.solraro.ys.ran.ui.pet;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.custom.view.LoadingLayout;

public class PetResetTimeActivity_ViewBinding implements Unbinder {
  private PetResetTimeActivity target;

  public PetResetTimeActivity_ViewBinding(PetResetTimeActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public PetResetTimeActivity_ViewBinding(PetResetTimeActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
    // type. The quoted field name is used in that error message.
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SwipeRefreshLayout.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", LoadingLayout.class);
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", TextView.class);
    target.ivSubmit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'ivSubmit'", TextView.class);
    target.ivGet = Utils.findRequiredViewAsType(source, R.id.iv_get, "field 'ivGet'", TextView.class);
    target.ivLingNum = Utils.findRequiredViewAsType(source, R.id.iv_ling_num, "field 'ivLingNum'", TextView.class);
  }

  @Override
  public void unbind() {
    PetResetTimeActivity target = this.target;
    // A second unbind call throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRefresh = null;
    target.ivLoading = null;
    target.ivTime = null;
    target.ivSubmit = null;
    target.ivGet = null;
    target.ivLingNum = null;
  }
}
