/*
 * Sets thirteen view fields of RewardAddActivity from source in constructor order and nulls
 * exactly the same thirteen in unbind. Each lookup goes through Butter Knife's
 * findRequiredViewAsType, which fails with the quoted field name if the id is absent or the view
 * has another class, so a layout change must keep every id and type listed here.
 */
package com.solraro.ys.ran.ui.reward;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.custom.view.LoadingLayout;
import com.solraro.ys.ran.widget.PageBarView;

/**
 * Binds RewardAddActivity's views by id and clears them on unbind.
 */
public class RewardAddActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; its null marks the bindings as cleared.
   */
  private RewardAddActivity target;

  /**
   * source is the view searched for every id; there is no one-argument constructor here, so the
   * caller supplies it.
   */
  public RewardAddActivity_ViewBinding(RewardAddActivity target, View source) {
    this.target = target;

    target.ivBar = Utils.findRequiredViewAsType(source, R.id.iv_bar, "field 'ivBar'", PageBarView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", LoadingLayout.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivResidue = Utils.findRequiredViewAsType(source, R.id.iv_residue, "field 'ivResidue'", TextView.class);
    target.ivDan = Utils.findRequiredViewAsType(source, R.id.iv_dan, "field 'ivDan'", TextView.class);
    target.ivHouLabel = Utils.findRequiredViewAsType(source, R.id.iv_hou_label, "field 'ivHouLabel'", TextView.class);
    target.ivHou = Utils.findRequiredViewAsType(source, R.id.iv_hou, "field 'ivHou'", TextView.class);
    target.ivNumFa = Utils.findRequiredViewAsType(source, R.id.iv_num_fa, "field 'ivNumFa'", LinearLayout.class);
    target.ivNum = Utils.findRequiredViewAsType(source, R.id.iv_num, "field 'ivNum'", EditText.class);
    target.ivPriceFa = Utils.findRequiredViewAsType(source, R.id.iv_price_fa, "field 'ivPriceFa'", LinearLayout.class);
    target.ivPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'ivPrice'", EditText.class);
    target.ivMoney = Utils.findRequiredViewAsType(source, R.id.iv_money, "field 'ivMoney'", TextView.class);
    target.ivSubmit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'ivSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    RewardAddActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the fields reachable after this.target is nulled.
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.ivBar = null;
    target.ivLoading = null;
    target.ivTitle = null;
    target.ivResidue = null;
    target.ivDan = null;
    target.ivHouLabel = null;
    target.ivHou = null;
    target.ivNumFa = null;
    target.ivNum = null;
    target.ivPriceFa = null;
    target.ivPrice = null;
    target.ivMoney = null;
    target.ivSubmit = null;
  }
}
