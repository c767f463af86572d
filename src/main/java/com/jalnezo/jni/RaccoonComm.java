package com.jalnezo.jni;

import com.jalnezo.comm.widget.global.app.BaseApp;

/**
 * The account's state as the app's shared code reads it.
 */
public final class RaccoonComm {
    public static boolean isLogin() {
        return BaseApp.account.isLoggedIn();
    }

    /** Keeps the account's new nick. */
    public static void updateNick(String nick) {
        BaseApp.account.accountInfo.getValue().setStrUserNick(nick);
        BaseApp.account.setAccount(BaseApp.account.accountInfo.getValue());
    }
}
