// Stand-in for Huawei HMS Account Kit's sign-in service (not served here): its intent names HMS
// Core's sign-in screen, which this host does not have.
package com.huawei.hms.support.feature.service;

import android.content.Intent;

public class AuthService {
    public Intent getSignInIntent() {
        return new Intent("com.huawei.hms.account.signIn").setPackage("com.huawei.hwid");
    }
}
