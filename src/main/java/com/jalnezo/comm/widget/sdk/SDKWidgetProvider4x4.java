package com.jalnezo.comm.widget.sdk;

/**
 * The generic provider of 4x4 widgets.
 */
public class SDKWidgetProvider4x4 extends SDKWidgetProvider {
}
