package app.poker;

import android.view.View;

import com.eb.poker2.PlaySOLDCARRE;

public class DealClickListener2 implements View.OnClickListener {
    public final PlaySOLDCARRE game;

    public DealClickListener2(PlaySOLDCARRE pokerActivity) {
        game = pokerActivity;
    }

    @Override
    public void onClick(View view) {
        // Despite the class name, this click opens the book machine dialog rather than dealing.
        PlaySOLDCARRE.showBookMachineDialog(game);
    }

}
