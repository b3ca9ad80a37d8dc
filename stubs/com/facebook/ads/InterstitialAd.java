/*
 * Stand-in for Facebook's Audience Network SDK (an ad service, not rebuilt here): only the members
 * that the app calls, so that its ad flow runs. It shows no real ads and reaches no server.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad that is ready as soon as it loads. Every report is posted to the main thread,
 * never made from inside the call: loadAd reports onAdLoaded, and show reports
 * onInterstitialDisplayed then onInterstitialDismissed, as if the user closed the ad at once.
 * destroy drops the reports not yet made and the listener.
 */
public class InterstitialAd implements Ad {

    private final Handler main = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;

    /**
     * Both arguments are ignored in this stub; the real class requests ads for placementId.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadConfig config) {
        listener = config.listener;
        main.post(() -> listener.onAdLoaded(this));
    }

    public void show() {
        main.post(() -> listener.onInterstitialDisplayed(this));
        main.post(() -> listener.onInterstitialDismissed(this));
    }

    public void destroy() {
        main.removeCallbacksAndMessages(null);
        listener = null;
    }

    public static class LoadConfig {
        final InterstitialAdListener listener;

        LoadConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    public static class LoadConfigBuilder {
        private InterstitialAdListener listener;

        public LoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig(listener);
        }
    }
}
