package com.calvizo.input.sensor.rotationvector;

import android.hardware.SensorManager;

import com.calvizo.input.sensor.SensorValues;

import java.util.Arrays;

public class RotationVectorSensor extends SensorValues {

    /**
     * Uses the 4x4 form, as OrientationSensor does. A rotation vector event carries up to five
     * values.
     */
    private float[] rotationMatrix = new float[16];
    private float[] rotationVector = new float[5];

    protected RotationVectorSensor() {
        super(3);
    }

    /**
     * Update the current orientation values whenever an orientation matrix has changed.
     */
    private void updateOrientation() {
        // The matrix comes from the rotation vector alone. Accelerometer and magnetic data play no
        // part here.
        SensorManager.getRotationMatrixFromVector(rotationMatrix, rotationVector);
        switch (mode) {
            case 1:
                // Same rule as OrientationSensor: only mode 1 changes the axes.
                SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X, rotationMatrix);
                break;
        }
        final float[] values = super.values;
        SensorManager.getOrientation(rotationMatrix, values);
        // radians to degrees
        for (int i = values.length - 1; i >= 0; --i) {
            values[i] *= 57.295776F;
        }
    }

    /**
     * Replaces the base copy. Input goes into rotationVector rather than values, and then
     * orientation is recomputed.
     */
    @Override
    public void setValues(float[] values) {
        System.arraycopy(values, 0, rotationVector, 0, values.length);
        updateOrientation();
    }


    @Override
    public String toString() {
        return "RotationVector: " + Arrays.toString(super.values);
    }
}
