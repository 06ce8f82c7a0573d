/*
 * Availability states reported to location listeners.
 */
package com.calvizo.input.sensor.location;

public enum LocationStatus {
    AVAILABLE, OUT_OF_SERVICE, TEMPORARILY_UNAVAILABLE
}
