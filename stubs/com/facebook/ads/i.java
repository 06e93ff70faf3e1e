package com.facebook.ads;

import android.content.Context;

/** Stand-in for the Facebook Audience Network SDK: the short name of InterstitialAd. */
public class i extends InterstitialAd {
    public i(Context context, String placementId) {
        super(context, placementId);
    }
}
