package com.eb.poker2;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import app.poker.GameConfig;
import gameserver.GameServer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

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

    /** Lets requests still queued finish, so none keeps retrying a stopped server. */
    @After
    public void stopServer() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        done.await(30, TimeUnit.SECONDS);
        server.stop();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Keeps the server from answering, as a slow one, until the latch is counted down or ten seconds pass; the latch is then zero. */
    static CountDownLatch hold(GameServer server) throws InterruptedException {
        CountDownLatch held = new CountDownLatch(1), answering = new CountDownLatch(1);
        new Thread(() -> {
            synchronized (server) {
                held.countDown();
                try {
                    answering.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                answering.countDown();
            }
        }).start();
        held.await();
        return answering;
    }
}
