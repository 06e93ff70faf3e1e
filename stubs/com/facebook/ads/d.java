package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK: the short name of AdSize. */
public class d extends AdSize {
}
