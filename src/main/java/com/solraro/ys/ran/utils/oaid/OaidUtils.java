/*
 * init starts the MSA SDK, and its callback stores the OAID in a static field that getDeviceId
 * reads later. Until that callback has stored a non-empty value, getDeviceId returns ANDROID_ID
 * instead. The IMEI and MEID getters read TelephonyManager directly and turn any exception into an
 * empty string.
 */
package com.solraro.ys.ran.utils.oaid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;

/**
 * Device identifiers for the partner SDKs: the OAID from the MSA SDK, falling back to
 * ANDROID_ID, and the phone's IMEI/MEID where the system still gives them.
 */
public class OaidUtils {
    private static String oaid;

    public static void init(Context context) {
        try {
            // The SDK answers through this callback, and the OAID is kept only when the device
            // reports support and a supplier is present.
            MdidSdkHelper.InitSdk(context, false, (isSupport, supplier) -> {
                if (isSupport && supplier != null) {
                    oaid = supplier.getOAID();
                }
            });
        } catch (Throwable e) {
            // Any Throwable, errors included, is only printed, so init never throws to its caller.
            e.printStackTrace();
        }
    }

    public static String getDeviceId(Context context) {
        if (!TextUtils.isEmpty(oaid)) {
            return oaid;
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context, int slot) {
        try {
            // A SecurityException raised without the phone-state permission, or any other
            // exception, yields "" rather than a crash.
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getImei(slot);
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getMEID(Context context) {
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getMeid();
        } catch (Exception e) {
            return "";
        }
    }
}
