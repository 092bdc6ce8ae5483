// Stand-in for Tencent GDT's NativeADEventListener.
package com.qq.e.ads.nativ;

public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();
}
