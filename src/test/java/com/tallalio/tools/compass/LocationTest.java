/*
 * Robolectric tests of the location, address and pressure rows on HomeActivity: each sends a fix
 * or sensor reading through Device and reads the formatted text back. They cover the GPS request
 * interval, metric against imperial units, degrees-minutes-seconds against decimal degrees, and
 * how often the address is looked up, counted by ShadowDeviceGeocoder.
 */
package com.tallalio.tools.compass;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.tallalio.tools.Device;
import com.tallalio.tools.HomeActivity;
import com.tallalio.tools.R;
import com.tallalio.tools.ShadowDeviceGeocoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    @Test
    public void fixFillsLocationRowsInMetricAndDms() {
        HomeActivity home = Device.launchHome();
        // The first GPS request asks for 1000 ms by default.
        assertEquals(1000, shadowOf(Device.locationManager())
                .getLocationRequests(LocationManager.GPS_PROVIDER).get(0).getIntervalMillis());
        // The location rows stay hidden until the first fix.
        assertEquals(View.GONE, home.findViewById(R.id.location).getVisibility());

        Device.fix(37.7749, -122.4194, 16, 3);
        assertEquals(View.VISIBLE, home.findViewById(R.id.location).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.location_tip).getVisibility());
        // Seconds are cut off, not rounded: 0.7749 degrees is 46.494 minutes, so 46', and 0.494
        // minutes is 29.64 seconds, so 29".
        assertEquals("N 037°46'29\"", Device.text(home, R.id.latitude));
        // A negative longitude gives W; 0.4194 degrees is 25.164 minutes, and 0.164 minutes is
        // 9.84 seconds, shown as 09".
        assertEquals("W 122°25'09\"", Device.text(home, R.id.longitude));
        // Five integer digits and two decimals, zero-padded: 16 reads 00016.00.
        assertEquals("Altitude 00016.00 m", Device.text(home, R.id.altitude));
        assertEquals("Speed 00003.00 m/s", Device.text(home, R.id.velocity));

        Device.wait(1000);
        Device.fix(-33.8688, 151.2093, 0, 0);
        // A negative latitude gives S: 0.8688 degrees is 52.128 minutes, and 0.128 minutes is 7.68
        // seconds, shown as 07".
        assertEquals("S 033°52'07\"", Device.text(home, R.id.latitude));
        assertEquals("E 151°12'33\"", Device.text(home, R.id.longitude));
    }

    @Test
    public void fixInImperialUnitsAndDecimalDegrees() {
        Device.boot();
        Device.setPreference("pref_use_metric", false);
        Device.setPreference("pref_use_decimal", true);
        // Stored in seconds as a string, so "3" gives the 3000 ms checked below.
        Device.setPreference("pref_gps_time_interval", "3");
        HomeActivity home = Device.launch(HomeActivity.class);
        assertEquals(3000, shadowOf(Device.locationManager())
                .getLocationRequests(LocationManager.GPS_PROVIDER).get(0).getIntervalMillis());

        Device.fix(37.7749, -122.4194, 16, 3);
        // Decimal mode prints the absolute value to eight places after the hemisphere letter.
        assertEquals("N 037.77490000", Device.text(home, R.id.latitude));
        assertEquals("W 122.41940000", Device.text(home, R.id.longitude));
        // 16 m divided by 0.3048 is 52.49 ft; 3 m/s is 9.84 ft/s.
        assertEquals("Altitude 00052.49 ft", Device.text(home, R.id.altitude));
        assertEquals("Speed 00009.84 ft/s", Device.text(home, R.id.velocity));
    }

    @Test
    public void addressShowsAndIsLookedUpOncePerInterval() {
        Device.boot();
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "1 Market St");
        address.setAddressLine(1, "San Francisco");
        address.setAddressLine(2, "USA");
        // Added before launch so the first fix already finds it.
        ShadowDeviceGeocoder.addresses.add(address);
        HomeActivity home = Device.launch(HomeActivity.class);

        Device.fix(37.7749, -122.4194, 16, 3);
        TextSwitcher switcher = home.findViewById(R.id.address);
        // The address lines are joined with commas and no spaces.
        assertEquals("1 Market St,San Francisco,USA", ((TextView) switcher.getCurrentView()).getText().toString());
        assertEquals(1, ShadowDeviceGeocoder.lookups);

        Device.wait(59000);
        // 59 s after the first lookup a moved fix still gets no new lookup, so a change in
        // position alone does not trigger one.
        Device.fix(37.7750, -122.4194, 16, 3);
        assertEquals(1, ShadowDeviceGeocoder.lookups);
        Device.wait(2000);
        Device.fix(37.7751, -122.4194, 16, 3);
        // At 61 s a second lookup happens, which fits the 1 minute default of
        // pref_address_time_interval.
        assertEquals(2, ShadowDeviceGeocoder.lookups);
    }

    @Test
    public void pressureReadingShowsInHectopascals() {
        HomeActivity home = Device.launchHome();
        Device.read(Device.barometer, 1013.25f);
        // Printed with five integer digits and two decimals, as the altitude is.
        assertEquals("Pressure 01013.25 hPa", Device.text(home, R.id.pressure));
    }
}
