/*
 * Robolectric tests of the home screen as seen from outside: first start, menu actions, and the
 * action bar that hides itself. Each test begins with Device.boot() so that sensors, clock and
 * static analytics state are fresh, then launches HomeActivity. It drives the activity through
 * preferences, menu clicks, sensor accuracy and idle time on the main looper. It asserts on views,
 * window flags, toasts, started intents and recorded analytics events.
 */
package com.tallalio.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ActivityChooserModel;
import android.widget.ShareActionProvider;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.tallalio.tools.preferences.PreferencesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * True when the FLAG_KEEP_SCREEN_ON bit is set, whatever the window's other flags.
     */
    private static boolean keepsScreenOn(HomeActivity home) {
        return (home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    /**
     * Taps the root view, then runs the looper so that work posted by the click handlers is done
     * before asserting.
     */
    private static void tap(HomeActivity home) {
        home.findViewById(R.id.root).performClick();
        Device.wait(0);
    }

    @Test
    public void startOpensCompassPageAndKeepsScreenOnAsPreferred() {
        Device.boot();
        // Built through a controller rather than Device.launch, so the test can later pause and
        // resume the same activity.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        ViewPager pager = home.findViewById(R.id.pager);
        // With only one page, the title strip stays hidden.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("Compass", pager.getAdapter().getPageTitle(0));
        assertEquals(View.GONE, home.findViewById(R.id.title_strip).getVisibility());
        assertTrue(GoogleAnalyticsTracker.getInstance().getPageViews().contains("Compass"));
        assertEquals("(not set)", GoogleAnalyticsTracker.getInstance().getReferrer());
        assertTrue(keepsScreenOn(home));

        // The preference is stored first and the flag is only checked after a pause and resume,
        // which is where the new value must take effect.
        Device.setPreference("pref_keep_screen_on", false);
        controller.pause().resume();
        assertFalse(keepsScreenOn(home));
    }

    @Test
    public void menuSharesCalibratesAndOpensScreens() {
        // A made-up exported share target that answers text/plain ACTION_SEND, so the share
        // provider has exactly one entry to choose.
        ResolveInfo messenger = new ResolveInfo();
        messenger.activityInfo = new ActivityInfo();
        messenger.activityInfo.applicationInfo = new ApplicationInfo();
        messenger.activityInfo.packageName = "org.example.messenger";
        messenger.activityInfo.name = "org.example.messenger.Send";
        messenger.activityInfo.exported = true;
        shadowOf(Device.boot().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), messenger);
        // The platform keeps chooser models for the process; this test's process starts afresh.
        ReflectionHelpers.<Map<?, ?>>getStaticField(ActivityChooserModel.class, "sDataModelRegistry").clear();
        HomeActivity home = Device.launch(HomeActivity.class);
        MenuItem share = shadowOf(home).getOptionsMenu().findItem(R.id.menu_item_share);
        assertTrue(share.getActionProvider() instanceof ShareActionProvider);
        // The provider's chooser model, as ShareCompat names it; a pick there is a pick in its list.
        ActivityChooserModel targets = ActivityChooserModel.get(home, ".sharecompat_" + HomeActivity.class.getName());
        // Picking entry 0 returns the intent the share action would send; as the next lines check,
        // it also logs exactly one analytics event.
        Intent shared = targets.chooseActivity(0);
        assertEquals("text/plain", shared.getType());
        assertEquals(home.getString(R.string.share_app_text), shared.getStringExtra(Intent.EXTRA_TEXT));
        // singletonList compares the whole event list, so any other event since boot fails the
        // test.
        assertEquals(Collections.singletonList("Share/Share App/ActionBar/0"), GoogleAnalyticsTracker.getInstance().getEvents());

        // With accuracy 3 the calibrate item only shows a toast; with 2 it adds a fragment tagged
        // "calibrate".
        Device.magneticAccuracy(3);
        shadowOf(home).clickMenuItem(R.id.menu_item_calibrate);
        assertEquals(home.getString(R.string.toast_not_need_calibrate), ShadowToast.getTextOfLatestToast());
        Device.magneticAccuracy(2);
        shadowOf(home).clickMenuItem(R.id.menu_item_calibrate);
        // The fragment is added through a posted transaction, so the looper runs before the
        // lookup.
        Device.wait(0);
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("calibrate"));

        // Each click starts one activity, and getNextStartedActivity consumes them in order.
        shadowOf(home).clickMenuItem(R.id.menu_item_about);
        assertEquals(AboutActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        shadowOf(home).clickMenuItem(R.id.menu_item_preferences);
        assertEquals(PreferencesActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adPageComesByItselfAndTapsToggleIt() {
        HomeActivity home = Device.launchHome();
        View pager = home.findViewById(R.id.pager);
        assertTrue(home.getActionBar().isShowing());
        // Five seconds of idle time hide the action bar and set the pager's UI flags to low
        // profile.
        Device.wait(5000);
        assertFalse(home.getActionBar().isShowing());
        assertEquals(View.SYSTEM_UI_FLAG_LOW_PROFILE, pager.getSystemUiVisibility());

        // A tap brings the bar back and clears the flags to 0, and another 5 s hides it again.
        tap(home);
        assertTrue(home.getActionBar().isShowing());
        assertEquals(0, pager.getSystemUiVisibility());
        Device.wait(5000);
        assertFalse(home.getActionBar().isShowing());

        // Two taps in a row toggle twice, shown and then hidden, so the bar ends hidden.
        tap(home);
        tap(home);
        assertFalse(home.getActionBar().isShowing());
    }
}
