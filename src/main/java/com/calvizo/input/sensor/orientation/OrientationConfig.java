/*
 * Immutable holder for the delay used by orientation sensing.
 */
package com.calvizo.input.sensor.orientation;

import com.calvizo.input.sensor.SensorDelay;

public class OrientationConfig {

    final SensorDelay delay;

    public OrientationConfig(SensorDelay delay){
        this.delay = delay;
    }


    public SensorDelay getDelay(){
        return this.delay;
    }


}
