/*
 * Fills AdActivity's bound view fields from a root view and clears them again on unbind.
 */
package com.solraro.ys.ran.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.custom.view.RounTextView;

public class AdActivity_ViewBinding implements Unbinder {
  private AdActivity target;

  public AdActivity_ViewBinding(AdActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AdActivity_ViewBinding(AdActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has a
    // different type.
    target.ivContainer = Utils.findRequiredViewAsType(source, R.id.iv_container, "field 'ivContainer'", FrameLayout.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'ivProgress'", ProgressWheel.class);
    target.ivSpace = Utils.findRequiredView(source, R.id.iv_space, "field 'ivSpace'");
    target.ivJump = Utils.findRequiredViewAsType(source, R.id.iv_jump, "field 'ivJump'", RounTextView.class);
    target.ivImbk = Utils.findRequiredViewAsType(source, R.id.iv_imbk, "field 'ivImbk'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdActivity target = this.target;
    // A second unbind throws. The target is cleared first, so any later call sees the cleared
    // state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivContainer = null;
    target.ivProgress = null;
    target.ivSpace = null;
    target.ivJump = null;
    target.ivImbk = null;
  }
}
