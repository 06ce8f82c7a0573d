/*
 * Robolectric tests of PreferencesActivity: list preference summaries, the rating and feedback
 * rows, and the Up button. Rows are tapped through the preference list's adapter, and started
 * intents are read from the activity's shadow.
 */
package com.tallalio.tools.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.ListAdapter;

import com.tallalio.tools.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PreferencesActivityTest {

    private static CharSequence summary(PreferencesActivity activity, String key) {
        return activity.findPreference(key).getSummary();
    }

    /** A tap on the preference's row in the list. */
    private static void tap(PreferencesActivity activity, String key) {
        ListAdapter rows = activity.getPreferenceScreen().getRootAdapter();
        for (int position = 0; position < rows.getCount(); position++) {
            // Matched by identity against the Preference object, so a key that is not on the root
            // screen taps nothing.
            if (rows.getItem(position) == activity.findPreference(key)) {
                // No row view is passed, and the position also serves as the id.
                activity.getListView().performItemClick(null, position, position);
            }
        }
        // Lets any dialog or intent the tap posts appear before the caller checks.
        Device.wait(0);
    }

    @Test
    public void summariesNameTheStoredEntryAndFollowAPick() {
        Device.boot();
        PreferencesActivity preferences = Device.launch(PreferencesActivity.class);
        assertEquals("Normal", summary(preferences, "pref_compass_rotation_speed"));
        assertEquals("1 second", summary(preferences, "pref_gps_time_interval"));
        assertEquals("1 minute", summary(preferences, "pref_address_time_interval"));
        assertEquals("Version 1.0", summary(preferences, "pref_about"));

        tap(preferences, "pref_compass_rotation_speed");
        // Item index 2, the third entry, is stored as "3" and summarised as "Fast".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Device.wait(0);
        assertEquals("Fast", summary(preferences, "pref_compass_rotation_speed"));
        assertEquals("3", PreferenceManager.getDefaultSharedPreferences(preferences)
                .getString("pref_compass_rotation_speed", null));
    }

    @Test
    public void ratingOpensTheStoreOrItsPageAndFeedbackSendsMail() {
        Device.boot();
        PreferencesActivity preferences = Device.launch(PreferencesActivity.class);
        tap(preferences, "pref_rating");
        // With activity checking off, Robolectric records the market intent even though nothing
        // can handle it.
        assertEquals("market://details?id=com.tallalio.tools", shadowOf(preferences).getNextStartedActivity().getDataString());

        // With no store app the market link has no taker, and the store's web page opens.
        Intent webPage = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.tallalio.tools"));
        shadowOf(preferences.getPackageManager()).addResolveInfoForIntent(webPage, new ResolveInfo());
        // With checking on, an intent that no activity resolves makes startActivity throw, so the
        // market link fails and the web page, the only intent given a ResolveInfo, opens instead.
        shadowOf(preferences.getApplication()).checkActivities(true);
        tap(preferences, "pref_rating");
        assertEquals(webPage.getDataString(), shadowOf(preferences).getNextStartedActivity().getDataString());

        // Turned off again so the mail intent needs no resolver.
        shadowOf(preferences.getApplication()).checkActivities(false);
        tap(preferences, "pref_feedback");
        assertEquals("mailto:support@mail.example", shadowOf(preferences).getNextStartedActivity().getDataString());

        // Pressing the home item must finish the activity.
        shadowOf(preferences).clickMenuItem(android.R.id.home);
        assertTrue(preferences.isFinishing());
    }
}
