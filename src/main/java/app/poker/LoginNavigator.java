/*
 * The three gameId tests are independent ifs, each starting a different screen class the same way;
 * a gameId other than 1, 2 or 3 starts nothing and leaves the login screen open. The server fetch
 * is called first, before any screen is started.
 */
package app.poker;

import android.content.Intent;

import com.eb.poker2.LoginScreen;
import com.eb.poker2.Play;
import com.eb.poker2.PlaySOLDCARRE;
import com.eb.poker2.PlaySuperBonus;

/**
 * Runs after login. It fetches the machines from the server, then opens the play screen picked by
 * GameConfig.gameId and closes the login screen.
 */
public class LoginNavigator implements Runnable{
    public final LoginScreen loginScreen;

    public LoginNavigator(LoginScreen loginScreen){
        this.loginScreen = loginScreen;
    }

    @Override
    public void run() {
        ServerClient serverClient = new ServerClient();
        String prefKey = loginScreen.prefKey;
        serverClient.fetchMachines(true, GameConfig.handCode);

        if (GameConfig.gameId==1)
        {
            Intent intent = new Intent(loginScreen.getApplicationContext(), Play.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The extra's key and value are both "withbonus", and it is added only when
            // loginScreen.withBonus is set.
            if (loginScreen.withBonus)
                intent.putExtra("withbonus", "withbonus");

            loginScreen.startActivity(intent);
            // finish removes the login screen from the back stack, so Back does not return to it.
            loginScreen.finish();
        }

        if (GameConfig.gameId==2)
        {
            Intent intent = new Intent(loginScreen.getApplicationContext(), PlaySuperBonus.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (loginScreen.withBonus)
                intent.putExtra("withbonus", "withbonus");

            loginScreen.startActivity(intent);
            loginScreen.finish();

        }

        if (GameConfig.gameId==3)
        {
            Intent intent = new Intent(loginScreen.getApplicationContext(), PlaySOLDCARRE.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (loginScreen.withBonus)
                intent.putExtra("withbonus", "withbonus");

            loginScreen.startActivity(intent);
            loginScreen.finish();

        }
    }
}
