/*
 * Dialog button handler that calls LoginScreen.offerRewardedVideo with true for the stored screen
 * and then dismisses the dialog, whichever button was pressed.
 */
package app.poker;

import android.content.DialogInterface;

import com.eb.poker2.LoginScreen;

public class LoginDialogListener implements DialogInterface.OnClickListener {

    public final LoginScreen loginScreen;

    public LoginDialogListener(LoginScreen loginScreen) {
        this.loginScreen = loginScreen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LoginScreen.offerRewardedVideo(loginScreen, true);
                    dialog.dismiss();
    }
}
