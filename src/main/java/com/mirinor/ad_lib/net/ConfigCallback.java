package com.mirinor.ad_lib.net;

import java.util.Map;

/**
 * The answer of an ad-config request, on the main thread: the parsed JSON, or why there is none.
 */
public interface ConfigCallback {
    /**
     * From ConfigLoader, error is the exception's message, "HTTP " plus the status, or the text
     * "null".
     */
    void onFailure(String error);

    void onResponse(Map<String, Object> response);
}
