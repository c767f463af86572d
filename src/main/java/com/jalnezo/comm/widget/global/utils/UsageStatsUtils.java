package com.jalnezo.comm.widget.global.utils;

import android.content.Context;

import com.jalnezo.comm.widget.global.app.BaseApp;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Static helpers of the app.
 */
public class UsageStatsUtils {

    /** The application's context. */
    public static Context getAppContext() {
        return BaseApp.instance;
    }

    /** The MD5 of data, in hex. */
    public static String digest(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
