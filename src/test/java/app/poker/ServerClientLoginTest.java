/*
 * Checks ServerClient.login against a GameServer started in the test, and the error path of
 * ServerRequestTask. The login reply is applied through the main looper, so the test idles the
 * looper before it reads the user, session, credits and game values written to GameConfig.
 */
package app.poker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import gameserver.GameServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerClientLoginTest {

    @Test
    public void loginReplyLandsInGameConfig() throws Exception {
        GameServer server = GameServer.start("target/test.jks", "changeit");
        try {
            GameConfig.packageName = "com.eb.poker2";
            GameConfig.hostAddress = server.baseUrl();
            GameConfig.serverPath = server.baseUrl() + "pvp/vp-api-v1/";
            new ServerClient().login("demo", "demo");
            // Runs the queued main-thread work that writes the login reply into GameConfig.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("success", GameConfig.lastResult);
            assertEquals(1, GameConfig.userId);
            assertFalse(GameConfig.sessionId.isEmpty());
            assertEquals(50000, GameConfig.netCredits);
            assertEquals(2, GameConfig.gameId);
            assertEquals("ok", GameConfig.internetStatus);
        } finally {
            // Stopped in finally so that a failed assertion does not leave the server running into
            // later tests.
            server.stop();
        }
    }

    @Test
    public void emptyNumberInAReplyEndsInOnMessage() {
        String[] message = {null};
        new ServerRequestTask(new ResultListener() {
            public void onResults(List<MessageItem> results) {}
            public void onMessage(String m) { message[0] = m; }
        }).onPostExecute("[{\"uid\":\"\"}]");
        assertEquals("For input string: \"\"", message[0]);
    }
}
