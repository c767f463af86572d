/*
 * Ties MiuiChronometer2x2Widget to an SDKWidgetProvider subclass through the WidgetProvider
 * annotation; the class adds no members of its own.
 */
package com.jalnezo.widget.chronometer.minu;

import com.jalnezo.comm.widget.sdk.SDKWidgetProvider;

import unnamed.WidgetProvider;

@WidgetProvider(MiuiChronometer2x2Widget.class)
public class MiuiChronometer2x2WidgetProvider extends SDKWidgetProvider {
}
