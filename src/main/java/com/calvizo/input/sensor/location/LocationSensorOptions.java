/*
 * Criteria for picking the location provider, plus the time between updates that SensorManager
 * passes on.
 */
package com.calvizo.input.sensor.location;

import android.location.Criteria;

/**
 * The criteria that pick the location provider, with the interval between updates in ms.
 */
public class LocationSensorOptions extends Criteria {

    /**
     * 0 until set; it is the minimum time, in ms, between location updates.
     */
    private long updateInterval;

    public void setUpdateInterval(long updateInterval) {
        this.updateInterval = updateInterval;
    }

    public long getUpdateInterval() {
        return updateInterval;
    }
}
