/*
 * Builds relative URLs with query strings for the game server's PHP endpoints and sends each one
 * through a new ServerRequestTask that has this object as its listener. Most values come from
 * static GameConfig fields, and most parameters pass through encodeParam first. Some methods block
 * the caller on get(), logAdStats hands the wait to a new thread, and sendTransaction and
 * fetchMachines choose between the two with their boolean argument. Only fetchLeaderboard returns
 * the server's reply.
 */
package app.poker;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import app.report.crash.Reporter;
import app.util.DebugLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class ServerClient implements ResultListener {
    /**
     * Fallback name passed to GameConfig.getUsername by most requests.
     */
    public String userName = "Transaction";
    /**
     * Every request method replaces this with its own new task, so it refers to the most recent
     * request made through this instance.
     */
    public ServerRequestTask task;

    public ServerClient() {

    }


    /**
     * Reports one hand to transnew.php. With type true the caller waits on get() and the reply is
     * only logged. With type false, execute is called from a new thread and the method returns at
     * once. It returns true in both cases, even after a caught exception.
     */
    @SuppressWarnings("unused")
    public boolean sendTransaction(boolean type, int operation, long pCredits, int bet, int winAmount, int hand, int hold1, int hold2, int hold3, int hold4, int hold5, int machineId, int fullHouseBonus, int bonusEffort, String mno) {

        long unixTime = System.currentTimeMillis() / 1000L;

        String URL = "transnew.php?opid=";
        // Adds opid, sid, un, bid, mno and hid in that order. Here mno carries
        // GameConfig.handCode, while the mno argument is sent later as d.
        URL = DebugLog.concat(DebugLog.concat(DebugLog.concat(DebugLog.concat(DebugLog.concat(DebugLog.concatInt(URL, operation), "&sid=") + GameConfig.sessionId, "&un=") + encodeParam(GameConfig.getUsername(userName)), "&bid=") + GameConfig.bid, "&mno=") + String.valueOf(GameConfig.handCode), "&hid=") + GameConfig.hid;

        // These numbers are appended as they are; in this URL only un and d go through
        // encodeParam.
        URL += "&pcredits=" + pCredits;
        URL += "&bet=" + bet;
        URL += "&win=" + winAmount;
        URL += "&rid=" + hand;
        URL += "&c1=" + hold1;
        URL += "&c2=" + hold2;
        URL += "&c3=" + hold3;
        URL += "&c4=" + hold4;
        URL += "&c5=" + hold5;
        URL = DebugLog.concat(DebugLog.concat(URL, "&device=") + GameConfig.deviceModel, "&fw=") + GameConfig.buildRelease;
        URL += "&utime=" + unixTime;
        URL += "&btnId=" + machineId;
        URL += "&fhbonus=" + fullHouseBonus;
        URL += "&effort=" + bonusEffort;
        URL = DebugLog.concat(URL, "&d=") + encodeParam(mno);

        Reporter.log(URL);

        Log.d("send URL", URL);

        // Kept both in the field and in a final local so that the thread below can reach it.
        final ServerRequestTask task = this.task = new ServerRequestTask(this);
        if (type) {
            try {
                Log.d("St", "svalue " + task.execute(URL).get());
            } catch (InterruptedException | java.util.concurrent.ExecutionException e) {
                e.printStackTrace();
            }
        } else {
            final String URLForOther = URL;
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {

                    task.execute(URLForOther);

                }
            });
            thread.start();

        }
        return true;
    }

    /**
     * Fills each $name placeholder with String.replace, passing only un through encodeParam; the
     * other arguments are inserted as given. Blocks the caller until the task completes.
     */
    @SuppressWarnings("unused")
    public boolean updateAccountDetails(String opid, String fullname, String telephone, String email, String address, String city, String country) {

        String URL = "account_details.php?opid=$opid&un=$un&fullname=$fullname&telephone=$telephone&email=$email&address=$address&city=$city&country=$country";
        URL = URL.replace("$opid", opid);
        URL = URL.replace("$un", encodeParam(GameConfig.getUsername(userName)));
        URL = URL.replace("$fullname", fullname);
        URL = URL.replace("$telephone", telephone);
        URL = URL.replace("$email", email);
        URL = URL.replace("$address", address);
        URL = URL.replace("$city", city);
        URL = URL.replace("$country", country);

        Log.d("URL", URL);

        task = new ServerRequestTask(this);
        try {
            task.execute(URL).get();
        } catch (InterruptedException | java.util.concurrent.ExecutionException e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * URL-encodes as UTF-8 and then applies TextUtils.htmlEncode. Example: "a b&c" becomes
     * "a+b%26c", which htmlEncode leaves unchanged. A null param is sent as "-1".
     */
    public final String encodeParam(String param) {
        String encoded = "-1";
        try {
            if (param != null)
                encoded = URLEncoder.encode(param, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encoded = null;
        }
        return TextUtils.htmlEncode(encoded);
    }

    /**
     * Requests machines.php for mno and GameConfig.gameId. With type false, execute and get() run
     * on a new thread; with type true the caller blocks on get(). The reply is not kept. A null
     * mno becomes the text null through String.valueOf.
     */
    public void fetchMachines(boolean type, String mno) {

        String url = "machines.php?mno=$mno&game_id=$game_id";
        url = url.replace("$mno", String.valueOf(mno));
        url = url.replace("$game_id", String.valueOf(GameConfig.gameId));

        final String URL = url;

        final ServerRequestTask task = this.task = new ServerRequestTask(this);

        if (!type) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        String svalue = task.execute(URL).get();
                    } catch (InterruptedException | java.util.concurrent.ExecutionException e) {
                        e.printStackTrace();
                    }
                }
            });
            thread.start();
        } else {
            try {
                String svalue = task.execute(URL).get();
            } catch (InterruptedException | java.util.concurrent.ExecutionException e) {
                e.printStackTrace();
            }
        }
        // Pauses the calling thread on both paths: after the blocking call returns, or right after
        // the thread starts.
        SystemClock.sleep(100);
    }

    @Override
    public void onResults(List<MessageItem> result) {

    }

    /**
     * Blocks until the task completes. If it is interrupted or fails, the empty string is
     * returned, and LeaderboardTask then splits that.
     */
    public String fetchLeaderboard(String operation, String username) {

        String url = "lb.php?op=$op&un=$un";
        url = url.replace("$op", encodeParam(operation));
        url = url.replace("$un", encodeParam(username));

        Log.d("URL", url);

        String result = "";
        task = new ServerRequestTask(this);
        try {
            result = task.execute(url).get();
        } catch (InterruptedException | java.util.concurrent.ExecutionException e) {
            e.printStackTrace();
            return  result;
        }

        return result;
    }

    /**
     * Sends op=li with the username, ph and GameConfig.androidId, waits for the task, and returns
     * true whatever the reply.
     */
    public boolean login( String un,  String ph) {

        String url = "li.php?op=$op&un=$un&ph=$ph&androidid=$androidid";
        url = url.replace("$op", encodeParam("li"));
        url = url.replace("$un", encodeParam(un));
        url = url.replace("$ph", encodeParam(ph));
        url = url.replace("$androidid", encodeParam(GameConfig.androidId));

        // The logged copy has the encoded ph value replaced by ***, so that value is not written
        // to the log.
        Log.d("URL", url.replace("&ph=" + encodeParam(ph), "&ph=***"));

        task = new ServerRequestTask(this);
        try {
            task.execute(url).get();
        } catch (InterruptedException | java.util.concurrent.ExecutionException e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Does not block the caller: the new thread is the one that waits on get().
     */
    public void logAdStats(int catid, int actionid) {

        String URL = "adstats.php?un=$un&catid=$catid&actionid=$actionid&androidid=$androidid";
        // Uses a literal here instead of the userName field, so changing userName does not affect
        // this request.
        URL = URL.replace("$un", encodeParam(GameConfig.getUsername("Transactions")));
        URL = URL.replace("$catid", encodeParam(String.valueOf(catid)));
        URL = URL.replace("$actionid", encodeParam(String.valueOf(actionid)));
        URL = URL.replace("$androidid", encodeParam(GameConfig.androidId));

        Log.d("URL", URL);

        final String U = URL;
        final ServerRequestTask task = this.task = new ServerRequestTask(this);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    task.execute(U).get();
                } catch (InterruptedException | java.util.concurrent.ExecutionException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();

    }

    /**
     * Records one purchase at iap.php and blocks until the task completes. String.valueOf leaves
     * the two price strings unchanged, except that null becomes the text null, which is then
     * encoded instead of becoming -1.
     */
    public boolean recordPurchase(String orderId, String skuId, String skuPrice, String skuPmicros, String currency, int purchaseState, String purchaseDate) {

        String URL = "iap.php?un=$un&order_id=$order_id&sku_id=$sku_id&sku_price=$sku_price&sku_pmicros=$sku_pmicros&purchase_currency=$purchase_currency&purchase_state=$purchase_state&purchase_date=$purchase_date";
        URL = URL.replace("$un", encodeParam(GameConfig.getUsername(userName)));
        URL = URL.replace("$order_id", encodeParam(orderId));
        URL = URL.replace("$sku_id", encodeParam(skuId));
        URL = URL.replace("$sku_price", encodeParam(String.valueOf(skuPrice)));
        URL = URL.replace("$sku_pmicros", encodeParam(String.valueOf(skuPmicros)));
        URL = URL.replace("$purchase_currency", encodeParam(currency));
        URL = URL.replace("$purchase_state", encodeParam(String.valueOf(purchaseState)));
        URL = URL.replace("$purchase_date", encodeParam(purchaseDate));

        Log.d("URL", URL);

        task = new ServerRequestTask(this);
        try {
            task.execute(URL).get();
        } catch (InterruptedException | java.util.concurrent.ExecutionException e) {
            e.printStackTrace();
        }

        return true;
    }

    @Override
    public void onMessage(String watched) {
    }
}
