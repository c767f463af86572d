package com.jalnezo.comm.widget.sdk;

/**
 * The generic provider of 2x2 widgets.
 */
public class SDKWidgetProvider2x2 extends SDKWidgetProvider {
}
