package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Cloud Messaging's message: a is the Bundle it came in (the sender under
 * "from", the notification body under "body"), a() the data payload, the other entries.
 */
public class RemoteMessage {
    public final Bundle a;

    public RemoteMessage(Bundle bundle) {
        a = bundle;
    }

    public Map<String, String> a() {
        Map<String, String> data = new HashMap<>();
        for (String key : a.keySet()) {
            if (!key.equals("from") && !key.equals("body")) {
                data.put(key, String.valueOf(a.get(key)));
            }
        }
        return data;
    }

    public Notification b() {
        return a.containsKey("body") ? new Notification(a.getString("body")) : null;
    }

    public static class Notification {
        public final String a;

        Notification(String body) {
            a = body;
        }
    }
}
