package com.calvizo.input.sensor.orientation;

import android.hardware.SensorManager;

import com.calvizo.input.sensor.SensorValues;

import java.util.Arrays;

/**
 * Derives azimuth, pitch and roll in degrees from the latest accelerometer and magnetic readings.
 */
public class OrientationSensor extends SensorValues {

    /**
     * Each setter overwrites its own buffer and then recomputes from both, so a reading pairs with
     * the other sensor's last value, or zeros before it arrives.
     */
    private final float[] accelerometer = new float[3];
    private final float[] magnetic = new float[3];
    /**
     * Sixteen floats select the 4x4 matrix form accepted by getRotationMatrix and getOrientation.
     */
    private final float[] rotationMatrix = new float[16];

    private int rotation;


    public OrientationSensor() {
        super(3);
    }

    /**
     * Update the current orientation values whenever an orientation matrix has changed.
     */
    private void updateOrientation() {
        SensorManager.getRotationMatrix(rotationMatrix, null, accelerometer, magnetic);
        // Only mode 1 remaps, passing AXIS_Y and AXIS_MINUS_X; any other mode keeps the matrix as
        // computed.
        switch (mode) {
            case 1:
                SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X, rotationMatrix);
                break;
        }
        final float[] values = super.values;
        // Writes azimuth, pitch and roll in radians into slots 0, 1 and 2 of the inherited array.
        SensorManager.getOrientation(rotationMatrix, values);
        // radians to degrees
        for (int i = values.length - 1; i >= 0; --i) {
            // For example, an azimuth of 1.5708 rad becomes about 90.0 degrees.
            values[i] *= 57.295776F;
        }
    }


    /**
     * Get the current azimuth value.
     *
     * @return The current azimuth value.
     */
    public float getAzimuth() {
        return super.values[0];
    }

    /**
     * Get the device's last known orientation.
     *
     * @return Device's current orientation (int)
     */
    public int getRotation() {
        return this.rotation;
    }

    public void setAccelerometer(float[] values) {
        // Inputs longer than three floats throw IndexOutOfBoundsException.
        System.arraycopy(values, 0, this.accelerometer, 0, values.length);
        updateOrientation();
    }

    public void setAccuracyCode(int accuracy) {
        super.setAccuracy(accuracy);
    }

    public void setMagnetic(float[] values) {
        System.arraycopy(values, 0, this.magnetic, 0, values.length);
        updateOrientation();
    }

    public void setRotation(int rotation) {
        // Stored only; it does not affect the computed angles.
        this.rotation = rotation;
    }

    @Override
    public String toString() {
        return "Orientation: " + Arrays.toString(super.values);
    }
}
