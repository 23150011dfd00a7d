/*
 * Tests the WithdrawCash screen against the server, using ServerScreenTest's setup. open()
 * optionally saves payment details through ServerClient, then builds the screen and advances the
 * looper two seconds so its delayed fill has shown the user, coins and value. Tests cover a good
 * withdrawal, the missing-details redirect to PaymentMethods, and amounts refused on the screen.
 */
package com.eb.poker2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import app.poker.GameConfig;
import app.poker.ServerClient;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class WithdrawCashTest extends ServerScreenTest {
    /** Opens the screen, the payment details given or not, and lets the 2 s fill run. */
    private static WithdrawCash open(boolean details) {
        // Saved details make the account read Approved; without them it reads Pending and the
        // screen asks for them.
        if (details) new ServerClient().updateAccountDetails("save", "Ann", "555", "ann", "Main", "Town", "Land");
        WithdrawCash screen = Robolectric.setupActivity(WithdrawCash.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        return screen;
    }

    private static void withdraw(WithdrawCash screen, String amount) {
        screen.amountInput.setText(amount);
        screen.withdrawButton.performClick();
        idle();
    }

    @Test
    public void validAmountSendsTheRequest() {
        WithdrawCash screen = open(true);
        assertEquals("demo (Approved)", screen.userNameText.getText().toString());
        assertEquals("50000", screen.accountLabel.getText().toString());
        assertEquals("$ 33", screen.accountValueText.getText().toString());
        withdraw(screen, "1500");
        assertEquals("Withdraw Request Successfully Sent", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The 1500 is taken from the account: 50000 - 1500 = 48500.
        assertEquals(48500, GameConfig.netCredits);
    }

    @Test
    public void missingDetailsOpenPaymentMethods() {
        WithdrawCash screen = open(false);
        assertEquals("demo (Pending)", screen.userNameText.getText().toString());
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(ask).getMessage().toString().startsWith("Account Details are missing"));
        // Accepting opens PaymentMethods and closes this screen.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(PaymentMethods.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void zeroOrMoreThanTheCoinsIsAnInvalidAmount() {
        WithdrawCash screen = open(true);
        // Zero, 50001 (one above the 50000 coins) and an empty field are each refused on the
        // screen: the field is cleared, the hint shows Invalid Amount and the button stays
        // enabled.
        withdraw(screen, "0");
        withdraw(screen, "50001");
        withdraw(screen, "");
        assertEquals("Invalid Amount", screen.amountInput.getHint().toString());
        assertEquals("", screen.amountInput.getText().toString());
        assertTrue(screen.withdrawButton.isEnabled());
        // A fresh login reloads netCredits from the server, and 50000 there shows none of the
        // three amounts reached it.
        new ServerClient().login("demo", "demo");
        idle();
        assertEquals(50000, GameConfig.netCredits);
    }
}
