/*
 * Holds the signed-in user and the token in static fields, filled once from the "app_user" shared
 * preferences by load, which each public method calls first. Login state needs both a token and a
 * user. login and setUserEntity change the memory copy and write it through to preferences, and
 * logout clears both by logging in with nulls.
 */
package com.solraro.ys.ran.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.solraro.ys.ran.model.UserEntity;
import com.solraro.ys.ran.utils.MyUtil;

/**
 * The signed-in user and the session token the server issued, kept across starts.
 */
public class AppUser {
    private static final String PREFS = "app_user";
    private static UserEntity userEntity;
    private static String token;
    private static boolean loaded;

    private static SharedPreferences prefs() {
        return MyUtil.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static synchronized void load() {
        // With no application yet, load returns without marking itself done, so the next call
        // tries again.
        if (loaded || MyUtil.getApplication() == null) {
            return;
        }
        loaded = true;
        token = prefs().getString("token", null);
        String user = prefs().getString("user", null);
        // The stored user is the Gson JSON that setUserEntity writes.
        userEntity = user == null ? null : new Gson().fromJson(user, UserEntity.class);
    }

    public static boolean isIsLogin() {
        load();
        return token != null && userEntity != null;
    }

    public static boolean getIsLogin() {
        return isIsLogin();
    }

    public static UserEntity getUserEntity() {
        load();
        return userEntity;
    }

    public static void setUserEntity(UserEntity entity) {
        load();
        userEntity = entity;
        // Without an application only the memory copy changes and nothing is persisted.
        if (MyUtil.getApplication() != null) {
            prefs().edit().putString("user", entity == null ? null : new Gson().toJson(entity)).apply();
        }
    }

    public static String getToken() {
        load();
        return token;
    }

    public static void login(String sessionToken, UserEntity entity) {
        load();
        token = sessionToken;
        if (MyUtil.getApplication() != null) {
            prefs().edit().putString("token", sessionToken).apply();
        }
        // Token and user are written by two separate apply calls, the user last.
        setUserEntity(entity);
    }

    public static void logout() {
        // Putting null into SharedPreferences removes the key, so both stored values are cleared.
        login(null, null);
    }
}
