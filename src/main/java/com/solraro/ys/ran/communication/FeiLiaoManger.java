/*
 * Initialises the TopFlowSDK singleton with the app key during application start; the result
 * arrives through the listener, where success does nothing and failure is only logged with the
 * SDK's message.
 */
package com.solraro.ys.ran.communication;

import android.app.Application;
import android.util.Log;

import com.liuguilin.topflowengine.entity.ErrorMessage;
import com.liuguilin.topflowengine.impl.OnInitListener;
import com.liuguilin.topflowengine.openapi.TopFlowSDK;

public class FeiLiaoManger {

    public static void init(Application application) {
        TopFlowSDK.getInstance().init(application, "YOUR_TOPFLOW_APP_KEY", new OnInitListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(ErrorMessage errorMessage) {
                Log.e("wzpdd", "错误" + errorMessage.errorMessage);
            }
        });
    }
}
