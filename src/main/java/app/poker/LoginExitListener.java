/*
 * Dialog button handler on the login screen that ends the whole process with System.exit(0),
 * whatever button index it receives.
 */
package app.poker;

import android.content.DialogInterface;

import com.eb.poker2.LoginScreen;

public class LoginExitListener
        implements DialogInterface.OnClickListener {
    public final LoginScreen screen;
    public LoginExitListener(LoginScreen screen) { this.screen = screen; }
    @Override public void onClick(DialogInterface d, int w) {
        System.exit(0);
    }
}
