package com.solraro.ys.ran.config;

/**
 * The name the app reads its settings under; the values and their setters are ConfigDom's.
 */
public class AppConfig extends ConfigDom {

    public static boolean getIsCrash() {
        return isIsCrash();
    }

    public static boolean getIsDebug() {
        return isIsDebug();
    }

    public static boolean getIsLog() {
        return isIsLog();
    }

    /**
     * A path the server gives relative to the image domain becomes a full URL; a full URL stays.
     */
    public static String getImagePath(String path) {
        // A null path is returned as null, and any absolute http or https URL stays unchanged.
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String domain = getImageDomain();
        // Drops one slash so it is not doubled; for example, "x/" and "/a.png" give "x/a.png".
        if (domain.endsWith("/") && path.startsWith("/")) {
            return domain + path.substring(1);
        }
        return domain + path;
    }
}
