/*
 * Callbacks for location tracking start, fixes, status changes and provider on or off.
 */
package com.calvizo.input.sensor.location;

import android.location.Location;
import android.os.Bundle;

public interface LocationListener {

    void onLocationStart();


    void onLocationChanged(Location loc);


    void onStatusChanged(LocationStatus status,Bundle extras);


    void onProviderDisabled();


    void onProviderEnabled();

}
