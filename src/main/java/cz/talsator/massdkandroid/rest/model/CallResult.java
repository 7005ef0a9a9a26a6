package cz.talsator.massdkandroid.rest.model;

/**
 * Result code and message of a backend call; error bodies have this shape too.
 */
public class CallResult {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

}
