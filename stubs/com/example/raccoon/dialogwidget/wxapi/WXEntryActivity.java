// Stand-in for the app's WeChat SDK entry (the WeChat SDK is not served here): with no WeChat app
// to authorize, a login ends unauthorized.
package com.example.raccoon.dialogwidget.wxapi;

import android.content.Context;

import unnamed.WeChatLoginCallback;

public class WXEntryActivity {
    public static void login(Context context, WeChatLoginCallback callback) {
        callback.onResult(false, null, "微信未授权");
    }
}
