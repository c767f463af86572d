/*
 * A 2x2 digital clock widget built twice from the same settings. createPreview fills an inflated
 * view binding, and render fills a WidgetLayout. Both resolve the hour/minute text size, the date
 * size, three colors, a shape-visibility flag and the gravity from the config. In night mode both
 * replace every color with the accent color. onClick launches the stored "launch" target from the
 * parent layout or opens the config screen when it is empty.
 */
package com.jalnezo.widget.clock;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.clock.databinding.AppwidgetClockCreativeFixBinding;

import java.util.HashMap;

import unnamed.WidgetMeta;
import unnamed.WidgetConfigHelper;
import unnamed.ButtonView;
import unnamed.WidgetBinding;
import unnamed.WeekLayout;
import unnamed.ThemeBackgroundColors;
import unnamed.ContainerView;
import unnamed.TextLabel;
import unnamed.RenderedWidget;
import unnamed.AbstractWidget;
import unnamed.RenderRequest;
import unnamed.ThemeColors;
import unnamed.CreativeProvider;
import unnamed.ThemeFlags;
import unnamed.ThemeConfig;
import unnamed.DensityUtils;
import unnamed.WidgetFactory;
import unnamed.IntentLauncher;
import unnamed.WidgetLayout;
import unnamed.ThemeTextSizes;
import unnamed.ThemeSizes;
import unnamed.ThemeTextColors;
import unnamed.ThemeAlpha;
import unnamed.ThemeGravity;

@WidgetMeta(
        widgetId = 102, previewWidth = 2, needWidth = 2, needHeight = 2, previewHeight = 2,
        previewViewApi = Build.VERSION_CODES.N, widgetName = "创意时钟", searchId = 1102,
        canHorResize = false, canVerResize = false,
        widgetDescription = ""
)
@WidgetBinding(CreativeProvider.class)
public class CreativeWidget102 extends AbstractWidget {

    public CreativeWidget102(Context context, int widgetId) {
        super(context, widgetId);
    }

    @Override
    public void onClick(Context context, Intent intent, int target) {
        ThemeConfig config = getConfig();
        // Taps on any view other than the parent layout are ignored.
        if (target == R.id.parent_layout) {
            String launch = config.get("launch", String.class, null);
            if (TextUtils.isEmpty(launch)) {
                openConfig(context, null);
            } else {
                IntentLauncher.launch(context, launch);
            }
        }
    }

    /**
     * Registers no receivers, so onDetach has nothing of its own to release and only calls super.
     */
    @Override
    public void onAttach(ThemeConfig config) {
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Builds a plain view with the same size and color rules as render. The two copies must
     * be changed together or the preview will differ from the placed widget.
     */
    @Override
    public View createPreview(RenderRequest request) {
        ThemeConfig config = request.config;
        // The one size drives the hour and minute text and, at a quarter of its value in dp, the
        // top padding of the point column.
        int hourSize = ThemeTextSizes.resolve(config, 50);
        int dateSize = ThemeSizes.dateSize(config, 20);

        // Each default is an RGB value plus a separate alpha: opaque white hour, opaque 0x14A078
        // minute, and white date at alpha 0x99.
        int hourColor = ThemeBackgroundColors.resolve(config, 0xFFFFFF, 0xFF);
        int minuteColor = ThemeColors.resolve(config, 0x14A078, 0xFF);
        int dateColor = ThemeAlpha.resolve(config, 0xFFFFFF, 0x99);
        boolean display = ThemeFlags.resolve(config, true);
        int gravity = ThemeGravity.resolve(config, Gravity.CENTER_HORIZONTAL);
        if (request.nightMode) {
            hourColor = request.accentColor;
            // The date alpha is capped at 0x99. Accent 0xFF336699 has alpha 0xFF, so the date
            // becomes 0x99336699. Accent 0x80336699 has alpha 0x80, which is at most 0x99, so the
            // date takes it unchanged.
            if (Color.alpha(hourColor) > 0x99) {
                // The shift binds tighter than |, so this is (0x99 << 24) | rgb: the accent's RGB
                // with its alpha byte replaced.
                dateColor = 0x99 << 24 | (0x00FFFFFF & hourColor);
            } else {
                dateColor = hourColor;
            }
            minuteColor = hourColor;
        }

        AppwidgetClockCreativeFixBinding binding = AppwidgetClockCreativeFixBinding.inflate(LayoutInflater.from(request.context));

        if (request.nightMode) {
            // At night the drawable comes from the transparent-color lookup, not the fixed
            // creative background image.
            binding.bgImg.setBackgroundResource(ThemeTextColors.resolveBackground(Color.TRANSPARENT));
        } else {
            binding.bgImg.setBackgroundResource(R.drawable.appwidget_clock_create_img_bg);
        }

        // GONE rather than INVISIBLE, so a hidden shape also gives up its space in the parent.
        binding.shape.setVisibility(display ? View.VISIBLE : View.GONE);
        binding.parentLayout.setGravity(gravity);

        binding.hour.setTextSize(TypedValue.COMPLEX_UNIT_DIP, hourSize);
        binding.minute.setTextSize(TypedValue.COMPLEX_UNIT_DIP, hourSize);
        // Float division keeps quarters: a size of 50 gives 12.5dp, which at density 2.0 becomes
        // 25px before the int cast truncates.
        binding.pointDash.setPadding(
                0, (int) DensityUtils.dpToPx(request.context, hourSize / 4f),
                0, 0);
        binding.date.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dateSize);

        binding.hour.setTextColor(hourColor);
        // The bottom point takes the hour color and the top point takes the minute color, the same
        // pairing as in render.
        binding.pointBottom.setColorFilterWidthAlpha(hourColor);

        binding.minute.setTextColor(minuteColor);
        binding.pointTop.setColorFilterWidthAlpha(minuteColor);

        binding.date.setTextColor(dateColor);

        return binding.getRoot();
    }

    @Override
    public RenderedWidget render(RenderRequest request) {
        ThemeConfig config = request.config;
        int hourSize = ThemeTextSizes.resolve(config, 50);
        int dateSize = ThemeSizes.dateSize(config, 20);

        int hourColor = ThemeBackgroundColors.resolve(config, 0xFFFFFF, 0xFF);
        int minuteColor = ThemeColors.resolve(config, 0x14A078, 0xFF);
        int dateColor = ThemeAlpha.resolve(config, 0xFFFFFF, 0x99);
        boolean display = ThemeFlags.resolve(config, true);
        int gravity = ThemeGravity.resolve(config, Gravity.CENTER_HORIZONTAL);
        // This must stay identical to the night-mode block in createPreview.
        if (request.nightMode) {
            hourColor = request.accentColor;
            if (Color.alpha(hourColor) > 0x99) {
                dateColor = 0x99 << 24 | (0x00FFFFFF & hourColor);
            } else {
                dateColor = hourColor;
            }
            minuteColor = hourColor;
        }

        WidgetLayout layout = new WidgetLayout(this, R.layout.appwidget_clock_creative);
        HashMap elements = new HashMap<>();
        ContainerView parentLayout = new ContainerView(layout, R.id.parent_layout);
        // Each factory call receives the element created just before it as its parent, so the
        // shape must exist before bg_img and the points must be built top, dash, bottom in this
        // order.
        ButtonView shape = WidgetFactory.createChildButton(R.id.parent_layout, elements, parentLayout, layout, R.id.shape);
        ButtonView bgImg = WidgetFactory.createNested(R.id.shape, elements, shape, layout, R.id.bg_img);
        elements.put(R.id.bg_img, bgImg);
        ContainerView timeWrap = new ContainerView(layout, R.id.time_wrap);
        elements.put(R.id.time_wrap, timeWrap);
        // The point column is built as a WeekLayout; only the last of the three points is put into
        // the elements map here.
        WeekLayout wrapPoint = new WeekLayout(layout, R.id.wrap_point);
        ButtonView pointTop = WidgetFactory.createPoint(R.id.wrap_point, elements, wrapPoint, layout, R.id.point_top);
        ButtonView pointDash = WidgetFactory.createNested(R.id.point_top, elements, pointTop, layout, R.id.point_dash);
        ButtonView pointBottom = WidgetFactory.createNested(R.id.point_dash, elements, pointDash, layout, R.id.point_bottom);
        elements.put(R.id.point_bottom, pointBottom);

        TextLabel hour = new TextLabel(layout, R.id.hour);
        elements.put(R.id.hour, hour);
        TextLabel minute = new TextLabel(layout, R.id.minute);
        elements.put(R.id.minute, minute);
        TextLabel date = new TextLabel(layout, R.id.date);
        elements.put(R.id.date, date);

        // The sign passed to bindImage follows the same display flag that hides the shape. At
        // night the background is the transparent one of createPreview.
        float imgShape = display ? 1f : -1f;
        bgImg.bindImage(request, imgShape, request.nightMode ? ThemeTextColors.resolveBackground(Color.TRANSPARENT) : R.drawable.appwidget_clock_create_img_bg, true);
        shape.setVisibility(display ? View.VISIBLE : View.GONE);
        parentLayout.setGravity(gravity);

        // Hour and minute share hourSize, just as in createPreview, so the two halves of the time
        // always render at the same size.
        hour.setTextSize(hourSize);
        minute.setTextSize(hourSize);
        pointDash.setPadding(
                0, (int) DensityUtils.dpToPx(request.context, hourSize / 4f),
                0, 0);
        date.setTextSize(dateSize);

        hour.setTextColor(hourColor);
        pointBottom.setTint(hourColor);

        minute.setTextColor(minuteColor);
        pointTop.setTint(minuteColor);

        date.setTextColor(dateColor);

        // The target comes from WidgetConfigHelper here, while onClick reads the "launch" key
        // directly.
        String launch = WidgetConfigHelper.getLaunchTarget(request.config);
        // Preview, or a non-empty target, sets an empty Intent on the parent; only a placed widget
        // without a target gets defaultIntent().
        if (isPreview()) {
            Intent mainAPP = new Intent();
            parentLayout.layout.setClickIntent(parentLayout.viewId, mainAPP);
        } else {
            if (TextUtils.isEmpty(launch)) {
                parentLayout.setClickIntent(defaultIntent());
            } else {
                Intent mainAPP = new Intent();
                parentLayout.layout.setClickIntent(parentLayout.viewId, mainAPP);
            }
        }
        return layout;
    }
}
