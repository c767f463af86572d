// Stand-in for Huawei HMS Account Kit's AccountAuthManager (not served here). There is no HMS Core
// on this host: no account is signed in unless a test sets one with setSignedInAccount.
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.feature.service.AuthService;

public class AccountAuthManager {
    private static AuthAccount signedIn;

    public static void setSignedInAccount(AuthAccount account) {
        signedIn = account;
    }

    public static AuthService getService(Activity activity, AccountAuthParams params) {
        return new AuthService();
    }

    /**
     * Ignores data, unlike HMS, which parses the sign-in result carried by the intent.
     */
    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        return new Task<>(signedIn, signedIn == null ? new Exception("HMS Core is not installed: not signed in") : null);
    }
}
