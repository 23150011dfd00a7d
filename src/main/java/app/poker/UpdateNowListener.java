package app.poker;

import android.content.DialogInterface;

import com.eb.poker2.LoginScreen;

/**
 * "Update Now" on the Update Required dialog: opens the store page as the Google Play button does.
 */
public class UpdateNowListener implements DialogInterface.OnClickListener {
    public final LoginScreen screen;
    public UpdateNowListener(LoginScreen screen) { this.screen = screen; }
    @Override
    public void onClick(DialogInterface d, int w) {
        screen.googlePlayButton.performClick();
    }
}
