package com.tallalio.tools.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.tallalio.tools.R;
import com.tallalio.tools.analytics.AnalyticsManager;

/**
 * Dialog that hosts one ad view and receives its listener callbacks; only onLeaveApplication has a body.
 */
public class AdDialog extends DialogFragment implements AdListener {

    private AdView adView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ad_dialog, container);
        // Create an ad.
        adView = new AdView(getActivity(), AdSize.IAB_MRECT, "ADMOB_PUBLISHER_ID");

        // Set the adListener.
        adView.setAdListener(this);

        // Initiate a generic request to load it with an ad.
        AdRequest adRequest = new AdRequest();
        adRequest.addTestDevice("TEST_DEVICE_ID");

        adView.loadAd(adRequest);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        ViewGroup adLayout = (ViewGroup) view.findViewById(R.id.ad_layout);
        // The ad is added full width and wrap height, centred inside ad_layout.
        adLayout.addView(adView, params);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().setTitle(R.string.support_us);
    }

    @Override
    public void onReceiveAd(Ad ad) {

    }

    @Override
    public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {

    }

    @Override
    public void onPresentScreen(Ad ad) {

    }

    @Override
    public void onDismissScreen(Ad ad) {

    }

    @Override
    public void onLeaveApplication(Ad ad) {
        // The click is tracked before dismiss() is called, so the event is sent even if it ends this
        // dialog.
        AnalyticsManager.getInstance(getActivity()).getTracker().trackEvent("Click", "Click Ad", "AdDialog", 0);
        dismiss();
    }

    @Override
    public void onDestroy() {
        // adView stays null if onCreateView never ran for this instance.
        if (adView != null)
            adView.destroy();
        super.onDestroy();
        // Runs after super.onDestroy(), so finish() is called only once the ad view and the
        // fragment have been handled.
        getActivity().finish();
    }

}
