package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the AdMob SDK: the short name of InterstitialAd. */
public class g extends InterstitialAd {
    public g(Context context) {
        super(context);
    }

    public void a(String adUnitId) {
        setAdUnitId(adUnitId);
    }

    public void a(AdRequest request) {
        loadAd(request);
    }

    public void a(AdListener listener) {
        setAdListener(listener);
    }
}
