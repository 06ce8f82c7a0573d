/*
 * Passes system UI visibility flags straight to a view; each call replaces the earlier flags
 * rather than adding to them.
 */
package com.calvizo.util;

import android.view.View;

public class ViewPagerUtil {

    /**
     * Hands the flags to the view, for example SYSTEM_UI_FLAG_LOW_PROFILE dims the bars.
     */
    public static void setSystemUiVisibility(View view, int visibility) {
        view.setSystemUiVisibility(visibility);
    }
}
