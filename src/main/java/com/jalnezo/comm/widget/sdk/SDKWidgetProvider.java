/*
 * Receives the home screen's widget broadcasts and forwards them to AppWidgetCenter.INSTANCE,
 * passing its own concrete class so new ids match the right pinned design; forType and forSize
 * choose which provider class a widget type is pinned with.
 */
package com.jalnezo.comm.widget.sdk;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import unnamed.AbstractWidget;
import unnamed.ProviderLink;
import unnamed.WidgetInfo;

/**
 * The home screen's side of the app's widgets: new ids, deletions and taps go to AppWidgetCenter.
 * A subclass either links to one widget type or, as the generic ones of each size, takes the
 * design the app pins.
 */
public class SDKWidgetProvider extends AppWidgetProvider {

    /** The generic provider of a widget cells wide and high. */
    public static Class<? extends SDKWidgetProvider> forSize(int width, int height) {
        // More than 2 cells wide gives 4 wide, where a height above 2 gives 4x4; on the narrow
        // side a height above 1 gives 2x2: 3x1 gives 4x2, 3x3 gives 4x4, 2x3 gives 2x2 and 1x1
        // gives 2x1.
        return width > 2 ? (height > 2 ? SDKWidgetProvider4x4.class : SDKWidgetProvider4x2.class) : height > 1 ? SDKWidgetProvider2x2.class : SDKWidgetProvider2x1.class;
    }

    /** The provider a widget of type is placed with: its own (@ProviderLink), else the generic one of its size. */
    public static Class<? extends SDKWidgetProvider> forType(Class<? extends AbstractWidget> type) {
        if (type.isAnnotationPresent(ProviderLink.class)) {
            return type.getAnnotation(ProviderLink.class).value();
        }
        WidgetInfo info = new WidgetInfo(type);
        return forSize(info.cellWidth(), info.cellHeight());
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // getClass() is the subclass the home screen invoked, which onUpdate compares with the
        // pending pin's provider.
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
            // Other actions go to AppWidgetProvider, which dispatches them to onUpdate and
            // onDeleted.
            super.onReceive(context, intent);
        }
    }
}
