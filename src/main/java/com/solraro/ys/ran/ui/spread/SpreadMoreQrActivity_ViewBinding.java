/*
 * Binds the four views the activity declares with @BindView. The constructor looks up each
 * required view by id under the given root, which defaults to the window's decor view, and stores
 * it in the activity's field. unbind clears those fields and the stored target. A second unbind
 * call throws because the target is already null.
 */
package com.solraro.ys.ran.ui.spread;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.custom.view.LoadingLayout;
import com.to.aboomy.pager2banner.Banner;

public class SpreadMoreQrActivity_ViewBinding implements Unbinder {
  private SpreadMoreQrActivity target;

  public SpreadMoreQrActivity_ViewBinding(SpreadMoreQrActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpreadMoreQrActivity_ViewBinding(SpreadMoreQrActivity target, View source) {
    this.target = target;

    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", Banner.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", LoadingLayout.class);
    target.ivSubmit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'ivSubmit'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", TextView.class);
  }

  @Override
  public void unbind() {
    SpreadMoreQrActivity target = this.target;
    // Clearing the target before nulling the fields makes any later unbind fail fast instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBanner = null;
    target.ivLoading = null;
    target.ivSubmit = null;
    target.ivShare = null;
  }
}
