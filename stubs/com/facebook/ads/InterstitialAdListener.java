package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK: an interstitial's listener; a() is loaded, a(a_2) failed. */
public interface InterstitialAdListener {
    void a();

    void a(a_2 ad);

    void b();

    void c();

    void d();

    void e();
}
