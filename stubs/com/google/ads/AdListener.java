// Stand-in for the ad SDK (com.google.ads), which no registry serves; see README.md.
package com.google.ads;

/**
 * Stand-in for the ad SDK's listener, with the methods AdDialog implements: onReceiveAd when an ad
 * is received, onLeaveApplication when the user clicks it and leaves for the ad.
 */
public interface AdListener {

    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error);

    void onPresentScreen(Ad ad);

    void onDismissScreen(Ad ad);

    void onLeaveApplication(Ad ad);
}
