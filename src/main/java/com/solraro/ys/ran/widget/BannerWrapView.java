/*
 * A FrameLayout that hosts a banner ad. Every time it is attached to a window it asks AdManager
 * for a banner sized to its own width, with itself as the container. On detach it clears its
 * handler's queue and removes its children, so a later re-attach loads a fresh banner.
 */
package com.solraro.ys.ran.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.liuguilin.topflowengine.openapi.life.LifeBanner;
import com.mirinor.mob.AdManager;
import com.solraro.ys.ran.communication.QuWeiManger;
import com.solraro.ys.ran.utils.MyUtil;

public class BannerWrapView extends FrameLayout {
    private LifeBanner bannerLi;
    private Handler handler;
    /**
     * False while attached and true after detach. It lets an ad load that was posted before
     * detaching skip its work.
     */
    private boolean isDetached;
    public BannerWrapView(Context context) {
        super(context);
    }

    public BannerWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isDetached = false;
        handler = new Handler(Looper.myLooper());
        createAd();
    }


    private void createAd(){
        // Deferring the load to a later turn of the message loop, usually after the first layout,
        // gives getWidth() a measured value instead of zero.
        post(new Runnable() {
            @Override
            public void run() {
                if(isDetached){
                    return;
                }
                // The view must sit in an Activity context; any other context makes this cast
                // throw.
                Activity activity = (Activity) getContext();
                // Load failures are only logged, and the view stays empty.
                AdManager.loadBannerAd(QuWeiManger.getBannerKey(), "", "", getWidth(), activity, BannerWrapView.this, new AdManager.BannerAdLoadListener() {
                    @Override
                    public void onAdFail(String msg) {
                        MyUtil.log("wzpdd",msg);
                    }

                    @Override
                    public void onAdDismiss() {

                    }
                });


            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isDetached=true;
        if(bannerLi!=null){
            bannerLi.onDestroy();
            bannerLi =null;
        }
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }
        // This drops any ad views placed in the container, so nothing stale remains before the
        // next attach.
        removeAllViews();
    }
}
