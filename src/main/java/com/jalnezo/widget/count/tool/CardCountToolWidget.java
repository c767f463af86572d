/*
 * Renders a counter card backed by the int stored under count in the widget prefs. render shows
 * that number with a title and attaches click actions to the container, the number and the title.
 * onClick maps those three IDs to +1, −1 and +1 and always ends with refresh, so render runs again
 * with the new value.
 */
package com.jalnezo.widget.count.tool;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.raccoon.dialogwidget.R;

import java.util.HashMap;

import unnamed.AbstractWidget;
import unnamed.ButtonView;
import unnamed.CardCountToolSettings;
import unnamed.ContainerView;
import unnamed.DimensionResolver;
import unnamed.PreviewSetup;
import unnamed.RenderRequest;
import unnamed.RenderedWidget;
import unnamed.TextElement;
import unnamed.TextStyler;
import unnamed.ThemeConfig;
import unnamed.ThemeTextColors;
import unnamed.WidgetBinding;
import unnamed.WidgetFactory;
import unnamed.WidgetLayout;
import unnamed.WidgetMeta;

@WidgetBinding(CardCountToolSettings.class)
@WidgetMeta(widgetId = 47, widgetName = "计数器#3", searchId = 1047, needHeight = 2, needWidth = 2, previewHeight = 2, previewWidth = 4, widgetDescription = "")
public class CardCountToolWidget extends AbstractWidget {

    public CardCountToolWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    @Override
    public void onClick(Context context, Intent intent, int clickViewId){
        // The value is read before the branch. An ID that matches none of the three leaves prefs
        // untouched, yet refresh still runs.
        int num = prefs.getInt("count", 0);
        if (clickViewId == R.id.parent_layout) {
            num += 1;
            prefs.putInt("count", num);
        } else if (clickViewId == R.id.count_num_tv) {
            num -= 1;
            prefs.putInt("count", num);
        } else if (clickViewId == R.id.title_tv) {
            num += 1;
            prefs.putInt("count", num);
        }
        refresh();
    }

    @Override
    public View createPreview(RenderRequest request){
        // PreviewSetup runs on the request's config before createView builds the preview; the
        // other counters inflate a dedicated preview layout instead.
        PreviewSetup.apply(request.config, 0);
        return createView(request);
    }

    @Override
    public RenderedWidget render(RenderRequest request) {
        ThemeConfig theme = request.config;
        WidgetLayout remoteViews = new WidgetLayout(this, R.layout.appwidget_count_tool_card);
        HashMap elements = new HashMap<>();

        ContainerView container = new ContainerView(remoteViews, R.id.parent_layout);
        ButtonView bg = WidgetFactory.createButton(R.id.parent_layout, elements, container, remoteViews, R.id.bg_img);
        TextElement countTv = WidgetFactory.createText(R.id.bg_img, elements, bg, remoteViews, R.id.count_num_tv);
        TextElement titleTv = WidgetFactory.createLabel(R.id.count_num_tv, elements, countTv, remoteViews, R.id.title_tv);
        elements.put(R.id.title_tv, titleTv);

        bg.bindBackground(request);

        // Unlike the block counter, this one sizes the container from request.size and sets no
        // background colour or alpha of its own beyond bindBackground.
        container.bindSize(request.size, theme, false);

        int color = ThemeTextColors.primary(request);
        int size = DimensionResolver.resolve(theme, 14);

        countTv.setTextColor(color);
        // The number is drawn 10 larger than the base size, so the default 14 gives 24 against a
        // 14 title.
        countTv.setTextSize(size + 10);
        titleTv.setTextColor(color);
        titleTv.setTextSize(size);
        titleTv.setText(TextStyler.style(theme, context.getString(R.string.design_counter)));
        countTv.setText(String.valueOf(prefs.getInt("count", 0)));

        Intent intent = new Intent();
        // Chaining the container, then the count, then the title gives all three IDs that onClick
        // checks a click action.
        intent = WidgetFactory.chainIntent(container.layout, container.viewId, intent);
        intent = WidgetFactory.chainIntent(countTv.layout, countTv.viewId, intent);
        titleTv.layout.setClickIntent(titleTv.viewId, intent);

        return remoteViews;
    }
}
