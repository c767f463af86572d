/*
 * Public-field holder; both fields stay null until something fills them.
 */
package com.jalnezo.comm.widget.global.app.bean;

import com.jalnezo.proto.PbData;

/**
 * What a login gives: the session token and the account.
 */
public class LoginData {
    public String token;
    public PbData.AccountInfo account;
}
