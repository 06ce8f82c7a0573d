/*
 * Settings screen built from the preferences XML, where each listed preference shows its current
 * choice as its summary. onCreate registers this activity as the change listener for the three
 * speed and interval lists and as the click listener for rating and feedback. It then seeds the
 * summaries by feeding stored values through onPreferenceChange. The same method later runs on
 * each user change, so the summary text and the stored value stay in step.
 */
package com.tallalio.tools.preferences;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.MenuItem;

import com.calvizo.e.appinfo.AppInfo;
import com.calvizo.e.appinfo.AppInfoException;
import com.calvizo.e.logging.Logger;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.tallalio.tools.R;
import com.tallalio.tools.analytics.AnalyticsManager;
import com.tallalio.tools.util.ExternalIntents;
import com.tallalio.tools.util.PreferenceHelper;

public class PreferencesActivity extends PreferenceActivity implements
		Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
	private GoogleAnalyticsTracker tracker;

	/**
	 * Each key is read as a string that defaults to "1", so a preference that was never set shows
	 * the label of the first entry.
	 */
	private void refreshSummaries(Preference... preferences) {
		for (Preference preference : preferences) {
			onPreferenceChange(preference,
					PreferenceHelper.getString(this, preference.getKey(), "1"));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tracker = AnalyticsManager.getInstance(this).getTracker();
		tracker.trackPageView(getClass().getSimpleName());
		setContentView(R.layout.preferences);
		addPreferencesFromResource(R.xml.preferences);

		// The action bar exists only from Honeycomb on, so the Up arrow is enabled just there;
		// tapping it finishes the activity.
		if (AppInfo.hasHoneycomb) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}

		findPreference("pref_rating").setOnPreferenceClickListener(this);

		findPreference("pref_feedback").setOnPreferenceClickListener(this);

		Preference pref_compass_rotation_speed = findPreference("pref_compass_rotation_speed");
		pref_compass_rotation_speed.setOnPreferenceChangeListener(this);

		Preference pref_gps_time_interval = findPreference("pref_gps_time_interval");
		pref_gps_time_interval.setOnPreferenceChangeListener(this);

		Preference pref_address_time_interval = findPreference("pref_address_time_interval");
		pref_address_time_interval.setOnPreferenceChangeListener(this);

		Preference about = findPreference("pref_about");

		// The about preference has no change listener; it is passed here only so that its summary
		// gets the version text.
		refreshSummaries(pref_compass_rotation_speed, pref_gps_time_interval,
				pref_address_time_interval, about);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		String key = preference.getKey();

		if (key.equals("pref_compass_rotation_speed")) {
			String[] entries = getResources().getStringArray(
					R.array.pref_compass_rotation_speed_entries);
			// Stored values are 1-based positions in the entries array, so "2" shows entries[1]; a
			// non-numeric value or one outside 1..length throws.
			preference.setSummary(entries[Integer.parseInt(newValue.toString()) - 1]);
			return true;
		} else if (key.equals("pref_gps_time_interval")) {
			String[] entries = getResources().getStringArray(
					R.array.pref_gps_time_interval_entries);
			preference.setSummary(entries[Integer.parseInt(newValue.toString()) - 1]);
			return true;
		} else if (key.equals("pref_address_time_interval")) {
			String[] entries = getResources().getStringArray(
					R.array.pref_address_time_interval_entries);
			preference.setSummary(entries[Integer.parseInt(newValue.toString()) - 1]);
			return true;
		} else if (key.equals("pref_about")) {
			try {
				preference.setSummary(getString(R.string.version,
						AppInfo.getVersionName(this)));
			} catch (AppInfoException e) {
				// If the version name can't be read, the exception is logged and the summary is
				// left as it was.
				Logger.logException(e);
			}
			return true;
		}
		// Returning false for any other key rejects the change.
		return false;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		String key = preference.getKey();
		if (key.equals("pref_rating")) {
			ExternalIntents.rateApp(this);
			return true;
		} else if (key.equals("pref_feedback")) {
			ExternalIntents.sendFeedbackEmail(this);
			return true;
		}
		return false;
	}

}
