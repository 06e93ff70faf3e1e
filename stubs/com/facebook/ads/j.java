package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK: a class whose name the screens use as a log tag. */
public final class j {
}
