// Stand-in for the app's push integration (PushManger and the vendor push SDK behind it, neither
// in the first commit): init records the application it was started with.
package com.solraro.ys.ran.communication;

import android.app.Application;

public class PushManger {
    public static Application started;

    public static void init(Application application) {
        started = application;
    }
}
