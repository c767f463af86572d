package com.jalnezo.comm.widget.global.utils;

import android.content.Context;

import com.jalnezo.comm.widget.global.app.BaseApp;

import unnamed.IntentLauncher;

/**
 * Static helpers of the app.
 */
public class UsageStatsUtils {

    /** The application's context. */
    public static Context getAppContext() {
        return BaseApp.instance;
    }

    public static int dpToPx(Context context, float dp) {
        return IntentLauncher.dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return IntentLauncher.dpToPx(context, dp);
    }
}
