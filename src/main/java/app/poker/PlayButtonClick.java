package app.poker;

import android.view.View;

import com.eb.poker2.Play;

public class PlayButtonClick implements View.OnClickListener {

    public final Play activity;

    public PlayButtonClick(Play activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The static helper is given the owning activity.
        Play.showBookingDialog(activity);
    }
}
