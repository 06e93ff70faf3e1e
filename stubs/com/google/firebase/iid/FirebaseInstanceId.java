package com.google.firebase.iid;

import java.util.UUID;

/**
 * Stand-in for Firebase's instance id, which Google's servers issue: e() is the stored token or
 * null, c() makes and stores a new one for the version d.b().
 */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public final Version d = new Version();
    private z token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized z e() {
        return token;
    }

    public synchronized void c() {
        token = new z(UUID.randomUUID().toString(), d.b());
    }

    public static class Version {
        public String b() {
            return "1";
        }
    }
}
