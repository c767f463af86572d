/*
 * Renders a one-row counter whose value is an int in the widget's prefs under the key count,
 * starting at 0. render reads that value on each pass and shows it next to a styled title. Taps on
 * the count or title views are handled by onClick, which changes the stored value and calls
 * refresh, so render runs again with the new number. createPreview instead builds a plain inflated
 * view that always shows 0.
 */
package com.jalnezo.widget.count.tool;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.count.tool.databinding.AppwidgetCountToolBlockPreviewBinding;

import java.util.HashMap;

import unnamed.AbstractWidget;
import unnamed.AlphaResolver;
import unnamed.BlockCountToolSettings;
import unnamed.ButtonView;
import unnamed.ColorResolver;
import unnamed.ContainerView;
import unnamed.DimensionResolver;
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

@WidgetBinding(BlockCountToolSettings.class)
@WidgetMeta(widgetId = 29, widgetName = "计数器#2", searchId = 1029, needHeight = 1, needWidth = 2, previewHeight = 1, previewWidth = 4, widgetDescription = "")
public class BlockCountToolWidget extends AbstractWidget {
    public BlockCountToolWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    @Override
    public void onClick(Context context, Intent intent, int clickViewId) {
        // A tap on the number subtracts 1 and a tap on the title adds 1, so a stored 3 becomes 2
        // after a number tap. Int arithmetic wraps, so one below Integer.MIN_VALUE becomes
        // Integer.MAX_VALUE. Any other ID changes nothing and skips refresh.
        if (clickViewId == R.id.count_num_tv) {
            int num = prefs.getInt("count", 0);
            num--;
            prefs.putInt("count", num);
            refresh();
        } else if (clickViewId == R.id.title_tv) {

            int num = prefs.getInt("count", 0);
            num++;
            prefs.putInt("count", num);
            refresh();
        }
    }

    @Override
    public View createPreview(RenderRequest request) {
        AppwidgetCountToolBlockPreviewBinding preview = AppwidgetCountToolBlockPreviewBinding.inflate(LayoutInflater.from(request.context));
        preview.bgImg.setColorFilter(request.backgroundColor);

        // The preview uses the request's colours and a fixed 0, not the stored count.
        preview.titleTv.setText(context.getString(R.string.design_counter));
        preview.titleTv.setTextColor(request.textColor);

        preview.countNumTv.setText("0");
        preview.countNumTv.setTextColor(request.textColor);

        return preview.getRoot();
    }

    @Override
    public RenderedWidget render(RenderRequest request) {
        ThemeConfig theme = request.config;
        WidgetLayout remoteViews = new WidgetLayout(this, R.layout.appwidget_count_tool_block);
        HashMap elements = new HashMap<>();

        ContainerView container = new ContainerView(remoteViews, R.id.parent_layout);
        // Each factory call takes the previous element's ID and element, so the background hangs
        // off the container, the count off the background and the title off the count. The title
        // is put into the map by hand after createLabel.
        ButtonView bg = WidgetFactory.createButton(R.id.parent_layout, elements, container, remoteViews, R.id.bg_img);
        TextElement countTv = WidgetFactory.createText(R.id.bg_img, elements, bg, remoteViews, R.id.count_num_tv);
        TextElement titleTv = WidgetFactory.createLabel(R.id.count_num_tv, elements, countTv, remoteViews, R.id.title_tv);
        elements.put(R.id.title_tv, titleTv);

        bg.bindBackground(request);
        bg.setBackgroundColor(ColorResolver.resolve(theme, 0xffffff));
        bg.setBackgroundAlpha(AlphaResolver.resolve(theme, 255));

        int color = ThemeTextColors.primary(request);
        int size = DimensionResolver.resolve(theme, 14);

        countTv.setTextColor(color);
        // The count is drawn 6 larger than the themed base size, so the default 14 gives 20 for
        // the number and 14 for the title.
        countTv.setTextSize(size + 6);
        titleTv.setTextColor(color);
        titleTv.setText(TextStyler.style(theme, context.getString(R.string.design_counter)));
        titleTv.setTextSize(size);

        countTv.setText(String.valueOf(prefs.getInt("count", 0)));

        Intent intent = new Intent();
        // The intent is chained through the count view and then set on the title, so both IDs that
        // onClick tests carry a click action.
        intent = WidgetFactory.chainIntent(countTv.layout, countTv.viewId, intent);
        titleTv.layout.setClickIntent(titleTv.viewId, intent);

        return remoteViews;
    }
}
