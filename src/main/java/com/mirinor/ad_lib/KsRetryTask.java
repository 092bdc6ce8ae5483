package com.mirinor.ad_lib;

class KsRetryTask implements Runnable {
    final KsLoadListener outer;

    KsRetryTask(KsLoadListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        RewardVideoLoader.loadKsRewardVideo(true, outer.showOnLoad, outer.prefix, outer.rewardParam, outer.adKey, outer.adSpace, outer.sceneId, outer.orientation, outer.activity, outer.rewardName, outer.listener, outer.nextStep);
    }
}
