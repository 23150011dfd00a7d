package app.report.crash;

import android.util.Log;

/**
 * Leaves a message in the log for a later crash or fault report.
 */
public class Reporter {

    public static void log(String message) {
        Log.i("Reporter", message);
    }

    public static void report(String message) {
        Log.e("Reporter", message);
    }
}
