/*
 * Binds the views of PetHomeActivity. Each annotated field is looked up by resource id inside a
 * source view and cast to its declared type, and unbind later sets every one of those fields back
 * to null. The source view is the window decor view unless a caller passes one in. The binding's
 * target reference doubles as its state: it is non-null while bound and null once unbind has run,
 * so only one unbind is allowed per binding.
 */
package com.solraro.ys.ran.ui.pet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.custom.honbao.RedGameView;
import com.solraro.ys.ran.custom.view.RounTextView;
import com.solraro.ys.ran.custom.view.StrokeTextView;

/**
 * One instance covers one activity instance, and its lifetime runs from the constructor to a
 * single unbind call.
 */
public class PetHomeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private PetHomeActivity target;

  /**
   * Uses the window decor view as the search root, so the activity's content view must already be
   * set or the required lookups fail.
   */
  public PetHomeActivity_ViewBinding(PetHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below is required: a missing id or a view of another type makes the library
   * throw, and the quoted field name identifies the failing field in that error.
   */
  public PetHomeActivity_ViewBinding(PetHomeActivity target, View source) {
    this.target = target;

    // Each line assigns straight into a field of the activity, so those fields cannot be private.
    target.ivCons = Utils.findRequiredViewAsType(source, R.id.iv_cons, "field 'ivCons'", ConstraintLayout.class);
    target.ivLingWo = Utils.findRequiredViewAsType(source, R.id.iv_lignqu_wo, "field 'ivLingWo'", ImageView.class);
    target.ivHongBao = Utils.findRequiredViewAsType(source, R.id.iv_hongbao, "field 'ivHongBao'", ImageView.class);
    target.ivNew = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'ivNew'", ImageView.class);
    target.ivRed = Utils.findRequiredViewAsType(source, R.id.iv_red, "field 'ivRed'", RedGameView.class);
    target.ivMaoWoNum = Utils.findRequiredViewAsType(source, R.id.iv_wo_num, "field 'ivMaoWoNum'", TextView.class);
    target.ivDeal = Utils.findRequiredViewAsType(source, R.id.iv_deal, "field 'ivDeal'", ImageView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SwipeRefreshLayout.class);
    target.ivJiaoYi = Utils.findRequiredViewAsType(source, R.id.iv_jiaoyi, "field 'ivJiaoYi'", ImageView.class);
    target.ivRecycler = Utils.findRequiredViewAsType(source, R.id.iv_recycler, "field 'ivRecycler'", RecyclerView.class);
    target.ivMaoZNum = Utils.findRequiredViewAsType(source, R.id.iv_mao_z_num, "field 'ivMaoZNum'", TextView.class);
    target.ivMaoZGet = Utils.findRequiredViewAsType(source, R.id.iv_mao_z_get, "field 'ivMaoZGet'", RounTextView.class);
    target.ivHonBaoDesc = Utils.findRequiredViewAsType(source, R.id.iv_honbao_desc, "field 'ivHonBaoDesc'", TextView.class);
    target.ivHongShou = Utils.findRequiredViewAsType(source, R.id.iv_lignqu_hong, "field 'ivHongShou'", ImageView.class);
    target.ivNaoZhong = Utils.findRequiredViewAsType(source, R.id.iv_naozhong, "field 'ivNaoZhong'", ImageView.class);
    target.ivNaoText = Utils.findRequiredViewAsType(source, R.id.iv_naozhong_text, "field 'ivNaoText'", TextView.class);
    target.ivPetDesc = Utils.findRequiredViewAsType(source, R.id.iv_pet_desc, "field 'ivPetDesc'", TextView.class);
    target.ivZuoNum = Utils.findRequiredViewAsType(source, R.id.iv_zuo_num, "field 'ivZuoNum'", TextView.class);
    target.ivZuo = Utils.findRequiredViewAsType(source, R.id.iv_zuo, "field 'ivZuo'", TextView.class);
    target.ivPet = Utils.findRequiredViewAsType(source, R.id.iv_pet, "field 'ivPet'", ImageView.class);
    target.ivZuoUnit = Utils.findRequiredViewAsType(source, R.id.iv_zuo_unit, "field 'ivZuoUnit'", TextView.class);
    target.ivMaoLing = Utils.findRequiredViewAsType(source, R.id.iv_mao_ling, "field 'ivMaoLing'", ImageView.class);
    target.ivReset = Utils.findRequiredViewAsType(source, R.id.iv_reset, "field 'ivReset'", RounTextView.class);
    target.ivMw = Utils.findRequiredViewAsType(source, R.id.iv_mao_wo, "field 'ivMw'", ImageView.class);
    target.ivMaoCong = Utils.findRequiredViewAsType(source, R.id.iv_mao_cong, "field 'ivMaoCong'", ImageView.class);
    target.ivMaoChonText = Utils.findRequiredViewAsType(source, R.id.iv_mao_cong_text, "field 'ivMaoChonText'", StrokeTextView.class);
    target.ivPai = Utils.findRequiredViewAsType(source, R.id.iv_pai, "field 'ivPai'", ImageView.class);
    target.ivQiNum = Utils.findRequiredViewAsType(source, R.id.iv_qi_num, "field 'ivQiNum'", TextView.class);
    target.ivQi = Utils.findRequiredViewAsType(source, R.id.iv_qi, "field 'ivQi'", TextView.class);
    target.ivSong = Utils.findRequiredViewAsType(source, R.id.iv_song, "field 'ivSong'", ImageView.class);
    target.ivLingPet = Utils.findRequiredViewAsType(source, R.id.iv_ling_pet, "field 'ivLingPet'", ImageView.class);
    target.ivWoMaoz = Utils.findRequiredViewAsType(source, R.id.iv_wo_mao_z, "field 'ivWoMaoz'", TextView.class);
  }

  @Override
  public void unbind() {
    PetHomeActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that even a partial unbind counts as done.
    this.target = null;

    // Nulling every field drops the activity's references to its views. Code that touches these
    // fields afterwards sees null, which the posted runnable in the personal page guards against
    // for its own binding.
    target.ivCons = null;
    target.ivLingWo = null;
    target.ivHongBao = null;
    target.ivNew = null;
    target.ivRed = null;
    target.ivMaoWoNum = null;
    target.ivDeal = null;
    target.ivRefresh = null;
    target.ivJiaoYi = null;
    target.ivRecycler = null;
    target.ivMaoZNum = null;
    target.ivMaoZGet = null;
    target.ivHonBaoDesc = null;
    target.ivHongShou = null;
    target.ivNaoZhong = null;
    target.ivNaoText = null;
    target.ivPetDesc = null;
    target.ivZuoNum = null;
    target.ivZuo = null;
    target.ivPet = null;
    target.ivZuoUnit = null;
    target.ivMaoLing = null;
    target.ivReset = null;
    target.ivMw = null;
    target.ivMaoCong = null;
    target.ivMaoChonText = null;
    target.ivPai = null;
    target.ivQiNum = null;
    target.ivQi = null;
    target.ivSong = null;
    target.ivLingPet = null;
    target.ivWoMaoz = null;
  }
}
