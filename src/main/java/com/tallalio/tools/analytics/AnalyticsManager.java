/*
 * Lazily creates one shared holder for the GoogleAnalyticsTracker. The first getInstance call
 * supplies the context and starts the tracking session. Later calls ignore their context argument
 * and return the same instance.
 */
package com.tallalio.tools.analytics;

import android.content.Context;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

/**
 * Google analytics singleton
 */
public class AnalyticsManager {
    private static AnalyticsManager instance;

    private final GoogleAnalyticsTracker tracker;
    private final Context appContext;

    private AnalyticsManager(final Context context) {
        if (context == null) {
            throw new IllegalArgumentException("pContext must not be null!");
        }
        // Only the application context is kept, so the long-lived singleton never holds on to an
        // activity.
        this.appContext = context.getApplicationContext();
        tracker = GoogleAnalyticsTracker.getInstance();
        tracker.startNewSession("UA-XXXXXXXX-X", 30, appContext);
    }

    public static AnalyticsManager getInstance(final Context pContext) {
        if (AnalyticsManager.instance == null) {
            AnalyticsManager.instance = new AnalyticsManager(pContext);
        }
        return AnalyticsManager.instance;
    }

    public GoogleAnalyticsTracker getTracker() {
        return tracker;
    }
}
