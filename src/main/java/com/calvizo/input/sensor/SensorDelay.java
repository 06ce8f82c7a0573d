package com.calvizo.input.sensor;

public enum SensorDelay {
    /**
     * Each constant stores a fixed number, from NORMAL 3 down to FASTEST 0.
     */
    NORMAL(3),UI(2),GAME(1),FASTEST(0);

    private final int delay;

    SensorDelay(int delay) {
        this.delay = delay;
    }

    public int getDelay() {
        return delay;
    }
}
