/*
 * Unchecked, so it can be thrown through callbacks without being declared.
 */
package com.jalnezo.comm.widget.global.extend;

/**
 * A failed call to the backend: an HTTP error, or the backend's message.
 */
public class HandleException extends RuntimeException {
    /**
     * The message joins the status code and reason, for example "HTTP 404 Not Found".
     */
    public HandleException(okhttp3.Response response) {
        super("HTTP " + response.code() + " " + response.message());
    }

    public HandleException(String message) {
        super(message);
    }
}
