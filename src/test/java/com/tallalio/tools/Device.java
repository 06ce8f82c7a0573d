/*
 * Stands in for the device in tests. boot() resets shared static state and installs the sensors
 * and location permission, and launch() takes an activity through its full setup. The other
 * methods inject sensor events, accuracy changes and locations, each followed by running the main
 * looper so the app handles them before the caller asserts. Time moves only through wait(), which
 * idles the paused main looper, so delays, animations and timeouts happen on demand. The static
 * sensor fields are set by boot() and must not be used before it.
 */
package com.tallalio.tools;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.time.Instant;

/**
 * The device's part in the tests and the start: its sensors, location fixes and clock, with the
 * app launched as the system would launch it.
 */
public final class Device {

    /**
     * Set anew by every boot(); read() and face() need them to be the sensors added to the current
     * sensor service.
     */
    public static Sensor accelerometer;
    public static Sensor magnetic;
    public static Sensor barometer;

    /** The device at the app's start: sensors present, permissions granted at install, no events yet. */
    public static Application boot() {
        Application app = RuntimeEnvironment.getApplication();
        // The device's clock shows today's date; the app reads it as System.currentTimeMillis.
        ShadowSystemClock.advanceBy(Duration.ofMillis(Instant.now().toEpochMilli() - SystemClock.uptimeMillis()));
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        barometer = ShadowSensor.newInstance(Sensor.TYPE_PRESSURE);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(magnetic);
        shadowOf(sensors).addSensor(barometer);
        // Only fine location is granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // AsyncTasks then run inline on the calling thread, so their results are ready as soon as
        // the call returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Analytics and geocoder state are static and would otherwise carry over between tests, so
        // boot() empties them.
        GoogleAnalyticsTracker.getInstance().getPageViews().clear();
        GoogleAnalyticsTracker.getInstance().getEvents().clear();
        ShadowDeviceGeocoder.addresses.clear();
        ShadowDeviceGeocoder.lookups = 0;
        return app;
    }

    /**
     * Booleans are stored as booleans and every other value as its toString; a null value throws
     * NullPointerException. commit() writes synchronously, so the next read sees the value.
     */
    public static void setPreference(String key, Object value) {
        android.content.SharedPreferences.Editor editor =
                PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.commit();
    }

    public static <T extends Activity> T launch(Class<T> activity) {
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // its views are attached before the caller looks at them.
        return Robolectric.buildActivity(activity).setup().get();
    }

    public static HomeActivity launchHome() {
        boot();
        return launch(HomeActivity.class);
    }

    public static void wait(int millis) {
        // Runs everything that falls due on the main looper within the given time and advances the
        // clock by that much; 0 runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** One sensor reading, a little after the last one. */
    public static void read(Sensor sensor, float... values) {
        // Each reading comes 250 ms after the previous looper time, so code that measures time
        // between readings sees a gap.
        wait(250);
        sensorManager().sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build(), sensor);
        // Then runs whatever the listeners posted before returning.
        wait(0);
    }

    /** The device lying flat with its top turned the given degrees east of magnetic north. */
    public static void face(double degrees) {
        // At 90 degrees, sin is 1 and cos is 0, so the magnetic reading is (-22, 0, -40); at 0
        // degrees it is (0, 22, -40).
        double radians = Math.toRadians(degrees);
        read(accelerometer, 0f, 0f, 9.81f);
        read(magnetic, (float) (-22 * Math.sin(radians)), (float) (22 * Math.cos(radians)), -40f);
    }

    public static void magneticAccuracy(int accuracy) {
        // The accuracy goes straight to every registered listener, not through the sensor service,
        // with the magnetic sensor as its source.
        for (SensorEventListener listener : sensorManager().getListeners()) {
            listener.onAccuracyChanged(magnetic, accuracy);
        }
        wait(0);
    }

    public static void fix(double latitude, double longitude, double altitude, float speed) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAltitude(altitude);
        location.setSpeed(speed);
        // Both timestamps come from the shifted clocks, so the location looks current to code that
        // compares it with now.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // The shadow location service hands this location to its listeners, and wait(0) lets them
        // finish.
        shadowOf(locationManager()).simulateLocation(location);
        wait(0);
    }

    public static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    private static org.robolectric.shadows.ShadowSensorManager sensorManager() {
        return shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
    }

    /**
     * Throws NullPointerException if the id is not found and ClassCastException if the view is not
     * a TextView.
     */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Device() {
    }
}
