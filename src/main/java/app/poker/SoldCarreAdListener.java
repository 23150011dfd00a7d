package app.poker;

import com.eb.poker2.PlaySOLDCARRE;

import c.f.b.c.a.b_2;

/**
 * Relays ad callbacks to the game's event log. Each one sends code 2 with its own second code.
 */
public class SoldCarreAdListener extends b_2 {
    public final PlaySOLDCARRE game;

    public SoldCarreAdListener(PlaySOLDCARRE game) {
        this.game = game;
    }

    @Override
    public void d() {
        PlaySOLDCARRE.logEventFrom(this.game, 2, 2);
    }

    @Override
    public void a() {
        PlaySOLDCARRE.logEventFrom(this.game, 2, 3);
    }

    @Override
    public void f() {
        PlaySOLDCARRE.logEventFrom(this.game, 2, 1);
    }

    @Override
    public void e() {
        // Passes this callback on to the game's interstitial ad.
        this.game.interstitialAd.e();
    }

    /**
     * The error code is ignored; nothing is logged.
     */
    @Override
    public void b(int errorCode) {
    }
}
