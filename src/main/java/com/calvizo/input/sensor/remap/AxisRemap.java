/*
 * In-place transform of the first two entries of a float array.
 */
package com.calvizo.input.sensor.remap;

interface AxisRemap {
    public void remap(float[] input);
}
