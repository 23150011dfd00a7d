/*
 * Selects a field's whole text when it gains focus, so typing replaces the old value.
 */
package app.poker;

import android.view.View;
import android.widget.EditText;

import com.eb.poker2.TransferCash;

public class SelectAllOnFocus implements View.OnFocusChangeListener{

    public final TransferCash cash;

    public SelectAllOnFocus(TransferCash cash){
        this.cash = cash;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The view is cast to EditText, so this listener may only be attached to EditText views.
        if (hasFocus) {
            // Select all on focus
            ((EditText) v).selectAll();
        }
    }
}
