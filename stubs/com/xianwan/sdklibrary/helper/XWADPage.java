// Stand-in for the XianWan game-wall SDK's XWADPage (com.xianwan.sdklibrary.helper): records
// each wall page the app opens.
package com.xianwan.sdklibrary.helper;

import java.util.ArrayList;
import java.util.List;

public class XWADPage {
    public static final List<XWADPageConfig> opened = new ArrayList<>();

    public static void jumpToAD(XWADPageConfig config) {
        opened.add(config);
    }
}
