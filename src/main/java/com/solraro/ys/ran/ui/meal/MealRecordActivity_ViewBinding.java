/*
 * The binding has the same shape as the other meal screens. ivBar and ivRecycler are found under
 * the decor view or a given root, and unbind nulls them once and throws if called again.
 */
package com.solraro.ys.ran.ui.meal;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.widget.PageBarView;

/**
 * Binds the views of MealRecordActivity into its fields; unbind() clears them again.
 */
public class MealRecordActivity_ViewBinding implements Unbinder {
  private MealRecordActivity target;

  public MealRecordActivity_ViewBinding(MealRecordActivity target) {
    // The decor view makes the whole window's layout searchable, so content must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MealRecordActivity_ViewBinding(MealRecordActivity target, View source) {
    this.target = target;

    // This throws if iv_bar is absent or is not a PageBarView.
    target.ivBar = Utils.findRequiredViewAsType(source, R.id.iv_bar, "field 'ivBar'", PageBarView.class);
    target.ivRecycler = Utils.findRequiredViewAsType(source, R.id.iv_recycler, "field 'ivRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MealRecordActivity target = this.target;
    // After the first unbind target is null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBar = null;
    target.ivRecycler = null;
  }
}
