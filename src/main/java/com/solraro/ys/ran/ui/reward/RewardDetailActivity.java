/*
 * Runs the detail page for one reward, read by id from the launching intent. initView trims older
 * instances of this class, wires the loading view and title bar, and asks the presenter for the
 * page. The public result methods take data back. onResultData rebuilds a stacked virtual-layout
 * list and starts the browse countdown. onLikeResult pages in recommendations. The fields entity,
 * page, isShowCoin and lookModel are shared across these callbacks. setLookModel has to run before
 * onResultData, because the countdown reads lookModel only once, at the end of that callback.
 */
package com.solraro.ys.ran.ui.reward;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.app.AppCacheInfo;
import com.solraro.ys.ran.app.AppUser;
import com.solraro.ys.ran.communication.TencentManger;
import com.solraro.ys.ran.communication.WechatManger;
import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.custom.view.LoadingLayout;
import com.solraro.ys.ran.em.DealType;
import com.solraro.ys.ran.model.ReportActivityModel;
import com.solraro.ys.ran.model.RewardAllEntity;
import com.solraro.ys.ran.model.RewardInfoEntity;
import com.solraro.ys.ran.model.UserEntity;
import com.solraro.ys.ran.model.coin.CoinRewardModel;
import com.solraro.ys.ran.model.profit.ProfitLookModel;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.mvp.CacheActivity;
import com.solraro.ys.ran.ui.reward.adapter.RewardDetailBottomAdapter;
import com.solraro.ys.ran.ui.reward.adapter.RewardDetailRecommendAdapter;
import com.solraro.ys.ran.ui.reward.adapter.RewardDetailSpaceAdapter;
import com.solraro.ys.ran.ui.reward.adapter.RewardDetailStepAdapter;
import com.solraro.ys.ran.ui.reward.adapter.RewardDetailTopAdapter;
import com.solraro.ys.ran.ui.reward.presenter.RewardDetailPresenter;
import com.solraro.ys.ran.ui.task.TaskDetailActivity;
import com.solraro.ys.ran.ui.task.TaskMyListActivity;
import com.solraro.ys.ran.ui.user.UserActivity;
import com.solraro.ys.ran.utils.ActivityUtil;
import com.solraro.ys.ran.utils.BitmapUtil;
import com.solraro.ys.ran.utils.MyUtil;
import com.solraro.ys.ran.utils.NumberUtil;
import com.solraro.ys.ran.widget.LookCountDownView;
import com.solraro.ys.ran.widget.PageBarView;
import com.solraro.ys.ran.widget.TaskDrawView;
import com.solraro.ys.ran.widget.UpDownItemView;
import com.solraro.ys.ran.widget.dialog.CoinSuccessDialog;
import com.solraro.ys.ran.widget.dialog.RewardTipDialog;
import com.solraro.ys.ran.widget.dialog.TaskDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RewardDetailActivity extends BaseActivity<RewardDetailPresenter> implements View.OnClickListener {

    @BindView(R.id.iv_bar)
    PageBarView ivBar;
    @BindView(R.id.iv_recycler)
    RecyclerView ivRecycler;
    @BindView(R.id.iv_loading)
    LoadingLayout ivLoading;
    @BindView(R.id.iv_to_next)
    TextView ivToNext;
    @BindView(R.id.iv_chat)
    UpDownItemView ivChat;
    @BindView(R.id.iv_shop)
    UpDownItemView ivShop;
    @BindView(R.id.iv_get)
    TextView ivGet;
    @BindView(R.id.iv_look)
    LookCountDownView ivLook;
    @BindView(R.id.iv_to_my_task)
    TaskDrawView ivToMyTask;

    /**
     * Read from the "REWARD_DETAIL_ID" extra and 0 when absent; every presenter request, the
     * report item and the edit item use it.
     */
    private long rewardId;
    /**
     * Stays null until a successful page load, so each click handler that reads it returns early
     * while it is null.
     */
    private RewardInfoEntity entity;
    private RewardDetailBottomAdapter bottomAdapter;
    private RewardDetailTopAdapter topAdapter;
    private RewardDetailRecommendAdapter recommendAdapter;
    private TaskDialog taskDialog;
    /**
     * Index of the next recommendation page to request. It is reset to 0 before each reload so the
     * next result replaces the list instead of appending.
     */
    private int page;

    /**
     * 0 means not yet decided, which is the only state in which initLook does anything.
     */
    private int isShowCoin;//是否显示金币，1 显示，2 不显示
    private ProfitLookModel lookModel;
    private int height;

    /**
     * Only useful if set before onResultData calls initLook; a later call has no visible effect on
     * the countdown.
     */
    public void setLookModel(ProfitLookModel model) {
        this.lookModel = model;
    }

    /**
     * The bottom footer state comes from this result: a failure sets 2 and leaves page unchanged,
     * a full page sets 2, and a short page sets 0; the footer's own click sets 1 while loading.
     */
    public void onLikeResult(List<RewardAllEntity> list, boolean result) {
        if (!result) {
            bottomAdapter.setMore(2);
            return;
        }
        // For example, 10 items on page 0 give state 2, refresh the list and move page to 1; 4
        // items give state 0. A null list with success also gives 0.
        if (list != null && list.size() >= 10) {
            bottomAdapter.setMore(2);
        } else {
            bottomAdapter.setMore(0);
        }
        if (page == 0) {
            recommendAdapter.onRefresh(list);
        } else {
            recommendAdapter.onLoad(list);
        }
        page++;
    }

    /**
     * A failure ends loading with an error state, and a null entity ends it as empty; both leave
     * the previous entity and adapters in place.
     */
    public void onResultData(RewardInfoEntity entity, List<RewardAllEntity> list, boolean result) {
        if (!result) {
            ivLoading.finishAll(false);
            return;
        }
        if (entity == null) {
            ivLoading.finishNoMore();
            return;
        }
        this.entity = entity;
        ivLoading.finishAll(true);
        // A task id of 0 means the user has not claimed a task for this reward yet; the same test
        // decides the click action on ivGet.
        if (entity.getTaskId() == 0) {
            ivGet.setText("领取任务");
        } else {
            ivGet.setText("已领取");
        }
        // A new layout manager and DelegateAdapter are built on every successful load, so a reload
        // discards all earlier adapters and their items. The adapters are stacked in order:
        // header, steps, spacer, recommendations and footer.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        ivRecycler.setLayoutManager(layoutManager);
        DelegateAdapter adapter = new DelegateAdapter(layoutManager, false);
        topAdapter = new RewardDetailTopAdapter(rewardId, entity);
        adapter.addAdapter(topAdapter);
        RewardDetailStepAdapter stepAdapter = new RewardDetailStepAdapter();
        stepAdapter.setQrUrl(entity.getQrUrl());
        stepAdapter.onRefresh(entity.getSteps());
        adapter.addAdapter(stepAdapter);
        adapter.addAdapter(new RewardDetailSpaceAdapter("猜你喜欢"));
        recommendAdapter = new RewardDetailRecommendAdapter();
        adapter.addAdapter(recommendAdapter);
        // Marks the footer as loading (1) and then asks for the current page index; onLikeResult
        // advances page only on success.
        bottomAdapter = new RewardDetailBottomAdapter(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (isFinishing()) return;
                bottomAdapter.setMore(1);
                presenter.getLike(rewardId, page);
            }
        });
        adapter.addAdapter(bottomAdapter);
        ivRecycler.setAdapter(adapter);//设置适配器

        // The first recommendation batch arrives with the page data and goes through the same path
        // as later pages, so page must be 0 here for it to replace rather than append.
        onLikeResult(list, true);

        initLook();
    }

    /**
     * 打赏成功回调
     */
    public void resultAdmire(CoinRewardModel model) {
        // Needs a successful onResultData first, since topAdapter is only created there.
        topAdapter.resultRewardModel(model);
    }

    private void initLook() {
        // Once isShowCoin is 1 or 2, reloads do not restart or re-hide the countdown.
        if (isShowCoin != 0) return;//只显示一次
        // A missing model or a zero watch time hides the view and locks the state at 2.
        if (lookModel == null || lookModel.getWatchTime() == 0) {//没有时间的金币隐藏
            if (ivLook.getVisibility() == View.VISIBLE) {
                ivLook.setVisibility(View.GONE);
            }
            isShowCoin = 2;
            return;
        }
        isShowCoin = 1;
        ivLook.setVisibility(View.VISIBLE);
        // The watch time is scaled by 1000 before it is handed to the view, so 15 becomes 15000.
        ivLook.setTime(lookModel.getWatchTime() * 1000);
        ivLook.setOnClickListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (ivLook == null) return;
                //是否到达结束
                if (!ivLook.isReachEnd()) return;
                presenter.receiveBrowse(lookModel.getBrowseId());
            }
        });

        ivLook.startDown();
    }

    /**
     * 领取金币
     */
    public void resultBrowse(Long amount, boolean result) {
        // Any success hides the countdown and locks the state, even when the amount is null or 0.
        // In that case no dialog is shown and no event is posted.
        if (!result) return;
        isShowCoin = 2;
        ivLook.setVisibility(View.GONE);
        if (amount == null || amount == 0) return;
        // The amount is formatted by NumberUtil and suffixed with "元" for the success dialog. The
        // following EventBus Message carries what 20, the browse id as obj and arg1 1.
        new CoinSuccessDialog(this).setDialogContent(NumberUtil.formatMoney(amount.longValue()) + "元").show();
        Message message = Message.obtain();
        message.what = 20;
        message.obj = lookModel.getBrowseId();
        message.arg1 = 1;
        EventBus.getDefault().post(message);
    }

    @Override
    public void setEventListener() {
        // These three views are routed to onClick; ivGet and ivToMyTask use login-aware listeners,
        // which split logged-in and logged-out taps.
        ActivityUtil.setViewClicks(this, ivToNext, ivChat, ivShop);

        ivGet.setOnClickListener(new ActivityUtil.OnLoginClickListener() {
            @Override
            public void onLogin(View v) {
                if (entity == null) return;
                // Claiming your own reward is refused with a toast before any request is made.
                if (AppUser.getUserEntity().getUid().longValue() == entity.getUid().longValue()) {
                    ToastUtil.show(RewardDetailActivity.this, "不能领取自己的悬赏");
                    return;
                }
                if (presenter == null) return;
                // If no task is claimed yet, the claim request is sent; otherwise the existing
                // task opens in TaskDetailActivity via the "TASK_ID" extra.
                if (entity.getTaskId() == 0) {
                    presenter.receiveTask(rewardId);
                } else {
                    Intent intent = new Intent(getBaseContext(), TaskDetailActivity.class);
                    intent.putExtra("TASK_ID", entity.getTaskId());
                    startActivity(intent);
                }
            }

            @Override
            public void onNoLogin(View v) {
                Intent intent = new Intent(getBaseContext(), UserActivity.class);
                startActivity(intent);
            }
        });

        ivToMyTask.setOnClickListener(new ActivityUtil.OnLoginClickListener() {
            @Override
            public void onLogin(View v) {
                launchActivity(TaskMyListActivity.class);
            }

            @Override
            public void onNoLogin(View v) {
                Intent intent = new Intent(getBaseContext(), UserActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 单击事件回调
     */
    @Override
    public void onClick(View v) {
        // Opens another instance of this same activity for the next reward; a next id of 0 means
        // there is none, and the tap does nothing.
        if (v == ivToNext) {//下一页
            if (entity == null) return;
            if (entity.getNextRewardId() == 0) return;
            Intent intent = new Intent(this, RewardDetailActivity.class);
            intent.putExtra("REWARD_DETAIL_ID", entity.getNextRewardId());
            startActivity(intent);
            return;
        }
        // ivChat and ivShop are different views, so at most one of these branches runs even
        // without a return.
        if (v == ivChat) {
            if (entity == null) return;
            ActivityUtil.toChat(this, entity.getUid());
        }
        if (v == ivShop) {
            if (entity == null) return;
            ActivityUtil.toUserHome(this, entity.getUid());
        }
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        //先关闭其他的悬赏
        CacheActivity.finishMore(RewardDetailActivity.class, 3);
        if (intent != null) {
            rewardId = intent.getLongExtra("REWARD_DETAIL_ID", 0);
        }
        initBar();
        initLoading();

        // The result comes back through onResultData; until then ivLoading shows its loading
        // state.
        presenter.getPage(rewardId);

        // The tip dialog appears on every open until the cached no-tip flag is set.
        if (!AppCacheInfo.getNoRewardTip()) {
            new RewardTipDialog(this).show();
        }
    }

    private void initLoading() {
        ivLoading.addReLoadingListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Retry resets page to 0 before re-requesting, so the fresh recommendation batch
                // replaces the old list.
                if (presenter == null) return;
                ivLoading.onLoading();
                page = 0;
                presenter.getPage(rewardId);
            }
        });
    }

    private void initBar() {
        ivBar.setRightImgClickListener(new ActivityUtil.OnLoginClickListener() {
            @Override
            public void onLogin(View v) {
                // The share dialog is built lazily on the first tap and reused afterwards. It
                // waits for a loaded entity because its items read the share link, command and
                // owner from it.
                if (entity == null) return;
                if (taskDialog == null) {
                    initDialog();
                }
                if (taskDialog != null) {
                    taskDialog.show();
                }
            }

            @Override
            public void onNoLogin(View v) {
                // The logged-out path here goes through ActivityUtil.toLogin, unlike the other
                // listeners, which start UserActivity directly.
                ActivityUtil.toLogin(null, 0);
            }
        });
    }

    private void initDialog() {
        // Item handlers read entity when tapped, not when built, so they use the latest loaded
        // entity. The owner check at the end is only evaluated once, when the dialog is first
        // built.
        taskDialog = new TaskDialog(this);
        taskDialog.setDialogHint("分享至");
        taskDialog.addItem(R.drawable.ic_money_wechat, "微信", new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Bitmap bitmap = BitmapUtil.getBitmapFromVector(R.drawable.ic_vactor_money_share);
                // The WeChat and Moments items differ only in the first argument (0 here, 1 for
                // Moments); both send the share link with a bitmap taken from a vector drawable.
                WechatManger.sendWeb(0,
                        entity.getShareLink(),
                        getString(R.string.share_title),
                        getString(R.string.share_desc),
                        bitmap,
                        WechatManger.WECHAT_CODE_REWARD_DETAIL);
                taskDialog.setCancel();
            }
        });
        taskDialog.addItem(R.drawable.ic_pengyouquan, "朋友圈", new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Bitmap bitmap = BitmapUtil.getBitmapFromVector(R.drawable.ic_vactor_money_share);
                WechatManger.sendWeb(1,
                        entity.getShareLink(),
                        getString(R.string.share_title),
                        getString(R.string.share_desc),
                        bitmap,
                        WechatManger.WECHAT_CODE_REWARD_DETAIL);
                taskDialog.setCancel();
            }
        });
        taskDialog.addItem(R.drawable.ic_qq, "QQ", new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                taskDialog.setCancel();
                // The dialog is dismissed before the QQ share call, so it closes even if sharing
                // leaves this screen.
                TencentManger.shareQQ(entity.getShareLink(),
                        getString(R.string.share_title),
                        getString(R.string.share_desc),
                        null, RewardDetailActivity.this, null);
            }
        });
        taskDialog.addItem(R.drawable.ic_kongjian, "QQ空间", new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                taskDialog.setCancel();
                TencentManger.shareToQzone(entity.getShareLink(),
                        getString(R.string.share_title),
                        getString(R.string.share_desc),
                        null, RewardDetailActivity.this, null);
            }
        });
        taskDialog.addItem(R.drawable.ic_vactor_kouling, "复制口令", new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                taskDialog.setCancel();
                MyUtil.copy(entity.getCommand());
                ToastUtil.show(RewardDetailActivity.this, "口令已复制，快去粘贴吧!");
            }
        });
        taskDialog.addItem(R.drawable.ic_lianjie, "复制链接", new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                MyUtil.copy(entity.getShareLink());
                taskDialog.setCancel();
                ToastUtil.show(RewardDetailActivity.this, "复制成功");
            }
        });
        taskDialog.addItem(R.drawable.ic_shuaxing, "刷新", new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Same reload path as the loading view's retry: reset page, show loading and
                // re-request the page.
                page = 0;
                taskDialog.setCancel();
                ivLoading.onLoading();
                presenter.getPage(rewardId);
            }
        });
        taskDialog.addItem(R.drawable.ic_guizhe, "规则", new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                taskDialog.setCancel();
                ActivityUtil.toDeal(RewardDetailActivity.this, DealType.REWARD);
            }
        });
        UserEntity userEntity = AppUser.getUserEntity();
        // With no cached user, neither the report item nor the edit item is added.
        if (userEntity == null) return;
        // Viewers who do not own the reward get a report item, and the owner gets an edit item
        // instead.
        if (userEntity.getUid().longValue() != entity.getUid().longValue()) {
            taskDialog.addItem(R.drawable.ic_jubao, "举报", new ActivityUtil.OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    taskDialog.setCancel();
                    ReportActivityModel model = new ReportActivityModel();
                    model.setType(1);
                    model.setUid(entity.getUid());
                    // The report carries type 1, the reward id as text and a message such as
                    // "悬赏号:42" for reward 42.
                    model.setTypeMessage(String.valueOf(rewardId));
                    model.setMessage("悬赏号:" + rewardId);
                    ActivityUtil.toReport(RewardDetailActivity.this, model);
                }
            });
        } else {
            taskDialog.addItem(R.drawable.ic_bianji, "编辑", new ActivityUtil.OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // The editor receives the reward id under the same "REWARD_DETAIL_ID" key this
                    // activity reads.
                    Intent intent = new Intent(getBaseContext(), RewardMyActivity.class);
                    intent.putExtra("REWARD_DETAIL_ID", rewardId);
                    startActivity(intent);
                    taskDialog.setCancel();
                }
            });
        }
    }

    public void resultFollow() {
        // Like resultAdmire, this needs topAdapter, so it must run only after a successful page
        // load.
        topAdapter.resultFollow();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_reward_detail;
    }

    @Override
    public RewardDetailPresenter newPresenter() {
        return new RewardDetailPresenter();
    }

    public RewardDetailPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void destory() {
        // The dialog is dismissed and dropped so it is not kept after teardown; a later share tap
        // would build a new one.
        super.destory();
        if (taskDialog != null){
            taskDialog.setCancel();
            taskDialog= null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 with RESULT_OK is handled, and the "NUM" extra is read with a
        // default of 0. The code assumes data is present and that the header adapter already
        // exists.
        if (requestCode != 10) return;
        if (resultCode != RESULT_OK) return;
        topAdapter.resultAdmire(data.getIntExtra("NUM", 0));
    }
}
