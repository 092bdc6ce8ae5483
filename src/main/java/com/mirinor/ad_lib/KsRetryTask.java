/*
 * Repeats a Ks reward video load with every original argument taken from the failed KsLoadListener
 * and with retried set to true, so the new load's listener cannot schedule another retry.
 */
package com.mirinor.ad_lib;

class KsRetryTask implements Runnable {
    final KsLoadListener loadListener;

    KsRetryTask(KsLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void run() {
        RewardVideoLoader.loadKsRewardVideo(true, loadListener.showOnLoad, loadListener.timeCost, loadListener.rewardParam, loadListener.requestId, loadListener.positionId, loadListener.posId, loadListener.orientation, loadListener.activity, loadListener.userId, loadListener.listener, loadListener.nextStep);
    }
}
