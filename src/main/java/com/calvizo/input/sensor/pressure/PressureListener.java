package com.calvizo.input.sensor.pressure;

public interface PressureListener {

    void onStart(PressureSensor values);

    void onStop(PressureSensor values);

}
