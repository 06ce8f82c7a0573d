package com.calvizo.input.sensor.rotationvector;

public interface RotationVectorListener {
    void onStart(RotationVectorSensor values);

    void onStop(RotationVectorSensor values);

}
