package com.facebook.ads;

import android.content.Context;

import java.util.EnumSet;

/**
 * Stand-in for the Facebook Audience Network SDK: a full-screen ad. No ad network is reachable
 * here, so every load ends in the listener's failure callback, posted to the main thread, and
 * nothing is ever shown.
 */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd(EnumSet<CacheFlag> cacheFlags) {
        AdView.failLater(this, () -> listener);
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
    }
}
