package com.eb.poker2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.poker.GameConfig;
import app.poker.ServerClient;
import gameserver.GameServer;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowLooper;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PlaySuperBonusTest {
    GameServer server;

    @Before
    public void login() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        server = GameServer.start("target/test.jks", "changeit");
        GameConfig.packageName = "com.eb.poker2";
        GameConfig.hostAddress = server.baseUrl();
        GameConfig.serverPath = server.baseUrl() + "pvp/vp-api-v1/";
        GameConfig.username = GameConfig.password = "demo";
        new ServerClient().login("demo", "demo");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stop() {
        server.stop();
    }

    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void smoke() throws Exception {
        GameConfig.credits = 5000;
        PlaySuperBonus a = Robolectric.buildActivity(PlaySuperBonus.class).setup().get();
        await(() -> "ok".equals(GameConfig.internetStatus));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(5000, a.machineState.getBalance());
        a.dealButton.performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        await(() -> GameConfig.credits == 4750);
        assertEquals(4750, GameConfig.credits);
    }
}
