package app.util;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

/**
 * String, log and animation steps shared by the screens and engines.
 */
public class DebugLog {

    public static StringBuilder builder(String s) {
        return new StringBuilder().append(s);
    }

    public static StringBuilder newBuilder(String s) {
        return builder(s);
    }

    /**
     * Logs sb followed by value under tag.
     */
    public static void log(StringBuilder sb, long value, String tag) {
        Log.d(tag, sb.append(value).toString());
    }

    public static void logValue(StringBuilder sb, long value, String tag) {
        log(sb, value, tag);
    }

    public static void logWithTag(StringBuilder sb, long value, String tag) {
        log(sb, value, tag);
    }

    public static String concat(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static String tagName(StringBuilder sb, String a, String b) {
        return concat(sb, a, b);
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concatInt(String a, int i) {
        return a + i;
    }

    /**
     * Starts the animation on the view; the returned handler posts the next step.
     */
    public static Handler animateView(View view, Animation animation) {
        view.startAnimation(animation);
        return new Handler();
    }

    public static Handler handlerFor(View view, Animation animation) {
        return animateView(view, animation);
    }
}
