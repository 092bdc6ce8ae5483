/*
 * Builds object keys for uploads to a fixed endpoint and bucket. A numeric category code selects a
 * folder prefix. Below it go a year/month/day path, the user's uid when a user-scoped key is asked
 * for, and a generated file name that keeps only the source file's extension. The token API and
 * image domain are read from AppConfig on each call instead of being stored here.
 */
package com.solraro.ys.ran.config;

import android.text.TextUtils;

import com.solraro.ys.ran.app.AppUser;
import com.solraro.ys.ran.model.UserEntity;
import com.solraro.ys.ran.utils.MyUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class OssUploadConfig {
    private static String endpoint = "https://oss-cn-chengdu.aliyuncs.com";
    private static String serverUrl;
    private static String shell;
    private static String bucketName = "upload-bucket";

    public static String getEndpoint() {
        return endpoint;
    }

    public static String getServerUrl() {
        return AppConfig.getOssTokenApi();
    }


    public static String getBucketName() {
        return bucketName;
    }


    public static String getShell() {
        return AppConfig.getImageDomain();
    }


    /**
     * The prefixes and codes are public, non-final statics. The switch in getPathClassType uses
     * integer literals rather than these code fields, so reassigning a code field does not change
     * which prefix a number maps to. Codes 12–14 have no prefix field; their folders are written
     * inline.
     */
    public static String PATH_DEFAULT = "app/default/";
    public static int PATH_DEFAULT_CODE = 0;

    public static String PATH_AVA = "app/avatar/";
    public static int PATH_AVA_CODE = 1;

    public static String PATH_FB = "app/task/";
    public static int PATH_FB_CODE = 2;

    public static String PATH_SM = "app/sm/";
    public static int PATH_SM_CODE = 3;

    public static String PATH_USER_TASK = "app/usertask/";
    public static int PATH_USER_TASK_CODE = 4;

    public static String PATH_TASK_DISPUT = "app/disputetask/";
    public static int PATH_TASK_DISPUT_CODE = 5;

    public static String PATH_IDEA = "app/idea/";
    public static int PATH_IDEA_CODE = 6;

    public static String PATH_IM = "app/im/";
    public static int PATH_IM_CODE = 7;

    public static String PATH_MAO = "app/mao/";
    public static int PATH_MAO_CODE = 8;

    public static String PATH_WEAL = "app/weal/";
    public static int PATH_WEAL_CODE = 9;

    public static String PATH_QUESTION = "app/question/";
    public static int PATH_QUESTION_CODE = 10;

    public static String PATH_WALL = "app/wall/";
    public static int PATH_WALL_CODE = 11;

    public static int PATH_SPREAD_CODE = 12;

    public static int PATH_WORK_CODE = 13;

    /**
     * Despite lacking the _CODE suffix, this is the category code for the money-order folder,
     * value 14.
     */
    public static int PATH_MONEY_ORDER = 14;


    /**
     * Example: getPath(2, "/sdcard/photo.jpg") returns "app/task/yyyy/MM/dd/" followed by the
     * generated name.
     */
    public static String getPath(int pathType, String fileName) {
        return getPathClassType(pathType) + backName(fileName, false);
    }

    /**
     * When AppUser.getUserEntity() returns null, the result has the same shape as getPath, with no
     * uid segment.
     */
    public static String getUserPath(int pathType, String fileName) {
        return getPathClassType(pathType) + backName(fileName, true);
    }

    private static String getPathClassType(int pathType) {
        String pathClass = "";
        // default is written first but is taken only when no case matches, so 0, negative numbers
        // and 15 or above all yield "app/default/".
        switch (pathType) {
            default:
                pathClass = pathClass + PATH_DEFAULT;
                break;
            case 1:
                pathClass = pathClass + PATH_AVA;
                break;
            case 2:
                pathClass = pathClass + PATH_FB;
                break;
            case 3:
                pathClass = pathClass + PATH_SM;
                break;
            case 4:
                pathClass = pathClass + PATH_USER_TASK;
                break;
            case 5:
                pathClass = pathClass + PATH_TASK_DISPUT;
                break;
            case 6:
                pathClass = pathClass + PATH_IDEA;
                break;
            case 7:
                pathClass = pathClass + PATH_IM;
                break;
            case 8:
                pathClass = pathClass + PATH_MAO;
                break;
            case 9:
                pathClass = pathClass + PATH_WEAL;
                break;
            case 10:
                pathClass = pathClass + PATH_QUESTION;
                break;
            case 11:
                pathClass = pathClass + PATH_WALL;
                break;
            case 12:
                pathClass = pathClass + "app/spread/";
                break;
            case 13:
                pathClass = pathClass + "app/work/";
                break;
            case 14:
                pathClass = pathClass + "app/moneyorder/";
                break;

        }
        return pathClass;
    }


    private static String backName(String fileName, boolean isUser) {
        // All three parts are formatted from one Date, so year, month and day always agree. Each
        // formatter uses the default locale and time zone, and MM and dd are zero-padded to two
        // digits.
        Date date = new Date();
        SimpleDateFormat dFormat = new SimpleDateFormat("yyyy");
        String year = dFormat.format(date);
        dFormat = new SimpleDateFormat("MM");
        String month = dFormat.format(date);
        dFormat = new SimpleDateFormat("dd");
        String day = dFormat.format(date);
        String end = year + "/" + month + "/" + day + "/";
        if (isUser) {
            UserEntity userEntity = AppUser.getUserEntity();
            if (userEntity != null) {
                end = end + userEntity.getUid() + "/";
            }
        }
        end = end + getName(fileName);
        return end;
    }


    public static String getName(String fileName) {
        // Only the extension of fileName is used; its directory and base name are dropped. The
        // name is six characters from getRandomString, then the current milliseconds, then a
        // number from 0 to 99999 with no padding.
        String randomNum = MyUtil.getRandomString(6);
        Long timeNum = System.currentTimeMillis();
        Random random = new Random();
        int randomNum2 = random.nextInt(100000);
        File file = new File(fileName);
        String name = file.getName();
        String suffix = MyUtil.getExtensionName(name);
        // TextUtils.isEmpty treats null as empty, so a file without an extension gets no trailing
        // dot. If getExtensionName returns "jpg", the name ends in ".jpg".
        if (TextUtils.isEmpty(suffix)) {
            suffix = "";
        } else {
            suffix = "." + suffix;
        }
        // The parts are joined with no separators. Because the last random number is not padded,
        // the name's length varies and its parts cannot be split apart again.
        return randomNum + timeNum + randomNum2 + suffix;
    }

}
