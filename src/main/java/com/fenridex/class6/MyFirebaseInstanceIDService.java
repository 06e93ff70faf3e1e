package com.fenridex.class6;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.iid.z;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {


    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token, starting a sync when it is missing or stale.
        FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
        // A null token, or a true result from b(...), triggers instanceId.c(). The logged value is
        // the token read before that call, so it may be null or the earlier one.
        z token = instanceId.e();
        if (token == null || token.b(instanceId.d.b())) {
            instanceId.c();
        }
        String refreshedToken = token != null ? token.a : null;
        Log.d("MyFirebaseIIDService", "Refreshed token: " + refreshedToken);
    }

}
