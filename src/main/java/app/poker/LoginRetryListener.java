/*
 * Dialog button handler on the login screen that shows the free-coins button again and then
 * dismisses the dialog it was attached to.
 */
package app.poker;

import android.content.DialogInterface;
import android.view.View;

import com.eb.poker2.LoginScreen;

public class LoginRetryListener
        implements DialogInterface.OnClickListener {
    public final LoginScreen screen;
    public LoginRetryListener(LoginScreen screen) { this.screen = screen; }
    @Override
    public void onClick(DialogInterface d, int w) {
        screen.freeCoinsButton.setVisibility(View.VISIBLE);
        d.dismiss();
    }
}
