/*
 * Lists the available games, using names from GameConfig.handNames and icons matched by position.
 * Picking one sets GameConfig.gameId, returns RESULT_OK to the caller and closes the screen.
 */
package com.eb.poker2;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.poker.GameConfig;
import app.poker.GameSelectorAdapter;

public class GameSelector extends AppCompatActivity {

	/**
	 * The order must match GameConfig.handNames, because the adapter pairs names and icons by
	 * index.
	 */
	public Integer[] icons =new Integer[]{R.drawable.fullhousepoker,R.drawable.superbonuspokerx4x8,R.drawable.soldcarre};
	public ListView gameList;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gameselector);
		setTitle("CHOOSE GAME");
		GameSelectorAdapter adapter = new GameSelectorAdapter(this, GameConfig.handNames,icons);
			gameList=findViewById(R.id.list);
		gameList.setAdapter(adapter);

		gameList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent,
										View view, int position, long id) {
				// Game ids start at 1, so the first row (position 0) gives gameId 1; DailyBonus
				// sends this id with its requests.
				GameConfig.gameId=position+1;
				setResult(RESULT_OK);
				finish();
			}
		});
	}

}
