/*
 * Callbacks that receive the rotation vector holder on accuracy or reading changes.
 */
package com.calvizo.input.sensor.rotationvector;

public interface RotationVectorListener {
    void onRotationVectorAccuracyChanged(RotationVectorSensor values);

    void onRotationVectorChanged(RotationVectorSensor values);

}
