package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK: the short name of AdListener. */
public class a_2 extends AdListener {
}
