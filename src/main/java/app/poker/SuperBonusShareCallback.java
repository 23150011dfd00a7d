package app.poker;

import com.eb.poker2.PlaySuperBonus;

public class SuperBonusShareCallback implements c.d.k {
	public final PlaySuperBonus bonus;

	public SuperBonusShareCallback(PlaySuperBonus bonus){
		this.bonus = bonus;
	}


	@Override
	public void a(Object result) {
		// A result of any other type throws ClassCastException; the other two callbacks do
		// nothing.
		com.facebook.share.b_2 content = (com.facebook.share.b_2) result;
	}

	@Override
	public void c() {

	}

	@Override
	public void b(c.d.n error) {

	}

}
