package com.jalnezo.comm.widget.sdk;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

/**
 * The home screen's side of the app's widgets: new ids, deletions and taps go to AppWidgetCenter.
 * A subclass either links to one widget type or, as the generic ones of each size, takes the
 * design the app pins.
 */
public class SDKWidgetProvider extends AppWidgetProvider {

    /** The generic provider of a widget cells wide and high. */
    public static Class<? extends SDKWidgetProvider> forSize(int width, int height) {
        return width > 2 ? (height > 2 ? SDKWidgetProvider4x4.class : SDKWidgetProvider4x2.class) : height > 1 ? SDKWidgetProvider2x2.class : SDKWidgetProvider2x1.class;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        AppWidgetCenter.INSTANCE.onUpdate(getClass(), appWidgetIds);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        AppWidgetCenter.INSTANCE.onDeleted(appWidgetIds);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AppWidgetCenter.ACTION_CLICK.equals(intent.getAction())) {
            AppWidgetCenter.INSTANCE.onClick(context, intent);
        } else {
            super.onReceive(context, intent);
        }
    }
}
