package com.solraro.ys.ran.custom.view;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * A web page shown inside a screen's content (rules, notes under a form).
 */
public class WebContentView extends WebView {

    public WebContentView(Context context) {
        super(context);
    }

    public void setUrl(String url) {
        loadUrl(url);
    }

    /**
     * Stops the page and leaves the screen; the view is not used again.
     */
    public void clearSelf() {
        stopLoading();
        // Taken out of its parent before destroy(), which is meant for a WebView already off the
        // view tree.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        destroy();
    }
}
