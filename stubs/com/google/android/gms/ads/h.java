package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the AdMob SDK: the short name of MobileAds. */
public class h extends MobileAds {
    public static void a(Context context, String appId) {
        initialize(context, appId);
    }
}
