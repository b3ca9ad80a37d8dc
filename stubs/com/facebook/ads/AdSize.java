/*
 * Stand-in for Facebook's Audience Network SDK (an ad service, not rebuilt here): only the members
 * that the app calls, so that its ad flow runs. It shows no real ads and reaches no server.
 */
package com.facebook.ads;

/** A banner's height in dp. */
public enum AdSize {
    BANNER_HEIGHT_50(50),
    BANNER_HEIGHT_90(90);

    final int heightDp;

    AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
