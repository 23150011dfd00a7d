/*
 * Holds one server request for a PlaySuperBonus screen and carries it out when run, choosing by
 * its action string. Each run first builds a comma-separated list of key:value pairs from the
 * screen's machine and game state and from GameConfig. For "sendHandResults" that list and the
 * thirteen stored numbers go to pendingRequest.sendTransaction. "requestlogin" logs in with the
 * configured username and password, "getMachines" fetches machines for GameConfig.handCode, and
 * any other action does nothing.
 */
package app.poker;

import com.eb.poker2.PlaySuperBonus;

public class SuperBonusRequestTask implements Runnable {
    public final PlaySuperBonus game;
    public final String action;
    /**
     * The field names do not follow the constructor's parameter names. Each field holds the
     * parameter in the same position: card1 is stored in currentWin, and effort in doublelimit1.
     */
    public final int resultCode, checkScore, rank, counter, currentWin, temp, currentCardValue, doubleScore, previousDoubleScore, doubleLastResult, doubleHandCount, doublelimit1;
    public final long amount;

    /**
     * The arguments after action come in the order sendTransaction takes them, not in field
     * declaration order.
     */
    public SuperBonusRequestTask(PlaySuperBonus play, String action, int operation, long credits, int bet, int win, int handType, int card1, int card2, int card3, int card4, int card5, int handState, int fullHouseBonus, int effort) {
        game = play;
        this.action = action;
        resultCode = operation;
        amount = credits;
        counter = bet;
        rank = win;
        checkScore = handType;
        currentWin = card1;
        currentCardValue = card2;
        temp = card3;
        doubleScore = card4;
        previousDoubleScore = card5;
        doubleLastResult = handState;
        doubleHandCount = fullHouseBonus;
        doublelimit1 = effort;
    }

    @Override
    public void run() {
        // msg is built on every run whatever the action, but only the sendHandResults branch uses
        // it.
        String msg = "";

                   msg = msg.concat("cmpo:" + game.creditValue);
        // Each key is a fixed label and does not always name the field it reads: ped.doubleScore
        // carries gameState.lastWin, and ped.doubleHandCard carries gameState.handSize. A null
        // value appears as the text null.
        msg=msg.concat(",pe.totalbonus:"+game.machineState.bonusWin)
                .concat(",pe.winLimit:"+game.machineState.sessionTotal)
                .concat(",pe.tempwin:"+game.machineState.tempWin)
                .concat(",ped.win:"+game.gameState.baseWin)
                .concat(",MyMisc.mpo:"+GameConfig.multiplierPaid)
                .concat(",MyMisc.mpod:"+GameConfig.multiplierDouble)
                .concat(",MyMisc.internetStatus:"+GameConfig.internetStatus)
                .concat(",MyMisc.mno:" + GameConfig.handCode)
                .concat(",MyMisc.whoplay:"+GameConfig.whoPlays)
                .concat(",MyMisc.credits:"+GameConfig.credits)
                .concat(",MyMisc.getNetCredits():"+GameConfig.netCredits)
                .concat(",MyMisc.mwrp:"+GameConfig.currentWin)
                    .concat(",MyMisc.mwrd:" + GameConfig.totalWin)
                    .concat(",MyMisc.buildRelease:" + GameConfig.buildRelease)
                    .concat(",MyMisc.appVersion:" + GameConfig.appVersion)
                    .concat(",MyMisc.android_id:" + GameConfig.androidId)
                    .concat(",ped.doubleScore:" + game.gameState.lastWin)
                    .concat(",ped.previousDoubleScore:" + game.gameState.pendingWin)
                    .concat(",ped.doubleHandCard:" + game.gameState.handSize)
                    .concat(",ped.doubleHandCount:" + game.gameState.doubleCount)
                    .concat(",ped.doubleHandRetry:" + game.gameState.maxDoubles)
                    .concat(",ped.doubleHandStep:" + game.gameState.betLevel)
                    .concat(",ped.doubleLastResult:" + game.gameState.doubleLastResult)
                    .concat(",ped.currentCardValue:" + game.gameState.currentCardRank)
                    .concat(",ped.doublelimit1:" + game.gameState.doubleLimit1)
                    .concat(",ped.doublelimit2:" + game.gameState.doubleLimit2)
                    .concat(",ped.superbonusvalue:" + game.gameState.superBonusValue)
                        .concat(",ped.two:" + game.gameState.hasTwoPair)
                        .concat(",ped.three:" + game.gameState.hasThreeOfKind)
                        .concat(",ped.four:" + game.gameState.isFourOfKind)
                        .concat(",ped.straight:" + game.gameState.isStraight)
                        .concat(",ped.flush:" + game.gameState.isFlush);

        // The three checks are separate ifs, but the action strings differ, so at most one branch
        // runs. action must not be null.
        if (action.equals("sendHandResults")) {
            game.pendingRequest.sendTransaction(true, resultCode, amount, counter, rank, checkScore, currentWin, currentCardValue, temp, doubleScore, previousDoubleScore, doubleLastResult, doubleHandCount, doublelimit1, msg);
        }
        if (action.equals("requestlogin")) {
            // The username lookup is keyed by the screen's debugTag.
            game.pendingRequest.login(GameConfig.getUsername(game.debugTag), GameConfig.password);
        }
        if (action.equals("getMachines")) {
            game.pendingRequest.fetchMachines(true, GameConfig.handCode);

        }
    }
}
