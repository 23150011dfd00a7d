/*
 * Turns a tap on a bonus row into a DailyBonusClaimTask for that position, keeping the activity
 * and the list of rows the tap refers to.
 */
package com.eb.poker2;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import app.poker.MessageItem;

import android.os.AsyncTask;

import java.util.List;

public class DailyBonusItemClickListener implements AdapterView.OnItemClickListener {
	public final DailyBonus bonus;
	public final List items;
	public DailyBonusItemClickListener(DailyBonus bonus, List items) {
		this.bonus=bonus;
		this.items=items;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		DailyBonusClaimTask task = new DailyBonusClaimTask(this,position);
		// The thread-pool executor lets the claim task block on the request task, which runs on
		// AsyncTask's default serial executor, without waiting behind itself.
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0] );
		
		// onPreExecute has already run inside executeOnExecutor, so claimIndex here already
		// reflects this tap when the row was unclaimed.
		Log.d("datasize", " " + this.items.size()+" oldi:"+bonus.claimIndex+" Claim:"+((MessageItem) items.get(bonus.claimIndex)).claimed+" opid:"+bonus.mode);

	}

}
