package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK: the short name of AdListener. */
public interface b extends AdListener {
}
