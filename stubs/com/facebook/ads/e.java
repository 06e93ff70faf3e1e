package com.facebook.ads;

import android.content.Context;

/** Stand-in for the Facebook Audience Network SDK: the short name of AdView. */
public class e extends AdView {
    public e(Context context, String placementId, AdSize size) {
        super(context, placementId, size);
    }
}
