// Stand-in for the MSA OAID SDK's MdidSdkHelper (com.bun.miitmdid), which is not served: it
// answers at once with this device's identifiers.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.util.UUID;

public class MdidSdkHelper {
    /** The OAID this device reports; a test may set it. */
    public static String oaid = UUID.randomUUID().toString();

    public static int InitSdk(Context context, boolean log, IIdentifierListener listener) {
        listener.OnSupport(true, new IdSupplier() {
            @Override
            public String getOAID() {
                return oaid;
            }

            @Override
            public String getVAID() {
                return "";
            }

            @Override
            public String getAAID() {
                return "";
            }
        });
        return 0;
    }
}
