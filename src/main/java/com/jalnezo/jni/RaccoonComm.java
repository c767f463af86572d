/*
 * Reads and updates the account held on BaseApp and measures the grey level of a bitmap.
 */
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
        // Changes the current account object in place, then passes that same object to setAccount.
        BaseApp.account.accountInfo.getValue().setStrUserNick(nick);
        BaseApp.account.setAccount(BaseApp.account.accountInfo.getValue());
    }

    /** The average grey level (0-255) of the picture. */
    public static int getGrey(android.graphics.Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        long sum = 0;
        for (int c : pixels) {
            // Weights 299, 587 and 114 per thousand, rounded down, with alpha ignored: pure red
            // gives 76 and 0x808080 gives 128.
            sum += (((c >> 16) & 0xFF) * 299 + ((c >> 8) & 0xFF) * 587 + (c & 0xFF) * 114) / 1000;
        }
        return (int) (sum / pixels.length);
    }
}
