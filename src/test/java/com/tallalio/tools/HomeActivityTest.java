package com.tallalio.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void startShowsCompassPage() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View strip = activity.findViewById(R.id.title_strip);
        assertEquals(View.GONE, strip.getVisibility());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        System.out.println("DIR=" + ((TextView) activity.findViewById(R.id.current_direction)).getText());
    }
}
