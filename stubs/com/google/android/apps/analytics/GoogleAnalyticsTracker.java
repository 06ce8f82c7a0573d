// Stand-in for the analytics SDK, which no registry serves; see README.md.
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analytics tracker, whose SDK no registry serves. It sends nothing: it keeps
 * what the app tells it (session, page views, events, referrer) in memory and logs each item.
 */
public class GoogleAnalyticsTracker {

    private static final String TAG = "GoogleAnalyticsTracker";
    private static GoogleAnalyticsTracker instance;

    private String accountId;
    private String referrer;
    private final List<String> pageViews = new ArrayList<String>();
    private final List<String> events = new ArrayList<String>();

    public static GoogleAnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new GoogleAnalyticsTracker();
        }
        return instance;
    }

    /**
     * dispatchPeriod is only logged here, while the SDK's tracker sends its queued hits on that
     * period.
     */
    public void startNewSession(String accountId, int dispatchPeriod, Context context) {
        this.accountId = accountId;
        Log.i(TAG, "session " + accountId + ", dispatch every " + dispatchPeriod + " s");
    }

    public void stopSession() {
        Log.i(TAG, "session " + accountId + " stopped");
        accountId = null;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
        Log.i(TAG, "referrer " + referrer);
    }

    public String getReferrer() {
        return referrer;
    }

    public void trackPageView(String page) {
        pageViews.add(page);
        Log.i(TAG, "page view " + page);
    }

    public List<String> getPageViews() {
        return pageViews;
    }

    /** Each event is kept as "category/action/label/value". */
    public void trackEvent(String category, String action, String label, int value) {
        String event = category + "/" + action + "/" + label + "/" + value;
        events.add(event);
        Log.i(TAG, "event " + event);
    }

    public List<String> getEvents() {
        return events;
    }
}
