package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK: a banner's listener; a(a_2) is its failure. */
public interface AdListener {
    void a(a_2 ad);

    void a();

    void b();

    void c();
}
