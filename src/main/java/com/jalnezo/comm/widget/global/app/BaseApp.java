/*
 * Sets up process-wide app state when Android creates the Application. onCreate publishes the
 * instance and builds the account holder, and the login and nick queries read that holder.
 */
package com.jalnezo.comm.widget.global.app;

import com.xxxlin.core.BaseApplication;

import unnamed.AccountInfo;

/**
 * The app's Application; {@link #instance} is the running one and {@link #account} its account.
 */
public class BaseApp extends BaseApplication {
    public static BaseApp instance;
    public static AccountInfo account;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        account = new AccountInfo(this);
    }

    /**
     * Needs onCreate to have run, since account is null before it.
     */
    public boolean isLoggedIn() {
        return account.isLoggedIn();
    }

    /**
     * Reads the value twice, once for the null check and once for the nick; a null value gives a
     * null nick.
     */
    public String getNick() {
        return account.accountInfo.getValue() == null ? null : account.accountInfo.getValue().getStrUserNick();
    }
}
