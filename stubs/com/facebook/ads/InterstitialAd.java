package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Facebook Audience Network SDK: a full-screen ad. No ad network is reachable
 * here, so every load ends in the listener's failure callback, posted to the main thread, and
 * nothing is ever shown.
 */
public class InterstitialAd {
    public final Ad a = new Ad();
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void a(g cache) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(new a_2());
                }
            }
        });
    }

    public void a(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void a() {
    }

    public static final class Ad {
        public void d() {
        }
    }
}
