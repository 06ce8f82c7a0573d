/*
 * Toggles FLAG_KEEP_SCREEN_ON on an activity's window. The flag only has effect while that window
 * is showing.
 */
package com.calvizo.util;

import android.app.Activity;
import android.view.WindowManager;

public class PreferenceUtil {

    /**
     * Sets or clears the window's keep-screen-on flag.
     */
    public static void setKeepScreenOn(Activity activity, boolean keepScreenOn) {
        if (keepScreenOn) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
