// Stand-in for Tencent GDT's ExpressRewardVideoAD (template reward video): loads, and a show is
// shown, completes and rewards on the main loop's next turn, and closes a second later. A loaded
// ad expires 30 minutes after the load.
package com.qq.e.ads.rewardvideo2;

import android.app.Activity;
import android.os.SystemClock;

import com.qq.e.comm.managers.GDTADManager;

import java.util.HashMap;

public class ExpressRewardVideoAD {
    private final String posId;
    private final ExpressRewardVideoAdListener listener;
    private boolean shown;
    private long expireTimestamp;

    public ExpressRewardVideoAD(Activity activity, String posId, ExpressRewardVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Does nothing here; the GDT SDK sets whether the video plays sound.
     */
    public void setVolumeOn(boolean on) {
    }

    public void loadAD() {
        if (GDTADManager.ask("loadExpressAD", posId, listener::onError)) {
            expireTimestamp = SystemClock.elapsedRealtime() + 30 * 60 * 1000;
            GDTADManager.main.post(() -> {
                listener.onAdLoaded();
                listener.onVideoCached();
            });
        }
    }

    public boolean hasShown() {
        return shown;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public void showAD(Activity activity) {
        shown = true;
        GDTADManager.calls.add("show " + posId);
        GDTADManager.main.post(() -> {
            listener.onShow();
            listener.onExpose();
            GDTADManager.main.post(() -> {
                listener.onVideoComplete();
                listener.onReward(new HashMap<>());
                GDTADManager.main.postDelayed(listener::onClose, 1000);
            });
        });
    }
}
