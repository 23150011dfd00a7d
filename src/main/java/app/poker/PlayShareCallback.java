package app.poker;

import com.eb.poker2.Play;

public class PlayShareCallback implements c.d.k {
	public final Play play;

	public PlayShareCallback(Play play){
		this.play = play;
	}

	
	@Override
	public void a(Object result) {
	// A result of any other type throws ClassCastException.
	com.facebook.share.b_2 content = (com.facebook.share.b_2) result;
	}

	@Override
	public void c() {

	}

	@Override
	public void b(c.d.n error) {

	}
}
