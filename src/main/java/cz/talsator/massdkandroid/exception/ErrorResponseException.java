/*
 * Checked exception that packs a code and a message into an ErrorInfo. The message also becomes
 * the exception's own message.
 */
package cz.talsator.massdkandroid.exception;

public final class ErrorResponseException extends Exception {
    ErrorInfo info;

    public ErrorResponseException(int code, String errorMessage) {
        this(new ErrorInfo(code, errorMessage));
    }

    public ErrorResponseException(int code, String errorMessage, Exception cause) {
        this(new ErrorInfo(code, errorMessage), cause);
    }

    private ErrorResponseException(ErrorInfo info) {
        // Has no cause, which is passed on as null.
        this(info, null);
    }

    private ErrorResponseException(ErrorInfo info, Exception cause) {
        super(info.message, cause);
        this.info = info;
    }
}
