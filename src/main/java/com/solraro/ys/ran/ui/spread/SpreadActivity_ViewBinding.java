/*
 * Assigns each of SpreadActivity's twenty view fields from the source view by id, with
 * Utils.findRequiredViewAsType checking the view's class. The quoted field names are used in its
 * error messages. unbind does the reverse: it nulls each of those fields and drops the target, so
 * the activity no longer holds the views. It may run only once; a second call throws
 * IllegalStateException.
 */
package com.solraro.ys.ran.ui.spread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.custom.view.LoadingLayout;
import com.solraro.ys.ran.custom.view.RounTextView;
import com.solraro.ys.ran.widget.PageBarView;
import com.solraro.ys.ran.widget.UpDownItemView;

/**
 * Binds SpreadActivity's views by id and clears them on unbind.
 */
public class SpreadActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null afterwards marks the binding as cleared.
   */
  private SpreadActivity target;

  /**
   * source is the view tree to search. A lookup fails if an id is missing or its view has another
   * type, so the layout must contain all twenty.
   */
  public SpreadActivity_ViewBinding(SpreadActivity target, View source) {
    this.target = target;

    // Each lookup is independent, so the order of these assignments does not matter.
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", UpDownItemView.class);
    target.ivQQ = Utils.findRequiredViewAsType(source, R.id.iv_qq, "field 'ivQQ'", UpDownItemView.class);
    target.ivLink = Utils.findRequiredViewAsType(source, R.id.iv_link, "field 'ivLink'", UpDownItemView.class);
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", UpDownItemView.class);
    target.ivRecycler = Utils.findRequiredViewAsType(source, R.id.iv_recycler, "field 'ivRecycler'", RecyclerView.class);
    target.ivMorePai = Utils.findRequiredViewAsType(source, R.id.iv_more_pai, "field 'ivMorePai'", TextView.class);
    target.ivRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'ivRecord'", RounTextView.class);
    target.ivZhuan = Utils.findRequiredViewAsType(source, R.id.iv_zhuan, "field 'ivZhuan'", TextView.class);
    target.ivTui = Utils.findRequiredViewAsType(source, R.id.iv_tui, "field 'ivTui'", TextView.class);
    target.ivLabel = Utils.findRequiredViewAsType(source, R.id.iv_label, "field 'ivLabel'", TextView.class);
    target.ivBackImg = Utils.findRequiredViewAsType(source, R.id.iv_back_img, "field 'ivBackImg'", ImageView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", BGABanner.class);
    target.ivPull = Utils.findRequiredViewAsType(source, R.id.iv_pull, "field 'ivPull'", TextView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", LoadingLayout.class);
    target.ivInvitationCode = Utils.findRequiredViewAsType(source, R.id.iv_invitation_code, "field 'ivInvitationCode'", TextView.class);
    target.ivEarn30 = Utils.findRequiredViewAsType(source, R.id.iv_earn_30, "field 'ivEarn30'", TextView.class);
    target.ivEarnAll = Utils.findRequiredViewAsType(source, R.id.iv_earn_all, "field 'ivEarnAll'", TextView.class);
    target.ivInvitationNum = Utils.findRequiredViewAsType(source, R.id.iv_invitation_num, "field 'ivInvitationNum'", TextView.class);
    target.ivBar = Utils.findRequiredViewAsType(source, R.id.iv_bar, "field 'ivBar'", PageBarView.class);
    target.ivCopy = Utils.findRequiredViewAsType(source, R.id.iv_copy, "field 'ivCopy'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local variable so the field can be cleared before the activity's fields are
    // nulled.
    SpreadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    // Each field assigned in the constructor is nulled here. A field added there must be added
    // here too, or the activity keeps that view after unbind.
    target.ivWechat = null;
    target.ivQQ = null;
    target.ivLink = null;
    target.ivQr = null;
    target.ivRecycler = null;
    target.ivMorePai = null;
    target.ivRecord = null;
    target.ivZhuan = null;
    target.ivTui = null;
    target.ivLabel = null;
    target.ivBackImg = null;
    target.ivBanner = null;
    target.ivPull = null;
    target.ivLoading = null;
    target.ivInvitationCode = null;
    target.ivEarn30 = null;
    target.ivEarnAll = null;
    target.ivInvitationNum = null;
    target.ivBar = null;
    target.ivCopy = null;
  }
}
