/*
 * Holds app-wide static state that the screens and listeners share: session and device details,
 * credit counters, sound and game flags, and server addresses. Listeners read and write these
 * fields directly, so a value set on one screen is seen by all others. The methods either log and
 * return a field, store a single field, or map a hand number to its name.
 */
package app.poker;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.net.CookieManager;

public class GameConfig extends androidx.appcompat.app.AppCompatActivity {
   public static Context appContext;
   public static int userId = 0;
   public static String playerCode = "";
   public static String tableId;
   public static String gameCode;
   public static String username = "";
   public static int gameId;
   public static String sessionId;
   public static String whoPlays = "";
   public static String loginName;
   public static String password;
   public static String mobileNumber;
   public static String lastAction = "";
   public static String lastMessage = "";
   public static String queryText;
   public static String lastHand = "";
   public static String lastResult = "";
   public static String minValue = 0 + "";
   public static int minTimer = 1;
   public static int errorCount = 0;
   public static int retryCount = 0;
   public static int stage = 1;
   public static int betLevel = 1;
   public static int spare = 0;
   public static int currentWin = 0;
   public static int totalWin = 0;
   public static int speedLevel = 1;
   /**
    * Flipped by the sound toggle button, which also swaps its icon to match.
    */
   public static boolean soundOn = true;
   public static double multiplierPaid = 0;
   public static double multiplierDouble = 0;
   public static String handCode = 0 + "";
   public static String appVersion = "";
   public static int pending = 0;
   public static int creditsCounter = 0;
   public static int bonusStep = 0;
   public static int bonusLimit = 0;
   /**
    * Overwritten with the machine balance after a bonus-screen collect, and sent to the server as
    * MyMisc.credits.
    */
   public static long credits = 0;
   public static String balanceText = 0 + ".0";
   /**
    * Cashout is offered only when balance plus pending win is strictly greater than this value.
    */
   public static int cashoutMin = 0;
   /**
    * Reduced by the amount collected on the bonus screen, and shown in that screen's net-credits
    * label.
    */
   public static long netCredits = 0;
   public static String buildTag;
   public static boolean firstRun = true;
   public static int god = 0;
   public static String validUntil;
   public static int reserve = 0;
   public static int multiplier = 1;
   public static String country = "";
   public static String region = "";
   /**
    * The connection check compares this with "ok". Any other value, including the initial empty
    * string, makes it hide the play buttons.
    */
   public static String internetStatus = "";
   public static long lastCheckTime;
   public static String hostAddress = "https://game-api.example/";
   public static String deviceModel;
   public static String androidId = "";
   public static String deviceId;
   public static String buildRelease = Build.VERSION.RELEASE;
   public static String serverPath = "https://match-api.example/pvp/vp-api-v1/";
   public static CookieManager cookieManager;
   public static Long sessionStart;
   public static int displayMode = 1;
   /**
    * Indexed from 1 by getHandName, so position 0 belongs to hand number 1.
    */
   public static String[] handNames = new String[]{"FULL HOUSE", "SUPER BONUS", "SOLD CARRE"};
   public static String buildTag1;
   public static String buildRelease1;
   public static int godHandCount = 0;
   /**
    * Handed to settleReward and then reset to 0 when the bonus screen collects.
    */
   public static int pendingCash = 0;
   public static String fontFile = "Basic-Regular.ttf";
   public static int fontSize = 9;
   public static int bonusAmount = 0;
   public static int soundLevel = 1;
   public static String packageName, currentActivity = "";
   public static String fullName, email, address, city, fbId, fbName, isFacebook;
   public static String registration, mdesc, messageTitle, messageDesc, hintTitle, hintMessage, machineSession;
   public static int hid, bid, fhBonus, randMagicNumber, mixer, opId, mstatus, adReady;
   public static int debugLevel, offersLevel, exitCode, gameCount, sessionHandCount, sessionWinCount, bookingId, bookingTime;
   public static long rank;

   static {
      new CookieManager();
      long now = System.currentTimeMillis() / 1000;
   }

   public static void setSpeed(int i) {

   }

   public static void setUserId(int uid) {
      // No check is made on the id, so 0 or a negative id is logged and stored as given.
      Log.d("MyMisc uid", " " + uid);
      userId = uid;
   }

   public static void openScreen(Context context, String screen) {
      // The screen name is only matched; no screen is started.
      switch (screen) {
         case "main":
            break;
         case "play":
            break;
         case "login":
            break;
         default:
      }
   }

   /**
    * Hand numbers are 1-based: 1 gives "FULL HOUSE" and 3 gives "SOLD CARRE". A value of 0 or 4
    * throws ArrayIndexOutOfBoundsException.
    */
   public static String getHandName(int index) {

      return handNames[index - 1];

   }

   public static int getGodHands() {
      Log.d("MYMisc.GodHands", new StringBuilder().append(" ").append(godHandCount).toString());
      return godHandCount;
   }

   /**
    * val only labels the log line; the result is always username.
    */
   public static String getUsername(String val) {

      Log.d("svalueun", new StringBuilder().append(val).append(":").append(username).append(" minTimer=").append(minTimer).append(" bbonusmaount=").append(bonusAmount).toString());
      return username;
   }

}
