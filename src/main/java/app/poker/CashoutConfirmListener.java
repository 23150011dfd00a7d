/*
 * Confirms a transfer on the SOLDCARRE screen. It takes the seek bar's value out of
 * GameConfig.netCredits and adds it to the machine balance, then passes GameConfig.pendingCash to
 * settleReward and zeroes it. It copies the balance to GameConfig.credits, reports it with
 * sendHandResults, animates the credit text and enables the bet button again. A rank request
 * follows, then a toast with the credits. In one package an interstitial ad is then loaded with a
 * new listener.
 */
package app.poker;

import android.content.DialogInterface;
import android.widget.SeekBar;
import android.widget.Toast;

import com.eb.poker2.PlaySOLDCARRE;
import com.eb.poker2.R;
import com.google.android.gms.ads.AdRequest;

public class CashoutConfirmListener implements DialogInterface.OnClickListener {
    public final PlaySOLDCARRE soldcarre;
    public final SeekBar seekBar;

    public CashoutConfirmListener(PlaySOLDCARRE playSOLDCARRE, SeekBar seekBar) {
        this.soldcarre = playSOLDCARRE;
        this.seekBar = seekBar;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        PlaySOLDCARRE playSOLDCARRE = this.soldcarre;
        PlaySOLDCARRE.playSoundFrom(playSOLDCARRE, R.raw.collectchips, 1, playSOLDCARRE.getApplicationContext());
        // netCredits and balance move by the same seek bar value. Progress 200 takes netCredits
        // from 1000 to 800 and balance from 50 to 250.
        GameConfig.netCredits -= (long) this.seekBar.getProgress();
        this.soldcarre.machine.setBalance(this.soldcarre.machine.getBalance() + ((long) this.seekBar.getProgress()));
        this.soldcarre.machine.settleReward(GameConfig.pendingCash);
        // pendingCash is zeroed right after being passed to settleReward, and again after the rank
        // request.
        GameConfig.pendingCash = 0;
        PlaySOLDCARRE playSOLDCARRE2 = this.soldcarre;
        // GameConfig.credits keeps the balance after both the transfer and the settlement.
        GameConfig.credits = playSOLDCARRE2.machine.getBalance();
        PlaySOLDCARRE playSOLDCARRE3 = this.soldcarre;
        playSOLDCARRE3.machine.getBalance();
        PlaySOLDCARRE playSOLDCARRE4 = this.soldcarre;
        long balance = playSOLDCARRE4.machine.getBalance();
        PlaySOLDCARRE playSOLDCARRE5 = this.soldcarre;
        // Code 6 is sent with -1 in the five card fields, and gameStage, fullHouseBonus and
        // dealCount fill the last three.
        PlaySOLDCARRE.sendRequestFrom(playSOLDCARRE4, "sendHandResults", true, 6, balance, 0, 0, 0, -1, -1, -1, -1, -1, playSOLDCARRE5.gameStage, playSOLDCARRE5.machine.fullHouseBonus, this.soldcarre.machine.dealCount);
        PlaySOLDCARRE playSOLDCARRE6 = this.soldcarre;
        playSOLDCARRE6.animateCredit(playSOLDCARRE6.machine.getBalance(), 2000, this.soldcarre.creditText);
        this.soldcarre.netCreditsText.setText(String.valueOf(GameConfig.netCredits));
        // updateButtonVisibility gets 2000, the same duration as the credit animation above.
        this.soldcarre.updateButtonVisibility(2000);
        this.soldcarre.betOneButton.setEnabled(true);
        ServerClient serverClient = new ServerClient();
        PlaySOLDCARRE playSOLDCARRE7 = this.soldcarre;
        serverClient.fetchLeaderboard("getrank", GameConfig.getUsername(playSOLDCARRE7.logTag)).trim();
        GameConfig.pendingCash = 0;
        String str = new StringBuilder("Credits: ").append(this.soldcarre.machine.getBalance()).append("\n") + this.soldcarre.getResources().getString(R.string.goodluck);
        // The longer message adds a Bonus Credits line only when the machine still holds a
        // positive pendingWin.
        if (this.soldcarre.machine.pendingWin > 0) {
            str = new StringBuilder("Credits: ").append(this.soldcarre.machine.getBalance()).append("\nBonus Credits: ").append(this.soldcarre.machine.pendingWin) + "\n" + this.soldcarre.getResources().getString(R.string.goodluck);
        }
        Toast.makeText(this.soldcarre.getBaseContext(), str, Toast.LENGTH_LONG).show();
        // The ad loads only when GameConfig.packageName equals this package name. A fresh
        // SoldCarreAdListener is attached before each load.
        if (GameConfig.packageName.equals("com.eb.poker2")) {
            PlaySOLDCARRE playSOLDCARRE8 = this.soldcarre;
            playSOLDCARRE8.interstitialAd.setAdListener(new SoldCarreAdListener(playSOLDCARRE8));
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addTestDevice("YOUR_TEST_DEVICE_ID");
            playSOLDCARRE8.adRequest = builder.build();
            playSOLDCARRE8.interstitialAd.loadAd(playSOLDCARRE8.adRequest);
        }
    }
}
