/*
 * Empty provider tied by annotation to the 2x2 picture widget; its behaviour comes from
 * SDKWidgetProvider.
 */
package com.jalnezo.widget.picture.miui;

import com.jalnezo.comm.widget.sdk.SDKWidgetProvider;

import unnamed.WidgetLink;

@WidgetLink(MiuiPicture2x2Widget.class)
public class MiuiPicture2x2WidgetProvider extends SDKWidgetProvider {

}
