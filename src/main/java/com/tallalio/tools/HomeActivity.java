/*
 * Home screen hosting a pager of tool fragments, currently the compass, that switches to a
 * low-profile ad view after 5000 ms. A handler message with what 1 drives the switch: it is queued
 * on creation and by showMainPage, and removed by showAdPage and onDestroy, so at most one switch
 * is pending. The shared sensor manager is released and the analytics session stopped when the
 * activity is destroyed.
 */
package com.tallalio.tools;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.calvizo.core.SensorManager;
import com.calvizo.util.PreferenceUtil;
import com.calvizo.util.ViewPagerUtil;
import com.calvizo.e.appinfo.AppInfo;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.tallalio.tools.analytics.AnalyticsManager;
import com.tallalio.tools.compass.CompassFragment;
import com.tallalio.tools.util.PreferenceHelper;

public class HomeActivity extends FragmentActivity {

    private HomePagerAdapter pagerAdapter;
    private ViewPager pager;
    private PagerTitleStrip titleStrip;

    private SensorManager sensorManager;


    /**
     * Package access so HomePagerAdapter can record a page view per page.
     */
    GoogleAnalyticsTracker tracker;


    private final Handler handler = new HomeHandler(this);

    public void showAdPage() {
        // Drops any pending switch so the ad view is not shown again while already showing.
        this.handler.removeMessages(1);
        if (AppInfo.hasHoneycomb)
            getActionBar().hide();
        // Low profile dims the system bars while the ad view is shown.
        ViewPagerUtil.setSystemUiVisibility(pager, View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }

    public void showMainPage() {
        if (AppInfo.hasHoneycomb)
            getActionBar().show();
        ViewPagerUtil.setSystemUiVisibility(pager, View.SYSTEM_UI_FLAG_VISIBLE);
       // Re-arms the 5000 ms timer so the ad view returns after the main page has been shown that
       // long.
       this.handler.sendEmptyMessageDelayed(1, 5000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        tracker = AnalyticsManager.getInstance(this).getTracker();

        setContentView(R.layout.home);


        // Shared instance created in App.onCreate; this activity releases it on destroy.
        this.sensorManager = ((App) this.getApplication()).getSensorManager();

        pager = (ViewPager) findViewById(R.id.pager);
        pager.setPageMargin(10);

        titleStrip = (PagerTitleStrip) findViewById(R.id.title_strip);

        pagerAdapter = new HomePagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);

        pagerAdapter.addFragment(new CompassFragment(), getString(R.string.compass));

        // Hides the title strip while the pager has fewer than two child views.
        if (pager.getChildCount() < 2)
            titleStrip.setVisibility(View.GONE);


        // First switch to the ad view fires 5000 ms after creation.
        this.handler.sendEmptyMessageDelayed(1, 5000);


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending message so the handler does not call into a destroyed activity.
        this.handler.removeMessages(1);
        tracker.stopSession();
        sensorManager.release();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Applied on every resume so a changed preference takes effect; the screen stays on by
        // default.
        PreferenceUtil.setKeepScreenOn(this, PreferenceHelper.getBoolean(this, "pref_keep_screen_on", true));
    }


}
