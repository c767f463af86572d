/*
 * Shows a fixed 2x2 gold analog clock. A tap opens the configured launch target or, when none is
 * set, the widget's config screen. render and createPreview both read a gravity and a padding size
 * from the theme, and convert the size from dp to px before using it. render records the clock's
 * alignment views in a map through chained helper calls, then attaches a click intent to the
 * parent layout.
 */
package com.jalnezo.widget.stardewvalley;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.stardewvalley.databinding.AppwidgetStardewvalleyGoldClockFixBinding;

import java.util.HashMap;

import unnamed.AbstractWidget;
import unnamed.AnalogClockView;
import unnamed.ButtonView;
import unnamed.ContainerView;
import unnamed.DimensionUtils;
import unnamed.GoldClockProvider;
import unnamed.IntentLauncher;
import unnamed.RemoteViewHelper;
import unnamed.RenderRequest;
import unnamed.RenderedWidget;
import unnamed.ThemeGravity;
import unnamed.ThemeTextSizes;
import unnamed.WidgetBinding;
import unnamed.WidgetConfigHelper;
import unnamed.WidgetLayout;
import unnamed.WidgetMeta;

@WidgetMeta(
        widgetId = 104,
        widgetName = "星露谷黄金钟",
        widgetDescription = "",
        needWidth = 2, needHeight = 2,
        canHorResize = false, canVerResize = false,
        previewWidth = 2, previewHeight = 2,
        searchId = 1104,
        tags = {"星露谷", "星露谷物语", "时间", "时钟"}
)
@WidgetBinding(GoldClockProvider.class)
public class StardewvalleyGoldClock104Widget extends AbstractWidget {

    public StardewvalleyGoldClock104Widget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    @Override
    public void onClick(Context context, Intent intent, int id) {
        // The "launch" key defaults to null. TextUtils.isEmpty treats null and an empty string
        // alike, so both cases fall through to openConfig.
        String launchTarget = getConfig().get("launch", String.class, null);
        if (TextUtils.isEmpty(launchTarget)) {
            openConfig(context, null);
        } else {
            IntentLauncher.launch(context, launchTarget);
        }
    }

    // Uses the same gravity source and size default (0, so no padding) as render, so
    // both renderings match.
    @Override
    public View createPreview(RenderRequest request) {
        int gravity = ThemeGravity.getGravity(request.config);
        int size = ThemeTextSizes.getSize(request.config, 0);
        // Converts dp to px, as render does at its padding step.
        size = DimensionUtils.dpToPx(request.context, size);
        AppwidgetStardewvalleyGoldClockFixBinding binding = AppwidgetStardewvalleyGoldClockFixBinding.inflate(LayoutInflater.from(request.context));
        binding.parentLayout.setGravity(gravity);
        binding.parentLayout.setPadding(size, size, size, size);
        return binding.getRoot();
    }

    @Override
    public RenderedWidget render(RenderRequest request) {
        int gravity = ThemeGravity.getGravity(request.config);
        // The launch target is used here only to choose which click intent branch runs below.
        String launchTarget = WidgetConfigHelper.getLaunchTarget(request);
        int size = ThemeTextSizes.getSize(request.config, 0);

        WidgetLayout layout = new WidgetLayout(this, R.layout.appwidget_stardewvalley_gold_clock);
        HashMap map = new HashMap<>();

        ContainerView parentLayout = new ContainerView(layout, R.id.parent_layout);
        ButtonView shape = RemoteViewHelper.putLayoutThenImage(R.id.parent_layout, map, parentLayout, layout, R.id.shape);
        map.put(R.id.shape, shape);

        // The align_top to align_end chain starts from a new container for analog_clock_layout
        // that is not kept in a variable. Each helper gets the previous view and its id, and
        // align_end, the last one, is put into the map directly.
        ButtonView alignTop = RemoteViewHelper.putLayoutThenImage(R.id.analog_clock_layout, map, new ContainerView(layout, R.id.analog_clock_layout), layout, R.id.align_top);
        ButtonView alignBottom = RemoteViewHelper.putThenImage(R.id.align_top, map, alignTop, layout, R.id.align_bottom);
        ButtonView alignStart = RemoteViewHelper.putThenImage(R.id.align_bottom, map, alignBottom, layout, R.id.align_start);
        ButtonView alignEnd = RemoteViewHelper.putThenImage(R.id.align_start, map, alignStart, layout, R.id.align_end);
        map.put(R.id.align_end, alignEnd);
        AnalogClockView analogClock = new AnalogClockView(layout, R.id.analog_clock);
        map.put(R.id.analog_clock, analogClock);

        parentLayout.setGravity(gravity);
        // With the default size of 0, the padding is 0 px on every side.
        size = DimensionUtils.dpToPx(request.context, size);
        parentLayout.setPadding(size, size, size, size);
        // Previews, and widgets that have a launch target, get an empty intent on parent_layout. A
        // widget with no target set uses defaultIntent() instead.
        if (isPreview()) {
            Intent intent = new Intent();
            parentLayout.layout.setClickIntent(parentLayout.viewId, intent);
        } else if (TextUtils.isEmpty(launchTarget)) {
            parentLayout.setClickIntent(defaultIntent());
        } else {
            Intent intent = new Intent();
            parentLayout.layout.setClickIntent(parentLayout.viewId, intent);
        }

        Intent intent = new Intent();
        parentLayout.layout.setClickIntent(parentLayout.viewId, intent);

        return layout;
    }
}
