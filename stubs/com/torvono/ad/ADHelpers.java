package com.torvono.ad;

import android.app.Activity;

/**
 * Stand-in for the ad helper library, which is not served: it shows no ads. exit() finishes the
 * given activity and returns true, so the back key leaves the screen.
 */
public class ADHelpers {

    public static void init(Activity activity) {
    }

    public static boolean exit(Activity activity) {
        activity.finish();
        return true;
    }

    public static void onResume() {
    }

    public static void onPause() {
    }
}
