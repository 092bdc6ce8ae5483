/*
 * Runs the cat pet home screen. On each resume it checks the login, then asks PetHomePresenter for
 * page data, and resultPage stores the returned CatInfoResultEntity in data before initPage
 * redraws the counts, the description text, the bonus countdown or claim state, the nest and token
 * claim icons and the public message list. Taps go through onClick to dialogs, presenter requests
 * or other screens, and each request is answered by one of the public result methods. List dialogs
 * keep their adapter in a field only while open, so late replies are dropped. EventBus Messages
 * either append public messages or start a passive reload.
 */
package com.solraro.ys.ran.ui.pet;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.liuguilin.topflowengine.entity.ErrorMessage;
import com.liuguilin.topflowengine.impl.ad.IRewardVideoListener;
import com.liuguilin.topflowengine.openapi.TopFlowSDK;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.app.AppUser;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.custom.baseadapter.base.BaseFooter;
import com.solraro.ys.ran.custom.baseadapter.intefraces.OnLoadListener;
import com.solraro.ys.ran.custom.honbao.RedGameView;
import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.custom.view.RounTextView;
import com.solraro.ys.ran.custom.view.StrokeTextView;
import com.solraro.ys.ran.em.AppH5;
import com.solraro.ys.ran.em.DealType;
import com.solraro.ys.ran.model.BonusReceiveStatus;
import com.solraro.ys.ran.model.CatActModel;
import com.solraro.ys.ran.model.CatInfoResultEntity;
import com.solraro.ys.ran.model.PetDynamicEntity;
import com.solraro.ys.ran.model.UserEntity;
import com.solraro.ys.ran.model.pet.PetTimeModel;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.ui.home.fragment.adapter.PetMaoZaiAdapter;
import com.solraro.ys.ran.ui.home.fragment.adapter.PetNewAdapter;
import com.solraro.ys.ran.ui.home.fragment.adapter.PetPublicAdapter;
import com.solraro.ys.ran.ui.pet.presenter.PetHomePresenter;
import com.solraro.ys.ran.utils.ActivityUtil;
import com.solraro.ys.ran.utils.DateUtil;
import com.solraro.ys.ran.utils.NumberUtil;
import com.solraro.ys.ran.widget.dialog.NewsDialog;
import com.solraro.ys.ran.widget.dialog.NormalDialog;
import com.solraro.ys.ran.widget.dialog.QuestionDialog;
import com.solraro.ys.ran.widget.dialog.pet.PetRankAdapter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Binds its views through ButterKnife annotations and serves as the one click listener for the
 * views registered in setEventListener; the presenter instance comes from newPresenter.
 */
public class PetHomeActivity extends BaseActivity<PetHomePresenter> implements View.OnClickListener {

    @BindView(R.id.iv_new)
    ImageView ivNew;
    @BindView(R.id.iv_honbao_desc)
    TextView ivHonBaoDesc;
    @BindView(R.id.iv_hongbao)
    ImageView ivHongBao;
    @BindView(R.id.iv_mao_cong)
    ImageView ivMaoCong;
    @BindView(R.id.iv_mao_wo)
    ImageView ivMw;
    @BindView(R.id.iv_lignqu_wo)
    ImageView ivLingWo;
    @BindView(R.id.iv_mao_z_num)
    TextView ivMaoZNum;
    @BindView(R.id.iv_wo_num)
    TextView ivMaoWoNum;
    @BindView(R.id.iv_qi_num)
    TextView ivQiNum;
    @BindView(R.id.iv_jiaoyi)
    ImageView ivJiaoYi;
    @BindView(R.id.iv_zuo_num)
    TextView ivZuoNum;
    @BindView(R.id.iv_zuo_unit)
    TextView ivZuoUnit;
    @BindView(R.id.iv_mao_z_get)
    RounTextView ivMaoZGet;
    @BindView(R.id.iv_naozhong)
    ImageView ivNaoZhong;
    @BindView(R.id.iv_naozhong_text)
    TextView ivNaoText;
    @BindView(R.id.iv_deal)
    ImageView ivDeal;
    @BindView(R.id.iv_refresh)
    SwipeRefreshLayout ivRefresh;
    @BindView(R.id.iv_red)
    RedGameView ivRed;
    @BindView(R.id.iv_mao_ling)
    ImageView ivMaoLing;
    @BindView(R.id.iv_lignqu_hong)
    ImageView ivHongShou;
    @BindView(R.id.iv_reset)
    RounTextView ivReset;
    @BindView(R.id.iv_wo_mao_z)
    TextView ivWoMaoz;
    @BindView(R.id.iv_recycler)
    RecyclerView ivRecycler;
    @BindView(R.id.iv_mao_cong_text)
    StrokeTextView ivMaoChonText;
    @BindView(R.id.iv_zuo)
    TextView ivZuo;
    @BindView(R.id.iv_song)
    ImageView ivSong;
    @BindView(R.id.iv_ling_pet)
    ImageView ivLingPet;
    @BindView(R.id.iv_pai)
    ImageView ivPai;
    @BindView(R.id.iv_pet)
    ImageView ivPet;
    @BindView(R.id.iv_qi)
    TextView ivQi;
    @BindView(R.id.iv_pet_desc)
    TextView ivPetDesc;
    @BindView(R.id.iv_cons)
    ConstraintLayout ivCons;

    /**
     * Index of the next page for the dynamics dialog; initNew resets it to 0 and resultDynamic
     * moves it forward after each successful load, so page 0 replaces the list and later pages
     * append.
     */
    private int page;
    /**
     * Holds the countdown subscription started in initHon; it is created there when null, and
     * initPage disposes it and sets it to null before every redraw, while destory disposes it as
     * well.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Non-null only while the dynamics dialog is open; the dialog's dismiss listener clears it,
     * and resultDynamic ignores results while it is null.
     */
    private PetNewAdapter newAdapter;
    private AnimationDrawable animationDrawable;
    /**
     * Adapter of the kitten acquisition dialog, set in clickMaoZaiNum and cleared when that dialog
     * is dismissed.
     */
    private PetMaoZaiAdapter maoZaiAdapter;
    /**
     * Adapter of the reset escape time dialog, set in clickChonZhi and cleared on dismiss, which
     * makes resultPetModel drop late replies.
     */
    private PetMaoZaiAdapter reAdapter;
    /**
     * Created on the first initRecycler call and then reused; page loads replace its contents and
     * event messages add to it.
     */
    private PetPublicAdapter publicAdapter;
    /**
     * Latest page payload from resultPage, null until the first non-null result arrives; claim
     * results read it and resultExchange and resultBonus also change it in place.
     */
    private CatInfoResultEntity data;
    private boolean pageShow = true;


    public PetHomeActivity() {
    }

    @Override
    public PetHomePresenter newPresenter() {
        return new PetHomePresenter();
    }

    @Override
    public void destory() {
        super.destory();
        // The bonus countdown stops with the screen.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    /**
     * Claimable nest count copied before the claim request, so the success dialog in resultNet can
     * show it.
     */
    private int receiveNestNum;

    @Override
    public void setEventListener() {
        // Registers this activity as the click listener of each listed view; onClick then tells
        // them apart by reference.
        ActivityUtil.setViewClicks(this,
                ivNew,
                ivHongBao,
                ivLingWo,
                ivDeal,
                ivJiaoYi,
                ivMaoZGet,
                ivNaoText,
                ivRed,
                ivMaoLing,
                ivReset,
                ivMaoWoNum,
                ivMw,
                ivMaoCong,
                ivPai,
                ivQi,
                ivQiNum,
                ivZuo,
                ivZuoNum,
                ivSong,
                ivLingPet,
                ivWoMaoz

        );
    }

    /**
     * Called with the new kitten count after an exchange; it updates both the cached data and the
     * label so they agree without a reload, then shows the success dialog. It needs data to be
     * loaded already.
     */
    public void resultExchange(int catNum) {
        data.setCatNun(catNum);
        ivMaoZNum.setText(String.valueOf(catNum));
        successDialog("兑换成功");
    }

    /**
     * When no nests are waiting (getReceiveCat() <= 0), it shows the owned nest count and a button
     * that opens PetPayActivity with extra TYPE set to 1. Otherwise it saves the claimable count,
     * disables the claim icon against repeated taps and asks the presenter to claim. resultNet
     * enables the icon again, whatever the outcome.
     */
    private void clickMaoWo() {
        if (data.getReceiveCat() <= 0) {
            //对话框
            NormalDialog normalDialog = new NormalDialog(getBaseActivity());
            // The %d takes the owned nest count; with 3 nests the first line reports three.
            String content = String.format("当前我有%d个猫窝\n1个猫窝可容纳1只猫崽", data.getCatNestNum());
            normalDialog.setDialogTitle("猫窝")
                    .setDialogContent(content)
                    .setOkButton("购买猫窝", new ActivityUtil.OnMultiClickListener() {
                        @Override
                        public void onMultiClick(View v) {
                            normalDialog.dismiss();
                            Intent intent = new Intent(getBaseActivity(), PetPayActivity.class);
                            intent.putExtra("TYPE", 1);
                            startActivity(intent);
                        }
                    }).showWithCancel();
        } else {
            receiveNestNum = data.getReceiveCat();
            ivLingWo.setEnabled(false);
            presenter.receiveCatNest();
        }
    }

    @Override
    public void initView(@Nullable Intent intent, @Nullable Bundle savedInstanceState) {
        // Throttles pull-to-refresh to one accepted pull every 8 seconds, measured from
        // lastRefreshTime.
        ivRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                long now = System.currentTimeMillis();
                long waitTime = 8000L;
                // Remaining wait in milliseconds. A pull 3,500 ms after the last accepted one
                // gives 8000 - 3500 = 4500, and integer division shows it as 4 seconds.
                // lastRefreshTime starts at 0, so the first pull always passes.
                long downTime = waitTime - (now - lastRefreshTime);
                if (downTime > 0) {
                    downTime = downTime / 1000;
                    // No request is made on this path, so resultPage, which normally stops the
                    // spinner, will not run; it has to be stopped here.
                    ivRefresh.setRefreshing(false);
                    ToastUtil.show(getBaseActivity(), "请等" + downTime + "秒后刷新");
                    return;
                }
                // Only accepted pulls move the timestamp, so rejected pulls do not make the wait
                // longer.
                lastRefreshTime = now;
                presenter.getPage();
            }
        });
        // This getColor overload with a Theme argument needs API level 23 or later.
        ivRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary, null));
    }

    /**
     * lastRefreshTime holds the time of the last accepted pull, in epoch milliseconds.
     */
    private long lastRefreshTime, lastPullTime;

    @Override
    protected void onResume() {
        super.onResume();
        if (!AppUser.isIsLogin()) {
            ActivityUtil.toLogin(this, 65501);
            return;
        }
        presenter.getPage();

    }

    /**
     * The layout manager and adapter are attached only once; later calls just replace the rows
     * with the messages of the current data.
     */
    private void initRecycler() {
        if (publicAdapter == null) {
            publicAdapter = new PetPublicAdapter();
            ivRecycler.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
            ivRecycler.setAdapter(publicAdapter);
        }
        publicAdapter.onRefresh(data.getMessages());
    }

    //重置逃跑时间
    private void clickChonZhi() {
        // A new adapter is built for each opening. Its load listener asks the presenter for reset
        // options, which resultPetModel supplies, and the failure listener calls autoLoading
        // again, the same call that starts the first load at the end of this method.
        reAdapter = new PetMaoZaiAdapter();
        reAdapter.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onLoad(BaseFooter mBaseFooter) {
                presenter.getResetTime();
            }
        });
        reAdapter.setLoadFailListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                reAdapter.autoLoading();
            }
        });
        NewsDialog reDialog = new NewsDialog(getBaseActivity());
        reDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Once the field is null, resultPetModel ignores any reply that arrives after the
                // dialog has closed.
                reAdapter = null;
            }
        });
        reAdapter.setOnChooseListener(new PetMaoZaiAdapter.OnChooseListener() {
            @Override
            public void onChoose(int position) {
                // Choosing an option only closes the dialog, and the dismiss listener above then
                // clears reAdapter.
                reDialog.dismiss();
            }
        });
        reDialog.setNewTitle("重置逃跑时间").setNewAdapter(reAdapter).show();
        reAdapter.autoLoading();
    }

    /**
     * Sets a dismiss listener on the activity before showing the success dialog with the claimed
     * count, so closing that dialog reloads the page and refreshes the token and kitten figures.
     * The reload is skipped if the user has logged out or the presenter is null.
     */
    public void resultPetLing(int kittenNum) {
        getBaseActivity().setDialogDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!AppUser.isIsLogin()) {
                    return;
                }
                if (presenter == null) {
                    return;
                }
                presenter.getPage();
            }
        });
        getBaseActivity().successDialog("成功领取" + kittenNum + "猫崽");
    }

    /**
     * A null model or a null method list counts as failure and puts the adapter in its failed
     * state. Otherwise the whole list arrives at once, so loading more is ended before the items
     * replace the contents.
     */
    public void resultPetModel(PetTimeModel resetTime) {
        if (reAdapter == null) {
            return;
        }
        if (resetTime == null || resetTime.getMethods() == null) {
            reAdapter.finishLoad(false);
            return;
        }
        reAdapter.finishLoadMoreWithNoMoreData();
        reAdapter.onRefresh(resetTime.getMethods());
    }

    //猫崽获取
    private void clickMaoZaiNum() {
        // Follows the same pattern as clickChonZhi, but the load listener calls getCatActivity and
        // resultCatAct fills the list.
        maoZaiAdapter = new PetMaoZaiAdapter();
        maoZaiAdapter.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onLoad(BaseFooter mBaseFooter) {
                presenter.getCatActivity();
            }
        });
        maoZaiAdapter.setLoadFailListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                maoZaiAdapter.autoLoading();
            }
        });
        NewsDialog zaiDialog = new NewsDialog(getBaseActivity());
        zaiDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing the field lets resultCatAct ignore replies that come in after the
                // dialog is gone.
                maoZaiAdapter = null;
            }
        });
        maoZaiAdapter.setOnChooseListener(new PetMaoZaiAdapter.OnChooseListener() {
            @Override
            public void onChoose(int position) {
                zaiDialog.dismiss();
            }
        });
        zaiDialog.setNewTitle("猫崽获取").setNewAdapter(maoZaiAdapter).show();
        maoZaiAdapter.autoLoading();

    }


    /**
     * Drops the reply if the dialog is closed. A failure shows the retry state; a success counts
     * as the full list, so paging ends before the items are shown.
     */
    public void resultCatAct(List<CatActModel> catActs, boolean isSuccess) {
        if (maoZaiAdapter == null) {
            return;
        }
        if (!isSuccess) {
            maoZaiAdapter.finishLoad(false);
            return;
        }
        maoZaiAdapter.finishLoadMoreWithNoMoreData();
        maoZaiAdapter.onRefresh(catActs);
    }


    /**
     * Picks the bonus dialog from the cached todayBonus, checked in this order. Taps are ignored
     * while the ivRed overlay is visible. Before collection hour (getIsHour() == 0), it only says
     * it is not time yet. An unclaimed positive amount starts a claim through getCatProfit. A
     * claimed positive amount shows the breakdown. Anything else shows the no-bonus notice.
     */
    private void clickHonBao() {
        if (ivRed.getVisibility() == View.VISIBLE) {
            return;
        }
        BonusReceiveStatus receiveStatus = data.getTodayBonus();
        NormalDialog normalDialog = new NormalDialog(getBaseActivity());
        if (data.getIsHour() == 0) {
            normalDialog.setDialogTitle("猫崽收益")
                    .setDialogContent("今日未到领取时间")
                    .setOkButton("确定", new ActivityUtil.OnMultiClickListener() {
                        @Override
                        public void onMultiClick(View v) {
                            normalDialog.dismiss();
                        }
                    }).show();
            return;
        }
        // Status 0 with an amount above 0 is the claimable case, the same test initHon uses to
        // animate the claim icons.
        if (receiveStatus.getStatus() == 0 && receiveStatus.getAmount() > 0) {
            presenter.getCatProfit();
            return;
        }
        if (receiveStatus.getAmount() > 0) {
            // Fills in yesterday's kitten bonus and the amount after the bonus, both through
            // NumberUtil.formatMoney, with getCatOrderNum as a plain integer between them.
            String content = String.format("昨日猫崽收益%s元\n当时加成猫儿令%d个\n猫崽收益加成后收益为：%s",
                    NumberUtil.formatMoney(receiveStatus.getKittenBonus()),
                    receiveStatus.getCatOrderNum(),
                    NumberUtil.formatMoney(receiveStatus.getAmount())
            );
            normalDialog.setDialogTitle("猫崽收益")
                    .setDialogContent(content)
                    .setOkButton("确定", new ActivityUtil.OnMultiClickListener() {
                        @Override
                        public void onMultiClick(View v) {
                            normalDialog.dismiss();
                        }
                    }).show();
            return;
        }
        normalDialog.setDialogTitle("猫崽收益")
                .setDialogContent("今日暂无猫崽参与分红\n或近期活跃不足,请注意保持活跃哦")
                .setOkButton("确定", new ActivityUtil.OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        normalDialog.dismiss();
                    }
                }).show();
    }

    /**
     * 领取收益
     */
    public void resultProfit() {
        // Users with a VIP level above 1 or a merchant type above 1 go straight to the video.
        // Everyone else first gets a dialog, and the video starts only from its confirm button.
        UserEntity userEntity = AppUser.getUserEntity();
        if (userEntity.getUserVipLevel() > 1 || userEntity.getMerchantsType() > 1) {
            showVideo();
            return;
        }

        NormalDialog normalDialog = new NormalDialog(getBaseActivity());
        normalDialog.setDialogTitle("领取收益")
                .setDialogContent("请先看完视频后自动领取")
                .setOkButton("观看", new ActivityUtil.OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        normalDialog.dismiss();
                        showVideo();
                    }
                }).showWithCancel();
    }

    /**
     * Shows a loading dialog, then plays a rewarded video keyed by the user id. onClose and
     * onError both hide the loading dialog, make the ivRed overlay visible and ask the presenter
     * to claim the bonus, so the claim is sent in either case. While the overlay is visible,
     * clickHonBao ignores taps.
     */
    private void showVideo() {
        getBaseActivity().showLoadingDialog("加载中");
        TopFlowSDK.getInstance().rewardVideo(getBaseActivity(), String.valueOf(AppUser.getUserEntity().getUid()), true, new IRewardVideoListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onClick() {

            }

            @Override
            public void onClose() {
                getBaseActivity().dismissLoadingDialog();
                ivRed.setVisibility(View.VISIBLE);
                presenter.receiveCatBonus();
            }

            @Override
            public void onRewardVerify(boolean verify, String msg) {
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                Log.e("wzpdd", errorMessage.errorMessage + errorMessage.errorCode);
                getBaseActivity().dismissLoadingDialog();
                ivRed.setVisibility(View.VISIBLE);
                presenter.receiveCatBonus();
            }
        });
    }

    /**
     * On failure it only hides the ivRed overlay. On success it shows the figures already cached
     * in todayBonus, marks them as claimed by setting status to 1, and calls initHon so the icons
     * change to the claimed text without a reload. The overlay is hidden once the success dialog
     * closes.
     */
    public void resultBonus(boolean isSuccess) {
        if (!isSuccess) {
            ivRed.setVisibility(View.GONE);
            return;
        }
        BonusReceiveStatus receiveStatus = data.getTodayBonus();
        long catProfit = receiveStatus.getAmount();
        NormalDialog normalDialog = new NormalDialog(getBaseActivity());
        normalDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (presenter == null) {
                    return;
                }
                ivRed.setVisibility(View.GONE);
            }
        });
        String content = String.format("昨日猫崽收益%s元\n当时加成猫儿令%d个\n猫崽收益加成后收益为：%s",
                NumberUtil.formatMoney(receiveStatus.getKittenBonus()),
                receiveStatus.getCatOrderNum(),
                NumberUtil.formatMoney(catProfit)
        );
        normalDialog.setDialogTitle("成功领取分红")
                .setDialogContent(content)
                .setOkButton("确定", new ActivityUtil.OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        normalDialog.dismiss();
                    }
                }).show();
        //是否已经领取
        receiveStatus.setStatus(1);
        // Has to come after setStatus(1). initHon reads the status, and with status 1 and a
        // positive amount it shows the amount claimed today in place of the claim animation.
        initHon();
    }

    /**
     * Enables the nest icon first so a failed claim can be tried again. On success, closing the
     * dialog reloads the page, and the nest label and icon are rebuilt from the new data.
     */
    public void resultNet(boolean isSuccess) {
        ivLingWo.setEnabled(true);
        if (!isSuccess) {
            return;
        }
        new QuestionDialog(getBaseActivity())
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (!AppUser.isIsLogin()) {
                            return;
                        }
                        if (presenter == null) {
                            return;
                        }
                        presenter.getPage();
                    }
                })
                .setTitle("成功领取猫窝")
                .setContent("恭喜你成功领取" + receiveNestNum + "个猫窝")
                .show();
    }

    /**
     * Stops the spinner whether or not data came back; a null result leaves the previous data and
     * screen unchanged.
     */
    public void resultPage(CatInfoResultEntity resultEntity) {
        if (ivRefresh.isRefreshing()) {
            ivRefresh.setRefreshing(false);
        }
        if (resultEntity == null) {
            return;
        }
        data = resultEntity;
        initPage();
    }

    /**
     * Disposes any running countdown before redrawing, so the initHon call below starts from an
     * empty container. It returns before drawing anything if no user entity is cached. Otherwise
     * it copies the pet level into the cached user and hides the alarm and reset views on every
     * load.
     */
    private void initPage() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
        UserEntity userEntity = AppUser.getUserEntity();
        if (userEntity == null) {
            return;
        }
        userEntity.setCatPetLevel(data.getCatPetLevel());
        ivMaoZNum.setText(String.valueOf(data.getCatNun()));
        ivNaoZhong.setVisibility(View.GONE);
        ivNaoText.setVisibility(View.GONE);
        ivReset.setVisibility(View.GONE);
        BonusReceiveStatus bonusReceiveStatus = data.getTodayBonus();
        // Fills in the collection hour, yesterday's participating kittens and the current kitten
        // count. With collection time 10, num 5 and catNun 7, the text gives a 10:00 start, 5
        // kittens yesterday and 7 from tomorrow.
        String content = String.format("每日收益领取时间：%d:00 - 23:59\n昨日我有%d只猫崽参与分红\n明日我有%d只猫崽开始产生收益",
                data.getCollectionTime(),
                bonusReceiveStatus.getNum(),
                data.getCatNun());
        ivPetDesc.setText(content);
        // Before collection hour the earnings figure is replaced by a placeholder, and its unit
        // label is hidden.
        if (data.getIsHour() == 0) {
            ivZuoNum.setText("计算中...");
            ivZuoUnit.setVisibility(View.GONE);
        } else {
            ivZuoNum.setText(bonusReceiveStatus.getBonus());
            ivZuoUnit.setVisibility(View.VISIBLE);
        }
        ivQiNum.setText(bonusReceiveStatus.getAnnualRate());
        // These helpers all read data, so they run only after resultPage has stored it.
        initPetLing();
        initHon();
        initNet();
        initRecycler();
    }

    /**
     * 猫儿令
     */
    private void initPetLing() {
        // A positive getAvailableKitten shows the claim icon with the pet_lingqu animation; zero
        // or less clears the animation and hides the icon. onClick checks the same value again
        // before it claims.
        if (data.getAvailableKitten() > 0) {
            ivLingPet.setVisibility(View.VISIBLE);
            Animation operatingAnim = AnimationUtils.loadAnimation(getBaseActivity(), R.anim.pet_lingqu);
            ivLingPet.startAnimation(operatingAnim);
        } else {
            ivLingPet.clearAnimation();
            ivLingPet.setVisibility(View.GONE);
        }
    }

    /**
     * 猫窝
     */
    private void initNet() {
        // With nothing to claim, the label shows the owned nest count; otherwise it reads as
        // claimable and the animated claim icon appears. clickMaoWo uses the same getReceiveCat()
        // <= 0 test to choose between buying and claiming.
        if (data.getReceiveCat() <= 0) {
            ivLingWo.clearAnimation();
            ivLingWo.setVisibility(View.GONE);
            ivMaoWoNum.setText(String.valueOf(data.getCatNestNum()));
        } else {
            ivLingWo.setVisibility(View.VISIBLE);
            Animation operatingAnim = AnimationUtils.loadAnimation(getBaseActivity(), R.anim.pet_lingqu);
            ivLingWo.startAnimation(operatingAnim);
            ivMaoWoNum.setText("可领取");
        }
    }

    /**
     * 猫崽收益
     */
    private void initHon() {
        // Handles three states. Before collection hour it counts down to the collection time. In
        // the claimable state it pulses the packet and shows the claim icon. Otherwise it shows
        // fixed text with today's claimed amount or the no-bonus notice.
        BonusReceiveStatus bonusReceiveStatus = data.getTodayBonus();
        if (data.getIsHour() == 0) {
            if (compositeDisposable == null) {
                compositeDisposable = new CompositeDisposable();
            }
            ivHongShou.clearAnimation();
            ivHongShou.setVisibility(View.GONE);
            ivHongBao.clearAnimation();
            // The target is DateUtil.getZeroTime() plus the collection hours in milliseconds;
            // collection time 10 adds 36,000,000 ms. The 3600000L literal makes the product a
            // long, so it cannot overflow int.
            long time = DateUtil.getZeroTime() + (data.getCollectionTime() * 3600000L);
            ivHonBaoDesc.setVisibility(View.VISIBLE);
            // If that moment has already passed, the text is set to zero straight away instead of
            // waiting for a tick.
            if (System.currentTimeMillis() >= time) {
                ivHonBaoDesc.setText(String.format("收益倒计时%d时%d分%d秒",
                        0, 0, 0
                ));
            }
            // Ticks are added to compositeDisposable, and initPage disposes it before the next
            // rebuild. This keeps a second timer from ever writing into ivHonBaoDesc.
            DateUtil.downTime(time, compositeDisposable, new DateUtil.DateResultListener() {
                @Override
                public void onTime(long day, final long hours, final long min, final long sec) {
                    // Ticks are ignored once presenter is null.
                    if (presenter == null) {
                        return;
                    }
                    ivHonBaoDesc.setText(String.format("收益倒计时%d时%d分%d秒",
                            hours, min, sec
                    ));
                }

                @Override
                public void onComplete() {
                    if (presenter == null) {
                        return;
                    }

                }
            });

        } else {
            // The claimable case: the countdown text is hidden, and both the packet and the claim
            // icon are animated.
            if (bonusReceiveStatus.getStatus() == 0 && bonusReceiveStatus.getAmount() > 0) {
                ivHonBaoDesc.setVisibility(View.GONE);
                Animation pulseAnim = AnimationUtils.loadAnimation(getBaseActivity(), R.anim.pet_da_xiao);
                ivHongBao.startAnimation(pulseAnim);
                //领取quan

                ivHongShou.setVisibility(View.VISIBLE);
                Animation operatingAnim = AnimationUtils.loadAnimation(getBaseActivity(), R.anim.pet_lingqu);
                ivHongShou.startAnimation(operatingAnim);

            } else {
                ivHongBao.clearAnimation();
                ivHongShou.clearAnimation();
                ivHongShou.setVisibility(View.GONE);
                ivHonBaoDesc.setVisibility(View.VISIBLE);
                // A positive amount here means it was already claimed today, so that amount is
                // shown; zero means no kittens took part.
                if (bonusReceiveStatus.getAmount() > 0) {
                    ivHonBaoDesc.setText("今日已领取" + NumberUtil.formatMoney(bonusReceiveStatus.getAmount()) + "元");
                } else {
                    ivHonBaoDesc.setText("今日无猫崽参与分红\n（或近期活跃不足）");
                }

            }
        }
    }

    /**
     * Resets page to 0 and opens the dynamics dialog. Both the load and the retry listener request
     * the current page, and only resultDynamic moves it forward.
     */
    private void initNew() {
        page = 0;
        newAdapter = new PetNewAdapter();
        newAdapter.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onLoad(@NonNull BaseFooter mBaseFooter) {
                presenter.getPersonalDynamic(page);
            }
        });
        newAdapter.setLoadFailListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                presenter.getPersonalDynamic(page);
            }
        });
        NewsDialog dialog = new NewsDialog(getBaseActivity());
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                newAdapter = null;
            }
        });
        dialog.setNewTitle("我的动态").setNewAdapter(newAdapter).show();
        newAdapter.autoLoading();
    }


    /**
     * A page shorter than AppConfig.getPageNum() ends paging: if that returns 10, ten items leave
     * more to load, while seven, or null, end it. Page 0 replaces the list and later pages append.
     * page grows only after a success, so a retry after a failure asks for the same page again.
     */
    public void resultDynamic(List<PetDynamicEntity> dynamics, boolean isSuccess) {
        if (newAdapter == null) {
            return;
        }
        if (!isSuccess) {
            newAdapter.finishLoad(false);
            return;
        }
        if (dynamics == null || dynamics.size() < AppConfig.getPageNum()) {
            newAdapter.finishLoadMoreWithNoMoreData();
        } else {
            newAdapter.finishLoad(true);
        }
        if (page == 0) {
            newAdapter.onRefresh(dynamics);
        } else {
            newAdapter.onLoad(dynamics);
        }
        page++;
    }

    /**
     * Receives EventBus Messages on the main thread, since isBindEventBus returns true. With what
     * 10, message.obj is cast to String and added to the public list, but only after a page has
     * loaded and the adapter exists. With what 11, a logged-in user with loaded data gets a
     * passive reload. Other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(Message message) {
        if (presenter == null) {
            return;
        }
        if (message.what == 10) {
            if (data == null) {
                return;
            }
            String publicMessage = (String) message.obj;
            if (publicAdapter == null) {
                return;
            }
            publicAdapter.addData(publicMessage);
            return;
        }
        if (message.what == 11) {
            if (!AppUser.isIsLogin()) {
                return;
            }
            if (data == null) {
                return;
            }
            presenter.getPassivePage();
        }
    }

    /**
     * 是否绑定eventbus
     */
    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    /**
     * If the login started from onResume ends without a login, the screen closes. Otherwise the
     * onResume that follows loads the page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 65501) {
            if (!AppUser.isIsLogin()) {
                finish();
            }
        }

    }

    /**
     * Each branch compares v with bound views, and every view appears in only one branch, so a
     * single branch runs per tap. Branches that need data return early while it is null.
     */
    @Override
    public void onClick(View v) {
        if (v == ivNew) {
            //我的动态
            if (data == null) {
                return;
            }
            initNew();
        }
        if (v == ivHongBao) {
            //收益领取
            if (data == null) {
                return;
            }
            clickHonBao();
        }
        if (v == ivMaoWoNum || v == ivLingWo || v == ivMw) {
            //领取猫窝
            if (data == null) {
                return;
            }
            clickMaoWo();
        }
        if (v == ivMaoZGet) {
            //猫崽获取
            clickMaoZaiNum();
        }
        if (v == ivDeal || v == ivNaoText || v == ivNaoZhong) {
            //玩法攻略
            ActivityUtil.toDeal(getBaseActivity(), DealType.CAT_PET_STRATEGY);
        }
        if (v == ivJiaoYi) {
            //猫崽交易
            launchActivity(PetTradingFloorActivity.class);
        }
        // Hiding the overlay lets clickHonBao accept taps again.
        if (v == ivRed) {
            ivRed.setVisibility(View.GONE);
        }
        if (v == ivMaoLing) {
            launchActivity(PetTokenActivity.class);
        }
        //重置逃跑时间
        if (v == ivReset) {
            clickChonZhi();
        }
        if (v == ivPai) {
            // Opens the ranking list through PetRankAdapter.getDataList with this activity.
            new PetRankAdapter().getDataList(getBaseActivity());
        }
        if (v == ivQi || v == ivQiNum) {
            launchActivity(PetTrendActivity.class);
        }
        if (v == ivZuo || v == ivZuoNum || v == ivMaoCong) {
            AppH5.SCORE.toApp(this);
        }
        if (v == ivSong) {
            AppH5.GIVE_KITTEN.toApp(this);
        }
        if (v == ivLingPet || v == ivWoMaoz) {
            //领取猫儿令
            if (data == null || data.getAvailableKitten() <= 0) {
                return;
            }
            // Claims the full available count in one request; resultPetLing shows the count and
            // reloads the page.
            presenter.receiveKitten(data.getAvailableKitten());
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_pet_home;
    }

    /**
     * Returns this activity, so the anonymous listeners above can reach it without a qualified
     * this.
     */
    public BaseActivity getBaseActivity() {
        return this;
    }

}
