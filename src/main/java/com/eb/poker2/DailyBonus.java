/*
 * Shows the player's daily bonuses from the server and handles claiming them. loadBonuses stores
 * an operation in mode and sends a request through ServerRequestTask. onResults then reads the
 * reply by that mode. "list" fills the list and attaches the click handler. "claim" refreshes it
 * and credits the bonus at claimIndex to GameConfig if the server marks it claimed. "getcount"
 * closes the screen when no bonuses remain. mode, claimIndex and task are shared with
 * DailyBonusClaimTask.
 */
package com.eb.poker2;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.poker.DailyBonusAdapter;
import app.poker.MessageItem;
import app.poker.GameConfig;
import app.poker.ResultListener;
import app.poker.ServerRequestTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class DailyBonus extends AppCompatActivity implements ResultListener {

	public DailyBonusAdapter adapter;
	public ListView bonusList;
	/**
	 * Set by the claim task before a claim request and used to pick the claimed row out of the
	 * server's reply list.
	 */
	public int claimIndex;
	public String mode="list";
	/**
	 * Held so DailyBonusClaimTask can block until this request's reply has been handled.
	 */
	public AsyncTask<String, Void, String> task;
	
	@Override
	public void onMessage(String resp){
							Log.d("datasize", " " + resp);
	}
	@Override
	public void onResults(List<MessageItem> items){
		// An empty reply is ignored in every mode, leaving the list empty because loadBonuses
		// cleared it.
		if(items.size()>0&&mode.equals("list")){
			adapter=new DailyBonusAdapter(this,items);
			bonusList.setAdapter(adapter);
			bonusList.setOnItemClickListener(new DailyBonusItemClickListener(this,items));
		}
		if(items.size()>0&&mode.equals("claim")){
			adapter=new DailyBonusAdapter(this,items);
			bonusList.setAdapter(adapter);
			// Credits only when the refreshed row reports claimed == 1, then asks for the
			// remaining count so the screen can close if nothing is left.
			if (items.get(claimIndex).claimed==1){
				Toast.makeText(DailyBonus.this, "Bonus Amount " + items.get(claimIndex).amount + " Coins\nDeposit to start Playing...", Toast.LENGTH_LONG).show();
				GameConfig.pendingCash+=items.get(claimIndex).amount;
				GameConfig.cashoutMin+=items.get(claimIndex).minLevel;
				GameConfig.spare+=items.get(claimIndex).maxLevel;
				loadBonuses("getcount", 0);
			}
		}
		if(items.size()>0&&mode.equals("getcount")){
			// A count reply is not displayed, so no adapter is kept for it.
			adapter=null;
			if (items.get(0).count==0){
				finish();
			}
		}
		
		
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daily_bonusadapter);
		bonusList=findViewById(R.id.lstDailyBonus);
		loadBonuses("list", 0);
		setTitle("Daily Bonus");
	}
	
    public final void loadBonuses(String opid, int dbrid){
    	mode=opid;
    	// The list stays blank until the reply arrives.
    	bonusList.setAdapter(null);
		String name = GameConfig.getUsername("DailyBonus");
		// With no stored username, "-1" is sent instead.
		if (name == null) {
			name = "-1";
		}
		try {
			name = URLEncoder.encode(name, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		String theURL = "daily_bonus.php?un=$un&opid=$opid&dbrid=$dbrid&gameid=$gameid";
		// Placeholders are replaced by text; for example opid "claim" with dbrid 7 gives
		// "...&opid=claim&dbrid=7&gameid=..." with the name URL-encoded and then HTML-escaped.
		final String URL = theURL.replace("$un", TextUtils.htmlEncode(name)).replace("$opid",opid).replace("$dbrid", String.valueOf(dbrid)).replace("$gameid",String.valueOf(GameConfig.gameId));
		Log.d("datasize", " " + URL);
		GameConfig.internetStatus = "connecting";
		task = new ServerRequestTask(this);
		task.execute(new String[] { URL });
    }

    public static void loadBonusesFor(DailyBonus bonus, String opid, int dbrid) {
    	bonus.loadBonuses(opid, dbrid);
    }

}
