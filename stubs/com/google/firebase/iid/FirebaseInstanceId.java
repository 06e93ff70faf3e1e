package com.google.firebase.iid;

import java.util.UUID;

/**
 * Stand-in for Firebase's instance id, which Google's servers issue: getStoredToken() is the
 * stored token or null, startSync() makes and stores a new one for the app version of metadata.
 */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public final Metadata metadata = new Metadata();
    private Token token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized Token getStoredToken() {
        return token;
    }

    public synchronized void startSync() {
        token = new Token(UUID.randomUUID().toString(), metadata.getAppVersion());
    }

    public static class Metadata {
        public String getAppVersion() {
            return "1";
        }
    }
}
