/*
 * Empty provider tied by annotation to the 4x2 picture widget; its behaviour comes from
 * SDKWidgetProvider.
 */
package com.jalnezo.widget.picture.miui;

import com.jalnezo.comm.widget.sdk.SDKWidgetProvider;

import unnamed.WidgetLink;

@WidgetLink(MiuiPicture4x2Widget.class)
public class MiuiPicture4x2WidgetProvider extends SDKWidgetProvider {

}
