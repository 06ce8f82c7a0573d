package com.calvizo.input.sensor;

import android.hardware.SensorManager;

public enum SensorDelay {
    /**
     * Each constant stores the platform's delay of the same name, from NORMAL 3 down to FASTEST 0.
     */
    NORMAL(SensorManager.SENSOR_DELAY_NORMAL), UI(SensorManager.SENSOR_DELAY_UI),
    GAME(SensorManager.SENSOR_DELAY_GAME), FASTEST(SensorManager.SENSOR_DELAY_FASTEST);

    private final int delay;

    SensorDelay(int delay) {
        this.delay = delay;
    }

    public int getDelay() {
        return delay;
    }
}
