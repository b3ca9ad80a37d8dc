/*
 * Stand-in for Facebook's Audience Network SDK (an ad service, not rebuilt here): only the members
 * that the app calls, so that its ad flow runs. It shows no real ads and reaches no server.
 */
package com.facebook.ads;

/** What an interstitial reports, always on the main thread. */
public interface InterstitialAdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
