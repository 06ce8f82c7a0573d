/*
 * Application object that configures logging, builds the sensor manager shared by activities, and
 * records the install source with the analytics tracker.
 */
package com.tallalio.tools;

import android.app.Application;

import com.calvizo.core.SensorManager;
import com.calvizo.e.logging.LogLevel;
import com.calvizo.e.logging.Logger;
import com.tallalio.tools.analytics.AnalyticsManager;

public class App extends Application {

    private SensorManager sensorManager;

    public SensorManager getSensorManager() {
        return sensorManager;
    }

    @Override
    public void onCreate() {

        super.onCreate();

        // Sets the tag before anything else logs, so entries use the app name rather than the
        // default.
        Logger.setDefaultTag(getString(R.string.app_name));
        Logger.setLevel(LogLevel.defaultLevel);

        // HomeActivity reads this instance through getSensorManager and releases it in onDestroy.
        sensorManager = new SensorManager(false,false);



        // Null when the app was not installed through a store, in which case "(not set)" is
        // recorded.
        String installerName = this.getPackageManager().getInstallerPackageName(this.getPackageName());
        if(installerName != null)
            AnalyticsManager.getInstance(this).getTracker().setReferrer(installerName);
        else
            AnalyticsManager.getInstance(this).getTracker().setReferrer("(not set)");

    }
}
