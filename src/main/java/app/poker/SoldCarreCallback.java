/*
 * Facebook share callback kept with a PlaySOLDCARRE screen; success casts its value to
 * Sharer.Result, while error and cancellation trigger no action at all.
 */
package app.poker;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

import com.eb.poker2.PlaySOLDCARRE;

public class SoldCarreCallback implements FacebookCallback {

    public final PlaySOLDCARRE soldCarre;

    public SoldCarreCallback(PlaySOLDCARRE soldCarre) {
        this.soldCarre = soldCarre;
    }

    @Override
    public void onSuccess(Object value) {
        Sharer.Result result = (Sharer.Result) value;
    }

    @Override
    public void onError(FacebookException error) {

    }

    @Override
    public void onCancel() {

    }
}
