/*
 * The constructor finds the bottom navigation view by id in the source view and stores it in
 * HomeActivity's field. unbind drops the target first and then clears that field, so the binding
 * no longer holds the activity.
 */
package com.solraro.ys.ran.ui.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.custom.navigation.BottomNavigationView;

/**
 * Binds HomeActivity's bottom bar by id and clears it on unbind.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.ivNavigation = Utils.findRequiredViewAsType(source, R.id.iv_navigation, "field 'ivNavigation'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // Because target is set to null below, a second unbind call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNavigation = null;
  }
}
