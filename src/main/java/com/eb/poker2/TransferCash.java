/*
 * Shows the user's id, name and balance from GameConfig, along with a transfer history fetched
 * from the server. requestTransfer builds a transfer.php query and passes it to ServerRequestTask
 * with this screen as the ResultListener. onCreate starts with a "fetch" of the history. A
 * non-empty reply in onResults rebuilds the list, installs a row click listener and starts a
 * background login whose completion redraws the balances. Tapping any row logs in again and
 * re-requests the history. The transfer dialogs hand their input to listener classes in app.poker.
 */
package com.eb.poker2;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;


import app.poker.TransferAmountCancelListener;
import app.poker.SelectAllOnClickListener;
import app.poker.SelectAllOnFocus;
import app.poker.CashSeekBarListener;
import app.poker.CreditsTextWatcher;
import app.poker.MessageItem;
import app.poker.GameConfig;
import app.poker.ResultListener;
import app.poker.ServerClient;
import app.poker.ServerRequestTask;
import app.poker.TransferAdapter;
import app.poker.TransferFriendIdListener;
import app.poker.TransferCancelListener;
import app.poker.TransferConfirmListener;

import androidx.appcompat.app.AppCompatActivity;

import android.os.AsyncTask;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

/**
 * Coin transfer screen. It shows the user's id, name and balance, a history list loaded through
 * transfer.php, and dialogs to send coins. onMessage ignores its argument; history arrives
 * through onResults.
 */
public class TransferCash extends AppCompatActivity implements ResultListener {
    /**
     * Each non-empty reply replaces this adapter with a new one.
     */
    public TransferAdapter historyAdapter;
    public String TAG = "TransferCash";
    public TextView  uidText=null, usernameText=null, balanceText=null;
    public Button toAgentButton=null, toFriendButton=null;
    public ListView historyList = null;

    /**
     * screen is ignored. US grouping is used whatever the device locale, e.g. 1234567 gives
     * "1,234,567".
     */
    public static String formatAmount (TransferCash screen,long balance){
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
        return nf.format(balance);
    }

    /**
     * Every row click starts the same refresh, whatever its position. The loaded array is shared
     * with the task, which sets loaded[0] after logging in.
     */
    public class HistoryItemClickListener  implements AdapterView.OnItemClickListener {
        public final boolean[] loaded;
        public final TransferCash transferCash;
        public HistoryItemClickListener(TransferCash transferCash, boolean[] loaded) {
            this.transferCash    = transferCash;
            this.loaded             = loaded;
        }

        public class RefreshHistoryTask extends AsyncTask<Void, Void, Void> {

            public final HistoryItemClickListener listener;

            public RefreshHistoryTask(HistoryItemClickListener listener) {
                this.listener = listener;
            }

            @Override
            public Void doInBackground(Void... voids) {
                TransferCash screen = listener.transferCash;
                ServerClient apiClient = new ServerClient();
                boolean[] loaded = listener.loaded;
                apiClient.login(GameConfig.getUsername(screen.TAG), GameConfig.password);
                loaded[0] = true;
                screen.requestTransfer("fetch",GameConfig.userId,0);
                return null;
            }

            @Override
            public void onPreExecute() {
                // The list stays hidden from the start of the refresh until onPostExecute shows it
                // again on the main thread.
                listener.transferCash.historyList.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPostExecute(Void aVoid) {
                listener.transferCash.historyList.setVisibility(View.VISIBLE);
                // Balances are redrawn from GameConfig once the login has answered.
                TransferCash.reloadBalances(listener.transferCash);
            }
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long itemIndex) {
            RefreshHistoryTask refreshUsersTask = new RefreshHistoryTask(this);
            refreshUsersTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }

    /**
     * Static entry point that simply forwards to requestTransfer on the given screen.
     */
    public static void startTransfer(TransferCash screen,String opid,int touid,int amount)
    {
        screen.requestTransfer(opid,touid,amount);
    }

    @Override
    public void onMessage(String response)
    {
    }

    /**
     * Balances are shown unformatted here, so 1234567 appears as "1234567", unlike the grouped
     * text in the transfer dialog.
     */
    public final void refreshBalances() {
        uidText.setText(""+GameConfig.userId);
        usernameText.setText(GameConfig.getUsername("TransferCash"));
        balanceText.setText(""+GameConfig.netCredits);
    }

    /**
     * Called on every touch or key event; the list's drawable state is refreshed before the
     * default handling.
     */
    @Override
    public void onUserInteraction() {
        historyList.refreshDrawableState();
        super.onUserInteraction();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    /**
     * Runs after onCreate and on every return to the screen, so GameConfig values changed
     * elsewhere are shown again.
     */
    public void onPostResume(){
        super.onPostResume();
        refreshBalances();
    }
    /**
     * Fills the template by plain text replacement. For example, opid "fetch" with userId 42
     * passed as touid and amount 0 gives "transfer.php?opid=fetch&fromuid=42&touid=42&amount=0".
     * GameConfig.internetStatus is set to "connecting" before the request starts.
     */
    public final void requestTransfer(String opid,int touid,int amount)
    {
        String requrl = "transfer.php?opid=$opid&fromuid=$fromuid&touid=$touid&amount=$amount"
                .replace("$opid",opid)
                .replace("$fromuid",""+GameConfig.userId)
                .replace("$touid",""+touid)
                .replace("$amount",""+amount);
        GameConfig.internetStatus="connecting";
        Log.d("transfer url", " "+requrl);
        ServerRequestTask transferRequest = new ServerRequestTask(this);
        // The reply comes to onResults; the caller does not wait for it.
        transferRequest.execute(requrl);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_cash);
        setTitle("Coins Transfer");

        uidText     = (TextView)findViewById(R.id.tvuid);
        usernameText= (TextView)findViewById(R.id.tvTUsername);
        balanceText = (TextView)findViewById(R.id.tvBalance);
        historyList = (ListView)findViewById(R.id.listHistory);
        toAgentButton = (Button)findViewById(R.id.btnToagent);
        toFriendButton= (Button)findViewById(R.id.btnTofriend);

        // The agent button is hidden, so the agent path of showTransferDialog (toUid 0) is not
        // reached from this screen.
        toAgentButton.setVisibility(View.GONE);
        toAgentButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                showTransferDialog(TransferCash.this,0);
            }
        });
        toFriendButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                showFriendTransferDialog(TransferCash.this);
            }
        });
        // A "fetch" passes the user's own id as the target and 0 as the amount; the list fills
        // only once onResults runs.
        requestTransfer("fetch",GameConfig.userId,0);

    }
    public static void reloadBalances(TransferCash screen) {
        screen.refreshBalances();
    }

    /**
     * The amount is typed into scQty, which starts at "0". The seek bar and its label stay hidden.
     * The dialog cannot be cancelled by back or an outside tap, so only OK or Cancel closes it. OK
     * hands scQty and toUid to TransferConfirmListener.
     */
    public static void showTransferDialog(TransferCash screen, int toUid) {
        LayoutInflater inflater = screen.getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.creditsselect, null);
        dialogLayout.setBackgroundResource(R.drawable.scorebackgroundinverted);
        EditText scQty = (EditText) dialogLayout.findViewById(R.id.etSCredits);
        TextView af = (TextView)dialogLayout.findViewById(R.id.txtACredits);
        TextView sf = (TextView)dialogLayout.findViewById(R.id.txtSCredits);
        TextView noticeLabel = (TextView)dialogLayout.findViewById(R.id.tvlblNotice);
        TextView targetLabel = (TextView)dialogLayout.findViewById(R.id.tvDailyBonuslbl);
        TextView db = (TextView)dialogLayout.findViewById(R.id.tvDailyBonusAmount);
        SeekBar sb = (SeekBar) dialogLayout.findViewById(R.id.seekBar);
        sf.setVisibility(View.GONE);
        noticeLabel.setVisibility(View.GONE);
        scQty.setVisibility(View.VISIBLE);
        scQty.setText("0");
        db.setText(String.valueOf(GameConfig.pendingCash));
        sb.setVisibility(View.GONE);
        scQty.setOnClickListener(new SelectAllOnClickListener(screen,scQty));
        scQty.addTextChangedListener(new CreditsTextWatcher(screen,scQty));
        scQty.setOnFocusChangeListener( new SelectAllOnFocus(screen));

        targetLabel.setText("Transfer to: ");
        // A target id of 0 or less is shown as "Agent", otherwise the id itself, e.g. 57 shows
        // "57".
        db.setText(toUid > 0 ? String.valueOf(toUid): "Agent");
        af.setText(formatAmount(null,GameConfig.netCredits));

        sb.setEnabled(false);
        // The seek bar is enabled only when the balance is at least 1000, and its maximum then
        // becomes the balance.
        if (GameConfig.netCredits >= 1000)
        {
            sb.setProgress(1000);
            sf.setText(String.valueOf(sb.getProgress()));
            sb.setMax((int)GameConfig.netCredits);
            sb.setEnabled(true);
        }
        sb.setOnSeekBarChangeListener(new CashSeekBarListener(screen,sb,sf));

        AlertDialog.Builder builder = new AlertDialog.Builder(screen);
        builder.setView(dialogLayout);
        builder.setCancelable(false);
        builder.setNegativeButton("Cancel", new TransferAmountCancelListener(screen));
        builder.setPositiveButton("OK", new TransferConfirmListener(screen, scQty,toUid));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    public static void showFriendTransferDialog(TransferCash screen) {

        final EditText input = new EditText(screen);
        input.setHint("Friend's User ID");
        // The numeric input type keeps the friend id to digits; the id is read by
        // TransferFriendIdListener.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        new androidx.appcompat.app.AlertDialog.Builder(screen).setTitle("Transfer To a Friend").setMessage("Please Enter Friend's User ID ")
                .setIcon(R.drawable.ic_transfercoins).setView(input)
                .setPositiveButton("OK", new TransferFriendIdListener(screen,input))
                .setNegativeButton("Cancel", new TransferCancelListener(screen)).create().show();

    }

    @Override
    public void onResults(List<MessageItem> responseList) {
        if(responseList.size() > 0) {
            historyList.setAdapter(null);
            historyAdapter = new TransferAdapter(this, responseList);
            historyList.setAdapter(historyAdapter);
            boolean[] loaded = new boolean[1];
            historyList.setOnItemClickListener(new TransferCash.HistoryItemClickListener(this, loaded));
            final boolean[] loaded_l = loaded;
            // The login runs on the thread pool. onPostExecute then redraws the balances on the
            // main thread from whatever GameConfig holds after the login.
            new AsyncTask<Void, Void, Void>() {
                @Override
                public void onPostExecute(Void aVoid) {
                    Log.d("RequestLogin", " " + GameConfig.netCredits);
                    reloadBalances(TransferCash.this);
                }

                @Override
                public Void doInBackground(Void... voids) {
                    ServerClient apiClient = new ServerClient();
                    apiClient.login(GameConfig.getUsername(TransferCash.this.TAG), GameConfig.password);
                    loaded_l[0] = true;
                    return null;
                }

                @Override
                public void onPreExecute() {
                }

            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }

}
