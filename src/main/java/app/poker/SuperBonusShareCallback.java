/*
 * Receives share results for the super bonus screen. A successful share only assigns the result to
 * a local variable, so no share outcome changes the screen or the game state.
 */
package app.poker;

import com.eb.poker2.PlaySuperBonus;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

public class SuperBonusShareCallback implements FacebookCallback<Sharer.Result> {
	public final PlaySuperBonus bonus;

	public SuperBonusShareCallback(PlaySuperBonus bonus){
		this.bonus = bonus;
	}


	@Override
	public void onSuccess(Sharer.Result result) {
		// The other two callbacks do nothing.
		Sharer.Result content = result;
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onError(FacebookException error) {

	}

}
