// Stand-in for Firebase JobDispatcher's FirebaseJobDispatcher: every job here is set to run now, so schedule() starts its JobService at once.
package com.firebase.jobdispatcher;

import android.util.Log;

public final class FirebaseJobDispatcher {

    public static final int SCHEDULE_RESULT_SUCCESS = 0;
    public static final int SCHEDULE_RESULT_BAD_SERVICE = 4;

    private final GooglePlayDriver driver;

    public FirebaseJobDispatcher(GooglePlayDriver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    public int schedule(Job job) {
        JobService service;
        try {
            service = job.service.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            Log.w("JobDispatcher", "cannot start " + job.service, e);
            return SCHEDULE_RESULT_BAD_SERVICE;
        }
        Log.d("JobDispatcher", "running job " + job.getTag() + " now");
        service.start(driver.context, job);
        return SCHEDULE_RESULT_SUCCESS;
    }
}
