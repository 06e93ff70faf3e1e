package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the job dispatcher's Play services driver: schedule(job) runs the job at once by starting
 * its service, with the job's tag under "tag".
 */
public class GooglePlayDriver {
    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context;
    }

    public void schedule(Job job) {
        context.startService(new Intent().setClassName(context, job.service).putExtra("tag", job.tag));
    }
}
