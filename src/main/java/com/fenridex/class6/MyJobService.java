/*
 * Job service that only logs a message; returning false from onStartJob reports that no work is
 * still running.
 */
package com.fenridex.class6;

import android.util.Log;

import com.firebase.jobdispatcher.JobService;

public class MyJobService extends JobService {
    @Override
    public boolean onStartJob() {
        Log.d("MyJobService", "Performing long running task in scheduled job");
        return false;
    }
}
