/*
 * Drives LoginScreen against a GameServer started before each test and stopped after it. serve
 * points GameConfig at the server and sets a fixed Android ID. await polls the main looper until a
 * condition holds, and open launches the screen and waits until the leaderboard names and the
 * credits line show. LobbyTest and DailyBonusTest reuse these helpers. The tests cover the first
 * display, password login and its checks, Facebook profiles, rewarded free coins, the play-mode
 * switch, the rate dialog, a required update and the back button.
 */
package com.eb.poker2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.Profile;
import com.facebook.login.widget.ProfilePictureView;
import com.google.android.gms.ads.MobileAds;

import app.poker.GameConfig;
import app.poker.ServerClient;
import gameserver.GameServer;

import java.io.FileInputStream;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    GameServer server;

    /** Starts the game-server stand-in and points the server settings at it. */
    static GameServer serve() throws Exception {
        GameServer server = GameServer.start("target/test.jks", "changeit");
        GameConfig.hostAddress = server.baseUrl();
        GameConfig.serverPath = server.baseUrl() + "pvp/vp-api-v1/";
        // A fixed ANDROID_ID gives every run the same device identity.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "robo1");
        return server;
    }

    /** Runs the main looper until done holds (the server's replies arrive on worker threads). */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Makes up to 400 rounds of idle plus a 10 ms sleep, about four seconds, and returns
        // without failing if time runs out. The final idle runs work posted by the last reply.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launches the login screen as the launcher does and waits for the leaderboard. */
    static LoginScreen open(Intent intent) throws InterruptedException {
        LoginScreen s = Robolectric.buildActivity(LoginScreen.class, intent).setup().get();
        // Both parts must hold: the name column filled and the response line starting with
        // "Credits".
        await(() -> s.unLabel.getText().length() > 0 && s.responseText.getText().toString().startsWith("Credits"));
        return s;
    }

    @Before
    public void start() throws Exception {
        server = serve();
        // The current Facebook profile is static, so a profile set by an earlier test is cleared
        // here.
        Profile.setCurrentProfile(null);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void openShowsLeaderboardMessageCreditsAndVersion() throws Exception {
        GameConfig.credits = 1234;
        LoginScreen s = open(null);
        // The three labels are parallel columns of rank, name and amount lines, and amounts are
        // formatted with thousands separators.
        assertTrue(s.rankLabel.getText().toString().startsWith("1\n2\n3"));
        assertTrue(s.unLabel.getText().toString().startsWith("demo\n-"));
        assertTrue(s.amountLabel.getText().toString().startsWith("50,000\n0"));
        assertEquals("Welcome\nGood luck at the tables!", s.statusText.getText().toString());
        // The credits line shows GameConfig.credits, 1234, formatted as 1,234.
        assertEquals("Credits: 1,234", s.responseText.getText().toString());
        assertEquals("Version v.1.0", s.versionText.getText().toString());
    }

    @Test
    public void loginOpensThePlayersMachineOrTheLobby() throws Exception {
        LoginScreen s = open(new Intent().putExtra("withbonus", "2"));
        s.usernameField.setText("demo");
        s.passwordField.setText("de");
        s.loginButton.performClick();
        // The password "de" is refused before any request: the message asks for login details and
        // loginStarted stays false.
        assertEquals("Login Details Missing...\nPlease Login With FaceBook First", s.responseText.getText().toString());
        assertFalse(s.loginStarted);
        s.passwordField.setText("wrong");
        s.loginButton.performClick();
        // A wrong password reaches the server, shows its error and leaves the login button visible
        // for another try.
        await(() -> s.responseText.getText().toString().startsWith("Invalid"));
        assertEquals("Invalid username or password", s.responseText.getText().toString());
        assertEquals(View.VISIBLE, s.loginButton.getVisibility());
        s.passwordField.setText("demo");
        s.loginButton.performClick();
        // A good login finishes the screen, opens the player's machine with the withbonus extra,
        // and writes the user name and session id, joined by '|', to the identity file.
        await(s::isFinishing);
        Intent next = shadowOf(s).getNextStartedActivity();
        assertEquals("com.eb.poker2.PlaySuperBonus", next.getComponent().getClassName());
        assertEquals("withbonus", next.getStringExtra("withbonus"));
        byte[] id = new FileInputStream(s.getFileStreamPath(".identity.db")).readAllBytes();
        assertEquals("demo|" + GameConfig.sessionId, new String(id));

        // Once the server's game for the user is set to 9, the same login opens the lobby activity
        // instead of a machine.
        server.setGame("demo", 9);
        LoginScreen lobby = open(null);
        lobby.usernameField.setText("demo");
        lobby.passwordField.setText("demo");
        lobby.loginButton.performClick();
        await(lobby::isFinishing);
        assertEquals("com.eb.poker2.main", shadowOf(lobby).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void facebookProfileRegistersAndLocksTheFields() throws Exception {
        Profile.setCurrentProfile(new Profile("fb42", null, null, null, "Fb Player", null));
        ActivityController<LoginScreen> c = Robolectric.buildActivity(LoginScreen.class).setup();
        LoginScreen s = c.get();
        ProfilePictureView pic = s.findViewById(R.id.imgFBPic);
        // A current profile fills the user name field with the profile name and disables it, and
        // the picture view shows the profile id.
        assertEquals("Fb Player", s.usernameField.getText().toString());
        assertFalse(s.usernameField.isEnabled());
        assertEquals("fb42", pic.getProfileId());
        assertEquals(View.VISIBLE, pic.getVisibility());
        // Logging in with the profile name and id succeeds against the server.
        new ServerClient().login("Fb Player", "fb42");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("success", GameConfig.lastResult);

        Profile.setCurrentProfile(null);
        // On resume with no profile, the fields are emptied and enabled again and the picture is
        // hidden.
        c.pause().resume();
        assertEquals("", s.usernameField.getText().toString());
        assertTrue(s.passwordField.isEnabled());
        assertEquals(View.GONE, pic.getVisibility());
    }

    @Test
    public void facebookProfileOpensWhileTheServerIsSlow() throws Exception {
        Profile.setCurrentProfile(new Profile("fb42", null, null, null, "Fb Player", null));
        CountDownLatch slow = ServerScreenTest.hold(server);
        LoginScreen s = Robolectric.buildActivity(LoginScreen.class).setup().get();
        // The latch still at 1 after setup shows that the screen opened and filled the name
        // without waiting for the server. After countDown, the welcome text and credits appear.
        assertEquals(1, slow.getCount());
        assertEquals("Fb Player", s.usernameField.getText().toString());
        slow.countDown();
        await(() -> s.responseText.getText().toString().startsWith("Credits"));
        assertEquals("Welcome\nGood luck at the tables!", s.statusText.getText().toString());
    }

    @Test
    public void freeCoinsOfferARewardedVideo() throws Exception {
        LoginScreen s = open(null);
        s.freeCoinsButton.performClick();
        // Declining keeps the free-coins button shown. Accepting with no video filled shows the
        // no-rewards toast and also keeps the button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, s.freeCoinsButton.getVisibility());
        s.freeCoinsButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No Rewards available, please check again later ", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, s.freeCoinsButton.getVisibility());

        GameConfig.username = "demo";
        // With a video filled for 50 coins, accepting hides the button, and a new login reads
        // 50,050, which is 50 more than the 50,000 other logins return.
        MobileAds.fillRewardedVideoForTest(50);
        s.freeCoinsButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, s.freeCoinsButton.getVisibility());
        new ServerClient().login("demo", "demo");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(50050, GameConfig.netCredits);
    }

    @Test
    public void liveDemoSwitchSetsThePlayMode() throws Exception {
        LoginScreen s = open(null);
        // Checking the switch sets displayMode to 0 and relabels it; unchecking sets displayMode
        // to 1.
        s.liveDemoSwitch.setChecked(true);
        assertEquals(0, GameConfig.displayMode);
        assertEquals("Play for Fun", s.liveDemoSwitch.getText().toString());
        s.liveDemoSwitch.setChecked(false);
        assertEquals(1, GameConfig.displayMode);
    }

    @Test
    public void rateDialogAfterFiveLaunchesAndADay() throws Exception {
        SharedPreferences rater = RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0);
        // Four earlier launches and a first launch two days back make the next open show the rate
        // dialog.
        rater.edit().putLong("launch_count", 4).putLong("date_firstlaunch", System.currentTimeMillis() - 2 * 86400000L).commit();
        String[] store = new String[1];
        for (int button = 2; button <= 4; button++) {
            LoginScreen s = open(null);
            Dialog rate = ShadowDialog.getLatestDialog();
            ((ViewGroup) ((ViewGroup) rate.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(button).performClick();
            assertFalse(rate.isShowing());
            if (button == 2) store[0] = shadowOf(s).getNextStartedActivity().getDataString();
        }
        assertEquals("market://details?id=com.eb.poker", store[0]);
        // After the three rounds the don't-show-again flag is saved, and a later open shows no
        // dialog.
        assertTrue(rater.getBoolean("dontshowagain", false));
        // Clears the recorded dialogs, so that a null below means the last open showed none.
        ShadowDialog.reset();
        open(null);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void updateRequiredReplacesLogin() throws Exception {
        // A minimum version of "2.0" makes the screen ask for an update: the login button is
        // hidden, the store button is shown, and the dialog's positive button opens the store
        // page.
        server.minVersion = "2.0";
        LoginScreen s = open(null);
        await(() -> ShadowDialog.getLatestDialog() != null);
        androidx.appcompat.app.AlertDialog update = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, s.loginButton.getVisibility());
        assertEquals(View.VISIBLE, s.googlePlayButton.getVisibility());
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.eb.poker2", shadowOf(s).getNextStartedActivity().getDataString());
    }

    @Implements(ExitHandler.class)
    public static class ShadowExitHandler {
        /**
         * Static and never reset, so the expected count of 1 holds only while one test runs with
         * this shadow.
         */
        static int exits;

        @Implementation
        public static void onExit() {
            exits++;
        }
    }

    @Test
    @Config(shadows = ShadowExitHandler.class)
    public void backLeavesTheApp() throws Exception {
        LoginScreen s = open(null);
        // Back calls ExitHandler.onExit once and finishes the activity.
        s.onBackPressed();
        assertEquals(1, ShadowExitHandler.exits);
        assertTrue(s.isFinishing());
    }
}
