/*
 * Robolectric tests of the compass on HomeActivity: they set the heading, fix and magnetic
 * accuracy through Device, then check the direction and angle texts, the accuracy tip colour, the
 * calibrate dialog and the rotation of the dial and needle views. Rotation is read from two
 * private float fields, targetRotation, which a heading sets, and currentRotation, which drawing
 * moves. showFrames advances the clock between draws so the easing between the two can be
 * measured.
 */
package com.tallalio.tools.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.hardware.GeomagneticField;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;

import com.tallalio.tools.Device;
import com.tallalio.tools.HomeActivity;
import com.tallalio.tools.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CompassTest {

    /**
     * Depends on layout order: the dial is child 0 of compass_group and the needle is child 1.
     */
    private static CompassView dial(HomeActivity home) {
        return (CompassView) ((CompassGroup) home.findViewById(R.id.compass_group)).getChildAt(0);
    }

    private static CompassView needle(HomeActivity home) {
        return (CompassView) ((CompassGroup) home.findViewById(R.id.compass_group)).getChildAt(1);
    }

    /**
     * The field is read by name through reflection, so renaming it in CompassView breaks these
     * tests only when they run.
     */
    private static float rotation(CompassView view, String field) {
        return ReflectionHelpers.<Float>getField(view, field);
    }

    /** The display, drawing the view every 10 ms; each frame eases the view toward its target. */
    private static void showFrames(View view, int millis) {
        // The 1x1 bitmap only gives draw a target; no pixel of it is checked.
        Canvas display = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // One draw per 10 ms, so 3000 ms gives 300 frames.
        for (int time = 0; time < millis; time += 10) {
            Device.wait(10);
            view.draw(display);
        }
    }

    /** The dial's drawn rotation as an angle from 0 to 360. */
    private static float shownAngle(CompassView view) {
        // Java's % keeps the sign, hence the second pass: -90 % 360 is -90, plus 360 is 270, and
        // 270 % 360 is 270; 450 gives 90.
        return (rotation(view, "currentRotation") % 360 + 360) % 360;
    }

    private static int accuracyColor(HomeActivity home) {
        // Assumes the tip's background is a ColorDrawable; any other drawable fails the cast.
        return ((ColorDrawable) home.findViewById(R.id.magnetic_field_accuracy).getBackground()).getColor();
    }

    @Test
    public void headingGivesDirectionAngleAndDialTarget() {
        HomeActivity home = Device.launchHome();
        Device.face(0);
        assertEquals("N", Device.text(home, R.id.current_direction));
        assertEquals("000°", Device.text(home, R.id.current_angle));

        Device.face(90);
        assertEquals("E", Device.text(home, R.id.current_direction));
        assertEquals("090°", Device.text(home, R.id.current_angle));
        // The dial turns against the heading, so facing 90 gives a target of -90, which shownAngle
        // reports as 270 once eased.
        assertEquals(-90f, rotation(dial(home), "targetRotation"), 0.01f);
        showFrames(dial(home), 3000);
        assertEquals(270f, shownAngle(dial(home)), 0.5f);

        Device.face(300);
        assertEquals("NW", Device.text(home, R.id.current_direction));
        showFrames(dial(home), 3000);
        // Heading 300 gives a target of -300, shown as 60.
        assertEquals(60f, shownAngle(dial(home)), 0.5f);

        // True north (on by default) adds the declination once a fix is known.
        Device.fix(37.7749, -122.4194, 16, 0);
        // Uses the same fix and the current time, so the expected value follows the field model
        // instead of a fixed number.
        float declination = new GeomagneticField(37.7749f, -122.4194f, 16f, System.currentTimeMillis()).getDeclination();
        Device.face(0);
        // Shown as three rounded digits, so a declination of 13.4 would read "013°".
        assertEquals(String.format("%03d°", Math.round(declination)), Device.text(home, R.id.current_angle));
        assertEquals(-declination, rotation(dial(home), "targetRotation"), 0.01f);
    }

    @Test
    public void dialTakesTheShortWayAfterFullTurnsAndStopsRedrawingWhenClosed() {
        Device.boot();
        Device.setPreference("pref_compass_rotation_speed", "1");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        CompassView dial = dial(controller.get());
        // The headings faced are 120, 240, 0, 120 and 240, so the raw rotation passes full turns;
        // the last one leaves the dial shown at 120.
        for (int heading = 120; heading <= 600; heading += 120) {
            Device.face(heading % 360);
            showFrames(dial, 3000);
        }
        // From 120 the dial turns back toward 0, not on through 240.
        Device.face(0);
        // Exactly one 10 ms frame, so only the direction of the first step is checked: the long
        // way would first go above 120.
        showFrames(dial, 10);
        assertTrue(shownAngle(dial) < 120);

        controller.pause().stop().destroy();
        Device.wait(100);
        // After the activity is destroyed, the dial's handler must have nothing pending, so
        // redrawing has stopped.
        assertFalse(dial.handler.hasMessagesOrCallbacks());
    }

    @Test
    public void accuracyColoursTheTipAndShowsTheCalibrateDialog() {
        Device.boot();
        Device.setPreference("pref_compass_auto_show_calibrate", true);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();

        Device.magneticAccuracy(0);
        // Accuracy 0 colours the tip 0xffff4444 and, with auto show on, opens the dialog tagged
        // "calibrate".
        assertEquals(0xffff4444, accuracyColor(home));
        DialogFragment calibrate = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("calibrate");
        assertTrue(calibrate.getDialog().isShowing());
        assertNotNull(((ImageView) calibrate.getDialog().findViewById(R.id.calibrate_tip_image)).getDrawable());

        Device.magneticAccuracy(1);
        Device.magneticAccuracy(2);
        assertEquals(0xffffbb33, accuracyColor(home));
        // Still one dialog ever shown, so the low readings 1 and 2 do not open a second one.
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        Device.magneticAccuracy(3);
        assertEquals(0xff99cc00, accuracyColor(home));
        // Accuracy 3 removes the calibrate fragment as well as turning the tip 0xff99cc00.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("calibrate"));

        Device.setPreference("pref_compass_show_magnetic_field_accuracy_tip", false);
        // The tip preference is read again on resume, so a pause and resume is needed to apply it.
        controller.pause().resume();
        // INVISIBLE rather than GONE, so the tip keeps its space in the layout.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.magnetic_field_accuracy).getVisibility());
    }

    @Test
    public void needleTurnsInsteadOfTheRecolouredDial() {
        Device.boot();
        Device.setPreference("pref_compass_show_needle", true);
        HomeActivity home = Device.launch(HomeActivity.class);
        assertEquals(View.VISIBLE, needle(home).getVisibility());

        Device.face(90);
        assertEquals(-90f, rotation(needle(home), "targetRotation"), 0.01f);
        // With the needle on, the dial's target stays at exactly 0 (delta 0) while the needle
        // takes -90.
        assertEquals(0f, rotation(dial(home), "targetRotation"), 0f);
        BitmapDrawable dialPicture = (BitmapDrawable) dial(home).getDrawable();
        // The dial's bitmap is recoloured; it must be at least 101 pixels on each side for this
        // pixel read.
        assertEquals(0xff33b5e5, dialPicture.getBitmap().getPixel(100, 100));
    }
}
