package com.jalnezo.comm.widget.sdk;

/**
 * The generic provider of 4x2 widgets.
 */
public class SDKWidgetProvider4x2 extends SDKWidgetProvider {
}
