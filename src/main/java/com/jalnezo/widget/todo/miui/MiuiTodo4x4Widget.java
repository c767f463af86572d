package com.jalnezo.widget.todo.miui;

import android.content.Context;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.yqritc.scalableimageview.ScalableImageView;
import com.yqritc.scalableimageview.ScalableType;

import unnamed.ProviderBinding;
import unnamed.RenderRequest;
import unnamed.RenderedWidget;
import unnamed.TodoWidgetController;
import unnamed.TodoWidgetViews;
import unnamed.WidgetBinding;
import unnamed.WidgetLayout;
import unnamed.WidgetMeta;

@WidgetMeta(widgetId = 89,
        searchId = 1089,
        widgetName = "待办清单 4x4",
        previewWidth = 4,
        previewHeight = 4,
        widgetDescription = ""
)
@WidgetBinding(TodoWidgetController.class)
@ProviderBinding(MiuiTodo4x4WidgetProvider.class)
public class MiuiTodo4x4Widget extends MiuiTodo4x2Widget {

    public MiuiTodo4x4Widget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    @Override
    public View createPreview(RenderRequest request) {
        ScalableImageView img = new ScalableImageView(request.context);
        img.setScalableType(ScalableType.CENTER_TOP_CROP);
        img.setImageResource(R.drawable.appwidget_todo_miui_preview_image_4x4);
        return img;
    }

    /**
     * buildRemoteViews fills this larger layout in place of the 4x2 one.
     */
    @Override
    public TodoWidgetViews createRootViews() {
        WidgetLayout widgetView = new WidgetLayout(this, R.layout.appwidget_todo_miui_4x4);
        return new TodoWidgetViews(widgetView);
    }

    @Override
    public RenderedWidget render(RenderRequest request) {
        // Caps the list at 8 rows. With 5 items, rows 0 to 4 are filled, 3 invisible placeholders
        // follow and the footer shows; with 8 or more, the footer is hidden.
        return buildRemoteViews(request, todoListStore.load(serialId), 8);
    }

}
