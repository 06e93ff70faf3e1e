package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK: an ad request. */
public class AdRequest {
    public static final class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
