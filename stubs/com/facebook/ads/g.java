package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK: what an interstitial caches; e is the flag the screens pass. */
public final class g {
    public static final g e = new g();
}
