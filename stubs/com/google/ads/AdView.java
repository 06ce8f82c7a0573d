// Stand-in for the ad SDK (com.google.ads), which no registry serves; see README.md.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK's view, which no registry serves. It fetches nothing: a loaded request
 * shows a plain placeholder and tells the listener onReceiveAd; a click on it tells the listener
 * onLeaveApplication, as a click that leaves for the ad would.
 */
public class AdView extends TextView implements Ad, View.OnClickListener {

    private final AdSize adSize;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Activity activity, AdSize adSize, String publisherId) {
        super(activity);
        this.adSize = adSize;
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xff33b5e5);
        // Minimum height is half the ad's height in density-scaled pixels, 125 dp for IAB_MRECT,
        // while the SDK's view takes the full 300x250 size.
        setMinimumHeight((int) (adSize.getHeight() * getResources().getDisplayMetrics().density / 2));
        setOnClickListener(this);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        setText("Ad " + adSize.getWidth() + "x" + adSize.getHeight());
        if (adListener != null) {
            adListener.onReceiveAd(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (adListener != null && !destroyed) {
            adListener.onLeaveApplication(this);
        }
    }

    /** Destroys the ad view. */
    public void destroy() {
        destroyed = true;
        adListener = null;
    }
}
