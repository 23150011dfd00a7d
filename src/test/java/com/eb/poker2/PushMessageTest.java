package com.eb.poker2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.poker.GameConfig;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @Test
    public void pushOpensOfferPastLoginScreenAndSchedulesJob() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        RemoteMessage message = new RemoteMessage("/topics/news", Collections.singletonMap("withbonus", "3"),
                new RemoteMessage.Notification("Weekend offer", "Watch and win"));

        GameConfig.currentActivity = "PlaySuperBonus";
        service.onMessageReceived(message);
        Intent offer = app.getNextStartedActivity();
        assertEquals(DisplayOffer.class.getName(), offer.getComponent().getClassName());
        assertEquals("Weekend offer", offer.getStringExtra("title"));
        assertEquals("Watch and win", offer.getStringExtra("message"));
        assertEquals("3", offer.getStringExtra("withbonus"));
        assertTrue(ShadowLog.getLogsForTag("JobDispatcher").stream().anyMatch(l -> l.msg.contains("my-job-tag")));

        GameConfig.currentActivity = "LoginScreen";
        service.onMessageReceived(message);
        assertNull(app.getNextStartedActivity());
    }
}
