/*
 * Renders a card battery widget whose centre is a ring drawn into a bitmap: a faint full-circle
 * track, a coloured arc proportional to the charge level, and round dots at both ends of the arc.
 * batteryObserver is added to the shared BatteryMonitor in onAttach and removed in onDetach, and
 * both notifications and onRefresh lead to refresh. render reads the current BatteryInfo from the
 * monitor, picks the arc colour from the level, draws the bitmap, and fills in the level, label
 * and details text, plus a bolt icon that is visible only while charging.
 */
package com.jalnezo.widget.battery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

import java.util.Locale;

import unnamed.AbstractWidget;
import unnamed.BatteryInfo;
import unnamed.BatteryMonitor;
import unnamed.CardBatteryRenderer;
import unnamed.ValueListener;
import unnamed.RenderRequest;
import unnamed.RenderedWidget;
import unnamed.ThemeConfig;
import unnamed.ThemeDimens;
import unnamed.ThemeInsets;
import unnamed.ThemeTextColors;
import unnamed.WidgetBinding;
import unnamed.WidgetFactory;
import unnamed.WidgetLayout;
import unnamed.WidgetMeta;

@WidgetMeta(
    needHeight = 2, needWidth = 2,
    widgetId = 49, searchId = 1049,
    widgetName = "电池信息#1", previewWidth = 4, previewHeight = 2,
    widgetDescription = "",
    tags = {"电池", "电量"}
)
@WidgetBinding(CardBatteryRenderer.class)
public class CardBatteryWidget extends AbstractWidget {

    public CardBatteryWidget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    @Override
    public void onClick(Context context, Intent intent, int viewId) {}

    @Override
    public void onAttach(ThemeConfig config) {
        BatteryMonitor.INSTANCE.addListener(batteryObserver);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Takes the observer off the singleton's list so a detached widget is no longer refreshed
        // through it.
        BatteryMonitor.INSTANCE.listeners.remove(batteryObserver);
    }

    @Override
    public View createPreview(RenderRequest request) {
        ThemeInsets.apply(request.config, 0);
        return createView(request);
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    // newValue is ignored because render reads the monitor directly; a true isUpdatable() skips
    // the refresh.
    public final ValueListener<BatteryInfo> batteryObserver = new ValueListener<BatteryInfo>() {
        @Override
        public void onChanged(BatteryInfo newValue) {
            if (isUpdatable()) {
                return;
            }
            refresh();
        }
    };

    @SuppressLint("SetTextI18n")
    @Override
    public RenderedWidget render(RenderRequest request) {
        ThemeConfig config = request.config;
        WidgetLayout layout = new WidgetLayout(this, R.layout.appwidget_battery_card);
        layout.setDefaultClick(R.id.parent_layout, request);
        layout.setBackgroundImage(R.id.bg_img, request, false);
        int textColor = ThemeTextColors.colorWithAlpha(config, 0, 0xFF);
        int textSize = ThemeDimens.scaledSize(config, 24);
        BatteryInfo batteryInfo = BatteryMonitor.INSTANCE.getBatteryInfo();
        layout.setTextColor(R.id.battery_num_tv, textColor);
        layout.setTextColor(R.id.battery_tail_tv, textColor);
        layout.setTextColor(R.id.battery_tv, textColor);
        layout.setTextColor(R.id.battery_info_tv, textColor);
        layout.setTextViewText(R.id.battery_num_tv, String.valueOf(batteryInfo.level));
        layout.setTextViewTextSize(R.id.battery_num_tv, TypedValue.COMPLEX_UNIT_SP, textSize);
        // The tail text is 0.6 of the number size, so a scaled size of 24 sp gives 14.4 sp.
        layout.setTextViewTextSize(R.id.battery_tail_tv, TypedValue.COMPLEX_UNIT_SP, textSize * 0.6f);
        int batteryValue = batteryInfo.level;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The bitmap side is a quarter of the shorter screen edge, e.g. a 1080x2340 screen gives
        // 270 px, so the stroke is 27 px and the end-dot radius 13.5 px.
        int iconSize = Math.min(metrics.widthPixels, metrics.heightPixels) / 4;
        float strokeRatio = 0.1f;
        float mStrokeWidth = strokeRatio * iconSize;
        float mCircleRadius = mStrokeWidth / 2f;
        int mProgressColor;
        // The level is an int, so 0–20 is red, 21–39 yellow, and 40 and above green.
        if (batteryValue <= 20) {
            mProgressColor = context.getResources().getColor(R.color.red_300);
        } else if (batteryValue < 40) {
            mProgressColor = context.getResources().getColor(R.color.yellow_300);
        } else {
            mProgressColor = context.getResources().getColor(R.color.green_300);
        }
        int mTrackColor = context.getResources().getColor(R.color.grey_500);
        // Keeps the RGB and ANDs the alpha byte with 0x2F, so a fully opaque grey gets alpha 0x2F
        // (47 of 255) for a faint track.
        mTrackColor = mTrackColor & 0x2FFFFFFF;

        String key = String.format(Locale.getDefault(),
                "BlockBatteryView_%d_%d_%f_%d_%d_%d",
                batteryValue, iconSize, mStrokeWidth, 2, mProgressColor, mTrackColor);
        UsageStatsUtils.digest(key.getBytes());
        Bitmap bitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mProgressColor);
        mPaint.setStrokeWidth(mStrokeWidth);
        // Inset by half the stroke plus 2 px so the stroke stays inside the bitmap; with a 270 px
        // bitmap the arc box runs from 15.5 to 254.5.
        RectF rectF = new RectF(
                mCircleRadius + 2, mCircleRadius + 2, iconSize - mCircleRadius - 2, iconSize - mCircleRadius - 2);

        // 1. 画背景圆环
        mPaint.setColor(mTrackColor);
        // Angle -90 is 12 o'clock, and the track sweeps the full 360 degrees clockwise from there.
        canvas.drawArc(rectF, -90, 360, false, mPaint);
        // 2. 画进度圆环
        mPaint.setColor(mProgressColor);
        // A level of 75 gives a sweep of 270 degrees, ending at 9 o'clock.
        float sweepAngle = (batteryValue / 100f) * 360;
        canvas.drawArc(rectF, -90, sweepAngle, false, mPaint);
        // 3. 画圆头
        mPaint.setStyle(Paint.Style.FILL);
        // The first dot sits at the top centre, exactly on the arc's start, and rounds off the
        // starting end.
        canvas.drawCircle(iconSize / 2f, mCircleRadius + 2, mCircleRadius, mPaint);
        canvas.save();
        // Rotating the canvas by the sweep about its centre moves that same top-centre point onto
        // the arc's end, so the second dot rounds off that end; save and restore limit the
        // rotation to this one draw.
        canvas.rotate(sweepAngle, iconSize / 2f, iconSize / 2f);      // 旋转角度画布
        canvas.drawCircle(iconSize / 2f, mCircleRadius + 2, mCircleRadius, mPaint);
        canvas.restore();
        layout.setImageViewBitmap(R.id.iv_percent, bitmap);

        layout.setTextViewText(R.id.battery_tv, context.getString(R.string.battery_info));

        layout.setTextViewText(R.id.battery_info_tv, String.format("%s℃/%sV/%s",
                BatteryInfo.FORMAT.format(batteryInfo.temperature / 10.0),
                BatteryInfo.FORMAT.format(batteryInfo.voltage / 1000.0),
                batteryInfo.health));
        // The bolt uses the text colour made fully opaque as its filter, while the text colour's
        // own alpha is applied separately as the image alpha.
        if (batteryInfo.isCharging()) {
            layout.setViewVisibility(R.id.bolt_img, View.VISIBLE);
            layout.setColorFilter(R.id.bolt_img, 0xFF000000 | textColor);
            layout.setInt(R.id.bolt_img, "setImageAlpha", Color.alpha(textColor));
        } else {
            layout.setViewVisibility(R.id.bolt_img, View.GONE);
        }
        WidgetFactory.bindRootClick(layout, R.id.parent_layout);
        return layout;
    }
}
