/*
 * Three-slot reading holder whose first slot is read as pressure.
 */
package com.calvizo.input.sensor.pressure;

import com.calvizo.input.sensor.SensorValues;

import java.util.Arrays;

public class PressureSensor extends SensorValues{

    public PressureSensor() {
        super(3);
    }

    /**
     * Returns slot 0 as last written by setValues, or 0 before any write.
     */
    public float getPressure(){
        return super.values[0];
    }

    @Override
    public String toString(){
        return "Pressure: " + Arrays.toString(super.values);
    }
}
