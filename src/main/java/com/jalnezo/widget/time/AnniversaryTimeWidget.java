/*
 * Builds the remote view for an anniversary day counter. render reads gravity, shape visibility,
 * text colour and size, title and a target date from the ThemeConfig, then writes the day count
 * and the target date formatted as yyyy/MM/dd. It also wires the click targets, including a vip
 * tips strip. onAttach registers dateChangedReceiver with BroadcastHub for ACTION_DATE_CHANGED and
 * onDetach unregisters it, so the count is rebuilt through refresh() when the day rolls over while
 * attached. onBroadcast also calls refresh() on login and logout, because the parent click binding
 * depends on VipState.isVip().
 */
package com.jalnezo.widget.time;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.AbstractWidget;
import unnamed.AnniversaryConfigActivity;
import unnamed.BackgroundSettings;
import unnamed.BroadcastHub;
import unnamed.IntentLauncher;
import unnamed.LayoutSettings;
import unnamed.RenderRequest;
import unnamed.RenderedWidget;
import unnamed.ShapeSettings;
import unnamed.TextSizeSettings;
import unnamed.ThemeConfig;
import unnamed.ThemeTextColors;
import unnamed.TimeSettings;
import unnamed.TitleResolver;
import unnamed.VipState;
import unnamed.WidgetBinding;
import unnamed.WidgetDefaults;
import unnamed.WidgetFactory;
import unnamed.WidgetLayout;
import unnamed.WidgetMeta;

@WidgetMeta(searchId = 1108, widgetId = 108, widgetName = "纪念日", widgetDescription = "",
        previewWidth = 2, previewHeight = 2, needWidth = 2, needHeight = 2,  tags = {"计时","纪念","情侣"}, needVip = true)
@WidgetBinding(AnniversaryConfigActivity.class)
public class AnniversaryTimeWidget extends AbstractWidget {
    public AnniversaryTimeWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    @Override
    public void onClick(Context context, Intent intent, int viewId) {

    }

    @Override
    public void onAttach(ThemeConfig config) {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_DATE_CHANGED);
        // The receiver is held in a final field so this exact instance can be passed to unregister
        // in onDetach.
        BroadcastHub.INSTANCE.register(intentFilter, dateChangedReceiver);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Without this, date-change broadcasts would keep calling refresh() after the widget is
        // detached; onAttach registers it again.
        BroadcastHub.INSTANCE.unregister(dateChangedReceiver);
    }

    @Override
    public void onBroadcast(String event, Bundle data) {
        // Only these two event names rebuild the view; any other event, including a null one, is
        // ignored.
        if ("ACTION_LOGIN".equals(event) || "ACTION_LOGOUT".equals(event)) {
            refresh();
        }
    }

    public final BroadcastHub.Receiver dateChangedReceiver = new BroadcastHub.Receiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again so any other intent delivered to this receiver does not
            // trigger a rebuild.
            if (Intent.ACTION_DATE_CHANGED.equals(intent.getAction())) {
                refresh();
            }
        }
    };

    @Override
    public RenderedWidget render(RenderRequest params) {
        ThemeConfig config = params.config;
        // TOP|LEFT is the fallback when the config has no gravity; the result is applied to
        // parent_layout through setGravity.
        int gravity = LayoutSettings.getGravity(config, Gravity.TOP | Gravity.LEFT);
        boolean showShape = ShapeSettings.isShapeVisible(config, false);

        WidgetLayout rv = new WidgetLayout(this, R.layout.appwidget_time_anniversary);
        String defaultStyle = WidgetDefaults.DEFAULT_STYLE;
        //背景色
        rv.setBackgroundImage(R.id.bg_img, params, 0xFFF2F0, 255, 15);
        //对齐方式
        rv.setInt(R.id.parent_layout, "setGravity", gravity);
        // The shape view is hidden unless ShapeSettings reports it visible; the fallback is false.
        rv.setViewVisibility(R.id.shape, showShape ? View.VISIBLE : View.GONE);
        //文字颜色
        int textColor = ThemeTextColors.getTextColor(params);
        rv.setTextColor(R.id.time_name_tv, textColor);
        rv.setTextColor(R.id.day_num_tv, textColor);
        rv.setTextColor(R.id.day_tv, textColor);
        rv.setTextColor(R.id.time_detail_tv, textColor);

        // All four sizes derive from one configured value; with the default 22, the title is 14
        // dip, the number 22 dip and the day label and date 12 dip.
        int textSize = TextSizeSettings.getTextSize(config, 22);
        rv.setTextViewTextSize(R.id.time_name_tv, TypedValue.COMPLEX_UNIT_DIP, textSize - 8);
        rv.setTextViewTextSize(R.id.day_num_tv, TypedValue.COMPLEX_UNIT_DIP, textSize);
        rv.setTextViewTextSize(R.id.day_tv, TypedValue.COMPLEX_UNIT_DIP, textSize - 10);
        rv.setTextViewTextSize(R.id.time_detail_tv, TypedValue.COMPLEX_UNIT_DIP, textSize - 10);

        String defaultTitle = context.getString(R.string.we_are_in_this_together);
        rv.setTextViewText(R.id.time_name_tv, TitleResolver.resolve(config, defaultTitle));

        // The literal is used only when the config holds no target date.
        long targetDate = TimeSettings.getTargetDate(config, 1589904000000L);
        rv.setTextViewText(R.id.day_num_tv, String.valueOf(IntentLauncher.daysUntil(targetDate)));

        // SimpleDateFormat is built per render with the default locale and time zone, so the shown
        // date follows the device settings.
        String timeStr = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(new Date(targetDate));
        rv.setTextViewText(R.id.time_detail_tv, timeStr);

        // VIP users get the launch from WidgetFactory.bindVipLaunch; everyone else gets
        // defaultIntent() on the same parent view.
        if (VipState.isVip()) {
            WidgetFactory.bindVipLaunch(rv, R.id.parent_layout);
        } else {
            rv.setOnClickPendingIntent(R.id.parent_layout, defaultIntent());
        }

        // When needsVip(1) is true, the tips strip is shown with a background resource chosen from
        // the configured background index, which falls back to 15.
        if (needsVip(1)) {
            rv.setViewVisibility(R.id.wrap_vip_tips, View.VISIBLE);

            int backgroundIndex = BackgroundSettings.getBackgroundIndex(params.config, 15);
            rv.setInt(R.id.wrap_vip_tips, "setBackgroundResource", ThemeTextColors.getBackgroundRes(backgroundIndex));
        } else {
            rv.setViewVisibility(R.id.wrap_vip_tips, View.GONE);
        }
        // The click intent is set whether or not the strip is visible, so it is in place whenever
        // the strip appears.
        rv.setOnClickPendingIntent(R.id.wrap_vip_tips, createPendingIntent(IntentLauncher.buildUsageIntent(UsageStatsUtils.getVipPageTarget())));

        return rv;
    }
}
