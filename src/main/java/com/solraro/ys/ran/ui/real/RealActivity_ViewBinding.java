/*
 * Binds RealActivity's single view, checked to be a MyListTabView, into its field, and clears it
 * again on unbind, which can run only once.
 */
package com.solraro.ys.ran.ui.real;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.widget.MyListTabView;

public class RealActivity_ViewBinding implements Unbinder {
  private RealActivity target;

  public RealActivity_ViewBinding(RealActivity target) {
    // Searches the whole window from its decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public RealActivity_ViewBinding(RealActivity target, View source) {
    this.target = target;

    target.ivIdentity = Utils.findRequiredViewAsType(source, R.id.iv_identity, "field 'ivIdentity'", MyListTabView.class);
  }

  @Override
  public void unbind() {
    RealActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIdentity = null;
  }
}
