/*
 * Static helpers in one class: context lookups through BaseApp.instance, widget sizing in dp and
 * pixels, file copy, save and load, MD5 keys, icon badging and check-in counting. The sizing
 * helpers share widthDp and heightDp, so changing either moves every computed size. Anything that
 * reads the app context needs BaseApp.onCreate to have run first.
 */
package com.jalnezo.comm.widget.global.utils;

import android.app.AppOpsManager;
import android.os.Process;
import android.text.format.DateUtils;
import com.example.raccoon.dialogwidget.R;
import android.appwidget.AppWidgetManager;
import android.os.Bundle;
import java.math.BigInteger;
import unnamed.AbstractWidget;
import unnamed.IntentLauncher;
import unnamed.WidgetInfo;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.jalnezo.comm.widget.global.app.BaseApp;
import com.jalnezo.widget.check.in.data.db.entities.CheckInLog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import unnamed.UriLauncher;

/**
 * Static helpers of the app.
 */
public class UsageStatsUtils {

    /** The application's context. */
    public static Context getAppContext() {
        // Null until BaseApp.onCreate sets instance.
        return BaseApp.instance;
    }

    /** The class name of the app's VIP page. */
    public static String getVipPageTarget() {
        return "com.example.raccoon.dialogwidget.app.activity.purchase.GooglePurchaseActivity";
    }

    /** Opens url, showing hint when nothing takes it. */
    public static boolean openUrl(Context context, String url, String hint) {
        return UriLauncher.tryOpen(context, url, hint);
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static void makeDirs(File dir) {
        // The result of mkdirs is dropped, so neither a failure nor an already existing directory
        // is reported.
        dir.mkdirs();
    }

    /** Copies from onto to, replacing it; false when it fails. */
    public static boolean copyFile(File from, File to) {
        // Also fails when the parent directory of to is missing, since nothing creates it here;
        // any IOException turns into false without its cause.
        try {
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The pixel size of the placed widget of widgetId: the minimum size the home screen gives it in
     * its options; 0 on a side where it gives none.
     */
    public static Point getWidgetSize(int widgetId) {
        Context context = getAppContext();
        Bundle options = AppWidgetManager.getInstance(context).getAppWidgetOptions(widgetId);
        // Both sides go through dpToPx, so the app context's density sets the scale.
        return new Point(dpToPx(context, options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)),
                dpToPx(context, options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)));
    }

    /**
     * The pixel size of a widget of sizeType, which is its cells wide times 10 plus its cells high
     * (WidgetInfo#sizeType).
     */
    public static Point getTypeSize(int sizeType) {
        // Uses the system density, not a context's. For sizeType 42, widthDp(4) = 310 and
        // heightDp(2) = 180, which at density 2.0 gives 620 by 360 pixels.
        float density = Resources.getSystem().getDisplayMetrics().density;
        return new Point(Math.round(widthDp(sizeType / 10) * density), Math.round(heightDp(sizeType % 10) * density));
    }

    /** The dp width of cells on a phone's home screen of four columns: 80 dp a cell, less a margin. */
    public static int widthDp(int cells) {
        // For 2 cells: 80*2-10 = 150 dp; one cell gives 70.
        return 80 * cells - 10;
    }

    /** The dp height of cells on a phone's home screen: 100 dp a cell, less a margin. */
    public static int heightDp(int cells) {
        // For 2 cells: 100*2-20 = 180 dp. Zero cells give -20, so callers must pass at least 1.
        return 100 * cells - 20;
    }

    /** How many days of a check-in log (CheckInLog#log) are checked in. */
    public static long countChecks(String log) {
        long count = 0;
        // Counts every character equal to CheckInLog.CHECK_IN, and any other character counts
        // nothing. An empty log gives 0, and a null log throws NullPointerException.
        for (char day : log.toCharArray()) {
            if (day == CheckInLog.CHECK_IN) {
                count++;
            }
        }
        return count;
    }

    /** The pixel size of a custom size given as "width x height" in dp, such as "180x110". */
    public static Point getCustomWidgetSize(String customSize, Context context) {
        // Splits on lowercase x only, so "180X110" yields one part and parts[1] throws
        // ArrayIndexOutOfBoundsException. Non-numeric parts throw NumberFormatException. Spaces
        // are trimmed, so "180 x 110" works; at density 2.0 it gives 360 by 220 pixels.
        String[] parts = customSize.split("x");
        float density = context.getResources().getDisplayMetrics().density;
        return new Point(Math.round(Integer.parseInt(parts[0].trim()) * density), Math.round(Integer.parseInt(parts[1].trim()) * density));
    }
    /** The MD5 of data, in hex. */
    public static String digest(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                // %02x prints each signed byte as its two low hex digits, so -1 becomes "ff" and
                // the result is always 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A copy of icon with a notification dot at its top right. */
    public static Bitmap decorateIcon(Bitmap icon) {
        Bitmap badged = icon.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        // The radius is an eighth of the width, and the centre sits one radius in from the top and
        // right, so the dot touches both edges. A 64-pixel icon gets radius 8, centred at (56, 8).
        float radius = badged.getWidth() / 8f;
        new Canvas(badged).drawCircle(badged.getWidth() - radius, radius, radius, paint);
        return badged;
    }

    /** The MD5 of bytes, in hex: a short key for caches. */
    public static String hashKey(byte[] bytes) {
        try {
            // Signum 1 makes BigInteger read the digest as positive, and %032x restores leading
            // zeros, so the result equals digest's 32 characters.
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The size in px of the widget's cells on a home screen. */
    public static Point getDefaultSize(AbstractWidget widget, Context context) {
        // The cell counts come from WidgetInfo built on the widget's class, so every instance of
        // one class gets the same size.
        WidgetInfo info = new WidgetInfo(widget.getClass());
        return new Point(IntentLauncher.dpToPx(context, widthDp(info.cellWidth())),
                IntentLauncher.dpToPx(context, heightDp(info.cellHeight())));
    }

    public static int dpToPx(Context context, float dp) {
        return IntentLauncher.dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return IntentLauncher.dpToPx(context, dp);
    }

    public static Context getContext() {
        return getAppContext();
    }

    public static android.app.Application getApp() {
        return BaseApp.instance;
    }

    /** True when the app may read the device's app usage (usage access). */
    public static boolean hasUsageAccess(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // checkOpNoThrow returns a mode instead of throwing. Only MODE_ALLOWED counts, so
        // MODE_DEFAULT also reads as false.
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    /** A time of ms as hours and minutes, such as "1小时5分钟", or minutes under an hour. */
    public static String formatDuration(Context context, long ms) {
        // Minutes are truncated, so 59.9 seconds is 0 minutes. For 3,900,000 ms that is 65
        // minutes, which is 60 or more, so the hours string gets 1 and 5.
        long minutes = ms / DateUtils.MINUTE_IN_MILLIS;
        return minutes >= 60 ? context.getString(R.string.hours_minutes, minutes / 60, minutes % 60) : context.getString(R.string.minutes, minutes);
    }

    /** Writes bitmap to file as a PNG. */
    public static void saveBitmap(File file, Bitmap bitmap) {
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            // PNG is lossless, so quality 100 has no effect. An IOException is printed and
            // swallowed, and callers cannot tell that the write failed.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The bitmap in file, or null. */
    public static Bitmap loadBitmap(File file) {
        // decodeFile returns null when the file is missing or is not an image.
        return android.graphics.BitmapFactory.decodeFile(file.getPath());
    }

    public static void deleteFile(File file) {
        // The result of delete is dropped, so a missing file raises no error.
        file.delete();
    }

    public static void clearCache(File file) {
        deleteFile(file);
    }
}
