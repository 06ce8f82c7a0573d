/*
 * Robolectric tests of the about screen. They cover its version text, SVG logo, link spans and up
 * navigation, and the logo spin after five quick taps. Spans are taken from the TextViews' Spanned
 * text and clicked directly, and the second test sets exact gaps between taps with Device.wait.
 */
package com.tallalio.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.calvizo.animation.easing.EasingInterpolator;
import com.calvizo.view.SVGImageView;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /**
     * Returns the first span of the given type over the whole text; throws
     * ArrayIndexOutOfBoundsException if there is none.
     */
    private static <T> T span(AboutActivity about, int id, Class<T> type) {
        Spanned text = (Spanned) ((TextView) about.findViewById(id)).getText();
        return text.getSpans(0, text.length(), type)[0];
    }

    @Test
    public void aboutShowsVersionLogoLinksAndGoesUpHome() {
        Device.boot();
        AboutActivity about = Device.launch(AboutActivity.class);
        assertEquals("Version 1.0", Device.text(about, R.id.version));
        assertNotNull(((SVGImageView) about.findViewById(R.id.logo)).getDrawable());
        assertEquals("https://tallalio.example", span(about, R.id.company, URLSpan.class).getURL());

        // No mail app takes the feedback mail: a toast says so.
        shadowOf(about.getApplication()).checkActivities(true);
        // With activity checking on, an intent that nothing resolves fails to start, so the span
        // falls back to showing the toast.
        span(about, R.id.feedback, ClickableSpan.class).onClick(about.findViewById(R.id.feedback));
        assertEquals(about.getString(R.string.toast_no_mail_client), ShadowToast.getTextOfLatestToast());
        // With checking off, the intent is recorded as started, so its data and subject can be
        // read back.
        shadowOf(about.getApplication()).checkActivities(false);
        span(about, R.id.feedback, ClickableSpan.class).onClick(about.findViewById(R.id.feedback));
        Intent mail = shadowOf(about).getNextStartedActivity();
        assertEquals("mailto:support@mail.example", mail.getDataString());
        assertEquals("Compass feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // android.R.id.home is the action bar's up button; pressing it starts HomeActivity and
        // finishes this screen.
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertEquals(HomeActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        assertTrue(about.isFinishing());
    }

    @Test
    public void fiveTapsEachWithin500msSpinTheLogo() {
        Device.boot();
        AboutActivity about = Device.launch(AboutActivity.class);
        SVGImageView logo = about.findViewById(R.id.logo);
        // Four taps 400 ms apart keep each gap within 500 ms. The extra 200 ms then makes the gap
        // 600 ms, so the count resets.
        for (int tap = 0; tap < 4; tap++) {
            logo.performClick();
            Device.wait(400);
        }
        Device.wait(200);
        // The gap was over 500 ms, so counting starts again.
        for (int tap = 0; tap < 4; tap++) {
            logo.performClick();
            Device.wait(100);
        }
        // Only four taps in the new run so far, so no rotation yet; the fifth, 100 ms after the
        // fourth, starts it.
        assertFalse(logo.getAnimation() instanceof RotateAnimation);
        logo.performClick();
        assertTrue(logo.getAnimation() instanceof RotateAnimation);
        EasingInterpolator easing = (EasingInterpolator) logo.getAnimation().getInterpolator();
        // The cosine ease gives (1 − cos(π/4))/2 ≈ 0.1464 at a quarter of the time, and exactly
        // 0.5 at half.
        assertEquals(0.1464f, easing.getInterpolation(0.25f), 0.0001f);
        assertEquals(0.5f, easing.getInterpolation(0.5f), 0.0001f);
        // The spin is logged as one analytics event with value 0.
        assertTrue(GoogleAnalyticsTracker.getInstance().getEvents().contains("Egg/Click/About Logo/0"));
    }
}
