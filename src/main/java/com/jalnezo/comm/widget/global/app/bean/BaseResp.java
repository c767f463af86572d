/*
 * Read-only holder of one reply. The three fields have getters but no setters, and T types
 * whatever the call returns in data.
 */
package com.jalnezo.comm.widget.global.app.bean;

/**
 * The backend's answer: code 0 for success, a message, and the data of the call.
 */
public class BaseResp<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
