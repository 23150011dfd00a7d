// Stand-in for the in-app billing helper's result (IabResult): a response code (0 = success) and its message.
package app.poker.listeners.errors;

public class ErrorInfo {

    public final int code;
    public final String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return message + " (response " + code + ")";
    }
}
