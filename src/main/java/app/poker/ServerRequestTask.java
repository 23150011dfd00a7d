/*
 * Sends a POST request on a background thread and turns the JSON array it returns into MessageItem
 * objects for a ResultListener. doInBackground picks the base URL from GameConfig.packageName,
 * retries until a body has been read, and reports progress through the shared
 * GameConfig.internetStatus, which ConnectionStatusRunnable and ConnectionVisibilityRunnable read.
 * onPostExecute, on the UI thread, copies the known keys of each object into static GameConfig
 * fields and into a MessageItem, then calls onResults with the list, or onMessage with an error
 * text.
 */
package app.poker;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerRequestTask extends AsyncTask<String, Void, String> {

    /**
     * May be null; the callbacks are then skipped, but GameConfig fields are still updated.
     */
    public final ResultListener listener;
    /**
     * Per-attempt buffers kept as fields; every attempt that gets a response creates a fresh
     * StringBuffer and reader before reading.
     */
    public StringBuffer response = null;
    public BufferedReader in = null;
	public String line = null;
	/**
	 * Holds the text of the last connection IOException or NullPointerException in doInBackground,
	 * or of a parse failure in onPostExecute; it is passed to onMessage and is still null if
	 * neither happened.
	 */
	public String errorMessage;
    
	public ServerRequestTask(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public String doInBackground(String... params) {
    	// Reset before looping so that an "ok" left by an earlier request does not skip the loop.
    	GameConfig.internetStatus = "connecting";
    	// The package name picks the base URL: this branch prefixes GameConfig.hostAddress, the
    	// other GameConfig.serverPath; apart from that both send the same request.
    	if (GameConfig.packageName.equals("com.eb.poker2")){
    		// With null params nothing is sent, null is returned, and onPostExecute reports
    		// errorMessage, which is then null.
    		if (params != null) {
    			// retry until a response has been read
    			while (!GameConfig.internetStatus.equals("ok")){
        			HttpsURLConnection con = null;
        			try {
        				// A CertificateException from this call skips the request and leaves
        				// internetStatus unchanged, so the loop tries again.
        				CertificateFactory.getInstance("X.509");

                		// Only params[0] is used, appended directly after the base with no
                		// separator added.
                		URL url = new URL(GameConfig.hostAddress+params[0]);

                		// followRedirects is static and process-wide; it is false while this
                		// connection object is created, so the connection takes that as its own
                		// setting, and it is set back to true before connecting.
                		HttpsURLConnection.setFollowRedirects(false);
                		con = (HttpsURLConnection) url.openConnection();

        				// No request body is written, so the request data travels only in the URL.
        				con.setRequestMethod("POST");
        				con.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        				con.setRequestProperty("Accept-Charset", "utf-8");
        				// Up to 10 s to connect and 20 s between reads; a timeout is an
        				// IOException, caught below and retried.
        				con.setConnectTimeout(10000);
        				con.setReadTimeout(20000);

        				HttpURLConnection.setFollowRedirects(true);
        				con.connect();

        				// HTTP error statuses make this throw an IOException, so a server error
        				// also counts as a failed attempt.
        				InputStream is = con.getInputStream();

        				in = new BufferedReader(new InputStreamReader(is));

        				response = new StringBuffer();
        				line="";
        				// readLine strips line terminators and the lines are joined with nothing
        				// between them, so a body split over several lines reaches the JSON parser
        				// as one line.
        				while (!((line = in.readLine()) == null)) {
        					response.append(line);
        				}

        				// Setting "ok" is what the loop condition waits for; the finally block
        				// still disconnects after this return.
        				GameConfig.internetStatus = "ok";
        				return response.toString();
        			}
        			catch (NullPointerException | IOException e) {
        				// Connection errors keep the message for onMessage, but the loop still
        				// retries.
        				GameConfig.internetStatus = "Connection Error";
        				errorMessage=e.getMessage();
        				e.printStackTrace();
        			}
        			catch (CertificateException e) {
        				e.printStackTrace();
        			} finally {
        				// Runs after every attempt, including the successful one, so each retry
        				// opens a new connection.
        				con.disconnect();
        			}
    			}
        	}
    	} 
    	else	
    	{
    		// Same sequence as the first branch, with GameConfig.serverPath as the base.
    		if (params != null) {
    			// retry until a response has been read
    			while (!GameConfig.internetStatus.equals("ok")){
        			HttpsURLConnection con = null;
        			try {
        				CertificateFactory.getInstance("X.509");

        				URL url;
                		// Both displayMode branches build the same URL.
                		if (GameConfig.displayMode==1)
                			url = new URL(GameConfig.serverPath+params[0]);
                		else
                			url = new URL(GameConfig.serverPath+params[0]);

                		HttpsURLConnection.setFollowRedirects(false);
                		con = (HttpsURLConnection) url.openConnection();

        				con.setRequestMethod("POST");
        				con.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        				con.setRequestProperty("Accept-Charset", "utf-8");
        				con.setConnectTimeout(10000);
        				con.setReadTimeout(20000);

        				HttpURLConnection.setFollowRedirects(true);
        				con.connect();

        				InputStream is = con.getInputStream();

        				in = new BufferedReader(new InputStreamReader(is));

        				response = new StringBuffer();
        				line="";
        				while (!((line = in.readLine()) == null)) {
        					response.append(line);
        				}

        				GameConfig.internetStatus = "ok";
        				return response.toString();
        			}
        			catch (NullPointerException | IOException e) {
        				GameConfig.internetStatus = "Connection Error";
        				errorMessage=e.getMessage();
        				e.printStackTrace();
        			}
        			catch (CertificateException e) {
        				e.printStackTrace();
        			} finally {
        				con.disconnect();
        			}
    			}
        	}
    	}
    		// Reached when params is null, or when the loop sees "ok" set by something other than
    		// this task's own read.
    		return null;
    }
    
    @Override
    public void onPostExecute(String s) {
        // A null result goes to onMessage. errorMessage may still be null if no connection error was
        // caught.
        if (s == null) {
           if (listener != null){
               listener.onMessage(errorMessage);
           }    	  
        	return;
        }
        // A JSONException from the array or a non-object element, and a NumberFormatException from
        // a value that is present but not a number, escape the per-key catches, drop the whole
        // list and go to onMessage; GameConfig fields set before that point keep their new values.
        try {
            JSONArray array;
            int i = 0;
            
            // The body must be a JSON array of objects. Anything else ends in onMessage through the
            // catch below.
            array = new JSONArray(s);
            ArrayList<MessageItem> al = new ArrayList<>();
			// A missing key throws a JSONException caught on its own line, so that field keeps its
			// previous value; for GameConfig fields that is whatever an earlier response stored.
			while (i < array.length()) {
				JSONObject jo = array.getJSONObject(i);
				i = i + 1;
				MessageItem item = new MessageItem();
				// Chained assignments store the same value in a GameConfig field and in the item.
				try{ item.source = GameConfig.messageTitle = jo.getString("message_title"); } catch (org.json.JSONException e) {}
				try{ item.status = GameConfig.messageDesc = jo.getString("message_desc"); } catch (org.json.JSONException e) {}				
				try{ GameConfig.minValue = jo.getString("minversion"); } catch (org.json.JSONException e) {}
				try{ GameConfig.mixer = Integer.parseInt(jo.getString("mixer")); } catch (org.json.JSONException e) {}
				try{ GameConfig.setUserId(Integer.parseInt(jo.getString("uid"))); } catch (org.json.JSONException e) {}
				try{ GameConfig.setSpeed(Integer.parseInt(jo.getString("agid"))); } catch (org.json.JSONException e) {}
				try{ GameConfig.whoPlays = jo.getString("whoplay"); } catch (org.json.JSONException e) {}
				try{ GameConfig.lastResult = jo.getString("login_status"); } catch (org.json.JSONException e) {}
				try{ GameConfig.sessionId = jo.getString("sid"); } catch (org.json.JSONException e) {}				
				// hid is taken only while GameConfig.hid is 0: with hid 0, a reply of 5 stores 5,
				// and a later reply of 7 leaves it at 5.
				try{ int hid = Integer.parseInt(jo.getString("hid"));
				if (GameConfig.hid == 0) GameConfig.hid = hid; } catch (org.json.JSONException e) {}
				try{ GameConfig.bid = Integer.parseInt(jo.getString("bid")); } catch (org.json.JSONException e) {}				
				try{ GameConfig.netCredits = Long.parseLong(jo.getString("netcredits")); } catch (org.json.JSONException e) {}				
				try{ GameConfig.credits = Integer.parseInt(jo.getString("pcredits")); } catch (org.json.JSONException e) {}				
				try{ GameConfig.multiplierPaid = Integer.parseInt(jo.getString("mpo")); } catch (org.json.JSONException e) {}
				try{ GameConfig.multiplierDouble = Integer.parseInt(jo.getString("mpod")); } catch (org.json.JSONException e) {}				
				try{ GameConfig.currentWin = Integer.parseInt(jo.getString("mwrp")); } catch (org.json.JSONException e) {}				
				try{ GameConfig.totalWin = Integer.parseInt(jo.getString("mwrd")); } catch (org.json.JSONException e) {}
				// fhbonus has a floor of 10000: 8000 gives 10000 and 15000 gives 15000; a missing
				// key leaves the field untouched because the exception comes before the
				// assignment.
				try{ int farbeHausBonus = Integer.parseInt(jo.getString("fhbonus"));
				GameConfig.fhBonus = 10000;
				if (farbeHausBonus >= 10000) GameConfig.fhBonus = farbeHausBonus;				
				} catch (org.json.JSONException e) {}
				try{ GameConfig.opId = Integer.parseInt(jo.getString("opid")); } catch (org.json.JSONException e) {}				
				try{ GameConfig.registration = jo.getString("registration"); } catch (org.json.JSONException e) {}				
				try{ item.code = GameConfig.handCode = jo.getString("mno"); } catch (org.json.JSONException e) {}				
				try{ item.rewardType = GameConfig.mdesc = jo.getString("mdesc"); } catch (org.json.JSONException e) {}				
				try{ item.index = GameConfig.mstatus = Integer.parseInt(jo.getString("mstatus")); } catch (org.json.JSONException e) {}				
				try{ GameConfig.gameId = Integer.parseInt(jo.getString("game_id")); } catch (org.json.JSONException e) {}
				try{ GameConfig.fullName = jo.getString("full_name"); } catch (org.json.JSONException e) {}
				try{ GameConfig.mobileNumber = jo.getString("phone_number"); } catch (org.json.JSONException e) {}
				try{ GameConfig.email = jo.getString("email"); } catch (org.json.JSONException e) {}
				try{ GameConfig.address = jo.getString("address"); } catch (org.json.JSONException e) {}
				try{ GameConfig.city = jo.getString("City"); } catch (org.json.JSONException e) {}
				try{ GameConfig.country = jo.getString("Country"); } catch (org.json.JSONException e) {}
				try{ GameConfig.region = jo.getString("pm_status"); } catch (org.json.JSONException e) {}
				try{ GameConfig.hintTitle = jo.getString("hint_title"); } catch (org.json.JSONException e) {}
				try{ GameConfig.hintMessage = jo.getString("hint_message"); } catch (org.json.JSONException e) {}	
				try{ jo.getString("rankun"); } catch (org.json.JSONException e) {}				
				try{ Long.parseLong(jo.getString("rankAmount")); } catch (org.json.JSONException e) {}
				try{ GameConfig.rank = Long.parseLong(jo.getString("rank")); } catch (org.json.JSONException e) {}
				// getInt accepts a JSON number or a numeric string, and a failed conversion throws
				// a JSONException, which this catch absorbs instead of aborting the list.
				try{ GameConfig.minTimer = jo.getInt("bperiod"); } catch (org.json.JSONException e) {}
				try{ GameConfig.bonusAmount = jo.getInt("bbonusamount"); } catch (org.json.JSONException e) {}
				// An empty string maps to 0 instead of reaching parseInt, where it would throw a
				// NumberFormatException.
				try{ String sGH = jo.getString("godhands");
				GameConfig.godHandCount = (sGH.isEmpty())? 0 : Integer.parseInt(sGH); } catch (org.json.JSONException e) {}
				try{ GameConfig.randMagicNumber = Integer.parseInt(jo.getString("randmagicnumber")); } catch (org.json.JSONException e) {}
				try{ item.startHour = Integer.parseInt(jo.getString("dbs_dbr_id")); } catch (org.json.JSONException e) {}
				try{ item.amount = Integer.parseInt(jo.getString("dbs_amount")); } catch (org.json.JSONException e) {}
				try{ item.claimed = Integer.parseInt(jo.getString("dbs_claimed")); } catch (org.json.JSONException e) {}
				try{ Integer.parseInt(jo.getString("dbr_min_credit")); } catch (org.json.JSONException e) {}
				try{ item.minLevel = Integer.parseInt(jo.getString("dbr_mincashout")); } catch (org.json.JSONException e) {}
				try{ item.maxLevel = Integer.parseInt(jo.getString("dbr_mindeposit")); } catch (org.json.JSONException e) {}
				try{ item.description = jo.getString("dbr_description"); } catch (org.json.JSONException e) {}
				try{ item.fromDate = jo.getString("dbr_from_time"); } catch (org.json.JSONException e) {}
				try{ item.toDate = jo.getString("dbr_to_time"); } catch (org.json.JSONException e) {}
				try{ item.updateCount(Integer.parseInt(jo.getString("count_dbs"))); } catch (org.json.JSONException e) {}
				try{ item.owner = jo.getString("trDate"); } catch (org.json.JSONException e) {}
				try{ item.period = jo.getString("trfromuid"); } catch (org.json.JSONException e) {}
				try{ item.label = jo.getString("trtouid"); } catch (org.json.JSONException e) {}
				try{ item.reference = jo.getString("tramount"); } catch (org.json.JSONException e) {}
				try{ item.note = jo.getString("trstatus"); } catch (org.json.JSONException e) {}
				al.add(item);
			}
            // Called once with all elements in array order, even when the array is empty.
            if (listener != null){
                listener.onResults(al);
            }
        } catch ( JSONException | NullPointerException | NumberFormatException e) {
        	errorMessage=e.getLocalizedMessage();
        	e.printStackTrace();
            if (listener != null){
                listener.onMessage(errorMessage);
            }
        } 		
    }
}
