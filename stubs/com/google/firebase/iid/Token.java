package com.google.firebase.iid;

/** Stand-in for Firebase's stored token: its value, and whether it is stale for an app version. */
public class Token {
    public final String value;
    private final String appVersion;

    Token(String value, String appVersion) {
        this.value = value;
        this.appVersion = appVersion;
    }

    public boolean isStale(String appVersion) {
        return !this.appVersion.equals(appVersion);
    }
}
