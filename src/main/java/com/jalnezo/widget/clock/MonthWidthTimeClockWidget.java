/*
 * A 2x1 widget that shows the month abbreviation, the day of the month and the hour and minute. It
 * has two tappable regions, week_wrap and time_wrap, and each looks up its own launch key,
 * "launch_0" or "launch_1". onAttach registers dateChangedReceiver with BroadcastHub for
 * ACTION_DATE_CHANGED, and the receiver calls refresh. onDetach unregisters the same instance, so
 * attach must precede detach. render loads the trapezoid background bitmap synchronously through
 * Glide before it tints it and colors the text.
 */
package com.jalnezo.widget.clock;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.yqritc.scalableimageview.ScalableImageView;
import com.yqritc.scalableimageview.ScalableType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

import unnamed.WidgetMeta;
import unnamed.WidgetDefaults;
import unnamed.ButtonView;
import unnamed.WidgetBinding;
import unnamed.WeekLayout;
import unnamed.ContainerView;
import unnamed.TextLabel;
import unnamed.RenderedWidget;
import unnamed.AbstractWidget;
import unnamed.ThemeLayoutGravity;
import unnamed.RenderRequest;
import unnamed.ThemeColors;
import unnamed.MonthProvider;
import unnamed.ThemeConfig;
import unnamed.ThemeDimens;
import unnamed.WidgetFactory;
import unnamed.ColorBlender;
import unnamed.ImageOptions;
import unnamed.IntentLauncher;
import unnamed.WidgetLayout;
import unnamed.ThemeTextColors;
import unnamed.TextElement;
import unnamed.BroadcastHub;
import unnamed.ThemeAccents;

@WidgetMeta(
        widgetId = 76, previewWidth = 2, needWidth = 2, needHeight = 1, previewHeight = 1,
        previewViewApi = Build.VERSION_CODES.N, widgetName = "月份与时间", searchId = 1076,
        canHorResize = false, canVerResize = false,
        widgetDescription = ""
)
@WidgetBinding(MonthProvider.class)
public class MonthWidthTimeClockWidget extends AbstractWidget {

    public MonthWidthTimeClockWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    @Override
    public void onClick(Context context, Intent intent, int target) {
        ThemeConfig config = getConfig();
        // Each region reads its own key; if that key is null or empty the tap opens the config
        // screen instead.
        if (target == R.id.week_wrap) {
            String launch = config.get("launch_0", String.class, null);
            if (!TextUtils.isEmpty(launch)) {
                IntentLauncher.launch(context, launch);
            } else {
                openConfig(context, null);
            }
        } else if (target == R.id.time_wrap) {
            String launch = config.get("launch_1", String.class, null);
            if (!TextUtils.isEmpty(launch)) {
                IntentLauncher.launch(context, launch);
            } else {
                openConfig(context, null);
            }
        }
    }

    @Override
    public void onAttach(ThemeConfig config) {
        // The month text is only computed in render, so a date-change broadcast is needed to
        // rebuild it when the month rolls over.
        IntentFilter intentFilter = new IntentFilter();
        // Only this one action is added, which matches the action check inside
        // dateChangedReceiver.
        intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
        BroadcastHub.INSTANCE.register(intentFilter, dateChangedReceiver);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // This must pass the same callback instance that onAttach registered, which is why the
        // receiver is a final field.
        BroadcastHub.INSTANCE.unregister(dateChangedReceiver);
    }

    @Override
    public View createPreview(RenderRequest request) {
        // The preview is a static drawable chosen by night mode alone, so configured colors and
        // the current month never appear in it.
        ScalableImageView imageView = new ScalableImageView(request.context);
        imageView.setScalableType(ScalableType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        imageView.setImageResource(request.nightMode
                ? R.drawable.appwidget_clock_img_preview_month_night
                : R.drawable.appwidget_clock_img_preview_month);
        return imageView;
    }

    @Override
    public RenderedWidget render(RenderRequest request) {
        ThemeConfig config = request.config;
        // Night mode writes the accent color and an opaque 0xD03838 accent into the request's
        // config object, and the lookups further down read these back.
        if (request.nightMode) {
            ThemeColors.setColor(config, request.accentColor, 0xFF);
            ThemeAccents.setAccent(config, 0xD03838, 0xFF);
        }

        WidgetLayout layout = new WidgetLayout(this, R.layout.appwidget_clock_month);
        HashMap elements = new HashMap<>();
        ContainerView parentLayout = new ContainerView(layout, R.id.parent_layout);
        ButtonView bgImg = WidgetFactory.createChildButton(R.id.parent_layout, elements, parentLayout, layout, R.id.bg_img);
        ButtonView weekBg = WidgetFactory.createNested(R.id.bg_img, elements, bgImg, layout, R.id.week_bg);
        WeekLayout weekWrap = WidgetFactory.createWeekButton(R.id.week_bg, elements, weekBg, layout, R.id.week_wrap);
        TextElement monthEn = WidgetFactory.createTextButton(R.id.week_wrap, elements, weekWrap, layout, R.id.month_en);
        elements.put(R.id.month_en, monthEn);
        TextLabel dayOfMonth = new TextLabel(layout, R.id.day_of_month);
        elements.put(R.id.day_of_month, dayOfMonth);
        WeekLayout timeWrap = new WeekLayout(layout, R.id.time_wrap);
        elements.put(R.id.time_wrap, timeWrap);
        TextLabel hour = new TextLabel(layout, R.id.hour);
        elements.put(R.id.hour, hour);
        ButtonView splitPointTop = new ButtonView(layout, R.id.split_point_top);
        ButtonView splitPointBottom = WidgetFactory.createNested(R.id.split_point_top, elements, splitPointTop, layout, R.id.split_point_bottom);
        elements.put(R.id.split_point_bottom, splitPointBottom);
        TextLabel minute = new TextLabel(layout, R.id.minute);
        elements.put(R.id.minute, minute);

        String launch = WidgetDefaults.DEFAULT_TEXT;
        // The color comes from the request, the alpha is fixed at fully opaque, and the radius
        // comes from the config with a default of 15; it is converted from dp to pixels below.
        int backgroundColor = request.backgroundColor;
        int backgroundAlpha = 255;
        int backgroundRadius = ThemeDimens.resolve(config, 15);

        int textColor = ThemeTextColors.resolveTextColor(config, 0xFFFFFF, 0xFF);

        int gravity = ThemeLayoutGravity.resolve(config, Gravity.CENTER);

        /* base layout */
        bgImg.bindBackground(request, backgroundColor, backgroundAlpha, backgroundRadius);

        parentLayout.setGravity(gravity);

        /* data */
        SimpleDateFormat sdf = new SimpleDateFormat("MMM", Locale.US);
        String monthString = sdf.format(new Date());
        monthEn.setText(monthString);

        // Glide's GranularRoundedCorners takes top-left, top-right, bottom-right, bottom-left, so
        // only the two left corners of the trapezoid are rounded by this radius.
        int shapeValue = UsageStatsUtils.dpToPx(request.context, backgroundRadius);
        try {
            int shapeHeight = UsageStatsUtils.dpToPx(request.context, 56.0F);
            // submit().get() blocks the calling thread until the bitmap is decoded. On failure the
            // exception is only printed, weekBg keeps no bitmap, and the tint below is still
            // applied.
            Bitmap bitmap = Glide.with(request.context).asBitmap()
                    .load(R.drawable.appwidget_clock_drawable_month_trapezoid)
                    .override(-1, shapeHeight)
                    .dontAnimate()
                    .placeholder(ImageOptions.DEFAULT)
                    .transform(new GranularRoundedCorners(shapeValue, 0, 0, shapeValue))
                    .submit()
                    .get();
            weekBg.setBitmap(bitmap);
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }

        // The bitmap is tinted with the accent color setting, which defaults to opaque 0xD03838.
        weekBg.setTint(ThemeAccents.getAccent(config, 0xD03838, 0xFF));

        monthEn.setTextColor(textColor);
        dayOfMonth.setTextColor(textColor);

        // In night mode this reads back the accent written at the top of render; otherwise the
        // request's accent is only the default.
        int color = ThemeColors.resolve(config, request.accentColor, 0xFF);
        // Colors more opaque than 0x7F go through ColorBlender.withAlpha with 0x7F and others are
        // kept. For example, 0xFF2196F3 is passed in with 0x7F, while an accent with alpha 0x60
        // stays as is.
        int vagueColor = Color.alpha(color) > 0x7F ? ColorBlender.withAlpha(color, 0x7F) : color;
        hour.setTextColor(color);
        minute.setTextColor(color);
        splitPointTop.setTint(vagueColor);
        splitPointBottom.setTint(vagueColor);

        // In preview the intents are chained: the parent's result feeds the week region, whose
        // result is set on the time region.
        if (isPreview()) {
            Intent mainAPP = new Intent();
            Intent weekIntent = WidgetFactory.chainIntent(parentLayout.layout, parentLayout.viewId, mainAPP);
            Intent timeIntent = WidgetFactory.chainIntent(weekWrap.layout, weekWrap.viewId, weekIntent);
            timeWrap.layout.setClickIntent(timeWrap.viewId, timeIntent);
        } else {
            // Outside preview the parent always gets defaultIntent(). Each region gets
            // defaultIntent() when its key is empty and an empty Intent when a target is stored.
            parentLayout.setClickIntent(defaultIntent());

            if (TextUtils.isEmpty(config.get("launch_0", String.class, null))) {
                weekWrap.setClickIntent(defaultIntent());
            } else {
                Intent mainAPP = new Intent();
                weekWrap.layout.setClickIntent(weekWrap.viewId, mainAPP);
            }

            if (TextUtils.isEmpty(config.get("launch_1", String.class, null))) {
                timeWrap.setClickIntent(defaultIntent());
            } else {
                Intent mainAPP = new Intent();
                timeWrap.layout.setClickIntent(timeWrap.viewId, mainAPP);
            }
        }

        return layout;
    }

    /**
     * The action check ignores any other broadcast that reaches this receiver; a date change calls
     * refresh on the enclosing widget through the outer instance.
     */
    public final BroadcastHub.Receiver dateChangedReceiver = new BroadcastHub.Receiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_DATE_CHANGED.equals(intent.getAction())) {
                MonthWidthTimeClockWidget.this.refresh();
            }
        }
    };
}
