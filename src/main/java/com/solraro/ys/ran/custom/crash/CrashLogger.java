package com.solraro.ys.ran.custom.crash;

import com.solraro.ys.ran.app.AppCacheInfo;
import com.solraro.ys.ran.utils.FileUtils;

/**
 * Sends the on-device log of the last run (kept by MyUtil.log while the log setting is on) to the
 * server as a report, before the launch screen clears it.
 */
public class CrashLogger {

    public static void upLogger() {
        String text = FileUtils.fileToString(AppCacheInfo.getLoggerFile());
        // Only a non-empty log is sent, under a "日志" heading.
        if (!text.isEmpty()) {
            CrashManger.upError("日志:\n" + text);
        }
    }
}
