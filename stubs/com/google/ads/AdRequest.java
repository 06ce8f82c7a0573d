// Stand-in for the ad SDK (com.google.ads), which no registry serves; see README.md.
package com.google.ads;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for the ad SDK's request: it keeps the test devices it is given. */
public class AdRequest {

    public enum ErrorCode {
        INVALID_REQUEST, NO_FILL, NETWORK_ERROR, INTERNAL_ERROR
    }

    private final Set<String> testDevices = new HashSet<String>();

    /** Adds a test device. */
    public void addTestDevice(String testDevice) {
        testDevices.add(testDevice);
    }
}
