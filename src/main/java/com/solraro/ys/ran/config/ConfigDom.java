/*
 * Keeps app-wide settings in mutable static fields behind getters and setters: server addresses, a
 * page size, SDK keys and build flags. Loading the class runs changeHost(1), which forces the
 * release, crash and debug flags into their release state. A later call to setIsRelease runs
 * changeHost(2). When release is turned off, that call rewrites API_DOMAIN into its http form. The
 * URL fields are volatile, so a new address written on one thread is seen by readers on other
 * threads, while the other fields are plain statics.
 */
package com.solraro.ys.ran.config;

public class ConfigDom {

    static {
        // Static blocks and field initializers run in textual order, so this runs before the
        // defaults below are assigned. That is harmless only because changeHost(1) writes just the
        // three flags, which have no initializers of their own; if it wrote API_DOMAIN, the
        // initializer on that field would overwrite the value.
        changeHost(1);
    }

    // Position 2 applies IS_RELEASE as set: the test build talks to the API's http address.
    // Otherwise the release flags are applied.
    private static void changeHost(int position) {
        if (position == 2 && !IS_RELEASE) {
            API_DOMAIN = getHttpApi();
            return;
        }
        // This branch is reached from class loading and also from setIsRelease(true). In both
        // cases crash reporting is switched on and debug is switched off. setIsRelease(false) does
        // not restore these two flags.
        IS_RELEASE = true;
        IS_CRASH = true;
        IS_DEBUG = false;
    }

    public static String getHttpApi() {
        String httpApi = getApiDomain();
        httpApi = httpApi.replace("https://", "http://");
        httpApi = httpApi.replace("8443", "19912");
        return httpApi;
    }

    /**
     * These have no initial value, so each getter returns null until its setter has been called.
     */
    private static String ALI_RSA;
    private static String WECHAT_APP_ID;
    private static String RAN_SECRET;
    private static String TENCENT_APP_ID;
    private static String ALI_APP_SECRET;
    private static String ALI_APP_KEY;
    private static String HX_CPID;

    private static String DUO_APP_SECRET;


    private static boolean IS_HOTFIX;
    private static int HOTFIX_CODE;
    private static boolean IS_RELEASE;
    private static boolean IS_LOG;
    private static boolean IS_DEBUG;
    private static boolean IS_CRASH;
    /**
     * getHttpApi derives its result from whatever this holds at the moment of the call, including
     * any value set through setApiDomain.
     */
    private static volatile String API_DOMAIN = "https://api-host.example:8443/";
    private static volatile String SOCKET_URL = "ws://socket-host.example:19916";
    private static volatile String IMAGE_DOMAIN = "https://img-host.example/";
    private static volatile String GOOD_URL = "http://coupon-host.example/";
    private static volatile String OSS_TOKEN_API = "common/getOSSToken";

    public static int getPageNum() {
        return PAGE_NUM;
    }

    public static void setPageNum(int pageNum) {
        PAGE_NUM = pageNum;
    }

    /**
     * Assigned 20 during class initialization, after the static block has run. Its getter and
     * setter are declared above it.
     */
    private static int PAGE_NUM = 20;
    private static volatile String CER_MD5 = "2edc8a6cc74c49244ad2cbb9c43b01f0";

    public static String getImageDomain() {
        return IMAGE_DOMAIN;
    }

    public static void setImageDomain(String imageDomain) {
        IMAGE_DOMAIN = imageDomain;
    }

    public static String getOssTokenApi() {
        return OSS_TOKEN_API;
    }

    public static void setOssTokenApi(String ossTokenApi) {
        OSS_TOKEN_API = ossTokenApi;
    }

    public static String getApiDomain() {
        return API_DOMAIN;
    }

    public static void setApiDomain(String apiDomain) {
        API_DOMAIN = apiDomain;
    }

    public static String getGoodUrl() {
        return GOOD_URL;
    }

    public static void setGoodUrl(String goodUrl) {
        GOOD_URL = goodUrl;
    }

    public static String getSocketUrl() {
        return SOCKET_URL;
    }

    public static void setSocketUrl(String socketUrl) {
        SOCKET_URL = socketUrl;
    }

    public static String getCerMd5() {
        return CER_MD5;
    }

    public static void setCerMd5(String cerMd5) {
        CER_MD5 = cerMd5;
    }

    public static boolean isIsRelease() {
        return IS_RELEASE;
    }

    public static void setIsRelease(boolean isRelease) {
        // The field must be assigned before changeHost(2), because changeHost reads IS_RELEASE to
        // decide between rewriting the API address and applying the release flags.
        IS_RELEASE = isRelease;
        changeHost(2);
    }

    public static boolean isIsCrash() {
        return IS_CRASH;
    }

    public static void setIsCrash(boolean isCrash) {
        IS_CRASH = isCrash;
    }

    public static boolean isIsDebug() {
        return IS_DEBUG;
    }

    public static void setIsDebug(boolean isDebug) {
        IS_DEBUG = isDebug;
    }

    public static int getHotfixCode() {
        return HOTFIX_CODE;
    }

    public static void setHotfixCode(int hotfixCode) {
        HOTFIX_CODE = hotfixCode;
    }

    public static boolean isIsLog() {
        return IS_LOG;
    }

    public static void setIsLog(boolean isLog) {
        IS_LOG = isLog;
    }

    public static boolean isIsHotfix() {
        return IS_HOTFIX;
    }

    public static void setIsHotfix(boolean isHotfix) {
        IS_HOTFIX = isHotfix;
    }

    public static String getAliAppKey() {
        return ALI_APP_KEY;
    }

    public static void setAliAppKey(String aliAppKey) {
        ALI_APP_KEY = aliAppKey;
    }

    public static String getAliAppSecret() {
        return ALI_APP_SECRET;
    }

    public static void setAliAppSecret(String aliAppSecret) {
        ALI_APP_SECRET = aliAppSecret;
    }

    public static String getAliRsa() {
        return ALI_RSA;
    }

    public static void setAliRsa(String aliRsa) {
        ALI_RSA = aliRsa;
    }

    public static String getWechatAppId() {
        return WECHAT_APP_ID;
    }

    public static void setWechatAppId(String wechatAppId) {
        WECHAT_APP_ID = wechatAppId;
    }

    public static String getRanSecret() {
        return RAN_SECRET;
    }

    public static void setRanSecret(String ranSecret) {
        RAN_SECRET = ranSecret;
    }

    public static String getTencentAppId() {
        return TENCENT_APP_ID;
    }

    public static void setTencentAppId(String tencentAppId) {
        TENCENT_APP_ID = tencentAppId;
    }

    public static String getHxCpid() {
        return HX_CPID;
    }

    public static void setHxCpid(String hxCpid) {
        HX_CPID = hxCpid;
    }

    public static String getDuoAppSecret() {
        return DUO_APP_SECRET;
    }

    public static void setDuoAppSecret(String duoAppSecret) {
        DUO_APP_SECRET = duoAppSecret;
    }
}
