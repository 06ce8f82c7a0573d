package com.tallalio.tools.util;

/**
 * Unit system definition
 */
public enum UnitSystem {
    /**
     * UnitConverter.convert returns values unchanged for this case.
     */
    METRIC,
    IMPERIAL,
}
