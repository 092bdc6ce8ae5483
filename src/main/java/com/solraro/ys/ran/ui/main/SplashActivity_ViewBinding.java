/*
 * Butter Knife binding. The constructor finds iv_img under the given root and stores it in
 * SplashActivity.ivImg, and unbind nulls both that field and the stored target.
 */
package com.solraro.ys.ran.ui.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solraro.ys.ran.R;

/**
 * Binds SplashActivity's launch image view by id and clears it on unbind.
 */
public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if iv_img is missing or is not an ImageView.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
  }
}
