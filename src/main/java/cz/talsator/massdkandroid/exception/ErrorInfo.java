package cz.talsator.massdkandroid.exception;

/**
 * Outcome of a billing or backend operation: a response code, 0 meaning success, and a message.
 */
public final class ErrorInfo {
    public final int responseCode;
    public final String message;

    public ErrorInfo(int responseCode, String message) {
        this.responseCode = responseCode;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return responseCode == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }
}
