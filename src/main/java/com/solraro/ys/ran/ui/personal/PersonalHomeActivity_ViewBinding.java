/*
 * Binds views for PersonalHomeActivity. The constructor looks up each view by id under a root and
 * writes it straight into the activity's fields, and unbind writes null back to the same fields.
 * The two methods must list the same fields: a field added to one and not the other is either
 * never bound or still holds its view after unbind. Construct it once the layout is set, since
 * every lookup is required, and unbind it once.
 */
package com.solraro.ys.ran.ui.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.custom.view.LoadingLayout;
import com.solraro.ys.ran.custom.view.RounTextView;
import com.solraro.ys.ran.widget.PageBarView;

public class PersonalHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set while the bindings are live; null marks them as cleared.
   */
  private PersonalHomeActivity target;

  public PersonalHomeActivity_ViewBinding(PersonalHomeActivity target) {
    // Uses the window's decor view as root, so every id below is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for each id; the target's fields are written in place.
   */
  public PersonalHomeActivity_ViewBinding(PersonalHomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class,
    // naming the quoted field in the message.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.ivPager = Utils.findRequiredViewAsType(source, R.id.iv_pager, "field 'ivPager'", ViewPager.class);
    target.ivNickname = Utils.findRequiredViewAsType(source, R.id.iv_nickname, "field 'ivNickname'", TextView.class);
    target.ivSignature = Utils.findRequiredViewAsType(source, R.id.iv_signature, "field 'ivSignature'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.ivRmh = Utils.findRequiredViewAsType(source, R.id.iv_rmh, "field 'ivRmh'", TextView.class);
    target.ivUserDj = Utils.findRequiredViewAsType(source, R.id.iv_user_dj, "field 'ivUserDj'", TextView.class);
    target.ivShopVip = Utils.findRequiredViewAsType(source, R.id.iv_shop_vip, "field 'ivShopVip'", TextView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", TextView.class);
    target.ivMeili = Utils.findRequiredViewAsType(source, R.id.iv_meili, "field 'ivMeili'", TextView.class);
    target.ivMaoZhong = Utils.findRequiredViewAsType(source, R.id.iv_mao_zhong, "field 'ivMaoZhong'", TextView.class);
    target.ivEarn = Utils.findRequiredViewAsType(source, R.id.iv_earn, "field 'ivEarn'", TextView.class);
    // ivFen, ivConcern, ivTaskNum and ivMai are cast to RounTextView, so the views under these ids
    // must be RounTextView or a subclass.
    target.ivFen = Utils.findRequiredViewAsType(source, R.id.iv_fen, "field 'ivFen'", RounTextView.class);
    target.ivConcern = Utils.findRequiredViewAsType(source, R.id.iv_concern, "field 'ivConcern'", RounTextView.class);
    target.ivTaskNum = Utils.findRequiredViewAsType(source, R.id.iv_task_num, "field 'ivTaskNum'", RounTextView.class);
    target.ivMai = Utils.findRequiredViewAsType(source, R.id.iv_mai, "field 'ivMai'", RounTextView.class);
    target.ivChat = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'ivChat'", TextView.class);
    target.ivFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'ivFollow'", TextView.class);
    target.ivShang = Utils.findRequiredViewAsType(source, R.id.iv_shang, "field 'ivShang'", TextView.class);
    target.ivBar = Utils.findRequiredViewAsType(source, R.id.iv_bar, "field 'ivBar'", PageBarView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", LoadingLayout.class);
    target.ivTab = Utils.findRequiredViewAsType(source, R.id.iv_tab, "field 'ivTab'", TabLayout.class);
    target.ivConstrain = Utils.findRequiredViewAsType(source, R.id.iv_constrain, "field 'ivConstrain'", ConstraintLayout.class);
    // ivBarTop is taken as a plain View, so any view type fits that id.
    target.ivBarTop = Utils.findRequiredViewAsType(source, R.id.iv_bar_top, "field 'ivBarTop'", View.class);
    // The field ivToolBar is bound from the id iv_toolbar, whose spelling differs from the field
    // name; keep that in mind when renaming either.
    target.ivToolBar = Utils.findRequiredViewAsType(source, R.id.iv_toolbar, "field 'ivToolBar'", CollapsingToolbarLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the views are. A second unbind then
    // finds null and throws.
    PersonalHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled, so code that touches these views after unbind gets null.
    target.ivAvatar = null;
    target.ivPager = null;
    target.ivNickname = null;
    target.ivSignature = null;
    target.ivVip = null;
    target.ivRmh = null;
    target.ivUserDj = null;
    target.ivShopVip = null;
    target.ivLocation = null;
    target.ivMeili = null;
    target.ivMaoZhong = null;
    target.ivEarn = null;
    target.ivFen = null;
    target.ivConcern = null;
    target.ivTaskNum = null;
    target.ivMai = null;
    target.ivChat = null;
    target.ivFollow = null;
    target.ivShang = null;
    target.ivBar = null;
    target.ivLoading = null;
    target.ivTab = null;
    target.ivConstrain = null;
    target.ivBarTop = null;
    target.ivToolBar = null;
  }
}
