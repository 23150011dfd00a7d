/*
 * Checked exception that only carries a detail message to Exception.
 */
package app.poker.listeners.errors;

public class ClientException extends Exception {

    public static final long serialVersionUID = 1L;

    public ClientException(String detailMessage) {
        super(detailMessage);
    }
}
