/*
 * Delivers one push, with a notification and a "withbonus" data entry, to
 * MyFirebaseMessagingService twice, and checks that GameConfig.currentActivity decides what
 * happens. While it names the login screen, nothing starts; after main is built, the same message
 * starts DisplayOffer carrying the notification's title and body and the withbonus value as string
 * extras.
 */
package com.eb.poker2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @Test
    public void pushIsDroppedOnTheLoginScreenAndOpensTheOfferInTheLobby() {
        // The shadow records each started activity, and getNextStartedActivity hands them out in
        // order, so a null there shows nothing was started.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        RemoteMessage message = new RemoteMessage("/topics/news", Collections.singletonMap("withbonus", "3"),
                new RemoteMessage.Notification("Weekend offer", "Watch and win"));

        // as the login screen leaves it when it opens the lobby
        GameConfig.currentActivity = LoginScreen.class.getSimpleName();
        service.onMessageReceived(message);
        assertNull(app.getNextStartedActivity());

        // The message object is the same for both deliveries, so the different outcome comes only
        // from what building main changes.
        Robolectric.buildActivity(main.class).setup();
        service.onMessageReceived(message);
        Intent offer = app.getNextStartedActivity();
        assertEquals(DisplayOffer.class.getName(), offer.getComponent().getClassName());
        assertEquals("Weekend offer", offer.getStringExtra("title"));
        assertEquals("Watch and win", offer.getStringExtra("message"));
        assertEquals("3", offer.getStringExtra("withbonus"));
    }
}
