/*
 * Replaces Geocoder under Robolectric so address lookups need no device service: isPresent always
 * reports true, and each getFromLocation call adds one to lookups and returns a new list holding
 * the first maxResults entries of the shared addresses.
 */
package com.tallalio.tools;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Host stand-in for the device's geocoder service: it answers every lookup with the addresses the
 * host gave it and counts the lookups.
 */
@Implements(Geocoder.class)
public class ShadowDeviceGeocoder {

    /**
     * Static and shared by every Geocoder, so a test fills it before the activity looks anything
     * up; nothing in this class ever clears it or resets lookups.
     */
    public static final List<Address> addresses = new ArrayList<>();
    public static int lookups;

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        lookups++;
        // Capped at the list size, so asking for 5 results with one address stored gives one; the
        // copy keeps callers from changing addresses.
        return new ArrayList<>(addresses.subList(0, Math.min(maxResults, addresses.size())));
    }
}
