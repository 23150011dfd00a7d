/*
 * Runs one server action for the play screen, chosen by the action string. Each run first builds a
 * text snapshot of the game state, the double engine and several GameConfig fields. Only
 * "sendHandResults" passes that snapshot, with the constructor's values, to
 * connection.sendTransaction. "requestlogin" logs in with the stored username and password, and
 * "getMachines" asks for machines using GameConfig.handCode.
 */
package app.poker;

import com.eb.poker2.Play;

public class SendResultsRunnable implements Runnable {
   /**
    * Matched exactly and case-sensitively against three names. Any other value only builds the
    * snapshot, and a null value throws NullPointerException at the first comparison.
    */
   public final String action;
   /**
    * The only long among the amounts; it reaches sendTransaction unchanged.
    */
   public final long netAmount;

   public final int betAmount;
   public final int doubleValue;
   public final Play play;
   public final int bonus;
   public final int drawCount;
   public final int holdCount;
   public final int cardValue;
   public final int step;
   public final int limitLow;
   public final int limitHigh;
   public final int level;
   public final int handCard;
   public final int retry;

   /**
    * Values are stored as given and reach sendTransaction in the same order, after a leading true.
    * The login and machines actions use none of them.
    */
   public SendResultsRunnable(Play play, String action, int betAmount, long netAmount, int bonus, int doubleValue, int drawCount, int holdCount, int cardValue, int step, int limitLow,
                       int limitHigh, int level, int handCard, int retry) {
      this.play = play;
      this.action = action;
      this.betAmount = betAmount;
      this.netAmount = netAmount;
      this.bonus = bonus;
      this.doubleValue = doubleValue;
      this.drawCount = drawCount;
      this.holdCount = holdCount;
      this.cardValue = cardValue;
      this.step = step;
      this.limitLow = limitLow;
      this.limitHigh = limitHigh;
      this.level = level;
      this.handCard = handCard;
      this.retry = retry;

   }

   @Override
   public void run() {

      // Builds comma-joined key:value pairs such as "cmpo:3,pe.totalbonus:0,...". Key text does
      // not follow field names: pe.winLimit carries spareValue and MyMisc.mno carries handCode.
      String processData = "";
      // Values are read when run executes, not when the task is created, so any state changed in
      // between is what gets sent. Every later pair starts with its own comma, so the text begins
      // with "cmpo:" and has no trailing comma.
      processData = new StringBuilder().append(processData).append("cmpo:").append(play.mpo).toString();
      processData = new StringBuilder().append(processData).append(",pe.totalbonus:").append(play.gameState.bonusWinValue).toString();
      processData = new StringBuilder().append(processData).append(",pe.winLimit:").append(play.gameState.spareValue).toString();
      processData = new StringBuilder().append(processData).append(",pe.tempwin:").append(play.gameState.tempWinValue).toString();
      processData = new StringBuilder().append(processData).append(",ped.win:").append(play.doubleEngine.stake).toString();
      // Doubles are appended with a decimal point, so the default 0 is sent as "MyMisc.mpo:0.0". A
      // null String field appends as "null", and an empty internetStatus leaves nothing after its
      // colon.
      processData = new StringBuilder().append(processData).append(",MyMisc.mpo:").append(GameConfig.multiplierPaid).toString();
      processData = new StringBuilder().append(processData).append(",MyMisc.mpod:").append(GameConfig.multiplierDouble).toString();
      processData = new StringBuilder().append(processData).append(",MyMisc.internetStatus:").append(GameConfig.internetStatus).toString();
      processData = new StringBuilder().append(processData).append(",MyMisc.mno:").append(GameConfig.handCode).toString();
      processData = new StringBuilder().append(processData).append(",MyMisc.whoplay:").append(GameConfig.whoPlays).toString();
      processData = new StringBuilder().append(processData).append(",MyMisc.credits:").append(GameConfig.credits).toString();
      processData = new StringBuilder().append(processData).append(",MyMisc.getNetCredits():").append(GameConfig.netCredits).toString();
      processData = new StringBuilder().append(processData).append(",MyMisc.mwrp:").append(GameConfig.currentWin).toString();
      processData = new StringBuilder().append(processData).append(",MyMisc.mwrd:").append(GameConfig.totalWin).toString();
      processData = new StringBuilder().append(processData).append(",MyMisc.buildRelease:").append(GameConfig.buildRelease).toString();
      processData = new StringBuilder().append(processData).append(",MyMisc.appVersion:").append(GameConfig.appVersion).toString();
      processData = new StringBuilder().append(processData).append(",MyMisc.android_id:").append(GameConfig.androidId).toString();
      processData = new StringBuilder().append(processData).append(",ped.doubleScore:").append(play.doubleEngine.testResult).toString();
      processData = new StringBuilder().append(processData).append(",ped.previousDoubleScore:").append(play.doubleEngine.previousStake).toString();
      processData = new StringBuilder().append(processData).append(",ped.doubleHandCard:").append(play.doubleEngine.handSize).toString();
      processData = new StringBuilder().append(processData).append(",ped.doubleHandCount:").append(play.doubleEngine.doubleCount).toString();
      processData = new StringBuilder().append(processData).append(",ped.doubleHandRetry:").append(play.doubleEngine.maxDoubles).toString();
      processData = new StringBuilder().append(processData).append(",ped.doubleHandStep:").append(play.doubleEngine.multiplier).toString();
      processData = new StringBuilder().append(processData).append(",ped.doubleLastResult:").append(play.doubleEngine.doubleLastResult).toString();
      processData = new StringBuilder().append(processData).append(",ped.currentCardValue:").append(play.doubleEngine.currentSmall).toString();
      processData = new StringBuilder().append(processData).append(",ped.doublelimit1:").append(play.doubleEngine.doubleLimit1).toString();
      processData = new StringBuilder().append(processData).append(",ped.doublelimit2:").append(play.doubleEngine.doubleLimit2).toString();
      processData = new StringBuilder().append(processData).append(",ped.superbonusvalue:").append(play.doubleEngine.superBonus).toString();
      processData = new StringBuilder().append(processData).append(",ped.two:").append(play.doubleEngine.twoPair).toString();
      processData = new StringBuilder().append(processData).append(",ped.three:").append(play.doubleEngine.highPair).toString();
      processData = new StringBuilder().append(processData).append(",ped.four:").append(play.doubleEngine.fourOfAKind).toString();
      processData = new StringBuilder().append(processData).append(",ped.straight:").append(play.doubleEngine.straight).toString();
      processData = new StringBuilder().append(processData).append(",ped.flush:").append(play.doubleEngine.flush).toString();


      // The three checks are separate ifs, but one string equals at most one name, so each run
      // makes at most one call.
      if (action.equals("sendHandResults")) {
         play.connection.sendTransaction(
            true, betAmount, netAmount, bonus, doubleValue, drawCount, holdCount, cardValue,
            step, limitLow, limitHigh, level, handCard, retry, processData);
      }
      if (action.equals("requestlogin")) {
         // gameKey only labels getUsername's log line; the login always uses GameConfig.username.
         play.connection.login(GameConfig.getUsername(play.gameKey), GameConfig.password);
      }
      if (action.equals("getMachines")) {
         play.connection.fetchMachines(true, GameConfig.handCode);
      }

   }


}
