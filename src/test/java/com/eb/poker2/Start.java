package com.eb.poker2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start command (README), left out of the normal test run:
 * mvn -q test -Dtest=Start [-Duser=demo -Dpass=demo]
 * It starts the game-server stand-in, points the server settings at it, opens the login screen and
 * prints what it shows; given a user name and password it logs in and prints the screen that opens.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        GameServer server = LoginScreenTest.serve();
        try {
            LoginScreen s = LoginScreenTest.open(null);
            String[] rank = s.rankLabel.getText().toString().split("\n"), un = s.unLabel.getText().toString().split("\n"),
                    amount = s.amountLabel.getText().toString().split("\n");
            System.out.println("== LoginScreen\nLeaderboard:");
            for (int i = 0; i < rank.length; i++) {
                System.out.println("  " + rank[i] + "  " + (i < un.length ? un[i] : "") + "  " + (i < amount.length ? amount[i] : ""));
            }
            System.out.println("Message: " + s.statusText.getText().toString().replace("\n", " - "));
            System.out.println(s.responseText.getText() + "\n" + s.versionText.getText());
            String user = System.getProperty("user");
            if (user == null) return;
            s.usernameField.setText(user);
            s.passwordField.setText(System.getProperty("pass", ""));
            s.loginButton.performClick();
            LoginScreenTest.await(() -> s.isFinishing() || s.loginButton.getVisibility() == View.VISIBLE);
            System.out.println("Login as " + user + ": " + s.responseText.getText());
            Intent next = shadowOf(s).getNextStartedActivity();
            if (next == null) return;
            String name = next.getComponent().getClassName();
            System.out.println("== " + name);
            Activity opened = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), next).setup().get();
            print(opened.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    /** Prints the text of each shown TextView (buttons in brackets). */
    static void print(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String text = ((TextView) v).getText().toString().replace("\n", " - ");
            System.out.println(v instanceof android.widget.Button ? "[" + text + "]" : text);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            print(((ViewGroup) v).getChildAt(i));
        }
    }
}
