package com.calvizo.input.sensor.orientation;

/**
 * Accuracy and reading callbacks that hand over the sensor holding current values.
 */
public interface OrientationListener {
    void onOrientationAccuracyChanged(OrientationSensor values);

    void onOrientationChanged(OrientationSensor values);

}
