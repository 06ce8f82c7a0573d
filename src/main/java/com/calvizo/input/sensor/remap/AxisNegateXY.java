/*
 * Swaps and negates the first two components in place: (1, 2) becomes (-2, -1).
 */
package com.calvizo.input.sensor.remap;

class AxisNegateXY implements AxisRemap {
    @Override
    public void remap(float[] input) {
        float x = -input[1];
        float y = -input[0];

        input[0] = x;
        input[1] = y;
    }
}
