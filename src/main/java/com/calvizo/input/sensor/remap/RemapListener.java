/*
 * Callbacks invoked on register and unregister with the remap values.
 */
package com.calvizo.input.sensor.remap;

public interface RemapListener {

    void onRegister(RemapValues values);

    void onUnregister(RemapValues values);
}
