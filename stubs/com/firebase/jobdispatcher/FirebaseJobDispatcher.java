package com.firebase.jobdispatcher;

/** Stand-in for the job dispatcher: its driver schedules jobs, its validator is what Job.Builder takes. */
public class FirebaseJobDispatcher {
    public final GooglePlayDriver driver;
    public final ValidationEnforcer validator = new ValidationEnforcer();

    public FirebaseJobDispatcher(GooglePlayDriver driver) {
        this.driver = driver;
    }
}
