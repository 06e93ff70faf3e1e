package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK: the short name of InterstitialAdListener. */
public interface l extends InterstitialAdListener {
}
