package com.solraro.ys.ran.custom.im;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The vertical list layout of the app's paged lists.
 */
public class MyLayoutManager extends LinearLayoutManager {
    public MyLayoutManager(Context context) {
        // Vertical and not reversed: LinearLayoutManager's defaults.
        super(context);
    }
}
