package com.eb.poker2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.poker.GameConfig;
import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Screens signed in as demo against the game-server stand-in; AsyncTasks run at once, their results on idle. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerScreenTest {
    protected GameServer server;

    @Before
    public void startServer() throws Exception {
        server = GameServer.start("target/test.jks", "changeit");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        GameConfig.packageName = "com.eb.poker2";
        GameConfig.hostAddress = server.baseUrl();
        GameConfig.username = "demo";
        GameConfig.password = "demo";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
