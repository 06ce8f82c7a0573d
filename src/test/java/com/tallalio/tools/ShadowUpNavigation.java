/*
 * Replaces Activity.navigateUpTo for every activity in these tests: it starts a copy of the parent
 * intent with FLAG_ACTIVITY_CLEAR_TOP added, so the caller's intent keeps its own flags, then
 * finishes this activity and always reports success.
 */
package com.tallalio.tools;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/**
 * Host stand-in for the system's Up navigation, which Robolectric leaves undone: the parent is
 * brought back with the activities above it cleared, and this one finishes.
 */
@Implements(Activity.class)
public class ShadowUpNavigation extends ShadowActivity {

    @RealObject
    private Activity activity;

    @Implementation
    protected boolean navigateUpTo(Intent upIntent) {
        activity.startActivity(new Intent(upIntent).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        activity.finish();
        return true;
    }
}
