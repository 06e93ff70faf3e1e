package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.function.Supplier;

/**
 * Stand-in for the Facebook Audience Network SDK: a banner view. No ad network is reachable here,
 * so every load ends in the listener's failure callback, posted to the main thread.
 */
public class AdView extends View implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public void loadAd() {
        failLater(this, () -> listener);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** No ad network is reachable: posts a failure to the ad's listener of that time. */
    static void failLater(final Ad ad, final Supplier<? extends AdListener> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener.get() != null) {
                    listener.get().onError(ad, new AdError());
                }
            }
        });
    }
}
