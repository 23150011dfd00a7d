/*
 * Fetches the leaderboard text on the AsyncTask worker thread and shows it in three labels of the
 * LoginScreen. doInBackground stores the reply in results[0]. onPostExecute runs on the UI thread,
 * splits the reply on | and reads it as ten rows of three fields. Row k uses indexes 3k, 3k+1 and
 * 3k+2, which go to rankLabel, unLabel and amountLabel.
 */
package app.poker;

import android.util.Log;

import com.eb.poker2.LoginScreen;

import android.os.AsyncTask;

public class LeaderboardTask extends AsyncTask<Void, Void, Void> {

    public final LoginScreen screen;
    /**
     * One-slot holder shared with whoever created the task: it is written on the worker thread and
     * read in onPostExecute.
     */
    public final String[] results;

    @Override
    public Void doInBackground(Void... errorMsg) {

        ServerClient serverClient  = new ServerClient();
        results[0] = serverClient.fetchLeaderboard( "lb" , "");


        return null;
    }

    @Override
    public void onPostExecute(Void result) {

        // A reply with fewer than 30 fields makes an index throw inside the try below. The handler
        // then puts a placeholder in all three labels and logs the message.
        String records[] = results[0].split("\\|");
        try {
            screen.rankLabel.setText(records[0] + "\n" + records[3] + "\n" + records[6] + "\n" + records[9] + "\n" + records[12] + "\n" + records[15] + "\n" + records[18] + "\n" + records[21] + "\n" + records[24] + "\n" + records[27]);
            screen.unLabel.setText(records[1] + "\n" + records[4] + "\n" + records[7] + "\n" + records[10] + "\n" + records[13] + "\n" + records[16] + "\n" + records[19] + "\n" + records[22] + "\n" + records[25] + "\n" + records[28]);
            screen.amountLabel.setText(LoginScreen.formatNumber(screen,records[2]) + "\n" + LoginScreen.formatNumber(screen,records[5]) + "\n" + LoginScreen.formatNumber(screen,records[8]) + "\n" + LoginScreen.formatNumber(screen,records[11]) + "\n" + LoginScreen.formatNumber(screen,records[14]) + "\n" + LoginScreen.formatNumber(screen,records[17]) + "\n" + LoginScreen.formatNumber(screen,records[20]) + "\n" + LoginScreen.formatNumber(screen,records[23]) + "\n" + LoginScreen.formatNumber(screen,records[26]) + "\n" + LoginScreen.formatNumber(screen,records[29]));
        } catch (Exception e) {
            screen.rankLabel.setText(" ");
            screen.unLabel.setText("Refreshing...");
            screen.amountLabel.setText(" ");

            Log.d("Exception LB", "Exception LB" + e.getMessage());
        }
    }

    public LeaderboardTask(LoginScreen loginScreen, String[] results) {
        this.screen = loginScreen;
        this.results = results;
    }

    @Override
    public void onPreExecute() {
    }
}
