/*
 * Wraps the platform sensor and location services. Each start method first stops its own earlier
 * registration and records the context. It then builds one platform listener that updates a
 * reading holder and forwards it to the app's listener, and registers that listener. Each kind
 * keeps at most one platform listener in its field, which the matching stop method unregisters and
 * clears, so calling stop twice does nothing the second time. release() stops all three kinds with
 * the context of the most recent start, whichever kind that start was.
 */
package com.calvizo.core;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;

import com.calvizo.input.sensor.SensorDelay;
import com.calvizo.input.sensor.location.LocationListener;
import com.calvizo.input.sensor.location.LocationSensorOptions;
import com.calvizo.input.sensor.location.LocationStatus;
import com.calvizo.input.sensor.orientation.OrientationConfig;
import com.calvizo.input.sensor.orientation.OrientationListener;
import com.calvizo.input.sensor.orientation.OrientationSensor;
import com.calvizo.input.sensor.pressure.PressureListener;
import com.calvizo.input.sensor.pressure.PressureSensor;

/**
 * Starts and stops the location, orientation and pressure sensors and hands their readings on to
 * the app's listeners.
 */
public class SensorManager {

    /** The context of the last start, which release() stops everything with. */
    private Context context;
    /**
     * These three fields each hold the one platform listener registered for their kind, or null
     * when that kind is stopped. The stop methods need this same instance to unregister it.
     */
    private SensorEventListener orientationListener;
    private SensorEventListener pressureListener;
    private android.location.LocationListener locationListener;

    /**
     * Nothing in the app reads the two flags.
     */
    public SensorManager(boolean pFirstFlag, boolean pSecondFlag) {
    }

    /**
     * Looked up on every call, so start and stop may each pass their own context.
     */
    private android.hardware.SensorManager getHardwareSensors(Context context) {
        return (android.hardware.SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void startOrientationSensor(Context context, final OrientationListener listener, OrientationConfig config) {
        // Stopping first keeps a second start from leaving the previous listener registered with
        // no field still pointing at it.
        stopOrientationSensor(context);
        this.context = context;
        android.hardware.SensorManager hardwareSensors = getHardwareSensors(context);
        // One holder per start, shared by the accelerometer and magnetic events. Each event
        // refreshes one vector, so the listener always sees the latest of both.
        final OrientationSensor orientationSensor = new OrientationSensor();
        orientationListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                    orientationSensor.setAccelerometer(event.values);
                } else {
                    orientationSensor.setMagnetic(event.values);
                }
                // The app's listener is called after every event of either sensor, and receives
                // the same holder object each time.
                listener.onOrientationChanged(orientationSensor);
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
                // Accuracy changes from the accelerometer are ignored; only the magnetic sensor's
                // accuracy is stored and forwarded.
                if (sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                    orientationSensor.setAccuracyCode(accuracy);
                    listener.onOrientationAccuracyChanged(orientationSensor);
                }
            }
        };
        // One delay, taken from the config, applies to both sensors.
        int delay = config.getDelay().getDelay();
        // The same listener object is registered for both sensors, so the single
        // unregisterListener call in stopOrientationSensor removes it from both.
        hardwareSensors.registerListener(orientationListener,
                hardwareSensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), delay);
        hardwareSensors.registerListener(orientationListener,
                hardwareSensors.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), delay);
    }

    public void stopOrientationSensor(Context context) {
        if (orientationListener != null) {
            getHardwareSensors(context).unregisterListener(orientationListener);
            orientationListener = null;
        }
    }

    public void startPressureSensor(Context context, final PressureListener listener) {
        stopPressureSensor(context);
        this.context = context;
        android.hardware.SensorManager hardwareSensors = getHardwareSensors(context);
        final PressureSensor pressureSensor = new PressureSensor();
        pressureListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                pressureSensor.setValues(event.values);
                listener.onPressureChanged(pressureSensor);
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
                // Unlike the orientation listener, this one forwards every accuracy change,
                // because only the pressure sensor is registered with it.
                pressureSensor.setAccuracy(accuracy);
                listener.onPressureAccuracyChanged(pressureSensor);
            }
        };
        // The pressure rate is fixed at SensorDelay.NORMAL rather than taken from a config.
        hardwareSensors.registerListener(pressureListener,
                hardwareSensors.getDefaultSensor(Sensor.TYPE_PRESSURE), SensorDelay.NORMAL.getDelay());
    }

    public void stopPressureSensor(Context context) {
        if (pressureListener != null) {
            getHardwareSensors(context).unregisterListener(pressureListener);
            pressureListener = null;
        }
    }

    /**
     * Requests updates from the best enabled provider for the options' criteria. With no such
     * provider the listener hears onProviderDisabled and nothing is requested.
     */
    public void startLocationSensor(Context context, final LocationListener listener, LocationSensorOptions options) {
        stopLocationSensor(context);
        this.context = context;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // With enabledOnly set to true, getBestProvider returns only an enabled provider that
        // matches the criteria, or null if there is none.
        String provider = locationManager.getBestProvider(options, true);
        if (provider == null) {
            // The field stays null on this path, so a later stop has nothing to remove.
            listener.onProviderDisabled();
            return;
        }
        locationListener = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                // The platform's integer status is turned into a LocationStatus before the app
                // sees it.
                listener.onStatusChanged(toLocationStatus(status), extras);
            }

            @Override
            public void onProviderEnabled(String provider) {
                listener.onProviderEnabled();
            }

            @Override
            public void onProviderDisabled(String provider) {
                listener.onProviderDisabled();
            }
        };
        // onLocationStart is heard before updates are requested, so it always comes before the
        // first location.
        listener.onLocationStart();
        // The minimum distance is 0, so updates are throttled by time only, using the options'
        // interval in ms.
        locationManager.requestLocationUpdates(provider, options.getUpdateInterval(), 0, locationListener);
    }

    /**
     * OUT_OF_SERVICE and TEMPORARILY_UNAVAILABLE keep their meaning; every other code, AVAILABLE
     * included, becomes AVAILABLE.
     */
    static LocationStatus toLocationStatus(int status) {
        switch (status) {
            case LocationProvider.OUT_OF_SERVICE:
                return LocationStatus.OUT_OF_SERVICE;
            case LocationProvider.TEMPORARILY_UNAVAILABLE:
                return LocationStatus.TEMPORARILY_UNAVAILABLE;
            default:
                return LocationStatus.AVAILABLE;
        }
    }

    public void stopLocationSensor(Context context) {
        if (locationListener != null) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
            locationListener = null;
        }
    }

    /**
     * Stops whatever is still running.
     */
    public void release() {
        // With no start since the last release, context is null and nothing happens. Clearing
        // context afterwards makes a second release a no-op.
        if (context != null) {
            stopLocationSensor(context);
            stopOrientationSensor(context);
            stopPressureSensor(context);
            context = null;
        }
    }
}
