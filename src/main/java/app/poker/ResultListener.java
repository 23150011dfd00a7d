/*
 * Callback contract delivering either a MessageItem result list or a plain message string.
 */
package app.poker;

import java.util.List;

public interface ResultListener {
    public void onResults(List<MessageItem> results);
    public void onMessage(String message);
}
