/*
 * onResult carries a success flag, the failure's Throwable and a message.
 */
package unnamed;

/**
 * The outcome of a backend request: the server's message, or the error that stopped it.
 */
public interface Callback {
    void onStart();

    void onResult(boolean isSuccess, Throwable e, String msg);
}
