package com.calvizo.input.sensor.orientation;

/**
 * Start and stop callbacks that hand over the sensor holding current values.
 */
public interface OrientationListener {
    void onStart(OrientationSensor values);

    void onStop(OrientationSensor values);

}
