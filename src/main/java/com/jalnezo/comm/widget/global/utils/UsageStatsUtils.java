package com.jalnezo.comm.widget.global.utils;

import android.content.Context;

import com.jalnezo.comm.widget.global.app.BaseApp;

/**
 * Static helpers of the app.
 */
public class UsageStatsUtils {

    /** The application's context. */
    public static Context getAppContext() {
        return BaseApp.instance;
    }

    public static Context getContext() {
        return getAppContext();
    }
}
