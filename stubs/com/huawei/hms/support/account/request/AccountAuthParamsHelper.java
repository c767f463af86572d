// Stand-in for Huawei HMS Account Kit's AccountAuthParamsHelper (not served here).
package com.huawei.hms.support.account.request;

/**
 * Keeps only the authorization-code flag; HMS's helper also sets other sign-in scopes.
 */
public class AccountAuthParamsHelper {
    private boolean authorizationCode;

    public AccountAuthParamsHelper(AccountAuthParams params) {
        authorizationCode = params.authorizationCode;
    }

    public AccountAuthParamsHelper setAuthorizationCode() {
        authorizationCode = true;
        return this;
    }

    public AccountAuthParams createParams() {
        return new AccountAuthParams(authorizationCode);
    }
}
