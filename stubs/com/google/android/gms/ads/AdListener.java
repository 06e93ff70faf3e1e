package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

/** Stand-in for the AdMob SDK: a() is loaded, b() closed, a(int) failed. */
public class AdListener {
    public void a() {
    }

    public void b() {
    }

    public void a(int errorCode) {
    }

    /** No ad network is reachable: posts a failure (no fill) to the ad's listener of that time. */
    static void failLater(final Supplier<AdListener> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener.get() != null) {
                    listener.get().a(3);
                }
            }
        });
    }
}
