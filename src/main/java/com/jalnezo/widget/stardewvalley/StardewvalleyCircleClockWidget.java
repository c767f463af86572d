/*
 * Shows a fixed 2x2 analog clock and plays a short junimo sprite animation when it is tapped. A
 * tap on the parent layout starts frameTicker, which lowers frameIndex every 150 ms and calls
 * refresh after each step. render reads frameIndex to pick a sprite, and clears the sprite once
 * the index is negative. createPreview builds an inflated view from the same theme values, while
 * render builds the remote layout and records each view in a map by its id.
 */
package com.jalnezo.widget.stardewvalley;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.stardewvalley.databinding.AppwidgetStardewvalleyClockCircleFixBinding;
import com.xxxlin.core.BaseApplication;

import java.util.HashMap;

import unnamed.AbstractWidget;
import unnamed.AnalogClockView;
import unnamed.ButtonView;
import unnamed.CircleClockProvider;
import unnamed.ContainerView;
import unnamed.DimensionUtils;
import unnamed.RemoteViewHelper;
import unnamed.RenderRequest;
import unnamed.RenderedWidget;
import unnamed.ThemeAlignment;
import unnamed.ThemeConfig;
import unnamed.ThemeFlags;
import unnamed.ThemeTextSizes;
import unnamed.WidgetBinding;
import unnamed.WidgetLayout;
import unnamed.WidgetMeta;

@WidgetMeta(
        widgetId = 103,
        widgetName = "星露谷时钟",
        widgetDescription = "",
        needWidth = 2, needHeight = 2,
        canHorResize = false, canVerResize = false,
        previewWidth = 2, previewHeight = 2,
        searchId = 1103,
        tags = {"星露谷", "星露谷物语", "时间", "时钟"}
)
@WidgetBinding(CircleClockProvider.class)
public class StardewvalleyCircleClockWidget extends AbstractWidget {

    public StardewvalleyCircleClockWidget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    // Sprite frames are stored in reverse order: index 3 is junimo_1 and index 0 is junimo_4.
    // Counting frameIndex down therefore shows junimo_1 through junimo_4 in turn.
    public final int[] junimoFrames = new int[]{
            R.drawable.appwidget_stardewvalley_junimo_4,
            R.drawable.appwidget_stardewvalley_junimo_3,
            R.drawable.appwidget_stardewvalley_junimo_2,
            R.drawable.appwidget_stardewvalley_junimo_1
    };

    // A negative value means no animation is running, and render then shows no sprite. Starting at
    // -1 keeps a new widget idle until its first tap.
    public int frameIndex = -1;

    // Steps the junimo animation back one frame every 150 ms until it runs out.
    public final Runnable frameTicker = new Runnable() {
        @Override
        public void run() {
            // The index is lowered before refresh, so the 15 set in onClick is never drawn. The
            // first frame shown is 14 % 4 = 2, which is junimo_2. The final refresh at -1 clears
            // the sprite.
            --frameIndex;
            // The tick that reaches -1 posts nothing more, which ends the loop.
            if (frameIndex >= 0) {
                BaseApplication.postDelayed(frameTicker, 150);
            }

            refresh();
        }
    };

    @Override
    public void onClick(Context context, Intent intent, int id) {
        if (id == R.id.parent_layout) {
            // Any pending tick is removed first so only one loop ever runs. A second tap then
            // restarts the animation instead of running two loops at double speed.
            BaseApplication.handler.removeCallbacks(frameTicker);
            // Four frames times 4 gives 16, so the index starts at 15. That leaves 15 more ticks
            // of 150 ms each, about 2.25 s, cycling through the frames roughly four times.
            frameIndex = junimoFrames.length * 4 - 1;
            BaseApplication.postDelayed(frameTicker, 150);
        }
    }

    // Reads the same theme values with the same defaults as render: shape shown,
    // alignment 1, padding 10 dp. Change them together.
    @Override
    public View createPreview(RenderRequest request) {
        ThemeConfig themeConfig = request.config;
        boolean showShape = ThemeFlags.getBoolean(themeConfig, true);
        int gravity = ThemeAlignment.getAlignment(themeConfig, 1);
        int padding = ThemeTextSizes.getSize(themeConfig, 10);
        Context context = request.context;
        padding = DimensionUtils.dpToPx(context, padding);
        AppwidgetStardewvalleyClockCircleFixBinding binding = AppwidgetStardewvalleyClockCircleFixBinding.inflate(LayoutInflater.from(context));
        binding.shape.setVisibility(showShape ? View.VISIBLE : View.GONE);
        binding.parentLayout.setGravity(gravity);
        binding.analogClockLayout.setPadding(padding, padding, padding, padding);
        return binding.getRoot();
    }

    @Override
    public RenderedWidget render(RenderRequest request) {
        ThemeConfig themeConfig = request.config;
        boolean showShape = ThemeFlags.getBoolean(themeConfig, true);
        int gravity = ThemeAlignment.getAlignment(themeConfig, 1);
        int padding = ThemeTextSizes.getSize(themeConfig, 10);

        WidgetLayout layout = new WidgetLayout(this, R.layout.appwidget_stardewvalley_clock_circle);
        HashMap map = new HashMap<>();

        ContainerView parentLayout = new ContainerView(layout, R.id.parent_layout);
        // Each helper call receives the previous view, its id and the shared map. The last view of
        // a chain, bg_img here, is put into the map by hand.
        ButtonView shape = RemoteViewHelper.putLayoutThenImage(R.id.parent_layout, map, parentLayout, layout, R.id.shape);
        ButtonView bgImg = RemoteViewHelper.putThenImage(R.id.shape, map, shape, layout, R.id.bg_img);
        map.put(R.id.bg_img, bgImg);

        ContainerView analogClockLayout = new ContainerView(layout, R.id.analog_clock_layout);
        map.put(R.id.analog_clock_layout, analogClockLayout);
        AnalogClockView analogClock = new AnalogClockView(layout, R.id.analog_clock);
        map.put(R.id.analog_clock, analogClock);

        ButtonView junimo = new ButtonView(layout, R.id.junimo);
        map.put(R.id.junimo, junimo);

        shape.setVisibility(showShape ? View.VISIBLE : View.GONE);
        parentLayout.setGravity(gravity);
        // The preview pads the clock layout directly, but here the converted padding in px is
        // applied as an offset.
        analogClockLayout.setOffset(DimensionUtils.dpToPx(request.context, padding));

        // A negative index clears the bitmap. Otherwise the modulo keeps any index from 0 to 15
        // inside the four-entry array.
        if (frameIndex < 0) {
            junimo.setBitmap(null);
        } else {
            junimo.setImageResource(junimoFrames[frameIndex % junimoFrames.length]);
        }

        // An empty intent is attached to parent_layout, and onClick reacts only when the reported
        // id is parent_layout.
        Intent intent = new Intent();
        parentLayout.layout.setClickIntent(parentLayout.viewId, intent);

        return layout;
    }
}
