package com.google.firebase.iid;

/** Stand-in for Firebase's stored token: a is its value; b(version) whether it is stale. */
public class z {
    public final String a;
    private final String version;

    z(String value, String version) {
        a = value;
        this.version = version;
    }

    public boolean b(String version) {
        return !this.version.equals(version);
    }
}
