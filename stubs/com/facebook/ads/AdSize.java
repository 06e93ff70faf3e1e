package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK: banner sizes. */
public class AdSize {
    public static final AdSize c = new AdSize();
    public static final AdSize e = new AdSize();
}
