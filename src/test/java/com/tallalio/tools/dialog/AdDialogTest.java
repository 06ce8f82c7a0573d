/*
 * Robolectric test of the dialog that AdsActivity shows under the tag "ad": a click on the AdView
 * inside it reaches onLeaveApplication. After that the dialog must log one analytics event, close
 * itself and finish the activity.
 */
package com.tallalio.tools.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.tallalio.tools.AdsActivity;
import com.tallalio.tools.Device;
import com.tallalio.tools.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdDialogTest {

    @Test
    public void aClickOnTheAdClosesTheDialogAndTheScreen() {
        Device.boot();
        AdsActivity ads = Device.launch(AdsActivity.class);
        Dialog dialog = ((AdDialog) ads.getSupportFragmentManager().findFragmentByTag("ad")).getDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Support us", shadowOf(dialog).getTitle());

        ((ViewGroup) dialog.findViewById(R.id.ad_layout)).getChildAt(0).performClick();
        // Lets work posted by the click run before the checks.
        Device.wait(0);
        // Logged as category/action/label/value; the tracker is a process-wide singleton, and this
        // expects its list to hold this one event only.
        assertEquals(Collections.singletonList("Click/Click Ad/AdDialog/0"), GoogleAnalyticsTracker.getInstance().getEvents());
        assertFalse(dialog.isShowing());
        assertTrue(ads.isFinishing());
    }
}
