/*
 * Negates the first component in place, leaving the second unchanged.
 */
package com.calvizo.input.sensor.remap;

class AxisNegateX implements AxisRemap {
    @Override
    public void remap(float[] input) {
        float x = -input[0];
        float y = input[1];

        input[0] = x;
        input[1] = y;
    }
}
