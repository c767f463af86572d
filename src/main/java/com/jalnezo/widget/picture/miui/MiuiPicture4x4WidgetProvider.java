/*
 * Empty provider tied by annotation to the 4x4 picture widget; its behaviour comes from
 * SDKWidgetProvider.
 */
package com.jalnezo.widget.picture.miui;

import com.jalnezo.comm.widget.sdk.SDKWidgetProvider;

import unnamed.WidgetLink;

@WidgetLink(MiuiPicture4x4Widget.class)
public class MiuiPicture4x4WidgetProvider extends SDKWidgetProvider {

}
