package com.fenridex.class6;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.iid.Token;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {


    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token, starting a sync when it is missing or stale.
        FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
        // A null token, or a stale one, triggers instanceId.startSync(). The logged value is
        // the token read before that call, so it may be null or the earlier one.
        Token token = instanceId.getStoredToken();
        if (token == null || token.isStale(instanceId.metadata.getAppVersion())) {
            instanceId.startSync();
        }
        String refreshedToken = token != null ? token.value : null;
        Log.d("MyFirebaseIIDService", "Refreshed token: " + refreshedToken);
    }

}
