/*
 * Assigns WealFbActivity's six @BindView fields from the view tree by ID, matching the annotations
 * there. The one-argument constructor looks the views up under the window's decor view, so the
 * content view must already be set. A missing or wrongly typed view makes findRequiredViewAsType
 * throw with the field's name.
 */
package com.solraro.ys.ran.ui.weal;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.custom.view.image.ImageRecyclerView;
import com.solraro.ys.ran.widget.PageBarView;

/**
 * Binds the views of WealFbActivity into its fields; unbind() clears them again.
 */
public class WealFbActivity_ViewBinding implements Unbinder {
  private WealFbActivity target;

  public WealFbActivity_ViewBinding(WealFbActivity target) {
    // Delegates with the decor view as the root of every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public WealFbActivity_ViewBinding(WealFbActivity target, View source) {
    this.target = target;

    target.ivBar = Utils.findRequiredViewAsType(source, R.id.iv_bar, "field 'ivBar'", PageBarView.class);
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", TextView.class);
    target.ivImages = Utils.findRequiredViewAsType(source, R.id.iv_images, "field 'ivImages'", ImageRecyclerView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", TextView.class);
    target.ivBan = Utils.findRequiredViewAsType(source, R.id.iv_ban, "field 'ivBan'", TextView.class);
    target.ivSubmit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'ivSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    WealFbActivity target = this.target;
    // unbind works only once: the target reference is dropped before the fields are cleared, so a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBar = null;
    target.ivContent = null;
    target.ivImages = null;
    target.ivLocation = null;
    target.ivBan = null;
    target.ivSubmit = null;
  }
}
