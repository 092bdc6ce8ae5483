package com.mirinor.ad_lib.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Decodes the {@code data} field of the ad-config answers: Base64 of the UTF-8 JSON text.
 */
public class ResponseDecoder {

    public static String decode(String data) {
        try {
            // Text that is not valid Base64 gives "{}", so callers parse an empty object instead
            // of failing.
            return new String(Base64.decode(data, Base64.DEFAULT), Charset.forName("UTF-8"));
        } catch (IllegalArgumentException e) {
            return "{}";
        }
    }
}
