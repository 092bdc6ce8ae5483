// Stand-in for the TopFlow SDK's OnInitListener (com.liuguilin.topflowengine.impl).
package com.liuguilin.topflowengine.impl;

import com.liuguilin.topflowengine.entity.ErrorMessage;

public interface OnInitListener {
    void onSuccess();

    void onFail(ErrorMessage errorMessage);
}
