/*
 * Registers the picture widget at 4x4 size; it inherits all rendering and click handling from the
 * 2x2 widget, and only its annotation metadata differs.
 */
package com.jalnezo.widget.picture.miui;

import android.content.Context;

import unnamed.MiuiSpec;
import unnamed.ProviderLink;
import unnamed.WidgetBinding;
import unnamed.WidgetMeta;

@WidgetMeta(searchId = 1085, previewWidth = 4, previewHeight = 4, widgetId = 85,widgetName = "桌面图片 4x4",widgetDescription = "")
@WidgetBinding(MiuiSpec.class)
@ProviderLink(MiuiPicture4x4WidgetProvider.class)
public class MiuiPicture4x4Widget extends MiuiPicture2x2Widget {
    public MiuiPicture4x4Widget(Context context, int id) {
        super(context, id);
    }
}
