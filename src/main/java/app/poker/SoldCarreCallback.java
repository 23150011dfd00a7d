package app.poker;

import app.login.LoginCallback;
import app.login.LoginError;

import com.eb.poker2.PlaySOLDCARRE;

/**
 * Login callback for PlaySOLDCARRE. Success only casts the value; error and cancel do nothing.
 */
public class SoldCarreCallback implements LoginCallback {

    public final PlaySOLDCARRE soldCarre;

    public SoldCarreCallback(PlaySOLDCARRE soldCarre) {
        this.soldCarre = soldCarre;
    }

    @Override
    public void onSuccess(Object value) {
        // The cast throws ClassCastException if the value is of another type.
        com.facebook.share.b_2 result = (com.facebook.share.b_2) value;
    }

    @Override
    public void onError(LoginError error) {

    }

    @Override
    public void onCancel() {

    }
}
