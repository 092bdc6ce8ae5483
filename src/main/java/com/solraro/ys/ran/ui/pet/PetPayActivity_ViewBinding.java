/*
 * The constructor fills thirteen fields of PetPayActivity from a given root view, and each lookup
 * is required. unbind nulls the same thirteen fields and throws if it is run a second time. Both
 * methods must keep the same field list.
 */
package com.solraro.ys.ran.ui.pet;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.custom.view.LoadingLayout;
import com.solraro.ys.ran.widget.PageBarView;

/**
 * Binds PetPayActivity's views by id and clears them on unbind.
 */
public class PetPayActivity_ViewBinding implements Unbinder {
  /**
   * Set while the bindings are live; null marks them as cleared.
   */
  private PetPayActivity target;

  /**
   * This is the only constructor, so the caller must pass the root view to search.
   */
  public PetPayActivity_ViewBinding(PetPayActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or its view has another type.
    target.ivBar = Utils.findRequiredViewAsType(source, R.id.iv_bar, "field 'ivBar'", PageBarView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", LoadingLayout.class);
    target.ivLabel = Utils.findRequiredViewAsType(source, R.id.iv_label, "field 'ivLabel'", TextView.class);
    target.ivOwner = Utils.findRequiredViewAsType(source, R.id.iv_owner, "field 'ivOwner'", TextView.class);
    target.ivUnit = Utils.findRequiredViewAsType(source, R.id.iv_unit, "field 'ivUnit'", TextView.class);
    target.ivMaoWo = Utils.findRequiredViewAsType(source, R.id.iv_mao_wo, "field 'ivMaoWo'", LinearLayout.class);
    target.ivMaoWoNum = Utils.findRequiredViewAsType(source, R.id.iv_mao_wo_num, "field 'ivMaoWoNum'", TextView.class);
    // ivEdit must be an EditText and ivCheck a CheckBox; changing those views' types in the layout
    // makes these casts fail.
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", EditText.class);
    target.ivUnitPrice = Utils.findRequiredViewAsType(source, R.id.iv_unit_price, "field 'ivUnitPrice'", TextView.class);
    target.ivHint = Utils.findRequiredViewAsType(source, R.id.iv_hint, "field 'ivHint'", TextView.class);
    target.ivSubmit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'ivSubmit'", TextView.class);
    target.ivDeal = Utils.findRequiredViewAsType(source, R.id.iv_deal, "field 'ivDeal'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", CheckBox.class);
  }

  @Override
  public void unbind() {
    PetPayActivity target = this.target;
    // A second call finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBar = null;
    target.ivLoading = null;
    target.ivLabel = null;
    target.ivOwner = null;
    target.ivUnit = null;
    target.ivMaoWo = null;
    target.ivMaoWoNum = null;
    target.ivEdit = null;
    target.ivUnitPrice = null;
    target.ivHint = null;
    target.ivSubmit = null;
    target.ivDeal = null;
    target.ivCheck = null;
  }
}
