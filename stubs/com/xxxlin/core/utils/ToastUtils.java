// Stand-in for the outside com.xxxlin.core library's toast helper: the members the app calls.
package com.xxxlin.core.utils;

import android.widget.Toast;

import com.xxxlin.core.BaseApplication;

public class ToastUtils {
    public static void show(CharSequence text, int duration) {
        Toast.makeText(BaseApplication.app, text, duration).show();
    }

    public static void showText(String text, int duration) {
        show(text, duration);
    }

    public static void showTextRes(int resId) {
        show(BaseApplication.app.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void show(int text) {
        show(BaseApplication.app.getText(text), Toast.LENGTH_SHORT);
    }

    public static void showRes(int resId) {
        showTextRes(resId);
    }
}
