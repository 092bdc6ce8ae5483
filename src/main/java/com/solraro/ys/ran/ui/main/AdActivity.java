/*
 * Shows a splash ad over the cached launch image, then opens HomeActivity and passes on any
 * notification extra. Navigation goes through next(), which is gated by isCanJump: a call while
 * the flag is clear only sets it. Leaving therefore needs two signals, such as onResume plus the
 * ad's dismissal or failure. The skip button and the five-second timer set the flag themselves, so
 * they leave at once. onPause clears the flag, so an ad that finishes while the activity is in the
 * background is held back until onResume.
 */
package com.solraro.ys.ran.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.mirinor.mob.AdManager;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.communication.QuWeiManger;
import com.solraro.ys.ran.communication.TaobaoManger;
import com.solraro.ys.ran.custom.imageload.GlideOptions;
import com.solraro.ys.ran.custom.imageload.ImageLoader;
import com.solraro.ys.ran.custom.view.RounTextView;
import com.solraro.ys.ran.model.NotifyExtraModel;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.ui.home.HomeActivity;
import com.solraro.ys.ran.ui.main.presenter.AdPresenter;
import com.solraro.ys.ran.utils.ActivityUtil;
import com.solraro.ys.ran.utils.MyUtil;
import com.solraro.ys.ran.utils.SizeUtil;

import java.io.File;

/**
 * 开屏广告
 */
public class AdActivity extends BaseActivity<AdPresenter> implements View.OnClickListener {
    @BindView(R.id.iv_container)
    FrameLayout ivContainer;
    @BindView(R.id.progress_wheel)
    ProgressWheel ivProgress;
    @BindView(R.id.iv_space)
    View ivSpace;
    @BindView(R.id.iv_jump)
    RounTextView ivJump;
    @BindView(R.id.iv_imbk)
    ImageView ivImbk;
    /**
     * Set by onResume, the skip button, the timer or a first next() call, and cleared by onPause.
     * Example: the ad fails before the first onResume, so next() only sets the flag; onResume then
     * finds it set and navigates.
     */
    private boolean isCanJump = false;
    private NotifyExtraModel extraModel;
    /**
     * Runs the five-second fallback on the looper of the thread that called initView.
     */
    Handler handler;
    /**
     * Set once the ad is exposed; the fallback checks it so that a visible ad is not cut short.
     */
    boolean isShowAd;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_ad;
    }

    @Override
    public void setEventListener() {
        ivJump.setOnClickListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                isCanJump = true;
                next();
            }
        });
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        //初始化淘宝sdk
        TaobaoManger.init(MyUtil.getApplication());
        if (intent != null) {
            extraModel = intent.getParcelableExtra("NOTIFY_EXTRA");
        }
        // Sizes the spacer to the status bar height that SplashActivity records in
        // onWindowFocusChanged. The cast requires the spacer to sit in a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivSpace.getLayoutParams();
        layoutParams.height = SizeUtil.getStatusBarHeight();
        ivSpace.setLayoutParams(layoutParams);


        // SplashActivity reads this same path. Glide's disk cache is skipped so that a replaced
        // image is not served from the cache.
        File file = new File(getFilesDir(), "splash/launch.jpg");
        if (file.exists()) {
            ImageLoader.getInstance().loadImage(this, GlideOptions.Builder.newInstance().setFile(file).setImageView(
                    ivImbk).setDiskCacheStrategy(DiskCacheStrategy.NONE).builder());
        }
        AdManager.loadSplashAd(QuWeiManger.getSplashKey(), "", "", this, ivContainer, new AdManager.SplashAdLoadListener() {
            @Override
            public void onAdFail(String message) {
                MyUtil.log("wzpdd",message);
                next();
            }

            @Override
            public void onAdDismiss() {
                next();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdExposure() {
                if (isFinishing()){
                    return;
                }
                isShowAd = true;
                ivProgress.setVisibility(View.GONE);
                ivJump.setVisibility(View.GONE);
                ivImbk.setVisibility(View.GONE);
                // Cancelling the fallback leaves the exit to the ad's dismissal or failure
                // callbacks.
                handler.removeCallbacksAndMessages(null);
                super.onAdExposure();
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                super.onADTick(millisUntilFinished);
            }
        });
        handler = new Handler(Looper.myLooper());
        // Fallback: if no ad has been exposed after five seconds, the flag is forced so that
        // next() leaves at once.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()){
                    return;
                }
                if (!isShowAd){
                    isCanJump = true;
                    next();
                }
            }
        }, 5000);
    }



    private void next() {
        if (isCanJump) {
            Intent intent = new Intent(getBaseContext(), HomeActivity.class);
            if (extraModel != null) {
                intent.putExtra("NOTIFY_EXTRA", extraModel);
            }
            startActivity(intent);
            finish();
        } else {
            isCanJump = true;
        }
    }

    @Override
    public AdPresenter newPresenter() {
        return new AdPresenter();
    }




    @Override
    public void onClick(View view) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are swallowed, except that Back reaches the default handling while the ad
        // container is visible.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (ivContainer!=null&&ivContainer.getVisibility()==View.VISIBLE){
                    return super.onKeyDown(keyCode, event);
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared so that a next() call arriving while paused, for example after an ad click, only
        // rearms the flag instead of navigating.
        isCanJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the flag was set while paused, the deferred navigation happens now; otherwise the
        // flag is armed for the next signal.
        if (isCanJump) {
            next();
        }
        isCanJump = true;
    }
    @Override
    public void destory() {
        super.destory();
        // Removes the pending fallback so that it cannot run after teardown.
        if (handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
    }
}
