package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK: the error a failed ad reports. */
public class AdError {
}
