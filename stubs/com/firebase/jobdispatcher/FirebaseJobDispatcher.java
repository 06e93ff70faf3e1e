package com.firebase.jobdispatcher;

/** Stand-in for the job dispatcher: a schedules jobs, b is what Job.Builder takes. */
public class FirebaseJobDispatcher {
    public final GooglePlayDriver a;
    public final GooglePlayDriver b;

    public FirebaseJobDispatcher(GooglePlayDriver driver) {
        a = driver;
        b = driver;
    }
}
