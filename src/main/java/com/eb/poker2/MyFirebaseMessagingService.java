package com.eb.poker2;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.poker.GameConfig;

import c.e.a.h;
import c.e.a.o;
import c.e.a.q;
import c.e.a.r;
import c.e.a.s;
import c.f.c.o.b_2;

import com.firebase.jobdispatcher.GooglePlayReceiver;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.List;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void e(b_2 remoteMessage) {
        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.b.getString("from"));

        // Check if message contains a data payload.
        if (remoteMessage.c().size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.c());

            PendingIntent pIntent = PendingIntent.getBroadcast(this, 0, new Intent(), 0);

            // Build the job and hand it to Google Play services for scheduling
            c.e.a.b_2 driver = new c.e.a.b_2(this);
            s validator = new s(driver);
            h jobBuilder = new h(validator);
            // the JobService that will be called
            jobBuilder.b = MyJobService.class;
            // uniquely identifies the job
            jobBuilder.c_4 = "my-job-tag";

            List<String> errors = jobBuilder.a.a.a(jobBuilder);
            if (errors != null) {
                throw new s.a_2("JobParameters is invalid", errors);
            }

            Class<?> serviceClass = jobBuilder.b;
            String serviceName;
            if (serviceClass != null) {
                serviceName = serviceClass.getName();
            } else {
                serviceName = null;
            }
            String tag = jobBuilder.c_4;
            o trigger = jobBuilder.d;
            q retryStrategy = jobBuilder.f;
            int lifetime = jobBuilder.e;
            boolean recurring = jobBuilder.h;
            int[] constraints = new int[0];
            boolean replaceCurrent = jobBuilder.g;

            Intent intent = new Intent("com.google.android.gms.gcm.ACTION_SCHEDULE");
            intent.setPackage("com.google.android.gms");
            intent.putExtra("scheduler_action", "SCHEDULE_TASK");
            intent.putExtra("app", pIntent);
            intent.putExtra("source", 8);
            intent.putExtra("source_version", 1);

            Bundle extras = intent.getExtras();
            extras.putString("tag", tag);
            extras.putBoolean("update_current", replaceCurrent);
            extras.putBoolean("persisted", lifetime == 2);
            extras.putString("service", GooglePlayReceiver.class.getName());
            if (trigger == r.a) {
                extras.putInt("trigger_type", 2);
                extras.putLong("window_start", 0L);
                extras.putLong("window_end", 30L);
            } else {
                if (!(trigger instanceof o.a_2)) {
                    throw new IllegalArgumentException("Unknown trigger: " + trigger.getClass());
                }
                o.a_2 executionWindow = (o.a_2) trigger;
                extras.putInt("trigger_type", 1);
                long windowValue;
                String windowKey;
                if (recurring) {
                    extras.putLong("period", executionWindow.b);
                    windowValue = executionWindow.b - executionWindow.a;
                    windowKey = "period_flex";
                } else {
                    extras.putLong("window_start", executionWindow.a);
                    windowValue = executionWindow.b;
                    windowKey = "window_end";
                }
                extras.putLong(windowKey, windowValue);
            }

            int constraintFlags = c.e.a.a_2.a(constraints);
            extras.putBoolean("requiresCharging", (constraintFlags & 4) == 4);
            extras.putInt("requiredNetwork", (constraintFlags & 1) == 1 ? 1 : (constraintFlags & 2) == 2 ? 0 : 2);

            Bundle retryBundle = new Bundle();
            retryBundle.putInt("retry_policy", retryStrategy.a != 2 ? 0 : 1);
            retryBundle.putInt("initial_backoff_seconds", retryStrategy.b);
            retryBundle.putInt("maximum_backoff_seconds", retryStrategy.c);
            extras.putBundle("retryStrategy", retryBundle);

            String prefix = "com.firebase.jobdispatcher.";
            Bundle jobBundle = new Bundle();
            jobBundle.putInt(prefix + "persistent", lifetime);
            jobBundle.putBoolean(prefix + "recurring", recurring);
            jobBundle.putBoolean(prefix + "replace_current", replaceCurrent);
            jobBundle.putString(prefix + "tag", tag);
            jobBundle.putString(prefix + "service", serviceName);
            jobBundle.putInt(prefix + "constraints", c.e.a.a_2.a(constraints));
            String triggerKey;
            int triggerValue;
            if (trigger == r.a) {
                triggerKey = prefix + "trigger_type";
                triggerValue = 2;
            } else {
                if (!(trigger instanceof o.a_2)) {
                    throw new IllegalArgumentException("Unsupported trigger.");
                }
                o.a_2 executionWindow = (o.a_2) trigger;
                jobBundle.putInt(prefix + "trigger_type", 1);
                jobBundle.putInt(prefix + "window_start", executionWindow.a);
                triggerKey = prefix + "window_end";
                triggerValue = executionWindow.b;
            }
            jobBundle.putInt(triggerKey, triggerValue);
            jobBundle.putInt(prefix + "retry_policy", retryStrategy.a);
            jobBundle.putInt(prefix + "initial_backoff_seconds", retryStrategy.b);
            jobBundle.putInt(prefix + "maximum_backoff_seconds", retryStrategy.c);
            extras.putBundle("extras", jobBundle);
            intent.putExtras(extras);
            sendBroadcast(intent);

            if(!GameConfig.currentActivity.toLowerCase().contains("loginscreen"))
            {
                // Show the offer
                Intent intentRedirect = new Intent(getApplicationContext(), DisplayOffer.class);
                intentRedirect.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentRedirect.putExtra("title", remoteMessage.d().a);
                intentRedirect.putExtra("message",  remoteMessage.d().b);

                for(String key:remoteMessage.c().keySet()){
                    Object value = remoteMessage.c().get(key);
                    Log.d("EXTRAS2", "Key: " + key + " Value: " + value);

                    if(key != null && key.equals("withbonus")){
                        intentRedirect.putExtra("withbonus", value.toString());
                    }
                }

                MyFirebaseMessagingService.this.startActivity(intentRedirect);
            }
        }

        // Check if message contains a notification payload.
        if (remoteMessage.d() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.d().b);
        }
    }
}
