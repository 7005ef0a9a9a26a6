package com.androidnetworking.error;

/**
 * Stand-in for Fast Android Networking's request error: the failure or the HTTP status of a
 * request.
 */
public class ANError extends Exception {

    public ANError(String message) {
        super(message);
    }
}
