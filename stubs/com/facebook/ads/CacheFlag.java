package com.facebook.ads;

import java.util.EnumSet;

/** Stand-in for the Facebook Audience Network SDK: what an interstitial caches; ALL is what the screens pass. */
public enum CacheFlag {
    ;

    public static final EnumSet<CacheFlag> ALL = EnumSet.allOf(CacheFlag.class);
}
