// Stand-in for Tencent GDT's RewardVideoAD: loads, and a show is shown, completes and rewards on
// the main loop's next turn, and closes a second later. A loaded ad expires 30 minutes after the
// load.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.os.SystemClock;

import com.qq.e.comm.managers.GDTADManager;

import java.util.HashMap;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean shown;
    private long expireTimestamp;

    /**
     * volumeOn is ignored here; in the GDT SDK it sets whether the video plays sound.
     */
    public RewardVideoAD(Activity activity, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        if (GDTADManager.ask("loadAD", posId, listener::onError)) {
            expireTimestamp = SystemClock.elapsedRealtime() + 30 * 60 * 1000;
            GDTADManager.main.post(() -> {
                listener.onADLoad();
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
            listener.onADShow();
            listener.onADExpose();
            GDTADManager.main.post(() -> {
                listener.onVideoComplete();
                listener.onReward(new HashMap<>());
                GDTADManager.main.postDelayed(listener::onADClose, 1000);
            });
        });
    }
}
