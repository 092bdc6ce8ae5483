/*
 * Binds the ten MyListTabView entries of HomeFxFragment's layout to its fields and clears them
 * again on unbind. initView dereferences these fields and onClick compares against them, so both
 * rely on this constructor having run first. unbind nulls the same fields and throws
 * IllegalStateException on a second call.
 */
package com.solraro.ys.ran.ui.home.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.widget.MyListTabView;

public class HomeFxFragment_ViewBinding implements Unbinder {
  private HomeFxFragment target;

  /**
   * Each lookup is required and type-checked against MyListTabView. A missing id or a view of
   * another class makes ButterKnife throw IllegalStateException naming the field.
   */
  public HomeFxFragment_ViewBinding(HomeFxFragment target, View source) {
    this.target = target;

    target.ivYonhu = Utils.findRequiredViewAsType(source, R.id.iv_yonhu, "field 'ivYonhu'", MyListTabView.class);
    // The field ivQun is bound from the id iv_quan, so a rename on either side must keep this
    // pairing and the fragment's @BindView annotation in step.
    target.ivQun = Utils.findRequiredViewAsType(source, R.id.iv_quan, "field 'ivQun'", MyListTabView.class);
    target.ivMaoz = Utils.findRequiredViewAsType(source, R.id.iv_maoz, "field 'ivMaoz'", MyListTabView.class);
    target.ivYao = Utils.findRequiredViewAsType(source, R.id.iv_yao, "field 'ivYao'", MyListTabView.class);
    target.ivNear = Utils.findRequiredViewAsType(source, R.id.iv_near, "field 'ivNear'", MyListTabView.class);
    target.ivHuodong = Utils.findRequiredViewAsType(source, R.id.iv_huodong, "field 'ivHuodong'", MyListTabView.class);
    target.ivLing = Utils.findRequiredViewAsType(source, R.id.iv_ling, "field 'ivLing'", MyListTabView.class);
    target.ivxQuan = Utils.findRequiredViewAsType(source, R.id.iv_x_quan, "field 'ivxQuan'", MyListTabView.class);
    target.ivGuan = Utils.findRequiredViewAsType(source, R.id.iv_guan, "field 'ivGuan'", MyListTabView.class);
    target.ivAmuse = Utils.findRequiredViewAsType(source, R.id.iv_amuse, "field 'ivAmuse'", MyListTabView.class);
  }

  @Override
  public void unbind() {
    HomeFxFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, onClick in the fragment can no longer match any view, since every field it
    // compares against is null.
    target.ivYonhu = null;
    target.ivQun = null;
    target.ivMaoz = null;
    target.ivYao = null;
    target.ivNear = null;
    target.ivHuodong = null;
    target.ivLing = null;
    target.ivxQuan = null;
    target.ivGuan = null;
    target.ivAmuse = null;
  }
}
