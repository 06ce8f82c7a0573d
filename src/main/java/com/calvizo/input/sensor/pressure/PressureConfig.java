/*
 * Immutable holder for the delay used by pressure sensing.
 */
package com.calvizo.input.sensor.pressure;

import com.calvizo.input.sensor.SensorDelay;

public class PressureConfig {

    final SensorDelay delay;

    public PressureConfig(SensorDelay delay){
        this.delay = delay;
    }


    public SensorDelay getDelay(){
        return this.delay;
    }
}
