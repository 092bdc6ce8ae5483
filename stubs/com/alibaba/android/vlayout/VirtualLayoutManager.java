// Stand-in for vlayout's VirtualLayoutManager (com.alibaba.android.vlayout, not served): lays the
// rows of a DelegateAdapter out one under another, as a vertical LinearLayoutManager.
package com.alibaba.android.vlayout;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class VirtualLayoutManager extends LinearLayoutManager {

    public VirtualLayoutManager(Context context) {
        super(context);
    }
}
