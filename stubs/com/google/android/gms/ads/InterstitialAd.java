package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the AdMob SDK: a full-screen ad. No ad network is reachable here, so every load
 * ends in the listener's failure callback, posted to the main thread; isLoaded() stays false
 * and show() does nothing.
 */
public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        AdListener.failLater(() -> listener);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
