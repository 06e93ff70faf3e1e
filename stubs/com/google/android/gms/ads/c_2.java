package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK: the short name of AdRequest, a_2 its builder. */
public class c_2 extends AdRequest {
    public static final class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
