/*
 * Click handler that passes the Play activity it was built with to Play.showBookingDialog whenever
 * its view is tapped.
 */
package app.poker;

import android.view.View;

import com.eb.poker2.Play;

public class PlayBookMachineClick implements View.OnClickListener {

    public final Play activity;

    public PlayBookMachineClick(Play activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Play.showBookingDialog(activity);
    }
}
