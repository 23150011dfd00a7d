/*
 * Data record for one bonus message. updateCount logs the new count and copies it both to count
 * and to the static GameConfig.bonusStep.
 */
package app.poker;

import android.util.Log;

public class MessageItem {

       public String label, note, reference, source, status, code, rewardType, owner, period, description = "", fromDate = "", toDate = "";
       public int amount = 0, startHour = 0, claimed = 0, index, minLevel = 0, maxLevel = 0, count = 0;

       public void updateCount(int count1) {
		 Log.d("DBSCOUNT appdata", " " + count1);
		  count = count1;
		  GameConfig.bonusStep = count1;
       }

}
