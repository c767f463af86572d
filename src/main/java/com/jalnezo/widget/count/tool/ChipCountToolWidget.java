/*
 * Renders a chip-shaped counter with a head image, a formatted count and optional up and down
 * buttons, in one of four layouts chosen by the themed gravity. The count lives in prefs under
 * count. onClick changes it according to the tapped ID and a themed flag, then calls refresh so
 * render reads it again. The same flag, read with default true in both onClick and render, shows
 * the up and down buttons and also turns chip and head taps into openConfig and a set-to-step
 * action instead of +1 and −1.
 */
package com.jalnezo.widget.count.tool;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.count.tool.databinding.AppwidgetCountToolChipLeftPreviewBinding;

import java.util.HashMap;

import unnamed.AbstractWidget;
import unnamed.AlphaResolver;
import unnamed.ButtonView;
import unnamed.CalendarHost;
import unnamed.ChipCountToolSettings;
import unnamed.ColorResolver;
import unnamed.ContainerView;
import unnamed.DebugLog;
import unnamed.DimensionResolver;
import unnamed.FlagResolver;
import unnamed.GravityResolver;
import unnamed.ImageElement;
import unnamed.IntentLauncher;
import unnamed.RenderRequest;
import unnamed.RenderedWidget;
import unnamed.SizeResolver;
import unnamed.SpacingResolver;
import unnamed.StepResolver;
import unnamed.TextElement;
import unnamed.ThemeConfig;
import unnamed.ThemeTextColors;
import unnamed.ToggleResolver;
import unnamed.WidgetBinding;
import unnamed.WidgetFactory;
import unnamed.WidgetLayout;
import unnamed.WidgetMeta;

@WidgetBinding(ChipCountToolSettings.class)
@WidgetMeta(widgetId = 18, widgetName = "计数器#1", searchId = 1018, needHeight = 1, needWidth = 2, previewHeight = 2, previewWidth = 4, widgetDescription = "")
public class ChipCountToolWidget extends AbstractWidget {
    public ChipCountToolWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    @Override
    public void onClick(Context context, Intent intent, int clickViewId) {
        ThemeConfig theme = getConfig();
        int num = prefs.getInt("count", 0);
        DebugLog.log(num + "  -");
        // With the flag true, a chip tap calls openConfig, and a head tap writes
        // StepResolver.step(theme) as the new count, replacing it rather than adjusting it. With
        // the flag false, a chip tap adds 1 and a head tap subtracts 1. The up and down buttons
        // always add or subtract 1.
        boolean isInc = FlagResolver.resolve(theme, true);
        // openConfig writes nothing to prefs, yet refresh still runs below.
        if (clickViewId == R.id.chip_layout) {
            if (isInc) {
                openConfig(context, null);
            } else {
                num += 1;
                prefs.putInt("count", num);
            }
        } else if (clickViewId == R.id.head_img) {
            if (isInc) {
                prefs.putInt("count", StepResolver.step(theme));
            } else {
                num -= 1;
                prefs.putInt("count", num);
            }
        } else if (clickViewId == R.id.up_btn) {
            num += 1;
            prefs.putInt("count", num);
        } else if (clickViewId == R.id.down_btn) {
            num -= 1;
            prefs.putInt("count", num);
        }
        refresh();
    }

    @Override
    public View createPreview(RenderRequest request) {
        AppwidgetCountToolChipLeftPreviewBinding preview = AppwidgetCountToolChipLeftPreviewBinding.inflate(LayoutInflater.from(request.context));
        // The preview is fixed to the left layout, a bundled image and 0, whatever the theme's
        // gravity or format.
        preview.headImg.setImageResource(R.drawable.img_raccoon_circle);

        preview.contentTv.setText("0");
        preview.contentTv.setTextColor(request.textColor);
        preview.chipBgImg.setColorFilter(request.backgroundColor);
        preview.upBtn.setColorFilter(request.textColor);
        preview.downBtn.setColorFilter(request.textColor);

        return preview.getRoot();
    }

    @Override
    public RenderedWidget render(RenderRequest request) {
        ThemeConfig theme = request.config;
        // Any gravity other than LEFT, RIGHT, TOP or BOTTOM falls back to the left layout.
        int themeGravity = GravityResolver.resolve(theme, Gravity.LEFT);
        int layoutId;
        switch (themeGravity) {
            case Gravity.RIGHT:
                layoutId = R.layout.appwidget_count_tool_chip_right;
                break;
            case Gravity.TOP:
                layoutId = R.layout.appwidget_count_tool_chip_top;
                break;
            case Gravity.BOTTOM:
                layoutId = R.layout.appwidget_count_tool_chip_bottom;
                break;
            case Gravity.LEFT:
            default:
                layoutId = R.layout.appwidget_count_tool_chip_left;
                break;
        }
        WidgetLayout remoteViews = new WidgetLayout(this, layoutId);
        HashMap elements = new HashMap<>();

        ContainerView container = new ContainerView(remoteViews, R.id.chip_layout);
        ButtonView chipBgImg = WidgetFactory.createChipButton(R.id.chip_layout, elements, container, remoteViews, R.id.chip_bg_img);
        elements.put(R.id.chip_bg_img, chipBgImg);
        CalendarHost headImg = new ImageElement(remoteViews, R.id.head_img);
        elements.put(R.id.head_img, headImg);
        TextElement contentTv = new TextElement(remoteViews, R.id.content_tv);
        elements.put(R.id.content_tv, contentTv);
        ImageElement upBtn = new ImageElement(remoteViews, R.id.up_btn);
        elements.put(R.id.up_btn, upBtn);
        ImageElement downBtn = new ImageElement(remoteViews, R.id.down_btn);
        elements.put(R.id.down_btn, downBtn);

        // This repeats the resolve call above with the same arguments, so it matches themeGravity
        // and the chosen layout.
        int gravity = GravityResolver.resolve(theme, Gravity.LEFT);
        chipBgImg.setBackgroundColor(ColorResolver.resolve(theme, 0xffffff));
        chipBgImg.setBackgroundAlpha(AlphaResolver.resolve(theme, 255));

        int textColor = ThemeTextColors.primary(request);
        contentTv.setTextColor(textColor);
        upBtn.setTint(textColor);
        downBtn.setTint(textColor);
        // The text size is given explicitly in sp units, unlike the other counters, which pass a
        // bare size.
        contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, DimensionResolver.resolve(theme, 14));

        // The head image comes from the theme's head string, defaulting to empty, with
        // ic_launcher_circle_full also passed.
        remoteViews.setImage(R.id.head_img, theme.get("head", String.class, ""), R.drawable.ic_launcher_circle_full);

        // Centres the head image in a 48dp slot; the offset is half the pixel difference between
        // slot and configured size. At density 2, 40dp is 80px and 48dp is 96px, giving an offset
        // of 8px. Sizes above 48dp give a negative offset.
        int headSize = SizeResolver.resolve(theme, 40);
        int headPx = IntentLauncher.dpToPx(context, headSize);
        int slotPx = IntentLauncher.dpToPx(context, 48);
        int offset = (int) ((slotPx - headPx) / 2f);
        headImg.setOffset(offset);

        // Side layouts get the themed spacing as margin, default 16; top and bottom layouts get a
        // fixed 1.
        if (gravity == Gravity.LEFT || gravity == Gravity.RIGHT) {
            container.setMargin(SpacingResolver.resolve(theme, 16));
        } else {
            container.setMargin(1);
        }

        boolean isInc = FlagResolver.resolve(theme, true);
        // GONE rather than INVISIBLE removes the buttons from the layout entirely when the flag is
        // off.
        upBtn.setVisibility(isInc ? View.VISIBLE : View.GONE);
        downBtn.setVisibility(isInc ? View.VISIBLE : View.GONE);

        boolean isBold = ToggleResolver.resolve(theme, false);
        // text_format must take one integer argument: the default %d with a stored 7 gives 7,
        // while a conversion that rejects an int, such as %f, throws
        // IllegalFormatConversionException. The format uses the default locale.
        contentTv.setText(String.format(theme.get("text_format", String.class, "%d"), prefs.getInt("count", 0)), isBold);

        Intent intent = new Intent();
        // Head, up and down are chained in that order, so each of these three IDs that onClick
        // handles carries a click action.
        intent = WidgetFactory.chainIntent(headImg.layout, headImg.viewId, intent);
        intent = WidgetFactory.chainIntent(upBtn.layout, upBtn.viewId, intent);
        downBtn.layout.setClickIntent(downBtn.viewId, intent);

        // In the app's preview the chip always gets a click intent. Outside it, the chip opens
        // defaultIntent() when isInc is set, and gets one only when isInc is false, where a chip
        // tap adds 1.
        if (isPreview()) {
            Intent intent2 = new Intent();
            container.layout.setClickIntent(container.viewId, intent2);
        } else {

            if (isInc) {
                container.setClickIntent(defaultIntent());
            } else {
                Intent intent2 = new Intent();
                container.layout.setClickIntent(container.viewId, intent2);
            }
        }

        return remoteViews;
    }
}
