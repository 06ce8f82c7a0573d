/*
 * Runs the app once under Robolectric as a scripted device. Device.boot resets the sensors, clock
 * and shared static state, and an optional geocoder address is queued. HomeActivity is then
 * launched and fed sensor readings, a magnetic accuracy, an optional pressure and an optional
 * location. The screen is drawn a hundred times while the looper clock advances, and then the
 * visible texts are printed and the last frame is written as a PNG. The address must be queued
 * before launch, and readings must come after it, because Device.read only reaches listeners that
 * are already registered.
 */
package com.tallalio.tools.example;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tallalio.tools.Device;
import com.tallalio.tools.HomeActivity;
import com.tallalio.tools.ShadowDeviceGeocoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * Starts the app on Robolectric, the host: launches HomeActivity, delivers the readings and the
 * fix given as -D properties, prints the texts on the screen and saves it as target/compass.png.
 */
@RunWith(RobolectricTestRunner.class)
public class CompassStart {

    /**
     * Parses a comma-separated -D property into floats, or the defaults when it is unset: "0, 0,
     * 9.81" gives {0, 0, 9.81}. An empty or non-numeric item throws NumberFormatException.
     */
    private static float[] values(String property, String defaults) {
        String[] parts = System.getProperty(property, defaults).split(",");
        float[] values = new float[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = Float.parseFloat(parts[i].trim());
        }
        return values;
    }

    /**
     * Walks the view tree depth-first and prints every non-empty TextView text. A view that is
     * INVISIBLE or GONE is skipped together with all its children, even children that are
     * themselves visible.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void start() throws IOException {
        Device.boot();
        if (System.getProperty("address") != null) {
            Address address = new Address(Locale.getDefault());
            String[] lines = System.getProperty("address").split("\\|");
            for (int i = 0; i < lines.length; i++) {
                address.setAddressLine(i, lines[i]);
            }
            // Queued before launch so it is already in place when the activity starts.
            ShadowDeviceGeocoder.addresses.add(address);
        }
        HomeActivity home = Device.launch(HomeActivity.class);

        Device.read(Device.accelerometer, values("accelerometer", "0,0,9.81"));
        Device.read(Device.magnetic, values("magnetic", "-4,22,-40"));
        // Only the first value of the accuracy property is used, truncated to an int.
        Device.magneticAccuracy((int) values("accuracy", "3")[0]);
        if (System.getProperty("pressure") != null) {
            // The empty default is never parsed, because the property is known to be set here.
            Device.read(Device.barometer, values("pressure", ""));
        }
        if (System.getProperty("fix") != null) {
            float[] fix = values("fix", "");
            // The location property needs four numbers: latitude, longitude, altitude and speed.
            // Fewer throws ArrayIndexOutOfBoundsException.
            Device.fix(fix[0], fix[1], fix[2], fix[3]);
        }

        View screen = home.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. Every draw below paints over the same
        // canvas, so the file holds the last frame.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // One second of frames, as the display would draw them, lets the dial turn.
        for (int frame = 0; frame < 100; frame++) {
            Device.wait(10);
            screen.draw(canvas);
        }
        printTexts(screen);
        // try-with-resources closes the stream even if compress fails; the target directory must
        // already exist or the stream cannot be opened.
        try (FileOutputStream png = new FileOutputStream("target/compass.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Screen saved as target/compass.png");
    }
}
