package com.jalnezo.comm.widget.sdk;

/**
 * The generic provider of 2x1 widgets.
 */
public class SDKWidgetProvider2x1 extends SDKWidgetProvider {
}
