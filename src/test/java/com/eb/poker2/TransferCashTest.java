/*
 * Tests the TransferCash screen against the server, using ServerScreenTest's setup in which
 * AsyncTasks run inline and their results arrive on idle. Before each test a second user, friend,
 * is registered and demo logs in. send() walks the two dialogs of a transfer: an appcompat prompt
 * for the friend's id, then a platform dialog for the amount. Tests seed the history with a 500
 * transfer to uid 0, then check the list rows and the balance.
 */
package com.eb.poker2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.poker.GameConfig;
import app.poker.ServerClient;
import app.poker.ServerRequestTask;

import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class TransferCashTest extends ServerScreenTest {
    @Before
    public void friendAndLogin() throws Exception {
        // get() blocks until friend is registered, so the id sent to later exists.
        new ServerRequestTask(null).execute("li.php?op=reg&un=friend&ph=pw").get();
        new ServerClient().login("demo", "demo");
        idle();
    }

    /** To friend, the friend's id, then the amount, each confirmed with OK. */
    private static void send(TransferCash screen, String friend, String amount) {
        screen.toFriendButton.performClick();
        idle();
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) ask.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText(friend);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The amount dialog repeats the friend's id in its tvDailyBonusAmount view.
        assertEquals(friend, ((TextView) dialog.findViewById(R.id.tvDailyBonusAmount)).getText().toString());
        ((EditText) dialog.findViewById(R.id.etSCredits)).setText(amount);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void transferToFriendUpdatesHistoryAndBalance() throws Exception {
        // Seeds one history row and takes 500 from demo's 50000, leaving 49500.
        new ServerRequestTask(null).execute("transfer.php?opid=transfer&fromuid=1&touid=0&amount=500").get();
        TransferCash screen = Robolectric.setupActivity(TransferCash.class);
        idle();
        assertEquals(1, screen.historyAdapter.getCount());
        send(screen, "2", "1000");
        assertEquals(2, screen.historyAdapter.getCount());
        // The new transfer is at position 0, above the seeded one.
        View sent = screen.historyAdapter.getView(0, null, screen.historyList);
        assertEquals("1", text(sent, R.id.tvTrFromuid));
        assertEquals("2", text(sent, R.id.tvTrToUid));
        assertEquals("1000", text(sent, R.id.tvTrAmount));
        // A sent row is tinted rgb(220, 190, 255), and a row to uid 0 shows Agent instead of the
        // id.
        assertEquals(Color.rgb(220, 190, 255), ((ColorDrawable) sent.findViewById(R.id.llTrll1).getBackground()).getColor());
        assertEquals("Agent", text(screen.historyAdapter.getView(1, null, screen.historyList), R.id.tvTrToUid));
        // Both transfers come off the account: 50000 - 500 - 1000 = 48500.
        assertEquals("48500", screen.balanceText.getText().toString());
    }

    @Test
    public void opensWhileTheServerIsSlow() throws Exception {
        new ServerRequestTask(null).execute("transfer.php?opid=transfer&fromuid=1&touid=0&amount=500").get();
        // requests on their own threads, as on a device
        ShadowPausedAsyncTask.overrideExecutor(null);
        // The server stays locked until the latch is counted down.
        CountDownLatch slow = hold(server);
        TransferCash screen = Robolectric.setupActivity(TransferCash.class);
        // A count still at 1 shows the screen finished opening while the server was blocked.
        assertEquals(1, slow.getCount());
        slow.countDown();
        // Once released, the seeded balance 49500 arrives on its own thread.
        LoginScreenTest.await(() -> screen.balanceText.getText().toString().equals("49500"));
        assertEquals(1, screen.historyAdapter.getCount());
    }

    @Test
    public void zeroOrMoreThanTheBalanceSendsNothing() {
        TransferCash screen = Robolectric.setupActivity(TransferCash.class);
        idle();
        // Zero and 50001, one above the 50000 balance, are both refused before any request, so no
        // history list is built and the balance stays 50000.
        send(screen, "2", "0");
        send(screen, "2", "50001");
        assertNull(screen.historyAdapter);
        assertEquals("50000", screen.balanceText.getText().toString());
    }
}
