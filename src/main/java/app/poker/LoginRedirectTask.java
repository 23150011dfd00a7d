/*
 * Runnable that opens the main activity from the login screen, adding a "withbonus" extra when the
 * login screen's withBonus flag is set, and then finishes the login screen.
 */
package app.poker;

import android.content.Intent;

import com.eb.poker2.LoginScreen;
import com.eb.poker2.main;

public class LoginRedirectTask implements Runnable {
    public final LoginScreen loginScreen;

    public LoginRedirectTask(LoginScreen activity) {
        this.loginScreen = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.loginScreen.getApplicationContext(), main.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (this.loginScreen.withBonus) {
            intent.putExtra("withbonus", "withbonus");
        }
        this.loginScreen.startActivity(intent);
        this.loginScreen.finish();
    }
}
