/*
 * Fills TelShowActivity's three TextView fields from the view tree and clears them on unbind. The
 * one-argument constructor searches the window's decor view. findRequiredViewAsType fails when an
 * ID is missing or has another type, and its message names the field.
 */
package com.solraro.ys.ran.ui.tel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solraro.ys.ran.R;

public class TelShowActivity_ViewBinding implements Unbinder {
  private TelShowActivity target;

  public TelShowActivity_ViewBinding(TelShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TelShowActivity_ViewBinding(TelShowActivity target, View source) {
    this.target = target;

    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", TextView.class);
    target.ivSubmit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'ivSubmit'", TextView.class);
    target.ivNoPhone = Utils.findRequiredViewAsType(source, R.id.iv_no_phone, "field 'ivNoPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    TelShowActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhone = null;
    target.ivSubmit = null;
    target.ivNoPhone = null;
  }
}
