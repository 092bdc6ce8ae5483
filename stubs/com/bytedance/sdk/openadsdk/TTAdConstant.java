// Stand-in for ByteDance Pangle's TTAdConstant.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int AD_TYPE_PLAYABLE = 2;
    public static final int HORIZONTAL = 2;
    public static final int NETWORK_STATE_3G = 3;
    public static final int NETWORK_STATE_4G = 5;
    public static final int NETWORK_STATE_WIFI = 4;
    public static final int TITLE_BAR_THEME_DARK = 1;
    public static final int VERTICAL = 1;

    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
