package app.poker.listeners.errors;

/**
 * Checked exception wrapping an {@link ErrorInfo}.
 */
public class ServiceException extends Exception {

    public ErrorInfo info;

    public ServiceException(int code, String message) {
        this(new ErrorInfo(code, message), null);
    }

    public ServiceException(int code, String message, Exception cause) {
        this(new ErrorInfo(code, message), cause);
    }

    // Uses the message of the single ErrorInfo that is also stored
    private ServiceException(ErrorInfo info, Exception cause) {
        super(info.message, cause);
        this.info = info;
    }
}
