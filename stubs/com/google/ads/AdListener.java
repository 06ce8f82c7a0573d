// Stand-in for the ad SDK (com.google.ads), which no registry serves; see README.md.
package com.google.ads;

/**
 * Stand-in for the ad SDK's listener, with the methods AdDialog implements: a(Ad) when an ad is
 * received, d(Ad) when the user clicks it and leaves for the ad.
 */
public interface AdListener {

    void a(Ad ad);

    void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error);

    void b(Ad ad);

    void c(Ad ad);

    void d(Ad ad);
}
