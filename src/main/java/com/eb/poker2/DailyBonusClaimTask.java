/*
 * Runs one bonus click. onPreExecute hides the list and, on the UI thread, starts either a count
 * request for a row that is already claimed or a claim request for an unclaimed one.
 * doInBackground blocks until that request task finishes. onPostExecute then reloads the full list
 * and shows it again.
 */
package com.eb.poker2;

import android.view.View;
import android.widget.Toast;

import app.poker.MessageItem;

import android.os.AsyncTask;

import java.util.concurrent.ExecutionException;

public class DailyBonusClaimTask extends AsyncTask<Void,Void,Void>{
	private final int position;
	private final DailyBonusItemClickListener itemClick;
	public DailyBonusClaimTask(DailyBonusItemClickListener listener, int position){
		this.position=position;
		itemClick=listener;
	}
	
	@Override
	public Void doInBackground(Void... params) {
		// Waits off the UI thread for the request onPreExecute started, so its reply is handled first.
		try {
			itemClick.bonus.task.get();
		} catch (InterruptedException | ExecutionException e) {
			// Interruption or failure is only logged, so the list is still reloaded afterwards.
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void onPostExecute(Void result) {
			itemClick.bonus.loadBonusesFor(itemClick.bonus,"list", 0);
			itemClick.bonus.bonusList.setVisibility(View.VISIBLE);
		}
	
	@Override
	public void onPreExecute() {
		itemClick.bonus.bonusList.setVisibility(View.INVISIBLE);
		// A row already claimed triggers a count request, which may close the screen; otherwise
		// claimIndex is recorded and the row's startHour is sent as dbrid.
		if (((MessageItem) itemClick.items.get(position)).claimed==1){
			Toast.makeText(itemClick.bonus, "Already Used...", Toast.LENGTH_LONG).show();
			itemClick.bonus.loadBonusesFor(itemClick.bonus,"getcount", 0);
		}else{
			itemClick.bonus.claimIndex=position;
			Toast.makeText(itemClick.bonus, "Claiming Bonus...", Toast.LENGTH_LONG).show();
			itemClick.bonus.loadBonusesFor(itemClick.bonus,"claim",((MessageItem) itemClick.items.get(position)).startHour);
		}
	}
}
