/*
 * Looks up twelve views by id in the given source view, checks each one against its expected
 * class, and stores it in the activity's matching field. unbind then sets those same fields back
 * to null and drops the held activity. The constructor has to run before unbind, and unbind can
 * run only once, because a second call finds no activity and throws.
 */
package com.solraro.ys.ran.ui.pet;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.custom.view.DrawableTextView;
import com.solraro.ys.ran.custom.view.LoadingLayout;

/**
 * Binds PetTradingReleaseActivity's views by id and clears them on unbind.
 */
public class PetTradingReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; null afterwards is what marks the bindings as
   * cleared.
   */
  private PetTradingReleaseActivity target;

  /**
   * This is the only constructor, so the caller must pass a root view that contains every id
   * below.
   */
  public PetTradingReleaseActivity_ViewBinding(PetTradingReleaseActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent or the view has another
    // class. A layout that lacks any of these ids stops binding at that line.
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", CheckBox.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", LoadingLayout.class);
    target.ivTypeName = Utils.findRequiredViewAsType(source, R.id.iv_type_name, "field 'ivTypeName'", TextView.class);
    target.ivBuyName = Utils.findRequiredViewAsType(source, R.id.iv_buy_name, "field 'ivBuyName'", EditText.class);
    target.ivWei = Utils.findRequiredViewAsType(source, R.id.iv_wei, "field 'ivWei'", TextView.class);
    target.ivUnitPrice = Utils.findRequiredViewAsType(source, R.id.iv_unit_price, "field 'ivUnitPrice'", EditText.class);
    target.ivBilie = Utils.findRequiredViewAsType(source, R.id.iv_bilie, "field 'ivBilie'", TextView.class);
    target.ivAllMoney = Utils.findRequiredViewAsType(source, R.id.iv_all_money, "field 'ivAllMoney'", TextView.class);
    target.ivCapacity = Utils.findRequiredViewAsType(source, R.id.iv_capacity, "field 'ivCapacity'", TextView.class);
    target.ivSubmit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'ivSubmit'", DrawableTextView.class);
    target.ivDeal = Utils.findRequiredViewAsType(source, R.id.iv_deal, "field 'ivDeal'", TextView.class);
    target.ivContainer = Utils.findRequiredViewAsType(source, R.id.iv_container, "field 'ivContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PetTradingReleaseActivity target = this.target;
    // A second call to unbind ends here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code that reads these fields gets null, so it must not run once the bindings
    // are cleared.
    target.ivCheck = null;
    target.ivLoading = null;
    target.ivTypeName = null;
    target.ivBuyName = null;
    target.ivWei = null;
    target.ivUnitPrice = null;
    target.ivBilie = null;
    target.ivAllMoney = null;
    target.ivCapacity = null;
    target.ivSubmit = null;
    target.ivDeal = null;
    target.ivContainer = null;
  }
}
