package com.calvizo.input.sensor.remap;

/**
 * The values handed to a RemapListener when it is registered or unregistered.
 */
public class RemapValues {
}
