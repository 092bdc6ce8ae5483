/*
 * Two constructors fill ivBar and ivRecycler. The one-argument form searches the activity's decor
 * view, and the other searches any root it is given. unbind nulls both fields and the target, and
 * a second call throws.
 */
package com.solraro.ys.ran.ui.meal;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.widget.PageBarView;

/**
 * Binds the views of MealHistoryActivity into its fields; unbind() clears them again.
 */
public class MealHistoryActivity_ViewBinding implements Unbinder {
  private MealHistoryActivity target;

  public MealHistoryActivity_ViewBinding(MealHistoryActivity target) {
    // The decor view covers the whole window, so the ids are found anywhere in the activity's
    // layout once its content is set.
    this(target, target.getWindow().getDecorView());
  }

  public MealHistoryActivity_ViewBinding(MealHistoryActivity target, View source) {
    this.target = target;

    // This throws if iv_bar is absent or is not a PageBarView.
    target.ivBar = Utils.findRequiredViewAsType(source, R.id.iv_bar, "field 'ivBar'", PageBarView.class);
    target.ivRecycler = Utils.findRequiredViewAsType(source, R.id.iv_recycler, "field 'ivRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MealHistoryActivity target = this.target;
    // The target is cleared before the fields, so calling unbind again fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBar = null;
    target.ivRecycler = null;
  }
}
