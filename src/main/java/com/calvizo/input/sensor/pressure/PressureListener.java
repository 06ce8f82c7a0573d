/*
 * Callbacks that receive the pressure holder when accuracy or readings change.
 */
package com.calvizo.input.sensor.pressure;

public interface PressureListener {

    void onPressureAccuracyChanged(PressureSensor values);

    void onPressureChanged(PressureSensor values);

}
