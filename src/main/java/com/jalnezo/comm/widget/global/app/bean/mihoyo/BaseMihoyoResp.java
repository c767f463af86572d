/*
 * data means something only when retcode is 0; T types it per call.
 */
package com.jalnezo.comm.widget.global.app.bean.mihoyo;

/**
 * A reply of the game's record server: retcode 0 on success (1034: the account must be verified).
 */
public class BaseMihoyoResp<T> {
    public int retcode;
    public String message;
    public T data;
}
