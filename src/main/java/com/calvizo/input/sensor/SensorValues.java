/*
 * Holds a fixed-size array of sensor readings plus the latest accuracy code and a mode that
 * subclasses read when deriving their values.
 */
package com.calvizo.input.sensor;

import java.util.Arrays;

public class SensorValues {

    protected final float[] values;

    protected int accuracy;
    protected int mode;

    public SensorValues(int size){
        // The size is fixed here; every later copy writes into this array.
        values = new float[size];
    }

    public void setAccuracy(int accuracy){
        this.accuracy = accuracy;
    }

    public int getAccuracy(){
        return accuracy;
    }

    public void setValues(float[] values){
        // Copies the whole input, so an input longer than the array throws
        // IndexOutOfBoundsException.
        System.arraycopy(values, 0, this.values, 0, values.length);
    }

    public void setMode(int mode){
        this.mode = mode;
    }

    @Override
    public String toString(){
        return "Values: " + Arrays.toString(values);
    }


}
