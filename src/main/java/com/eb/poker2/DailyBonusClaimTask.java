package com.eb.poker2;

import android.view.View;
import android.widget.Toast;

import app.poker.listeners.DailyBonusItem;

import e.a.a.a.p.c.a_2;

public class DailyBonusClaimTask extends a_2<Void,Void,Void>{
	private final int position;
	private final DailyBonusItemClickListener itemClick;
	public DailyBonusClaimTask(DailyBonusItemClickListener dbicl, int i){
		position=i;
		itemClick=dbicl;
	}
	
	@Override
	public Void s(Void... params) {
		return null;
	}

	@Override
	public void w(Void result) {
			itemClick.bonus.loadBonusesFor(itemClick.bonus,"list", 0);
			itemClick.bonus.bonusList.setVisibility(View.VISIBLE);
		}
	
	@Override
	public void x() {
		itemClick.bonus.bonusList.setVisibility(View.INVISIBLE);
		if (((DailyBonusItem) itemClick.items.get(position)).claimed==1){
			Toast.makeText(itemClick.bonus, "Already Used...", Toast.LENGTH_LONG).show();
			itemClick.bonus.loadBonusesFor(itemClick.bonus,"getcount", 0);
		}else{
			itemClick.bonus.claimIndex=position;
			Toast.makeText(itemClick.bonus, "Claiming Bonus...", Toast.LENGTH_LONG).show();
			itemClick.bonus.loadBonusesFor(itemClick.bonus,"claim",((DailyBonusItem) itemClick.items.get(position)).startHour);
		}
	}
}
