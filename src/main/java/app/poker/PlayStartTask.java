/*
 * Runnable that starts a new round of Play by calling Play.startNewRound with TRUE.
 */
package app.poker;

import com.eb.poker2.Play;

public class PlayStartTask implements Runnable {
	public final Play play;

	public PlayStartTask(Play main) {
		this.play = main;
	}

	@Override
	public void run() {
		Play.startNewRound(play, Boolean.TRUE);
	}
}
