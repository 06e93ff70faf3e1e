package com.facebook.ads;

import android.content.Context;

/** Stand-in for the Facebook Audience Network SDK (its initialiser): no ad network is reachable here. */
public final class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
