package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK: an ad, as its listener is told of it. */
public interface Ad {
}
