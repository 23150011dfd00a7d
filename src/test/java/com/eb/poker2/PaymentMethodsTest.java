/*
 * Checks the PaymentMethods screen end to end: it opens with the demo profile, keeps its fields
 * locked until Edit is pressed, and locks them again on Save. It then waits for GameConfig.region
 * to become "1", using the inherited idle() between sleeps. Finally it expects the reloaded screen
 * to show the saved values and an "Approved" status on a green background.
 */
package com.eb.poker2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import app.poker.GameConfig;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PaymentMethodsTest extends ServerScreenTest {
    @Test
    public void editSaveAndReloadShowTheStatus() throws Exception {
        PaymentMethods screen = Robolectric.setupActivity(PaymentMethods.class);
        // Two seconds of main-looper time let the screen's startup work finish before the first
        // checks read the username and status.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("demo", screen.username.getText().toString());
        assertEquals("Pending Verification", screen.accountStatus.getText().toString());
        assertFalse(screen.fullName.isEnabled());
        // Fields start disabled; after Edit, country serves as the sample of a field that is now
        // editable.
        screen.editButton.performClick();
        assertTrue(screen.country.isEnabled());
        screen.fullName.setText("Ann Lee");
        screen.telephone.setText("555");
        screen.email.setText("ann@example.org");
        screen.address.setText("Main St 1");
        screen.city.setText("Town");
        screen.country.setText("Land");
        screen.saveButton.performClick();
        assertFalse(screen.country.isEnabled());
        // Polls at most 100 times, sleeping 20 ms of wall time and running idle() each round, and
        // stops early once GameConfig.region is "1"; if it never changes, the loop just ends and
        // the assertions below decide.
        for (int i = 0; i < 100 && !"1".equals(GameConfig.region); i++) {
            Thread.sleep(20);
            idle();
        }
        // More looper time so the screen can redraw after the save before its fields and badge
        // colour are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("Ann Lee", screen.fullName.getText().toString());
        assertEquals("ann@example.org", screen.email.getText().toString());
        assertEquals("Approved", screen.accountStatus.getText().toString());
        assertEquals(Color.GREEN, ((ColorDrawable) screen.accountStatus.getBackground()).getColor());
    }
}
