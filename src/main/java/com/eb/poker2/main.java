package com.eb.poker2;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.poker.GameConfig;
import app.poker.ServerClient;

/**
 * The lobby, opened after login when the player's game id is 9. Each button opens one screen; a
 * game chosen in GameSelector opens that machine, as LoginNavigator does after login.
 */
public class main extends AppCompatActivity {

    public static final int CHOOSE_GAME = 1;
    public final int[] buttons = {R.id.btnGameSelector, R.id.btnSettings, R.id.btnHighScore, R.id.btnTransferCash,
            R.id.btnWithdrawCash, R.id.btnOffers, R.id.btnCoinsOffers, R.id.btnInAppBilling};
    public final Class<?>[] screens = {GameSelector.class, SettingsActivity.class, HighScore.class, TransferCash.class,
            WithdrawCash.class, Offers.class, Activity_coins_offers.class, InAppBillingActivity.class};
    /** The machines for game id 1, 2 and 3. */
    public final Class<?>[] machines = {Play.class, PlaySuperBonus.class, PlaySOLDCARRE.class};
    public Boolean active = Boolean.FALSE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        GameConfig.openScreen(this, "main");
        for (int i = 0; i < buttons.length; i++) {
            final Class<?> screen = screens[i];
            findViewById(buttons[i]).setOnClickListener(v -> startActivityForResult(new Intent(this, screen), screen == GameSelector.class ? CHOOSE_GAME : -1));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        GameConfig.currentActivity = main.class.getSimpleName();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOOSE_GAME && resultCode == RESULT_OK && GameConfig.gameId >= 1 && GameConfig.gameId <= 3) {
            new ServerClient().fetchMachines(true, GameConfig.handCode);
            Intent intent = new Intent(this, machines[GameConfig.gameId - 1]);
            // The bonus choice the login screen forwarded goes on to the first machine opened.
            if (getIntent().hasExtra("withbonus"))
                intent.putExtra("withbonus", "withbonus");
            getIntent().removeExtra("withbonus");
            startActivity(intent);
        }
    }

    public main getOwner() {
        return this;
    }

    public static void setActive(main lobby, Boolean active) {
        lobby.active = active;
    }
}
