/*
 * Reports crashes to the server. init stores the Application and installs two catchers: a task on
 * the main looper that re-enters Looper.loop inside a catch, and a default uncaught-exception
 * handler. Both turn the throwable into stack-trace text and pass it to upError. upError adds
 * device, user, last-screen and app-version details, packs them into a CrashModel and sends it
 * with HttpApi. init must run before any upError call, because upError reads the stored
 * Application.
 */
package com.solraro.ys.ran.custom.crash;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.solraro.ys.ran.app.AppUser;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.model.CrashModel;
import com.solraro.ys.ran.model.UserEntity;
import com.solraro.ys.ran.mvp.CacheActivity;
import com.solraro.ys.ran.network.HttpApi;
import com.solraro.ys.ran.utils.StringUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashManger {
    /**
     * Set by init; upError calls app.getPackageManager(), so a report before init fails with a
     * NullPointerException.
     */
    private static Application app;
    public static void init(Application app){
        CrashManger.app = app;
        new Handler(app.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // When a message handler throws, the exception ends Looper.loop and is reported
                // here, and the next pass restarts the loop on the same queue, so the main thread
                // keeps processing messages.
                while (true) {
                    try {
                        Looper.loop();//循环崩溃,无法继续下一步代码
                    } catch (Throwable e) {
                        upError(getStackTraceText(e));
                    }
                }
            }
        });
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                upError(getStackTraceText(e));
            }
        });
    }
    /**
     * Writes the full trace, causes included, into a string; if that fails it returns an empty
     * string, which upError then drops.
     */
    public static String getStackTraceText(Throwable throwable){
        try {
            StringWriter sr = new StringWriter();
            PrintWriter pr = new PrintWriter(sr);
            throwable.printStackTrace(pr);
            pr.close();
            return  sr.toString();
        } catch (Exception e) {

        }
        return "";
    }
    public static void upError(String error){
        if(TextUtils.isEmpty(error)){
            return ;
        }
        String phoneModel = Build.MODEL;//手机型号
        String cpu = StringUtils.join(Build.SUPPORTED_ABIS,",");//手机cpu
        String manufacturer = Build.MANUFACTURER;////手机厂商
        String adrEdition = Build.VERSION.RELEASE;//安卓版本
        String appEdition = null;
        StringBuilder errDesc = new StringBuilder();
        UserEntity userEntity = AppUser.getUserEntity();
        if(userEntity != null){
            errDesc.append("账号:"+userEntity.getUid()+"然猫号:"+userEntity.getUserId()+"\n");
        }
        Activity activity = CacheActivity.getLastActivity();
        if(activity != null){
            errDesc.append("最后一个界面:"+activity.getClass().getName()+"\n");
        }
        // Application.getProcessName exists only from API 28, so older devices send no such line.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            errDesc.append("当前线程:"+Application.getProcessName());
        }
        PackageManager pm = app.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES);
            // versionCode is used below API 28 and getLongVersionCode from 28 on; if the package
            // lookup fails, appEdition stays null and is sent as null.
            appEdition = String.valueOf(Build.VERSION.SDK_INT < Build.VERSION_CODES.P ? packageInfo.versionCode : packageInfo.getLongVersionCode());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        CrashModel model = new CrashModel();
        model.setMsg(error);
        model.setAdrEdition(adrEdition);
        model.setAppEdition(appEdition);
        model.setManufacturer(manufacturer);
        model.setPhoneModel(phoneModel);
        model.setCpu(cpu);
        model.setErrDesc(errDesc.toString());
        HttpApi.wrongReception(model);
    }
    public static void upError(Throwable e){
        // With crash reporting switched off in AppConfig, the throwable is only printed locally
        // and nothing is sent.
        if(AppConfig.getIsCrash()){
            upError(getStackTraceText(e));
        }else{
            e.printStackTrace();
        }
    }
}
