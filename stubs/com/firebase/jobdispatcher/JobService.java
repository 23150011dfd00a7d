// Stand-in for Firebase JobDispatcher's JobService: the service a scheduled job runs in.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class JobService extends Service {

    /** Runs the job; returns whether work goes on after it returns. A service with no work is done at once. */
    public boolean onStartJob(JobParameters job) {
        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    final void start(Context context, JobParameters job) {
        attachBaseContext(context);
        onStartJob(job);
    }
}
