/*
 * Registers the picture widget at 4x2 size; it inherits all rendering and click handling from the
 * 2x2 widget, and only its annotation metadata differs.
 */
package com.jalnezo.widget.picture.miui;

import android.content.Context;

import unnamed.MiuiSpec;
import unnamed.ProviderLink;
import unnamed.WidgetBinding;
import unnamed.WidgetMeta;

@WidgetMeta(searchId = 1084, previewWidth = 4, previewHeight = 2, widgetId = 84,widgetName = "桌面图片 4x2",widgetDescription = "")
@WidgetBinding(MiuiSpec.class)
@ProviderLink(MiuiPicture4x2WidgetProvider.class)
public class MiuiPicture4x2Widget extends MiuiPicture2x2Widget {
    public MiuiPicture4x2Widget(Context context, int id) {
        super(context, id);
    }
}
