/*
 * Pairs the newest app version with the launch image. Both nested parts are references, so either
 * is null when the payload leaves it out and must be checked before use.
 */
package com.solraro.ys.ran.model.app;

/**
 * What the app learns at launch: the newest version and the launch image.
 */
public class LaunchModel {
    private AppInfo appInfo;
    private ScreenInfo screenInfo;

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public ScreenInfo getScreenInfo() {
        return screenInfo;
    }

    public static class AppInfo {
        /**
         * versionCode is the number that orders versions, for example 12 is newer than 11.
         * versionName is only its readable label.
         */
        private int versionCode;
        private String versionName;
        private String downloadUrl;
        private String content;

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getContent() {
            return content;
        }
    }

    public static class ScreenInfo {
        private String imageUrl;
        private long updateTime;

        public String getImageUrl() {
            return imageUrl;
        }

        public long getUpdateTime() {
            return updateTime;
        }
    }
}
