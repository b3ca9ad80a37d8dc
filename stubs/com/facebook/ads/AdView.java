/*
 * Stand-in for Facebook's Audience Network SDK (an ad service, not rebuilt here): only the members
 * that the app calls, so that its ad flow runs. It shows no real ads and reaches no server.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/** A plain grey band of the banner's height in place of the banner ad. */
public class AdView extends View {

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        int height = Math.round(size.heightDp * context.getResources().getDisplayMetrics().density);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        setBackgroundColor(Color.LTGRAY);
    }

    /**
     * Does nothing in this stub; the real AdView requests a banner from the network.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
