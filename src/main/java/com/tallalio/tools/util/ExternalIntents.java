/*
 * Static helpers that record an analytics event labelled with the calling context's class name.
 * They then start an external activity: a mail client with a feedback subject, or the store page
 * for this package.
 */
package com.tallalio.tools.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.tallalio.tools.R;
import com.tallalio.tools.analytics.AnalyticsManager;

public class ExternalIntents {
    public static void sendFeedbackEmail(final Context context) {
        // The event is recorded before the attempt, so it is counted even when no app handles the
        // intent.
        AnalyticsManager.getInstance(context).getTracker().trackEvent("Feedback", "sendFeedbackEmail", context.getClass().getSimpleName(), 0);
        try {
            final String uri = "mailto:support@mail.example";
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.send_feedback_email_subject));
            context.startActivity(intent);
        } catch (final ActivityNotFoundException ex) {
            // When no app handles the mail intent, a long toast is shown instead.
            Toast.makeText(context, R.string.toast_no_mail_client, Toast.LENGTH_LONG).show();
        }
    }

    public static void rateApp(final Context context) {
        AnalyticsManager.getInstance(context).getTracker().trackEvent("Rate", "Rate Google Play", context.getClass().getSimpleName(), 0);
        try {
            // The market URI is tried first. If no app handles it, the web store URL with the same
            // package id is used, and that second call is not caught.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (final ActivityNotFoundException ex) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }
}
