/*
 * Drives the compass screen. onResume applies the stored preferences and then starts the location,
 * orientation and pressure sensors through the app's shared SensorManager, with this fragment as
 * the listener for all three; onPause stops them. Orientation readings pass through
 * onOrientationChanged to updateHeading, which rotates the CompassGroup on every reading and
 * rewrites the direction texts at most every 200 ms. Location fixes pass through updateLocation,
 * which fills in the coordinates, altitude and speed, rebuilds the GeomagneticField that true
 * north needs, and limits how often address lookups start. Accuracy changes recolor an indicator
 * view and show or dismiss the CalibrateDialog tagged "calibrate".
 */
package com.tallalio.tools.compass;

import static android.hardware.SensorManager.SENSOR_STATUS_ACCURACY_HIGH;
import static android.hardware.SensorManager.SENSOR_STATUS_ACCURACY_LOW;
import static android.hardware.SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM;
import static android.hardware.SensorManager.SENSOR_STATUS_UNRELIABLE;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.hardware.GeomagneticField;
import android.location.Criteria;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ShareCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ShareActionProvider;
import android.widget.TableRow;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.calvizo.core.SensorManager;
import com.calvizo.e.appinfo.AppInfo;
import com.calvizo.e.logging.Logger;
import com.calvizo.input.sensor.SensorDelay;
import com.calvizo.input.sensor.location.LocationListener;
import com.calvizo.input.sensor.location.LocationSensorOptions;
import com.calvizo.input.sensor.location.LocationStatus;
import com.calvizo.input.sensor.orientation.OrientationConfig;
import com.calvizo.input.sensor.orientation.OrientationListener;
import com.calvizo.input.sensor.orientation.OrientationSensor;
import com.calvizo.input.sensor.pressure.PressureListener;
import com.calvizo.input.sensor.pressure.PressureSensor;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.tallalio.tools.AboutActivity;
import com.tallalio.tools.App;
import com.tallalio.tools.HomeActivity;
import com.tallalio.tools.R;
import com.tallalio.tools.analytics.AnalyticsManager;
import com.tallalio.tools.dialog.CalibrateDialog;
import com.tallalio.tools.preferences.PreferencesActivity;
import com.tallalio.tools.util.PreferenceHelper;
import com.tallalio.tools.util.UnitConverter;
import com.tallalio.tools.util.UnitSystem;

import java.text.DecimalFormat;

/**
 * Compass fragment defines compass and gps main logic
 */
@SuppressLint("NewApi")
public class CompassFragment extends Fragment implements View.OnClickListener, OrientationListener, PressureListener, LocationListener {
    private TextView currentDirectionText;
    private TextView currentAngleText;
    private View locationLayout;
    private View locationTipLayout;
    private TextView longitudeText;
    private TextView latitudeText;
    private TextView velocityText;
    private TextView pressureText;
    private CompassGroup compassGroup;
    private TextSwitcher addressSwitcher;
    private View magneticAccuracyView;

    /**
     * Holds the last accuracy reported to onOrientationAccuracyChanged. It starts at 0, which is
     * SENSOR_STATUS_UNRELIABLE, so the calibrate menu item opens the dialog until a reading says
     * otherwise.
     */
    private int orientationAccuracy;
    private DecimalFormat angleFormat;
    private DecimalFormat degreeFormat;
    private DecimalFormat minuteFormat;
    private DecimalFormat secondFormat;
    private DecimalFormat decimalDegreeFormat;
    /**
     * Chooses between decimal degrees and degrees-minutes-seconds in formatCoordinate. The stored
     * preference replaces it in onResume.
     */
    private boolean useDecimal;
    private boolean autoShowCalibrate;
    /**
     * Time the last AddressLookupTask was started. Its initial 0 lets the first fix start a
     * lookup.
     */
    private long lastAddressTime;
    /**
     * Start of the current 200 ms window that limits text updates in updateHeading.
     */
    private long lastCompassTime;
    /**
     * Minimum gap between address lookups, in milliseconds, taken from a preference given in
     * minutes.
     */
    private int addressIntervalMs;
    private SensorManager sensorManager;

    /**
     * Stays null until the first location fix. While it is null, onOrientationChanged uses the
     * plain azimuth even when true north is selected.
     */
    private GeomagneticField geomagneticField;
    private LocationSensorOptions locationOptions;
    private TableRow altitudeRow;
    private TableRow velocityRow;
    private TableRow pressureRow;
    private DecimalFormat altitudeFormat;
    private DecimalFormat velocityFormat;
    private DecimalFormat pressureFormat;
    private boolean useTrueNorth;
    private boolean useMetric;
    /**
     * Last text handed to the address switcher, or null before the first setAddress call. It is
     * used to skip repeated identical addresses.
     */
    private String address;
    GoogleAnalyticsTracker tracker;

    /**
     * Created when the field is initialized and handed to the switcher in onCreateView, so each of
     * the switcher's child views comes from makeView.
     */
    private final ViewSwitcher.ViewFactory addressViewFactory = new AddressViewFactory(this);

    /**
     * Show calibrate dialog
     */
    private void showCalibrateDialog() {
        // Looks up the dialog by the "calibrate" tag. A new instance is created only when none
        // exists or the old one is being removed; one that is already added stays as it is.
        CalibrateDialog calibrateDialog = (CalibrateDialog) getFragmentManager().findFragmentByTag("calibrate");
        if (calibrateDialog == null || calibrateDialog.isRemoving()) {
            calibrateDialog = new CalibrateDialog();
            calibrateDialog.show(getFragmentManager(), "calibrate");
        } else if (!calibrateDialog.isAdded()) {
            // A dialog that was found but is neither added nor being removed is shown again under
            // the same tag instead of being replaced.
            calibrateDialog.show(getFragmentManager(), "calibrate");
        }
    }

    /**
     * Dismiss calibrate dialog
     */
    private void dismissCalibrateDialog() {
        CalibrateDialog calibrateDialog = (CalibrateDialog) getFragmentManager().findFragmentByTag("calibrate");
        // This is null when no dialog was ever shown under the tag, and then nothing happens. That
        // makes it harmless to call on every high-accuracy reading.
        if (calibrateDialog != null) {
            calibrateDialog.dismiss();
        }
    }

    /**
     * Format coordinate
     *
     * @param coordinate coordinate
     * @return formatted coordinate string
     */
    private String formatCoordinate(double coordinate) {
        String result;
        if (useDecimal) {
            // The pattern gives three integer digits and eight decimals, so 12.3456 becomes
            // "012.34560000".
            result = decimalDegreeFormat.format(coordinate);
        } else {
            // The cast truncates to whole degrees. The whole-degree fraction is turned into whole
            // seconds, then split into minutes and seconds. For 12.3456, the fraction 0.3456 gives
            // 1244 seconds: 20 minutes and 44 seconds, shown as 012°20'44". updateLocation only
            // passes non-negative values, because it negates southern and western coordinates
            // first.
            int h = (int) coordinate;
            int m = (int) ((coordinate - h) * 3600) / 60;
            int s = (int) ((coordinate - h) * 3600) % 60;
            result = degreeFormat.format(h) + minuteFormat.format(m) + secondFormat.format(s);
        }
        return result;
    }

    /**
     * Get direction name for a given scope
     *
     * @param scope Scope
     * @return direction name
     */
    private String getDirectionName(float scope) {
        String direction;
        // Each of the eight names covers a 45° sector centered on its direction, and north wraps
        // across 0. So 350 and 10 both give north, and 30 gives northeast. Only a value that fails
        // every comparison, such as NaN, reaches the empty string.
        if (scope >= 337.5 || scope < 22.5) {
            direction = getString(R.string.north);
        } else if (scope >= 22.5 && scope < 67.5) {
            direction = getString(R.string.northeast);
        } else if (scope >= 67.5 && scope < 112.5) {
            direction = getString(R.string.east);
        } else if (scope >= 112.5 && scope < 157.5) {
            direction = getString(R.string.southeast);
        } else if (scope >= 157.5 && scope < 202.5) {
            direction = getString(R.string.south);
        } else if (scope >= 202.5 && scope < 247.5) {
            direction = getString(R.string.southwest);
        } else if (scope >= 247.5 && scope < 292.5) {
            direction = getString(R.string.west);
        } else if (scope >= 292.5 && scope < 337.5) {
            direction = getString(R.string.northwest);
        } else {
            direction = "";
        }
        return direction;
    }

    /**
     * Toggle action bar display or hide
     */
    private void toggleActionBar() {
        // Nothing happens unless AppInfo.hasHoneycomb is true. The cast requires the host activity
        // to be a HomeActivity: a showing action bar leads to showAdPage, a hidden one to
        // showMainPage.
        if (AppInfo.hasHoneycomb) {
            if (getActivity().getActionBar().isShowing()) {
                ((HomeActivity) getActivity()).showAdPage();
            } else {
                ((HomeActivity) getActivity()).showMainPage();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.compass, container, false);
        // Taps on the root view reach onClick, which calls toggleActionBar.
        view.findViewById(R.id.root).setOnClickListener(this);

        currentDirectionText = (TextView) view.findViewById(R.id.current_direction);
        currentAngleText = (TextView) view.findViewById(R.id.current_angle);
        locationLayout = view.findViewById(R.id.location);
        locationTipLayout = view.findViewById(R.id.location_tip);
        latitudeText = (TextView) view.findViewById(R.id.latitude);
        longitudeText = (TextView) view.findViewById(R.id.longitude);
        // altitudeText is declared further down the class but is assigned here together with the
        // other views.
        altitudeText = (TextView) view.findViewById(R.id.altitude);
        velocityText = (TextView) view.findViewById(R.id.velocity);
        pressureText = (TextView) view.findViewById(R.id.pressure);

        altitudeRow = (TableRow) view.findViewById(R.id.altitude_row);
        velocityRow = (TableRow) view.findViewById(R.id.velocity_row);
        pressureRow = (TableRow) view.findViewById(R.id.pressure_row);

        compassGroup = (CompassGroup) view.findViewById(R.id.compass_group);

        addressSwitcher = (TextSwitcher) view.findViewById(R.id.address);
        // The factory has to be set before any setText call; the switcher builds its two child
        // views from makeView.
        addressSwitcher.setFactory(addressViewFactory);
        // These animations play each time setAddress changes the text.
        addressSwitcher.setInAnimation(getActivity(), R.anim.push_up_in);
        addressSwitcher.setOutAnimation(getActivity(), R.anim.push_up_out);

        magneticAccuracyView = view.findViewById(R.id.magnetic_field_accuracy);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the fragment's onCreateOptionsMenu and onOptionsItemSelected would not be
        // called.
        setHasOptionsMenu(true);
        // The same manager instance starts the sensors in onResume and stops them in onPause.
        sensorManager = ((App) getActivity().getApplication()).getSensorManager();
        // Angles are padded to three digits and rounded, so 7.6 shows as 008°.
        angleFormat = new DecimalFormat("000°");
        degreeFormat = new DecimalFormat("000°");
        minuteFormat = new DecimalFormat("00''");
        secondFormat = new DecimalFormat("00\"");
        decimalDegreeFormat = new DecimalFormat("000.00000000");
        useDecimal = false;
        // Altitude, speed and pressure all use five integer digits and two decimals, so 123.456
        // shows as 00123.46.
        altitudeFormat = new DecimalFormat("00000.00");
        velocityFormat = new DecimalFormat("00000.00");
        pressureFormat = new DecimalFormat("00000.00");
        useMetric = true;
        lastAddressTime = 0;
        // Starting the window at creation time holds back the first direction text until 200 ms
        // have passed.
        lastCompassTime = System.currentTimeMillis();
        locationOptions = new LocationSensorOptions();
        // This value is replaced in onResume() from pref_gps_time_interval before the location sensor
        // starts.
        locationOptions.setUpdateInterval(1000);
        // Altitude and speed are required because updateLocation displays both. Bearing is not
        // needed, since the heading comes from the orientation sensor.
        locationOptions.setAccuracy(Criteria.ACCURACY_FINE);
        locationOptions.setAltitudeRequired(true);
        locationOptions.setSpeedRequired(true);
        locationOptions.setBearingRequired(false);
        locationOptions.setCostAllowed(true);
        locationOptions.setPowerRequirement(Criteria.POWER_LOW);
        // The first getInstance call also starts the analytics session. The tracker is used for
        // the share event.
        tracker = AnalyticsManager.getInstance(getActivity()).getTracker();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu, menu);
        // Builds a plain-text share intent with the app's share text and chooser title, and
        // attaches it to the share menu item.
        final ShareCompat.IntentBuilder shareIntentBuilder = ShareCompat.IntentBuilder.from(getActivity());
        shareIntentBuilder.setType("text/plain");
        shareIntentBuilder.setText(getString(R.string.share_app_text));
        shareIntentBuilder.setChooserTitle(getString(R.string.share_app_title));
        ShareCompat.configureMenuItem(menu, R.id.menu_item_share, shareIntentBuilder);

        // The listener is only set on Ice Cream Sandwich and later, and only when the item exists,
        // because the item's action provider is cast to ShareActionProvider there.
        if (menu.findItem(R.id.menu_item_share) != null && AppInfo.hasIceCreamSandwich) {
            final ShareActionProvider actionProvider = (ShareActionProvider) menu.findItem(R.id.menu_item_share).getActionProvider();
            actionProvider.setOnShareTargetSelectedListener(new ShareTargetListener(this));
        }
    }

    @Override
    public void onOrientationAccuracyChanged(OrientationSensor orientationSensor) {
        Logger.logDebug("onOrientationAccuracyChanged:" + orientationSensor.getAccuracy());
        // The value is stored so that onOptionsItemSelected can decide between a toast and the
        // calibrate dialog.
        orientationAccuracy = orientationSensor.getAccuracy();
        // Unreliable, low and any unknown value share one color. Medium and high each have their
        // own.
        switch (orientationAccuracy) {
            case SENSOR_STATUS_UNRELIABLE:
                magneticAccuracyView.setBackgroundColor(0xffff4444);
                break;
            case SENSOR_STATUS_ACCURACY_LOW:
                magneticAccuracyView.setBackgroundColor(0xffff4444);
                break;
            case SENSOR_STATUS_ACCURACY_MEDIUM:
                magneticAccuracyView.setBackgroundColor(0xffffbb33);
                break;
            case SENSOR_STATUS_ACCURACY_HIGH:
                magneticAccuracyView.setBackgroundColor(0xff99cc00);
                break;
            default:
                magneticAccuracyView.setBackgroundColor(0xffff4444);
        }
        // When automatic display is enabled, every reading below 3 shows the dialog unless the tag
        // lookup in showCalibrateDialog finds it showing.
        if (orientationAccuracy == SENSOR_STATUS_ACCURACY_HIGH) {
            // Only high accuracy removes the dialog. Lower readings bring it up only when
            // auto-show is enabled.
            dismissCalibrateDialog();
        } else {
            if (autoShowCalibrate) {
                showCalibrateDialog();
            }
        }
    }

    /**
     * Accuracy changes of the pressure sensor are ignored; only the readings in onPressureChanged
     * are used.
     */
    @Override
    public void onPressureAccuracyChanged(PressureSensor pressureSensor) {

    }

    /**
     * Status, provider changes and start events are ignored. The location tip stays on screen
     * until updateLocation receives the first fix.
     */
    @Override
    public void onStatusChanged(LocationStatus locationStatus, Bundle extras) {

    }

    @Override
    public void onProviderEnabled() {

    }

    @Override
    public void onProviderDisabled() {

    }

    @Override
    public void onLocationStart() {

    }

    public void setAddress(String address) {
        // When the same address arrives again, setText is skipped, so the push-up animation does
        // not replay. The first call always sets the text because the stored address starts as
        // null.
        if (this.address == null || !this.address.equals(address)) {
            this.address = address;
            addressSwitcher.setText(this.address);
        }
    }

    /**
     * Assigned in onCreateView together with the other text views.
     */
    private TextView altitudeText;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_share:
                // Returning false leaves the item unconsumed, so the share item's own handling
                // still runs after the event is recorded.
                tracker.trackEvent("Share", "Share App", "ActionBar", 0);
                return false;
            case R.id.menu_item_calibrate:
                // Before any accuracy callback the field is still 0, so this branch opens the
                // dialog.
                if (orientationAccuracy == SENSOR_STATUS_ACCURACY_HIGH) {
                    Toast.makeText(getActivity(), R.string.toast_not_need_calibrate, Toast.LENGTH_SHORT).show();
                } else {
                    showCalibrateDialog();
                }
                return true;
            case R.id.menu_item_about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                return true;
            case R.id.menu_item_preferences:
                startActivity(new Intent(getActivity(), PreferencesActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Update location view
     *
     * @param location location
     */
    public void updateLocation(Location location) {
        // A null location is ignored, and all views keep their previous values.
        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            // The sign picks the hemisphere string and the magnitude is formatted. A latitude of
            // -33.9 uses the south string with formatCoordinate(33.9).
            if (latitude >= 0) {
                latitudeText.setText(getString(R.string.north_latitude, formatCoordinate(latitude)));
            } else {
                latitudeText.setText(getString(R.string.south_latitude, formatCoordinate(-latitude)));
            }
            if (longitude >= 0) {
                longitudeText.setText(getString(R.string.east_longitude, formatCoordinate(longitude)));
            } else {
                longitudeText.setText(getString(R.string.west_longitude, formatCoordinate(-longitude)));
            }
            // The first fix swaps the tip for the location layout with fades. Later fixes skip
            // this because the layout is already visible.
            if (locationLayout.getVisibility() != View.VISIBLE) {
                locationLayout.setVisibility(View.VISIBLE);
                locationTipLayout.setVisibility(View.GONE);
                locationLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
                locationTipLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
            }
            // Metric values pass through unchanged. Imperial multiplies both altitude and speed by
            // the feet-per-metre factor and uses the imperial format strings.
            if (useMetric) {
                altitudeText.setText(getString(R.string.altitude_format,
                        altitudeFormat.format(UnitConverter.convert(UnitSystem.METRIC, location.getAltitude()))));
                velocityText.setText(getString(R.string.velocity_format,
                        velocityFormat.format(UnitConverter.convert(UnitSystem.METRIC, location.getSpeed()))));
            } else {
                altitudeText.setText(getString(R.string.altitude_format_imperial,
                        altitudeFormat.format(UnitConverter.convert(UnitSystem.IMPERIAL, location.getAltitude()))));
                velocityText.setText(getString(R.string.velocity_format_imperial,
                        velocityFormat.format(UnitConverter.convert(UnitSystem.IMPERIAL, location.getSpeed()))));
            }

            // Rebuilt on every fix, at the current time, so that onOrientationChanged can add the
            // local declination.
            geomagneticField = new GeomagneticField((float) location.getLatitude(),
                    (float) location.getLongitude(),
                    (float) location.getAltitude(),
                    System.currentTimeMillis());

            long currentTimeMillis = System.currentTimeMillis();
            // A lookup starts only when more than addressIntervalMs has passed since the last one.
            // With the default interval of 60000 ms, a fix 45 s after a lookup is skipped and one
            // at 61 s starts a new lookup.
            if (currentTimeMillis - lastAddressTime > addressIntervalMs) {
                new AddressLookupTask(this).execute(latitude, longitude);
                lastAddressTime = currentTimeMillis;
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        updateLocation(location);
    }

    /**
     * Update compass direction
     *
     * @param direction direction
     */
    public void updateHeading(float direction) {
        // A single +360 wraps negative azimuths, so -30 becomes 330 before naming and formatting.
        if (direction < 0) {
            direction += 360;
        }
        // The texts update only when more than 200 ms have passed. Adding t moves the window start
        // to the present time. A call 100 ms into the window changes only the rotation; one at 250
        // ms also rewrites the texts.
        long t = System.currentTimeMillis() - lastCompassTime;
        if (t > 200) {
            currentDirectionText.setText(this.getDirectionName(direction));
            currentAngleText.setText(angleFormat.format(direction));
            lastCompassTime += t;
        }
        // The rotation is applied on every call, outside the text limit, and negated so the image
        // turns against the heading.
        compassGroup.setRotate(-direction);
    }

    @Override
    public void onOrientationChanged(OrientationSensor orientationSensor) {
        // With true north selected and a field known, the local declination is added to the
        // azimuth. An azimuth of 100 with a declination of -5 gives 95.
        float direction = useTrueNorth && geomagneticField != null ?
                orientationSensor.getAzimuth() + geomagneticField.getDeclination() :
                orientationSensor.getAzimuth();
        updateHeading(direction);
    }

    @Override
    public void onPressureChanged(PressureSensor pressureSensor) {
        pressureText.setText(getString(R.string.pressure_format, pressureFormat.format(pressureSensor.getPressure())));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Zero placeholders use the north/east and metric strings regardless of useMetric. onStart
        // runs before onResume, so useDecimal still holds its earlier value here.
        latitudeText.setText(getString(R.string.north_latitude, formatCoordinate(0)));
        longitudeText.setText(getString(R.string.east_longitude, formatCoordinate(0)));
        altitudeText.setText(getString(R.string.altitude_format, altitudeFormat.format(0)));
        velocityText.setText(getString(R.string.velocity_format, velocityFormat.format(0)));
        pressureText.setText(getString(R.string.pressure_format, pressureFormat.format(0)));

        // The three rows slide in each time the fragment starts.
        altitudeRow.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_right));
        velocityRow.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_right));
        pressureRow.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_right));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.root:
                toggleActionBar();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        final String addressTimeInterval = PreferenceHelper.getString(getActivity(), "pref_address_time_interval", "1");
        final String rotateSpeed = PreferenceHelper.getString(getActivity(), "pref_compass_rotation_speed", "2");
        // Preferences are stored as strings. The default "1" gives 60000 ms, and a non-integer
        // value makes parseInt throw NumberFormatException.
        addressIntervalMs = Integer.parseInt(addressTimeInterval) * 60 * 1000;
        // Both compass images are reset before the new rotation speed and needle setting are
        // applied.
        compassGroup.stopAnimations();
        compassGroup.setRotationSpeed(Integer.parseInt(rotateSpeed));
        useTrueNorth = PreferenceHelper.getBoolean(getActivity(), "pref_compass_true_north", true);
        boolean showNeedle = PreferenceHelper.getBoolean(getActivity(), "pref_compass_show_needle", false);
        compassGroup.setShowNeedle(showNeedle);
        useDecimal = PreferenceHelper.getBoolean(getActivity(), "pref_use_decimal", false);
        useMetric = PreferenceHelper.getBoolean(getActivity(), "pref_use_metric", true);
        final String gpsTimeInterval = PreferenceHelper.getString(getActivity(), "pref_gps_time_interval", "1");
        // The preference is in seconds; the default "1" becomes 1000 ms. It is set before
        // startLocationSensor reads the options below.
        locationOptions.setUpdateInterval(Integer.parseInt(gpsTimeInterval) * 1000);
        // INVISIBLE rather than GONE keeps the indicator's space in the layout when it is hidden.
        magneticAccuracyView.setVisibility(PreferenceHelper.getBoolean(getActivity(), "pref_compass_show_magnetic_field_accuracy_tip", true) ? View.VISIBLE : View.INVISIBLE);
        autoShowCalibrate = PreferenceHelper.getBoolean(getActivity(), "pref_compass_auto_show_calibrate", false);
        // Sensors start only after every preference is applied. onPause() stops each of them.
        sensorManager.startLocationSensor(getActivity(), this, locationOptions);
        sensorManager.startOrientationSensor(getActivity(), this, new OrientationConfig(SensorDelay.UI));
        sensorManager.startPressureSensor(getActivity(), this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the three sensors that onResume started, each with the same activity.
        sensorManager.stopLocationSensor(getActivity());
        sensorManager.stopOrientationSensor(getActivity());
        sensorManager.stopPressureSensor(getActivity());
    }
}
