// Stand-in for the QQ SDK's IUiListener (com.tencent.tauth), which is not served: the answer to a
// share request.
package com.tencent.tauth;

/**
 * Unlike the QQ SDK's listener, this one has no onError or onCancel.
 */
public interface IUiListener {
    void onComplete(Object response);
}
