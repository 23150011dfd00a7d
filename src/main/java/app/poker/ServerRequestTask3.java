package app.poker;

import com.eb.poker2.PlaySuperBonus;

/**
 * Sends one server request for the PlaySuperBonus screen, chosen by the action string.
 */
public class ServerRequestTask3 implements Runnable {
    public final PlaySuperBonus game;
    public final String action;
    public final int resultCode, checkScore, rank, counter, currentWin, temp, currentCardValue, doubleScore, previousDoubleScore, doubleLastResult, doubleHandCount, doublelimit1;
    public final long amount;

    /**
     * Arguments i1 to i6 are stored in the order sendTransaction takes them (counter, rank,
     * checkScore, currentWin, currentCardValue, temp), not in field declaration order.
     */
    public ServerRequestTask3(PlaySuperBonus play, String s, int i, long l, int i1, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9, int i10, int i11) {
        game = play;
        action = s;
        resultCode = i;
        amount = l;
        counter = i1;
        rank = i2;
        checkScore = i3;
        currentWin = i4;
        currentCardValue = i5;
        temp = i6;
        doubleScore = i7;
        previousDoubleScore = i8;
        doubleLastResult = i9;
        doubleHandCount = i10;
        doublelimit1 = i11;
    }

    @Override
    public void run() {
        // The snapshot is read from live game state when run() executes, not from the values
        // captured in the constructor. It is built for every action but sent only with hand
        // results.
        String msg = "";

                   msg = msg.concat("cmpo:" + game.creditValue);
        // Entries are comma-separated "key:value" pairs, each key fixed text followed by the
        // current value.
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

        // Actions are matched by exact, case-sensitive string, and an unknown action sends
        // nothing.
        if (action.equals("sendHandResults")) {
            game.pendingRequest.sendTransaction(true, resultCode, amount, counter, rank, checkScore, currentWin, currentCardValue, temp, doubleScore, previousDoubleScore, doubleLastResult, doubleHandCount, doublelimit1, msg);
        }
        if (action.equals("requestlogin")) {
            // Login and the machine fetch use none of the numeric fields of this task.
            game.pendingRequest.login(GameConfig.getUsername(game.debugTag), GameConfig.password);
        }
        if (action.equals("getMachines")) {
            game.pendingRequest.fetchMachines(true, GameConfig.handCode);

        }
    }
}
