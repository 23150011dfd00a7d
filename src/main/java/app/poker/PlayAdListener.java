package app.poker;

import com.eb.poker2.Play;

/**
 * Forwards three callbacks to Play.sendGameRequest with first argument 2 and second argument 3, 2
 * or 1. b(int) is ignored.
 */
public class PlayAdListener extends c.f.b.c.a.b_2 {

    public final Play play;

    public PlayAdListener(Play play){
        super();
        this.play= play;
    }

    @Override
    public void b(int i) {
    }


    @Override
    public void a() {
        Play.sendGameRequest(play,2,3);
    }


    @Override
    public void d() {
        Play.sendGameRequest(play,2,2);
    }


    @Override
    public void e() {
        play.interstitialAd.e();
    }


    @Override
    public void f() {
        Play.sendGameRequest(play,2,1);
    }

}
