/*
 * Runnable that carries one request for a PlaySOLDCARRE screen and dispatches it on its action
 * string to the screen's eventBuffer. When run, it first builds a comma-separated report of
 * label:value pairs from the screen's machine and engineData and from static GameConfig fields. A
 * sendHandResults action forwards that report with every captured field; requestlogin and
 * getMachines ignore both the report and the fields. An action matching none of the three strings
 * sends nothing.
 */
package app.poker;

import app.util.DebugLog;

import com.eb.poker2.PlaySOLDCARRE;

/**
 * Every field is final and fixed at construction, while the report values are read only when run
 * executes, so the two can reflect different moments if the task runs later.
 */
public class SoldCarreRequestTask implements Runnable {

    public final PlaySOLDCARRE soldCarre;
    public final String action;
    public final int handType;
    public final long amount;
    public final int scoreA;
    public final int scoreB;
    public final int scoreC;
    public final int lastResult;
    public final int cardValue;
    public final int handCard;
    public final int limitLow;
    public final int limitHigh;
    public final int handCount;
    public final int handCountRetry;
    public final int handStep;

    /**
     * Every parameter after action is numeric and they are easy to swap: handCard comes after
     * handCountRetry here, not next to cardValue, and callers must follow this order.
     */
    public SoldCarreRequestTask(PlaySOLDCARRE soldCarre, String action, int handType, long amount, int scoreA, int scoreB, int scoreC, int lastResult, int cardValue, int limitLow, int limitHigh, int handCount, int handCountRetry, int handCard, int handStep) {
        this.soldCarre = soldCarre;
        this.action = action;
        this.handType = handType;
        this.amount = amount;
        this.scoreA = scoreA;
        this.scoreB = scoreB;
        this.scoreC = scoreC;
        this.lastResult = lastResult;
        this.cardValue = cardValue;
        this.limitLow = limitLow;
        this.limitHigh = limitHigh;
        this.handCount = handCount;
        this.handCountRetry = handCountRetry;
        this.handCard = handCard;
        this.handStep = handStep;
    }

    @Override
    public void run() {
        // Each step adds a label through DebugLog.concat and then appends the current value with
        // string concatenation, giving text such as cmpo:value,pe.totalbonus:value.
        String fullReport = "";
        fullReport = DebugLog.concat(fullReport, "cmpo:") + soldCarre.mpoValue;
        fullReport = DebugLog.concat(fullReport, ",pe.totalbonus:") + soldCarre.machine.bonusWin;
        fullReport = DebugLog.concat(fullReport, ",pe.winLimit:") + soldCarre.machine.sessionTotal;
        fullReport = DebugLog.concat(fullReport, ",pe.tempwin:") + soldCarre.machine.tempWin;
        fullReport = DebugLog.concat(fullReport, ",ped.win:") + soldCarre.engineData.baseWin;
        fullReport = DebugLog.concat(fullReport, ",MyMisc.mpo:") + GameConfig.multiplierPaid;
        fullReport = DebugLog.concat(fullReport, ",MyMisc.mpod:") + GameConfig.multiplierDouble;
        fullReport = DebugLog.concat(fullReport, ",MyMisc.internetStatus:") + GameConfig.internetStatus;
        fullReport = DebugLog.concat(fullReport, ",MyMisc.mno:") + GameConfig.handCode;
        fullReport = DebugLog.concat(fullReport, ",MyMisc.whoplay:") + GameConfig.whoPlays;
        fullReport = DebugLog.concat(fullReport, ",MyMisc.credits:") + GameConfig.credits;
        fullReport = DebugLog.concat(fullReport, ",MyMisc.getNetCredits():") + GameConfig.netCredits;
        fullReport = DebugLog.concat(fullReport, ",MyMisc.mwrp:") + GameConfig.currentWin;
        fullReport = DebugLog.concat(fullReport, ",MyMisc.mwrd:") + GameConfig.totalWin;
        fullReport = DebugLog.concat(fullReport, ",MyMisc.buildRelease:") + GameConfig.buildRelease;
        fullReport = DebugLog.concat(fullReport, ",MyMisc.appVersion:") + GameConfig.appVersion;
        fullReport = DebugLog.concat(fullReport, ",MyMisc.android_id:") + GameConfig.androidId;
        fullReport = DebugLog.concat(fullReport, ",ped.doubleScore:") + soldCarre.engineData.lastWin;
        fullReport = DebugLog.concat(fullReport, ",ped.previousDoubleScore:") + soldCarre.engineData.pendingWin;

        // The doubling-round state of engineData is reported under labels that differ from its
        // field names, such as doubleHandCard for handSize.
        fullReport = DebugLog.concat(fullReport, ",ped.doubleHandCard:") + soldCarre.engineData.handSize;
        fullReport = DebugLog.concat(fullReport, ",ped.doubleHandCount:") + soldCarre.engineData.doubleCount;
        fullReport = DebugLog.concat(fullReport, ",ped.doubleHandRetry:") + soldCarre.engineData.maxDoubles;
        fullReport = DebugLog.concat(fullReport, ",ped.doubleHandStep:") + soldCarre.engineData.betLevel;
        fullReport = DebugLog.concat(fullReport, ",ped.doubleLastResult:") + soldCarre.engineData.doubleLastResult;
        fullReport = DebugLog.concat(fullReport, ",ped.currentCardValue:") + soldCarre.engineData.currentCardRank;

        // The last group reports the double limits, the super bonus value and the hand-type flags
        // as they stand when run executes.
        fullReport = DebugLog.concat(fullReport, ",ped.doublelimit1:") + soldCarre.engineData.doubleLimit1;
        fullReport = DebugLog.concat(fullReport, ",ped.doublelimit2:") + soldCarre.engineData.doubleLimit2;
        fullReport = DebugLog.concat(fullReport, ",ped.superbonusvalue:") + soldCarre.engineData.superBonusValue;
        fullReport = DebugLog.concat(fullReport, ",ped.two:") + soldCarre.engineData.hasTwoPair;
        fullReport = DebugLog.concat(fullReport, ",ped.three:") + soldCarre.engineData.hasThreeOfKind;
        fullReport = DebugLog.concat(fullReport, ",ped.four:") + soldCarre.engineData.isFourOfKind;
        fullReport = DebugLog.concat(fullReport, ",ped.straight:") + soldCarre.engineData.isStraight;
        fullReport = DebugLog.concat(fullReport, ",ped.flush:") + soldCarre.engineData.isFlush;


        // The checks are separate ifs, not an else chain, so only exact string matches act; a null
        // action throws NullPointerException at this first equals. The boolean true and the report
        // are passed with the fields in constructor order.
        if (action.equals("sendHandResults"))
            soldCarre.eventBuffer.sendTransaction(true, handType, amount, scoreA, scoreB, scoreC, lastResult, cardValue, limitLow, limitHigh, handCount, handCountRetry, handCard, handStep, fullReport);
        if (action.equals("requestlogin")) {
            // Login takes its values from logTag and GameConfig, not from this task's fields.
            soldCarre.eventBuffer.login(GameConfig.getUsername(soldCarre.logTag), GameConfig.password);
        }
        if (action.equals("getMachines")) {
            // The fetch uses GameConfig.handCode, not any task field.
            soldCarre.eventBuffer.fetchMachines(true, GameConfig.handCode);
        }
    }
}
