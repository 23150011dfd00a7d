/*
 * Receives share results for the play screen. A successful share only casts the result to
 * Sharer.Result, and cancel and error are ignored.
 */
package app.poker;

import com.eb.poker2.Play;

public class PlayShareCallback implements com.facebook.FacebookCallback {
	public final Play play;

	public PlayShareCallback(Play play){
		this.play = play;
	}

	
	@Override
	public void onSuccess(Object result) {
	com.facebook.share.Sharer.Result content = (com.facebook.share.Sharer.Result) result;
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onError(com.facebook.FacebookException error) {

	}
}
