package com.solraro.ys.ran.network;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.solraro.ys.ran.app.AppUser;
import com.solraro.ys.ran.model.ResponseEntity;
import com.solraro.ys.ran.mvp.BaseActivity;

/**
 * Acts on a ResponseEntity for a screen: success goes to onSuccess, any other code to onError.
 * A code that says the session is gone also signs the user out.
 */
public abstract class HttpEventHandle {
    private final Context context;

    public HttpEventHandle(BaseActivity activity) {
        this.context = activity;
    }

    public HttpEventHandle(Fragment fragment) {
        this.context = fragment == null ? null : fragment.getContext();
    }

    public abstract void onSuccess();

    public abstract void onError();

    public Context getContext() {
        return context;
    }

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
