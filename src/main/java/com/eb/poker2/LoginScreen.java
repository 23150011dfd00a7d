/*
 * Runs the app's entry screen: it sets up preferences, a rating prompt, Facebook sign-in, rewarded
 * video ads and the login form, and keeps most shared values in static GameConfig fields.
 * Credentials come either from the two text fields or, once a Facebook profile is applied, from
 * the profile's name and id. performLogin then builds a query string and runs a ServerRequestTask.
 * The activity implements ResultListener, so onResults and onMessage handle the reported outcome.
 * On success it writes an identity file and posts a navigation task. onResume separately fetches
 * messages and enforces a minimum app version, and the free-coins button drives the ad callbacks,
 * which grant and record a bonus.
 */
package com.eb.poker2;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import app.poker.MessageItem;
import app.poker.GameConfig;
import app.poker.LeaderboardTask;
import app.poker.LoginDialogListener;
import app.poker.LoginExitListener;
import app.poker.LoginNavigator;
import app.poker.LoginRedirectTask;
import app.poker.LoginRetryListener;
import app.poker.MarketLinkListener;
import app.poker.ResultListener;
import app.poker.NoThanksListener;
import app.poker.RemindLaterListener;
import app.poker.ServerClient;
import app.poker.ServerRequestTask;
import app.poker.UpdateNowListener;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.facebook.login.widget.LoginButton;
import com.facebook.login.widget.ProfilePictureView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutionException;

/**
 * Besides being the activity, it acts as the ResultListener for server requests started with it
 * and as the listener for the rewarded video ad set up in onCreate.
 */
public class LoginScreen extends androidx.appcompat.app.AppCompatActivity implements ResultListener, RewardedVideoAdListener {

    public InputMethodManager inputMethodManager;
    /**
     * Passed as the key to every GameConfig.getUsername call here, so the login URL, the identity
     * file and the username field all read the name under this key.
     */
    public String prefKey = "LoginScreen";
    public LinearLayout localAccountPanel;
    public TextView rankLabel;
    public TextView unLabel;
    public TextView amountLabel;
    public TextView versionText;
    public EditText usernameField;
    public EditText passwordField;
    public TextView responseText;
    public Button loginButton;
    public Button freeCoinsButton;
    public ImageButton googlePlayButton;
    public LoginButton fbLoginButton;
    public ImageView fbPicBlank;
    public CallbackManager callbackManager;
    public ProfileTracker profileTracker;
    /**
     * Created by showProgressDialog; dismissed by LoginTask.onPostExecute and by onStop.
     */
    public AlertDialog progressDialog;
    public AccessTokenTracker tokenTracker;
    public TextView statusText;
    public Switch liveDemoSwitch;
    /**
     * Replaced on each request, both by performLogin and by the message fetch in onResume.
     */
    public ServerRequestTask loginTask;

    /**
     * awaitingMessage is set by the onResume fetch and cleared in onResults once a message has
     * been shown; withBonus is set when the launching intent carries a "withbonus" extra.
     */
    public boolean awaitingMessage, withBonus;
    /**
     * One-element holder for the ServerClient created to record the most recent ad reward.
     */
    public final ServerClient[] pendingRecords = new ServerClient[1];
    public RewardedVideoAd rewardedVideoAd = null;
    /**
     * bonusCoins holds the reward computed in onRewarded until onRewardedVideoAdClosed records it
     * and resets it to 0.
     */
    public int bonusCoins = 0;
    /**
     * rewardPending is true only between onRewarded and the next start, open, load or failure
     * callback; loginStarted becomes true in performLogin and gates the success branch of
     * onResults.
     */
    public boolean rewardPending = false, loginStarted;
    public ServerClient statsStore = new ServerClient();
    public LayoutInflater inflater;
    public View dialogView = null;
    public TextView dialogTitle = null;
    public TextView dialogMessage = null;
    public ProgressBar dialogSpinner = null;


    /**
     * Sets up the screen in a fixed order: window flags and the SDKs first, then the layout and
     * its views, then listeners, and last the Facebook state and trackers.
     */
    @SuppressLint({"SetTextI18n", "DefaultLocale", "HandlerLeak", "StaticFieldLeak"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android accepts window feature requests only before content is added, so this must come
        // before setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);


        GameConfig.packageName = getApplicationContext().getPackageName();

        Log.d("PACKAGE_NAME", GameConfig.packageName);

        getSupportActionBar().hide();


        FirebaseApp.initializeApp(getApplicationContext());


        // it removes the status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // The rating prompt is skipped for good once "dontshowagain" is true in the "apprater"
        // preferences.
        final SharedPreferences prefs = getSharedPreferences("apprater", 0);
        if (!prefs.getBoolean("dontshowagain", false)) {

            final SharedPreferences.Editor editor = prefs.edit();
            // Each launch adds one to the stored count, starting from 0 when nothing is stored.
            long launch_count = prefs.getLong("launch_count", 0) + 1;
            editor.putLong("launch_count", launch_count);
            // The first-launch time is written once; later launches find a nonzero value and keep
            // it.
            Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
            if (date_firstLaunch == 0) {
                date_firstLaunch = System.currentTimeMillis();
                editor.putLong("date_firstlaunch", date_firstLaunch);
            }
            // Prompts on the fifth or later launch, once a day (86,400,000 ms) has passed since
            // the first launch. For example, a fifth launch 25 hours after the first shows it,
            // while a fifth launch 2 hours after does not, and the prompt then waits for a later
            // launch past the day mark.
            if (launch_count >= 5 && System.currentTimeMillis() >= date_firstLaunch + ( 24 * 60 * 60 * 1000)) {
                final Dialog dialogRate = new Dialog(this);
                dialogRate.setTitle("Rate Pocket Video Poker");
                LinearLayout.LayoutParams lpMatchWrap = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                LinearLayout.LayoutParams lpRate = new LinearLayout.LayoutParams( 800, 400, 1);
                LinearLayout ll = new LinearLayout(this);
                ll.setOrientation(LinearLayout.VERTICAL);
                ImageView img = new ImageView(this);

                TextView tv = new TextView(this);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(18);
                tv.setText(R.string.rateusmessageen);
                img.setLayoutParams(lpMatchWrap);
                ll.addView(tv);

                img.setImageResource(R.drawable.ic_star);
                img.setScaleType(ImageView.ScaleType.FIT_CENTER);
                img.setLayoutParams(lpRate);
                ll.addView(img);

                Button btnRate = new Button(this);
                btnRate.setText("Rate Pocket Video Poker");
                btnRate.setOnClickListener(new MarketLinkListener(this, dialogRate));
                btnRate.setLayoutParams(lpMatchWrap);
                ll.addView(btnRate);

                Button btnLater = new Button(this);
                btnLater.setText("Remind me later");
                btnLater.setOnClickListener(new RemindLaterListener(dialogRate));
                btnLater.setLayoutParams(lpMatchWrap);
                ll.addView(btnLater);

                Button btnNoThanks = new Button(this);
                btnNoThanks.setText("No, thanks");
                // This listener receives the same preferences editor as the launch counter.
                btnNoThanks.setOnClickListener(new NoThanksListener(editor, dialogRate));
                btnNoThanks.setLayoutParams(lpMatchWrap);
                ll.addView(btnNoThanks);

                dialogRate.setContentView(ll);
                dialogRate.show();
            }
            // Commits the count and first-launch time on every launch, whether or not the dialog
            // was shown.
            editor.commit();
        }
        // Loads the display and sound settings into GameConfig, falling back to the given defaults
        // when nothing is stored.
        final SharedPreferences prefsa = getSharedPreferences("settings", 0);
        GameConfig.fontFile = prefsa.getString("font1", "Basic-Regular.ttf");
        GameConfig.fontSize = prefsa.getInt("fontsize1", 11);
        GameConfig.soundOn = prefsa.getBoolean("playsound", true);
        final SharedPreferences.Editor editor2 = prefsa.edit();
        // Resets the "forceExit" flag to false each time this screen is created.
        editor2.putBoolean("forceExit", false);
        editor2.commit();
        // Registers this activity as the ad listener, so the onRewarded... callbacks below receive
        // every ad event.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        // The Facebook SDK and callback manager are set up before setContentView inflates the
        // layout holding the Facebook login button; onActivityResult forwards results to this
        // manager.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = new CallbackManagerImpl();
        setContentView(R.layout.splashscreen);

        inputMethodManager = (InputMethodManager)this.getSystemService(INPUT_METHOD_SERVICE);

        // These lookups work only after setContentView; fbLoginButton is looked up separately
        // further down.
        liveDemoSwitch = findViewById(R.id.switchLiveDemo);
        rankLabel = findViewById(R.id.tvlbRank);
        unLabel = findViewById(R.id.tvlbUn);
        amountLabel = findViewById(R.id.tvlbAmount);
        versionText = findViewById(R.id.txtAppVersion);
        usernameField = findViewById(R.id.tvusername);
        passwordField = findViewById(R.id.tvPassword);
        statusText = findViewById(R.id.tvStatus);
        responseText = findViewById(R.id.tvResponse);
        loginButton = findViewById(R.id.btnLogin);
        freeCoinsButton = findViewById(R.id.btnFreeCoins);
        googlePlayButton = findViewById(R.id.imgGooglePlay);
        localAccountPanel = findViewById(R.id.llvLocalAccount);
        fbPicBlank = findViewById(R.id.imgFBPicBlank);


        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);


        FirebaseMessaging.getInstance().subscribeToTopic("news");
        getString(R.string.msg_subscribed);
        final String [] message = new String[1];

        new LeaderboardTask(LoginScreen.this,message).executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        // Defaults to 1, which matches the unchecked switch; the switch listener and onPostResume
        // keep the two in step, with checked giving 0 and unchecked giving 1.
        GameConfig.displayMode =1;
        try {
            // If the package lookup fails, appVersion keeps its previous value, which onResume
            // later parses as a float.
            GameConfig.appVersion = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        liveDemoSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                responseText.setText("Switching Server...");
                if(isChecked){
                    GameConfig.displayMode =0;
                    liveDemoSwitch.setText("Play for Fun");
                }else{
                    GameConfig.displayMode =1;
                    liveDemoSwitch.setText("Play for Real");
                }
            }
        });
        // Session start is stored in whole seconds, not milliseconds.
        GameConfig.sessionStart = System.currentTimeMillis() / 1000;
        loginButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            public void onClick(View v) {
                // Hides the button so a second tap cannot start another login while one is
                // running; LoginTask.onPostExecute shows it again.
                loginButton.setVisibility(Button.INVISIBLE);
                // Both fields need at least 3 characters: "ab" with "secret" goes to the else
                // branch. A Facebook profile fills the password with "***", which passes as long
                // as the name is long enough.
                if(usernameField.getText().length() >= 3 && passwordField.getText().length() >= 3 ) {
                    new LoginTask().executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                }
                else{
                    responseText.setText("Login Details Missing...\nPlease Login With FaceBook First");
                    loginButton.setVisibility(Button.VISIBLE);
                    // fbLoginButton is assigned later in onCreate, so it is already set by the
                    // time a user can tap.
                    fbLoginButton.setVisibility(View.VISIBLE);
                    loginButton.setVisibility(Button.VISIBLE);
                }

            }
        });
        // Opens the store app through a market: URI, falls back to the web page if no activity
        // handles it, and only logs if that also fails.
        googlePlayButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent =  new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=com.eb.poker2"));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    // no store app installed, fall back to the web page
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.eb.poker2&hl=en"));
                    try {
                        startActivity(intent);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        });

        versionText.setText(versionText.getText() + " v." + GameConfig.appVersion);
        // ANDROID_ID is sent in both the login and the registration URLs.
        GameConfig.androidId = Settings.Secure.getString(getBaseContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        fbLoginButton = findViewById(R.id.login_button);
        fbLoginButton.setReadPermissions("user_friends", "public_profile","email");
        fbLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {

            }

            @Override
            public void onError(FacebookException loginError) {

            }

            @Override
            public void onCancel() {

            }
        });
        // Starts the Facebook login flow at startup whenever the button's label contains "Log in".
        if( fbLoginButton.getText().toString().contains("Log in")){
            fbLoginButton.performClick();
        }

        // Callback registration
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                applyFacebookProfile(Profile.getCurrentProfile());
            }
            @Override
            public void onCancel() {
            }
            @Override
            public void onError(FacebookException exception) {
            }
        });
        // Any token change, including a logout, re-applies the current profile, which switches the
        // form between Facebook and manual credentials.
        tokenTracker = new AccessTokenTracker() {
            @Override
            public void onCurrentAccessTokenChanged(final AccessToken oldAccessToken, final AccessToken currentAccessToken) {
                applyFacebookProfile(Profile.getCurrentProfile());

            }
        };
        profileTracker = new ProfileTracker() {
        };
        // Both fields hide their hint and use the highlighted background while focused, and
        // restore the hint and hide the soft keyboard when focus leaves.
        usernameField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    usernameField.setBackgroundResource(R.drawable.tvrectangle2);
                    usernameField.setHint("");
                    usernameField.setCursorVisible(true);
                }else{
                    usernameField.setBackgroundResource(R.drawable.tvrectangle);
                    usernameField.setHint("Username");
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });
        passwordField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    passwordField.setBackgroundResource(R.drawable.tvrectangle2);
                    passwordField.setHint("");
                    passwordField.setCursorVisible(true);
                }else{
                    passwordField.setBackgroundResource(R.drawable.tvrectangle);
                    passwordField.setHint("Password");
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });
        // Gives initial focus to the response text rather than to either input field.
        responseText.requestFocus();

        if(getIntent().getExtras()!= null) {
            Set<String> keys = getIntent().getExtras().keySet();
            for (String key : keys) {
                Object value = getIntent().getExtras().get(key);
                // With a "withbonus" extra, GameConfig.stage is parsed from its value; for example
                // "3" gives stage 3, which later multiplies the ad reward. A value that is not an
                // integer throws NumberFormatException here.
                if (key != null && key.equals("withbonus")) {
                    withBonus = true;
                    if (value != null)
                        GameConfig.stage = Integer.valueOf(value.toString());
                }
            }
        }
        AccessToken.getCurrentAccessToken();
        // Applies any existing Facebook profile at startup, so a returning user sees the locked
        // form before the trackers begin reporting changes.
        applyFacebookProfile(Profile.getCurrentProfile());
        tokenTracker.startTracking();
        profileTracker.startTracking();
        freeCoinsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                freeCoinsButton.setVisibility(Button.GONE);
                // Resets the reward multiplier to 1 and passes proceed false, so the Wi-Fi check
                // in offerRewardedVideo applies.
                GameConfig.stage = 1;
                offerRewardedVideo(LoginScreen.this, false);
            }
        });
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the Facebook callback manager; without this the login
        // callbacks registered in onCreate never fire.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the progress dialog on the UI thread, starts the login off it, then restores the login
     * button and closes the dialog. The request inside performLogin is started with execute and
     * not awaited, so onPostExecute can run before the server answers.
     */
    private class LoginTask extends android.os.AsyncTask<Void, Void, Void> {

        @SuppressLint("SetTextI18n")
        @Override
        public void onPreExecute() {
            showProgressDialog(LoginScreen.this, "Please Wait...", "Checking Login Details", true, false);
        }

        @Override
        public Void doInBackground(Void... v) {
            performLogin(LoginScreen.this);
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            loginButton.setVisibility(Button.VISIBLE);
            progressDialog.dismiss();
        }
    }

    @SuppressLint("SetTextI18n")
    public static void performLogin(LoginScreen activityRef) {
        GameConfig.openScreen(activityRef.getBaseContext(),"login");


        GameConfig.internetStatus="connecting";
        activityRef.loginStarted = true;


        if(GameConfig.isFacebook.equals("0")) {
            GameConfig.username=activityRef.usernameField.getText().toString();
            GameConfig.password=activityRef.passwordField.getText().toString();
        }
        else{
            GameConfig.username=GameConfig.fbName;
            GameConfig.password=GameConfig.fbId;
        }
        activityRef.loginTask = new ServerRequestTask(activityRef);
        // Each value is URL-encoded before substitution, and encoding turns "$" into "%24", so a
        // substituted value can never create a placeholder for a later replace. For example, a
        // user named "Ann Lee" becomes un=Ann+Lee.
        String url = "li.php?op=$op&un=$un&ph=$ph&androidid=$androidid&fbname=$fbname&fbid=$fbid&isfb=$isfb&mainlogin=1"
                .replace("$op", "li")
                .replace("$un", activityRef.urlEncode(GameConfig.getUsername(activityRef.prefKey)))
                .replace("$ph", activityRef.urlEncode(GameConfig.password))
                .replace("$androidid", activityRef.urlEncode(GameConfig.androidId))
                .replace("$fbname", activityRef.urlEncode(GameConfig.fbName))
                .replace("$fbid", activityRef.urlEncode(GameConfig.fbId))
                .replace("$isfb",activityRef.urlEncode(GameConfig.isFacebook));
        activityRef.loginTask = new ServerRequestTask(activityRef);
        activityRef.loginTask.execute(url);

        new ServerClient().fetchLeaderboard("getrank", GameConfig.getUsername(activityRef.prefKey)).trim();
    }
    /**
     * Encodes as UTF-8 URL form and then HTML-escapes the result. URLEncoder output only contains
     * letters, digits, '.', '-', '*', '_', '+' and '%', which htmlEncode leaves alone, so "a&b c"
     * comes back as "a%26b+c".
     */
    public final String urlEncode(String text) {
        String encoded = null;
        try {
            encoded = URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return TextUtils.htmlEncode(encoded);
    }






    @Override
    public void onResume() {
        super.onResume();
            final String[] message = new String[1];
        new android.os.AsyncTask<Void, Void, Void>(){
            @Override
            public void onPreExecute() {
                applyFacebookProfile(Profile.getCurrentProfile());
            }

            @Override
            public Void doInBackground(Void... voids) {
                statsStore.login(GameConfig.getUsername(prefKey), GameConfig.password);
                // Setting this before the request makes onResults display the first returned
                // message.
                awaitingMessage = true;
                // The message id is always 0, so the URL is "messages.php?mesid=0".
                String url = "messages.php?mesid=$mesid".replace("$mesid", String.valueOf(0));
                Log.d("URL", url);
                loginTask = new ServerRequestTask(LoginScreen.this);
                String response = null;
                try {
                    // get() blocks this worker thread until the request finishes. A null result
                    // makes trim throw NullPointerException, which is caught here and leaves
                    // response null.
                    response = loginTask.execute(url).get().trim();
                } catch (InterruptedException | ExecutionException | NullPointerException e) {
                    e.printStackTrace();
                }

                message[0] = response;
                return null;
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onPostExecute(Void aVoid) {

                // Credits use US digit grouping, so 1234567 shows as "1,234,567".
                responseText.setText("Credits: " + formatNumber(LoginScreen.this, String.valueOf(GameConfig.credits)));

                    // Both values are compared as floats: minValue "2.5" against appVersion "2.4"
                    // requires an update. A version name such as "2.4.1" is not a valid float and
                    // throws NumberFormatException.
                    if (Float.valueOf(GameConfig.minValue) > Float.valueOf(GameConfig.appVersion)) {
                        Log.d("Message", " " + message[0]);
                        responseText.setVisibility(TextView.GONE);
                        statusText.setVisibility(TextView.VISIBLE);
                        statusText.setText(LoginScreen.this.getString(R.string.updatemessage));
                        googlePlayButton.setVisibility(ImageButton.VISIBLE);
                        loginButton.setVisibility(Button.GONE);


                        // The dialog cannot be cancelled, so the user must choose Update Now or
                        // Quit, and the login button stays hidden.
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(LoginScreen.this);
                        builder.setTitle("Update Required !")
                                .setMessage(LoginScreen.this.getString(R.string.updatemessage))
                                .setIcon(R.drawable.googleg_standard_color_18)
                                .setCancelable(false)
                                .setPositiveButton("Update Now", new UpdateNowListener(LoginScreen.this))
                                .setNegativeButton("Quit", new LoginExitListener(LoginScreen.this));

                        final androidx.appcompat.app.AlertDialog alert = builder.create();
                        alert.show();
                    }

            }
        }.executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Long.valueOf accepts only whole numbers, so "1500" gives "1,500" while "15.5" or an empty
     * string throws NumberFormatException.
     */
    public static String formatNumber(LoginScreen screen, String amount) {
            NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
            return nf.format(Long.valueOf(amount));
    }

    public static void updateProfile(LoginScreen screen, Profile profile) {
        screen.applyFacebookProfile(profile);
    }

    @SuppressLint("StaticFieldLeak")
    public final void applyFacebookProfile(final Profile profile) {

        if(profile!=null){
            GameConfig.fbId = profile.getId();
            GameConfig.fbName = profile.getName();
            GameConfig.username=GameConfig.fbName;
            GameConfig.password=GameConfig.fbId;
            GameConfig.isFacebook="1";
            // Shows the name stored under prefKey rather than the raw profile name.
            usernameField.setText(GameConfig.getUsername(prefKey));
            // Three characters, so the length check in the login click handler passes.
            passwordField.setText("***");
            responseText.setText("Registered With Facebook");
            // Built with null instead of this activity as its argument.
            ServerRequestTask task = new ServerRequestTask(null);
            String url = "li.php?op=$op&un=$un&ph=$ph&androidid=$androidid&fbname=$fbname&fbid=$fbid"
                    .replace("$op", urlEncode("reg"))
                    .replace("$un", urlEncode(profile.getName()))
                    .replace("$ph", urlEncode(profile.getId()))
                    .replace("$androidid",urlEncode(GameConfig.androidId))
                    .replace("$fbname", urlEncode(profile.getName()))
                    .replace("$fbid",urlEncode(profile.getId()));
            // Sends op "reg" with the profile name as un and the profile id as ph, the same pair
            // performLogin later sends for Facebook logins.
            task.execute(url);
            usernameField.setEnabled(false);
            passwordField.setEnabled(false);
            fbPicBlank.setVisibility(ImageView.GONE);
            ProfilePictureView fbpic = findViewById(R.id.imgFBPic);
            fbpic.setVisibility(ProfilePictureView.VISIBLE);
            fbpic.setProfileId(profile.getId());

        }
        else{
            GameConfig.fbId = "";
            GameConfig.fbName = "";
            GameConfig.username="";
            GameConfig.password="";
            GameConfig.isFacebook="0";
            usernameField.setText("");
            passwordField.setText("");
            usernameField.setEnabled(true);
            passwordField.setEnabled(true);
            ProfilePictureView fbpic = findViewById(R.id.imgFBPic);
            fbpic.setVisibility(ProfilePictureView.GONE);
            fbPicBlank.setVisibility(ImageView.VISIBLE);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items, so the menu is empty.
        return true;
    }

    @Override
    public void onBackPressed() {
        ExitHandler.onExit();
        // finish runs after ExitHandler.onExit returns.
        finish();
    }
    @Override
    public void onPostResume() {
        super.onPostResume();

        GameConfig.currentActivity = LoginScreen.class.getSimpleName();
        // Recomputes the mode from the switch on every resume, so GameConfig.displayMode matches
        // what the user sees even if something else changed it.
        GameConfig.displayMode = (liveDemoSwitch.isChecked() ? 0 : 1);


    }

    @Override
    public void onStop() {
        super.onStop();
        if (progressDialog != null)
            progressDialog.dismiss();
        // stop tracking access token changes
        tokenTracker.stopTracking();
    }

    @Override
    public void onResults(List<MessageItem> messages) {
        if (loginStarted && GameConfig.lastResult.equals("success")) {
            Context context = getApplicationContext();
            String details = GameConfig.getUsername(prefKey) + "|" + GameConfig.sessionId;
            try {
                FileOutputStream outputStream = context.openFileOutput(".identity.db", Context.MODE_PRIVATE);
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream);
                outputStreamWriter.write(details);
                outputStreamWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            responseText.setText(GameConfig.lastResult);
            // Navigation is posted to a Handler so it runs after this callback returns; gameId 9
            // takes the redirect task and every other id takes LoginNavigator.
            if(GameConfig.gameId != 9)
                new Handler().post(new LoginNavigator(this));
            else
                new Handler().post(new LoginRedirectTask(this));
        }
        else {
            responseText.setText(GameConfig.lastResult);
            loginButton.setVisibility(Button.VISIBLE);
            fbLoginButton.setVisibility(View.VISIBLE);
        }
        // An empty list throws IndexOutOfBoundsException and a null list throws
        // NullPointerException; either is caught as RuntimeException and shows a dialog whose OK
        // button ends the process.
        if(awaitingMessage) {
            try {
                statusText.setText(messages.get(0).source + "\n" + messages.get(0).status);
                awaitingMessage = false;
            } catch (RuntimeException exception){
                new AlertDialog.Builder(this)
                        .setMessage("Internet Problems\nPress OK to exit and try to login again...")
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                System.exit(0);
                            }
                        }).show();
            }
        }
    }

    /**
     * Counts as connected only on Wi-Fi: before Android M by the Wi-Fi NetworkInfo, and from M on
     * by Wi-Fi being enabled with a network id other than -1, the value WifiManager uses when not
     * associated. Passing proceed true skips the check.
     */
    public static void offerRewardedVideo(LoginScreen activityRef, boolean proceed){
        ConnectivityManager manager;
        boolean isConnected = false, wifiEnabled;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            manager = (ConnectivityManager) activityRef.getSystemService(Context.CONNECTIVITY_SERVICE);
            android.net.NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifi.isConnected()) {
                isConnected = true;
            }
        } else {
            WifiManager wm = (WifiManager) activityRef.getApplicationContext().getSystemService(WIFI_SERVICE);
            wifiEnabled = wm.isWifiEnabled();
            if (wifiEnabled) {
                isConnected = wm.getConnectionInfo().getNetworkId() != -1;
            }
        }
        if(isConnected || proceed) {
            // loadAd returns before the ad arrives, so the ad is shown here only if it is already
            // loaded; otherwise onRewardedVideoAdLoaded shows it.
            activityRef.rewardedVideoAd.loadAd((activityRef.getString(R.string.pokerrewardvideo)), new AdRequest.Builder().build());
            if (activityRef.rewardedVideoAd.isLoaded())
                activityRef.rewardedVideoAd.show();
        }
        else {
            // Without Wi-Fi, the user is asked whether to continue on a metered connection.
            try {
                AlertDialog.Builder alert;
                alert = new AlertDialog.Builder(activityRef);
                alert.setMessage("Connect to WIFI to avoid extra network charges\nAre you sure you want to continue?");
                alert.setIcon(R.mipmap.ic_info);

                alert.setPositiveButton("Yes", new LoginDialogListener(activityRef));

                alert.setNegativeButton("No", new LoginRetryListener(activityRef));

                alert.show();

            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onMessage(String message) {
        responseText.setText(message);
    }

    @Override
    public void onRewardedVideoStarted() {
        // Clearing the flag at start and open means only an onRewarded during this showing can
        // mark a reward.
        rewardPending = false;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onRewardedVideoCompleted() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
        rewardPending = false;
    }

    @Override
    public void onRewarded(RewardItem reward) {
        rewardPending = true;
        // The reward scales with the stage: an amount of 50 at stage 3 gives 150 coins.
        bonusCoins = reward.getAmount() * GameConfig.stage;
        Toast.makeText(this,"Bonus Claimed : "+ bonusCoins+" Coins",Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Shows the button again on every close, and hides it once more if a reward is being
        // recorded.
        freeCoinsButton.setVisibility(Button.VISIBLE);
        if(rewardPending){
            pendingRecords[0] = new ServerClient();
            // The item name carries the amount, for example "freec150", and the date uses the
            // default locale's format.
            pendingRecords[0].recordPurchase("FreeCoins", "freec"+bonusCoins, "0", "0", "coins", this.bonusCoins, DateFormat.getDateTimeInstance().format(new Date()));
            freeCoinsButton.setVisibility(Button.GONE);
            bonusCoins = 0;
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Shows the ad as soon as it arrives, covering loads that finish after the isLoaded check
        // in offerRewardedVideo.
        rewardPending = false;
        if(rewardedVideoAd.isLoaded()){
            rewardedVideoAd.show();
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        rewardPending = false;
        Toast.makeText(this, "No Rewards available, please check again later ", Toast.LENGTH_LONG).show();
        // Restores the button that the free-coins click hid.
        freeCoinsButton.setVisibility(Button.VISIBLE);
    }

    /**
     * Inflates a new dialog layout on every call and stores its views and the dialog on the
     * screen's fields, replacing the previous reference without dismissing that dialog. The
     * spinner is made visible only when loading is true, and a null cancelable throws
     * NullPointerException on unboxing.
     */
    public static void showProgressDialog(LoginScreen screen, String title, String message, boolean loading, Boolean cancelable) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(screen);
        screen.inflater = screen.getLayoutInflater();
        //Instantiating the dialog layout
        screen.dialogView = screen.inflater.inflate(R.layout.customdisplay, null);
        screen.dialogTitle = screen.dialogView.findViewById(R.id.txtTitle);
        screen.dialogMessage = screen.dialogView.findViewById(R.id.txtMessage);
        screen.dialogSpinner = screen.dialogView.findViewById(R.id.pbrLoading);

        //Passing the custom title and message
        screen.dialogTitle.setText(title);
        screen.dialogMessage.setText(message);

        if (loading) {
            screen.dialogSpinner.setVisibility(View.VISIBLE);
        }
        dialogBuilder.setView(screen.dialogView);
        dialogBuilder.setCancelable(cancelable);
        //Creating the dialog
        screen.progressDialog = dialogBuilder.create();
        //Finally displaying the dialog
        screen.progressDialog.show();
    }
}
