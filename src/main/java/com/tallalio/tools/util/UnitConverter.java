/*
 * Only IMPERIAL scales the value, so 100 becomes 328.08399; METRIC returns the input unchanged.
 */
package com.tallalio.tools.util;

/**
 * Unit convert helper
 */
public class UnitConverter {
    public static double convert(UnitSystem us, double value) {
        switch (us) {
            case IMPERIAL:
                // metres to feet
                value *= 3.2808399;
                break;
            default:
                break;
        }
        return value;
    }
}
