package com.solraro.ys.ran.network;

import com.solraro.ys.ran.app.AppUser;
import com.solraro.ys.ran.model.ResponseEntity;

/**
 * Acts on a ResponseEntity for a screen: success goes to onSuccess, any other code to onError.
 * A code that says the session is gone also signs the user out.
 */
public abstract class HttpEventHandle {
    public HttpEventHandle(Object view) {
    }

    public abstract void onSuccess();

    public abstract void onError();

    /**
     * Only a true entity reaches onSuccess. NO_LOGIN signs the user out first and then still calls
     * onError, so the screen's error path always runs.
     */
    public void handle(ResponseEntity entity) {
        if (entity.isTrue()) {
            onSuccess();
            return;
        }
        if (entity.getCode() == ResponseEntity.NO_LOGIN) {
            AppUser.logout();
        }
        onError();
    }
}
