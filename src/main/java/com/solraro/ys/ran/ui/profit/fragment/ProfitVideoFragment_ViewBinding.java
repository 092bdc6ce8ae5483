/*
 * ButterKnife binding for ProfitVideoFragment. The constructor looks up each bound id in the
 * source view and assigns the cast view to the matching fragment field. unbind later sets those
 * fields back to null.
 */
package com.solraro.ys.ran.ui.profit.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.custom.view.LoadingLayout;

public class ProfitVideoFragment_ViewBinding implements Unbinder {
  private ProfitVideoFragment target;

  public ProfitVideoFragment_ViewBinding(ProfitVideoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the field in its message, when the id is absent or the
    // view is of a different class.
    target.ivPro = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivPro'", ProgressWheel.class);
    target.ivVo2 = Utils.findRequiredViewAsType(source, R.id.iv_video2, "field 'ivVo2'", LinearLayout.class);
    target.ivVo3 = Utils.findRequiredViewAsType(source, R.id.iv_video3, "field 'ivVo3'", LinearLayout.class);
    target.ivZhe = Utils.findRequiredViewAsType(source, R.id.iv_zhe, "field 'ivZhe'", FrameLayout.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", LoadingLayout.class);
    target.ivPro2 = Utils.findRequiredViewAsType(source, R.id.iv_pro2, "field 'ivPro2'", TextView.class);
    target.ivPro3 = Utils.findRequiredViewAsType(source, R.id.iv_pro3, "field 'ivPro3'", TextView.class);
    target.ivToWeal = Utils.findRequiredViewAsType(source, R.id.iv_to_weal, "field 'ivToWeal'", RelativeLayout.class);
    target.ivWealNum = Utils.findRequiredViewAsType(source, R.id.iv_weal_num, "field 'ivWealNum'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfitVideoFragment target = this.target;
    // A second unbind call hits this check because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binding cannot be unbound twice.
    this.target = null;

    target.ivPro = null;
    target.ivVo2 = null;
    target.ivVo3 = null;
    target.ivZhe = null;
    target.ivLoading = null;
    target.ivPro2 = null;
    target.ivPro3 = null;
    target.ivToWeal = null;
    target.ivWealNum = null;
  }
}
