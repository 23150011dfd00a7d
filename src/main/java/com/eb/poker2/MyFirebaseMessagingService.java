package com.eb.poker2;

import android.content.Intent;
import android.util.Log;

import app.poker.GameConfig;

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
        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());

            // Build the job and hand it to Google Play services for scheduling
            FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(this));
            Job.Builder jobBuilder = dispatcher.newJobBuilder();
            // the JobService that will be called
            jobBuilder.setService(MyJobService.class);
            // uniquely identifies the job
            jobBuilder.setTag("my-job-tag");
            dispatcher.schedule(jobBuilder.build());

            if(!GameConfig.currentActivity.toLowerCase().contains("loginscreen"))
            {
                // Show the offer
                Intent intentRedirect = new Intent(getApplicationContext(), DisplayOffer.class);
                intentRedirect.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentRedirect.putExtra("title", remoteMessage.getNotification().getTitle());
                intentRedirect.putExtra("message",  remoteMessage.getNotification().getBody());

                for(String key:remoteMessage.getData().keySet()){
                    Object value = remoteMessage.getData().get(key);
                    Log.d("EXTRAS2", "Key: " + key + " Value: " + value);

                    if(key != null && key.equals("withbonus")){
                        intentRedirect.putExtra("withbonus", value.toString());
                    }
                }

                MyFirebaseMessagingService.this.startActivity(intentRedirect);
            }
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }
}
