// Stand-in for the TopFlow SDK's IRewardVideoListener (com.liuguilin.topflowengine.impl.ad).
package com.liuguilin.topflowengine.impl.ad;

import com.liuguilin.topflowengine.entity.ErrorMessage;

public interface IRewardVideoListener {
    void onShow();

    void onClick();

    void onClose();

    void onRewardVerify(boolean verify, String msg);

    void onError(ErrorMessage errorMessage);
}
