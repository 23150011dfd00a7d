/*
 * Checks the lobby activity and the screens it leads to. It covers which activity each button
 * starts, the game selector's choice leading to a machine, settings saved to preferences and read
 * back when the login screen opens, and the high-score animations. Tests that need the server
 * start it with LoginScreenTest.serve and stop it in finally. The settings test relies on the
 * login screen overwriting static GameConfig values from the saved preferences.
 */
package com.eb.poker2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import app.poker.GameConfig;
import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LobbyTest {

    @Test
    public void lobbyOpensEachScreenFromItsButton() {
        main lobby = Robolectric.buildActivity(main.class).setup().get();
        // buttons and screens are parallel arrays: the button at index i must start the activity
        // named at the same index.
        int[] buttons = {R.id.btnGameSelector, R.id.btnSettings, R.id.btnHighScore, R.id.btnTransferCash,
                R.id.btnWithdrawCash, R.id.btnOffers, R.id.btnCoinsOffers, R.id.btnInAppBilling};
        String[] screens = {"GameSelector", "SettingsActivity", "HighScore", "TransferCash", "WithdrawCash",
                "Offers", "Activity_coins_offers", "InAppBillingActivity"};
        for (int i = 0; i < buttons.length; i++) {
            lobby.findViewById(buttons[i]).performClick();
            // getNextStartedActivity consumes each started intent, so each round sees only the
            // activity started by its own click.
            assertEquals("com.eb.poker2." + screens[i], shadowOf(lobby).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void chosenGameOpensItsMachine() throws Exception {
        GameServer server = LoginScreenTest.serve();
        try {
            GameConfig.packageName = "com.eb.poker2";
            // The withbonus extra given to the lobby is expected to reach the machine's intent.
            main lobby = Robolectric.buildActivity(main.class, new Intent().putExtra("withbonus", "withbonus")).setup().get();
            lobby.findViewById(R.id.btnGameSelector).performClick();
            // The selector is started for a result, so its intent is read with
            // getNextStartedActivityForResult and reused both to launch it and to return the
            // result.
            Intent choose = shadowOf(lobby).getNextStartedActivityForResult().intent;
            GameSelector selector = Robolectric.buildActivity(GameSelector.class, choose).setup().get();
            ListView games = selector.findViewById(R.id.list);
            assertEquals(3, games.getAdapter().getCount());
            TextView third = games.getAdapter().getView(2, null, games).findViewById(R.id.item);
            assertEquals("SOLD CARRE", third.getText().toString());
            // Picking the third row sets gameId to 3 and finishes the selector with a result code.
            shadowOf(games).performItemClick(2);
            assertEquals(3, GameConfig.gameId);
            assertTrue(selector.isFinishing());
            // Passing that result back to the lobby makes it start the machine for the chosen
            // game.
            shadowOf(lobby).receiveResult(choose, shadowOf(selector).getResultCode(), null);
            Intent machine = shadowOf(lobby).getNextStartedActivity();
            assertEquals("com.eb.poker2.PlaySOLDCARRE", machine.getComponent().getClassName());
            assertEquals("withbonus", machine.getStringExtra("withbonus"));
            // Queued main-thread work after the launch sets handCode to "301".
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("301", GameConfig.handCode);
        } finally {
            server.stop();
        }
    }

    @Test
    public void settingsAreSavedShownAndReadBack() throws Exception {
        GameConfig.soundOn = true;
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Each click is saved at once: the font file, size 15 and sound off are read back from the
        // "settings" preferences, and the preview text shows the new font and size.
        s.style2Button.performClick();
        s.largeSizeButton.performClick();
        s.soundCheckBox.performClick();
        SharedPreferences saved = RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0);
        assertEquals("Rye-Regular.ttf", saved.getString("font1", ""));
        assertEquals(15, saved.getInt("fontsize1", 0));
        assertFalse(saved.getBoolean("playsound", true));
        assertEquals(15f, s.previewText.getTextSize(), 0);
        assertEquals("Rye-Regular.ttf", shadowOf(s.previewText.getTypeface()).getFontDescription().getFamilyName());

        // GameConfig is set to other values first, so the assertions after the login screen opens
        // prove the values came from the saved preferences.
        GameConfig.fontFile = "Basic-Regular.ttf";
        GameConfig.fontSize = 9;
        GameConfig.soundOn = true;
        GameServer server = LoginScreenTest.serve();
        try {
            // Opening the login screen loads the saved font, size and sound setting into
            // GameConfig.
            LoginScreenTest.open(null);
        } finally {
            server.stop();
        }
        assertEquals("Rye-Regular.ttf", GameConfig.fontFile);
        assertEquals(15, GameConfig.fontSize);
        assertFalse(GameConfig.soundOn);
        // A new SettingsActivity shows the saved choices as checked.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(again.style2Button.isChecked() && again.largeSizeButton.isChecked());
        assertFalse(again.soundCheckBox.isChecked());
    }

    @Test
    public void nicknameAndPrivateAreSavedAndReadBack() {
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        s.nicknameInput.setText("Ace");
        s.privateCheckBox.performClick();
        // A second instance shows the nickname and private flag that were entered, without any
        // save button being clicked.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("Ace", again.nicknameInput.getText().toString());
        assertTrue(again.privateCheckBox.isChecked());
    }

    @Test
    public void startButtonTogglesTheAnimations() {
        HighScore h = Robolectric.buildActivity(HighScore.class).setup().get();
        int[] images = {R.id.animationImage1, R.id.animationImage2, R.id.animationImage3, R.id.animationImage4};
        // The first click is expected to start all four animations and the second to stop them.
        for (boolean running : new boolean[]{true, false}) {
            h.findViewById(R.id.startFAButtonId).performClick();
            for (int id : images) {
                assertEquals(running, ((AnimationDrawable) h.findViewById(id).getBackground()).isRunning());
            }
        }
    }
}
