package com.fenridex.class6;

import android.util.Log;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The sender is read from the message bundle under the "from" key.
        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());

            // Create your FirebaseJobDispatcher instance.
            FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(this));

            // Create a new Job.
            Job.Builder builder = new Job.Builder(dispatcher.validator);
            // builder.service receives MyJobService's class name and builder.tag the fixed string
            // "my-job-tag". Every scheduled job therefore carries the same values.
            builder.service = MyJobService.class.getName();
            builder.tag = "my-job-tag";
            Job myJob = builder.build();

            // Schedule the Job with the dispatcher.
            dispatcher.driver.schedule(myJob);
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }
}
