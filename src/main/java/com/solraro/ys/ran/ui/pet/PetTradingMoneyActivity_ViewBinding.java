/*
 * Fills seven PetTradingMoneyActivity fields from a given root view and nulls the same seven on
 * unbind. The root must hold every id, since each lookup is required. Running unbind a second time
 * throws.
 */
package com.solraro.ys.ran.ui.pet;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.custom.view.LoadingLayout;

/**
 * Binds PetTradingMoneyActivity's views by id and clears them on unbind.
 */
public class PetTradingMoneyActivity_ViewBinding implements Unbinder {
  private PetTradingMoneyActivity target;

  /**
   * This is the only constructor, so the caller must provide the root view to search.
   */
  public PetTradingMoneyActivity_ViewBinding(PetTradingMoneyActivity target, View source) {
    this.target = target;

    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", LoadingLayout.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'ivPrice'", TextView.class);
    target.ivSellNum = Utils.findRequiredViewAsType(source, R.id.iv_sell_num, "field 'ivSellNum'", TextView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", EditText.class);
    target.ivSubmit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'ivSubmit'", TextView.class);
    // ivContainer is cast to FrameLayout, so the view under iv_container must be a FrameLayout or
    // a subclass.
    target.ivContainer = Utils.findRequiredViewAsType(source, R.id.iv_container, "field 'ivContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PetTradingMoneyActivity target = this.target;
    // A target already cleared by an earlier unbind makes this call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLoading = null;
    target.ivTitle = null;
    target.ivPrice = null;
    target.ivSellNum = null;
    target.ivEdit = null;
    target.ivSubmit = null;
    target.ivContainer = null;
  }
}
