/*
 * Checked exception with an optional message and no other state.
 */
package cz.talsator.massdkandroid.exception;

public final class SdkException extends Exception {
    public SdkException() {
    }

    public SdkException(String message) {
        super(message);
    }
}
