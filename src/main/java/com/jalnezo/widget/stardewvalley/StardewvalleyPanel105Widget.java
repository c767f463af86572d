/*
 * Draws a fixed 2x2 panel that shows the time of day twice, as a rotated hand and as digit images,
 * along with the weekday, the day of the month, the season and the battery level. onAttach
 * subscribes to battery plug changes and to the once-a-minute time tick, and both listeners may
 * call refresh. onDetach removes the same listener instances. render rebuilds every view from the
 * current clock and BatteryMonitor's latest BatteryInfo and writes no fields, so nothing carries
 * over between renders. createPreview forces centred gravity and turns render's output into a
 * View.
 */
package com.jalnezo.widget.stardewvalley;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.Gravity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.example.raccoon.dialogwidget.R;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import unnamed.AbstractWidget;
import unnamed.BatteryInfo;
import unnamed.ValueListener;
import unnamed.BroadcastHub;
import unnamed.BatteryMonitor;
import unnamed.ButtonView;
import unnamed.ContainerView;
import unnamed.DimensionUtils;
import unnamed.PanelProvider;
import unnamed.RemoteViewHelper;
import unnamed.RenderRequest;
import unnamed.RenderedWidget;
import unnamed.RotateTransform;
import unnamed.ThemeConfig;
import unnamed.ThemeGravity;
import unnamed.ThemeTextSizes;
import unnamed.WidgetBinding;
import unnamed.WidgetLayout;
import unnamed.WidgetMeta;

@WidgetMeta(
        widgetId = 105,
        widgetName = "星露谷面板",
        widgetDescription = "",
        needWidth = 2, needHeight = 2,
        canHorResize = false, canVerResize = false,
        previewWidth = 2, previewHeight = 2,
        searchId = 1105,
        tags = {"星露谷", "星露谷物语", "时间", "时钟"}
)
@WidgetBinding(PanelProvider.class)
public class StardewvalleyPanel105Widget extends AbstractWidget {

    public StardewvalleyPanel105Widget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    // ACTION_TIME_TICK arrives once a minute and only reaches receivers registered at runtime,
    // which is why it is registered in onAttach. Refreshes are skipped while paused.
    public final BroadcastHub.Receiver timeTickReceiver = new BroadcastHub.Receiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                if (!isUpdatable()) {
                    refresh();
                }
            }
        }
    };

    // Battery changes go through the same isUpdatable check as the time tick before refresh is
    // called.
    public final ValueListener<BatteryInfo> batteryListener = new ValueListener<BatteryInfo>() {
        @Override
        public void onChanged(BatteryInfo value) {
            if (!isUpdatable()) {
                refresh();
            }
        }
    };

    @Override
    public void onAttach(ThemeConfig themeConfig) {
        // Both listeners are final fields, so the exact instances added here can be removed in
        // onDetach.
        BatteryMonitor.INSTANCE.addPluggedListener(batteryListener);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        BroadcastHub.INSTANCE.register(intentFilter, timeTickReceiver);
    }

    @Override
    public void onDetach() {
        // Undoes both registrations from onAttach. If either were left behind, it would keep
        // calling refresh for a disabled widget.
        super.onDetach();
        // The listener is removed straight from the monitor's public pluggedListeners collection,
        // matched by the instance that onAttach added.
        BatteryMonitor.INSTANCE.pluggedListeners.remove(batteryListener);
        BroadcastHub.INSTANCE.unregister(timeTickReceiver);
    }

    @Override
    public View createPreview(RenderRequest request) {
        ThemeConfig config = request.config;
        // Centre gravity is put into the config before render reads it. Without it, the preview
        // would use render's top-left default.
        ThemeGravity.setDefault(Gravity.CENTER);
        config.put("android_square_gravity", Gravity.CENTER);
        // Applying the rendered layout with a null parent yields a plain View, so the preview is
        // built by the same code as the widget.
        return render(request).apply(request.context, null);
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public RenderedWidget render(RenderRequest request) {
        ThemeConfig themeConfig = request.config;
        int padding = ThemeTextSizes.getSize(themeConfig, 0);
        // Gravity falls back to top-left when the theme sets none.
        int gravity = ThemeGravity.getGravity(themeConfig, Gravity.TOP | Gravity.LEFT);
        // The battery info is read once. The digit images and the battery icon below both use this
        // same snapshot's level.
        BatteryInfo batteryInfo = BatteryMonitor.INSTANCE.getBatteryInfo();

        WidgetLayout layout = new WidgetLayout(this, R.layout.appwidget_stardewvalley_panel);
        HashMap map = new HashMap<>();

        ContainerView parentLayout = new ContainerView(layout, R.id.parent_layout);
        ButtonView shape = RemoteViewHelper.putLayoutThenImage(R.id.parent_layout, map, parentLayout, layout, R.id.shape);
        map.put(R.id.shape, shape);

        // Each helper call in this chain receives the previous view, its id and the shared map,
        // then creates the next view by id. Only battery_img, the last view, is put into the map
        // directly.
        ButtonView handAlignStart = RemoteViewHelper.putLayoutThenImage(R.id.panel_layout, map, new ContainerView(layout, R.id.panel_layout), layout, R.id.hand_align_start);
        ButtonView handAlignEnd = RemoteViewHelper.putThenImage(R.id.hand_align_start, map, handAlignStart, layout, R.id.hand_align_end);
        ButtonView handAlignBottom = RemoteViewHelper.putThenImage(R.id.hand_align_end, map, handAlignEnd, layout, R.id.hand_align_bottom);
        ButtonView hand = RemoteViewHelper.putThenImage(R.id.hand_align_bottom, map, handAlignBottom, layout, R.id.hand);

        ButtonView datetimeAlignStart = RemoteViewHelper.putThenImage(R.id.hand, map, hand, layout, R.id.datetime_align_start);
        ButtonView datetimeAlignEnd = RemoteViewHelper.putThenImage(R.id.datetime_align_start, map, datetimeAlignStart, layout, R.id.datetime_align_end);
        ButtonView dateAlignTop = RemoteViewHelper.putThenImage(R.id.datetime_align_end, map, datetimeAlignEnd, layout, R.id.date_align_top);
        ButtonView dateAlignBottom = RemoteViewHelper.putThenImage(R.id.date_align_top, map, dateAlignTop, layout, R.id.date_align_bottom);
        ButtonView timeAlignTop = RemoteViewHelper.putThenImage(R.id.date_align_bottom, map, dateAlignBottom, layout, R.id.time_align_top);
        ButtonView timeAlignBottom = RemoteViewHelper.putThenImage(R.id.time_align_top, map, timeAlignTop, layout, R.id.time_align_bottom);
        ButtonView weekImg = RemoteViewHelper.putThenImage(R.id.time_align_bottom, map, timeAlignBottom, layout, R.id.week_img);
        ButtonView date1 = RemoteViewHelper.putThenImage(R.id.week_img, map, weekImg, layout, R.id.date_1);
        ButtonView date2 = RemoteViewHelper.putThenImage(R.id.date_1, map, date1, layout, R.id.date_2);
        ButtonView timePre = RemoteViewHelper.putThenImage(R.id.date_2, map, date2, layout, R.id.time_pre);
        ButtonView time0 = RemoteViewHelper.putThenImage(R.id.time_pre, map, timePre, layout, R.id.time_0);
        ButtonView time1 = RemoteViewHelper.putThenImage(R.id.time_0, map, time0, layout, R.id.time_1);
        ButtonView time2 = RemoteViewHelper.putThenImage(R.id.time_1, map, time1, layout, R.id.time_2);
        ButtonView time3 = RemoteViewHelper.putThenImage(R.id.time_2, map, time2, layout, R.id.time_3);

        ButtonView eventAlignTop = RemoteViewHelper.putThenImage(R.id.time_3, map, time3, layout, R.id.event_align_top);
        ButtonView eventAlignStart = RemoteViewHelper.putThenImage(R.id.event_align_top, map, eventAlignTop, layout, R.id.event_align_start);
        ButtonView eventAlignEnd = RemoteViewHelper.putThenImage(R.id.event_align_start, map, eventAlignStart, layout, R.id.event_align_end);
        ButtonView eventAlignBottom = RemoteViewHelper.putThenImage(R.id.event_align_end, map, eventAlignEnd, layout, R.id.event_align_bottom);
        ButtonView eventImg = RemoteViewHelper.putThenImage(R.id.event_align_bottom, map, eventAlignBottom, layout, R.id.event_img);

        ButtonView seasonAlignStart = RemoteViewHelper.putThenImage(R.id.event_img, map, eventImg, layout, R.id.season_align_start);
        ButtonView seasonAlignEnd = RemoteViewHelper.putThenImage(R.id.season_align_start, map, seasonAlignStart, layout, R.id.season_align_end);
        ButtonView season = RemoteViewHelper.putThenImage(R.id.season_align_end, map, seasonAlignEnd, layout, R.id.season_img);

        ButtonView batteryNumAlignStart = RemoteViewHelper.putThenImage(R.id.season_img, map, season, layout, R.id.battery_num_align_start);
        ButtonView batteryNumAlignEnd = RemoteViewHelper.putThenImage(R.id.battery_num_align_start, map, batteryNumAlignStart, layout, R.id.battery_num_align_end);
        ButtonView batteryNumAlignTop = RemoteViewHelper.putThenImage(R.id.battery_num_align_end, map, batteryNumAlignEnd, layout, R.id.battery_num_align_top);
        ButtonView batteryNumAlignBottom = RemoteViewHelper.putThenImage(R.id.battery_num_align_top, map, batteryNumAlignTop, layout, R.id.battery_num_align_bottom);
        // battery_wrap is a container rather than an image, so it uses putThenLayout. The chain
        // then continues from it with putWrapThenImage.
        ContainerView batteryWrap = RemoteViewHelper.putThenLayout(R.id.battery_num_align_bottom, map, batteryNumAlignBottom, layout, R.id.battery_wrap);
        ButtonView batteryNumImg0 = RemoteViewHelper.putWrapThenImage(R.id.battery_wrap, map, batteryWrap, layout, R.id.battery_num_img_0);
        ButtonView batteryNumImg1 = RemoteViewHelper.putThenImage(R.id.battery_num_img_0, map, batteryNumImg0, layout, R.id.battery_num_img_1);
        ButtonView batteryNumImg2 = RemoteViewHelper.putThenImage(R.id.battery_num_img_1, map, batteryNumImg1, layout, R.id.battery_num_img_2);
        ButtonView batteryAlignStart = RemoteViewHelper.putThenImage(R.id.battery_num_img_2, map, batteryNumImg2, layout, R.id.battery_align_start);
        ButtonView batteryAlignEnd = RemoteViewHelper.putThenImage(R.id.battery_align_start, map, batteryAlignStart, layout, R.id.battery_align_end);
        ButtonView batteryAlignTop = RemoteViewHelper.putThenImage(R.id.battery_align_end, map, batteryAlignEnd, layout, R.id.battery_align_top);
        ButtonView batteryAlignBottom = RemoteViewHelper.putThenImage(R.id.battery_align_top, map, batteryAlignTop, layout, R.id.battery_align_bottom);
        ButtonView battery = RemoteViewHelper.putThenImage(R.id.battery_align_bottom, map, batteryAlignBottom, layout, R.id.battery_img);
        map.put(R.id.battery_img, battery);

        parentLayout.setGravity(gravity);
        // The padding is converted to px and applied as an offset on the parent; the default of 0
        // gives no offset.
        padding = DimensionUtils.dpToPx(request.context, padding);
        parentLayout.setOffset(padding);

        Calendar calendar = Calendar.getInstance();
        // The current instant is captured before the calendar fields are zeroed. The calendar then
        // holds today's local midnight, so the difference below is the number of milliseconds
        // since midnight.
        Date date = calendar.getTime();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // Hand angle: 0:00-3:00 sweeps 150-180°, 3:00-6:00 sweeps 0-30°, then 30° onward for the rest of the day
        float rotation;
        long time = date.getTime() - calendar.getTimeInMillis();
        long hour = 3600000;
        long max = hour * 3;
        if (time <= max) {
            // For example, 01:30 is 1.5 h after midnight, giving 1.5 / 3 * 30 + 150 = 165°.
            rotation = time / (hour * 3.0f) * 30 + 150;
        } else if (time <= 2 * max) {
            // For example, 04:30 is 1.5 h past 03:00, giving 1.5 / 3 * 30 = 15°.
            rotation = (time - max) / (hour * 3.0f) * 30;
        } else {
            // For example, 12:00 is 6 h past 06:00, giving 6 / 18 * 120 + 30 = 70°. Just before
            // midnight it is about 150°, where 00:00 goes on.
            rotation = (time - 2 * max) / (hour * 18.0f) * 120 + 30;
        }

        // On API 31 (Android 12) and above, the angle is sent as a float to the hand view's
        // setRotation through the layout. Older versions instead get the hand drawable rotated
        // into a bitmap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            hand.layout.setFloat(hand.viewId, "setRotation", rotation);
        } else {
            try {
                FutureTarget<Bitmap> target = Glide.with(request.context)
                        .asBitmap()
                        .load(R.drawable.appwidget_stardewvalley_panel_hand)
                        .transform(new RotateTransform(rotation))
                        .submit();
                // FutureTarget.get blocks the calling thread until Glide has loaded and rotated
                // the bitmap.
                Bitmap bitmap = target.get();
                hand.setBitmap(bitmap);
            } catch (Exception e) {
                // On any failure the stack trace is printed and no bitmap is set on the hand.
                // render still goes on to fill the other views and return the layout.
                e.printStackTrace();
            }
        }

        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12. Each of those values lands in
        // one of the four branches, so the 0 default is never kept for a real month.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int seasonDrawable = 0;
        if (month == 3 || month == 4 || month == 5) {
            seasonDrawable = R.drawable.appwidget_stardewvalley_panel_season_spring;
        } else if (month == 6 || month == 7 || month == 8) {
            seasonDrawable = R.drawable.appwidget_stardewvalley_panel_season_summer;
        } else if (month == 9 || month == 10 || month == 11) {
            seasonDrawable = R.drawable.appwidget_stardewvalley_panel_season_autumn;
        } else if (month == 12 || month == 1 || month == 2) {
            seasonDrawable = R.drawable.appwidget_stardewvalley_panel_season_winter;
        }
        season.setImageResource(seasonDrawable);

        // The level is turned into text so that each character can be mapped to a digit image.
        String batteryText = RemoteViewHelper.appendToString(new StringBuilder(), batteryInfo.level, "");

        int[] batteryNumDrawableIds = new int[]{
                R.id.battery_num_img_0,
                R.id.battery_num_img_1,
                R.id.battery_num_img_2
        };
        int[] batteryNumDrawables = new int[]{
                R.drawable.appwidget_stardewvalley_num_font_0,
                R.drawable.appwidget_stardewvalley_num_font_1,
                R.drawable.appwidget_stardewvalley_num_font_2,
                R.drawable.appwidget_stardewvalley_num_font_3,
                R.drawable.appwidget_stardewvalley_num_font_4,
                R.drawable.appwidget_stardewvalley_num_font_5,
                R.drawable.appwidget_stardewvalley_num_font_6,
                R.drawable.appwidget_stardewvalley_num_font_7,
                R.drawable.appwidget_stardewvalley_num_font_8,
                R.drawable.appwidget_stardewvalley_num_font_9,
        };

        // Up to three characters are shown, which is enough for 100. For example, level 85 gives
        // "85": img_0 shows 8, img_1 shows 5 and img_2 is hidden. Any character outside 0 to 9
        // hides its own slot.
        for (int i = 0; i < 3; ++i) {
            if (i < batteryText.length()) {
                layout.setViewVisibility(batteryNumDrawableIds[i], View.VISIBLE);
                int textIndex = batteryText.charAt(i) - '0';
                if (textIndex < 0 || textIndex >= batteryNumDrawables.length) {
                    layout.setViewVisibility(batteryNumDrawableIds[i], View.GONE);
                } else {
                    layout.setImageViewResource(batteryNumDrawableIds[i], batteryNumDrawables[textIndex]);
                }
            } else {
                layout.setViewVisibility(batteryNumDrawableIds[i], View.GONE);
            }
        }

        int level = batteryInfo.level;
        int batteryDrawable = 0;
        // A level below 10 chooses no icon, and that 0 hides the icon further down. For example,
        // 45 falls in the 40 to 59 band and shows battery_img_3, while 90 and above show img_6.
        if (level < 10) {
            batteryDrawable = 0;
        } else if (level < 20) {
            batteryDrawable = R.drawable.appwidget_stardewvalley_panel_battery_img_1;
        } else if (level < 40) {
            batteryDrawable = R.drawable.appwidget_stardewvalley_panel_battery_img_2;
        } else if (level < 60) {
            batteryDrawable = R.drawable.appwidget_stardewvalley_panel_battery_img_3;
        } else if (level < 75) {
            batteryDrawable = R.drawable.appwidget_stardewvalley_panel_battery_img_4;
        } else if (level < 90) {
            batteryDrawable = R.drawable.appwidget_stardewvalley_panel_battery_img_5;
        } else {
            batteryDrawable = R.drawable.appwidget_stardewvalley_panel_battery_img_6;
        }

        // A zero id hides the battery view rather than setting a resource on it.
        if (batteryDrawable == 0) {
            battery.setVisibility(View.GONE);
        } else {
            battery.setVisibility(View.VISIBLE);
            battery.setImageResource(batteryDrawable);
        }

        int weekday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // This is the fallback value. Calendar.SUNDAY has no case in the switch, so Sundays keep
        // it.
        int weekDrawable = R.drawable.appwidget_stardewvalley_panel_font_cn_5929;
        switch (weekday) {
            case Calendar.MONDAY:
                weekDrawable = R.drawable.appwidget_stardewvalley_panel_font_cn_1;
                break;
            case Calendar.TUESDAY:
                weekDrawable = R.drawable.appwidget_stardewvalley_panel_font_cn_2;
                break;
            case Calendar.WEDNESDAY:
                weekDrawable = R.drawable.appwidget_stardewvalley_panel_font_cn_3;
                break;
            case Calendar.THURSDAY:
                weekDrawable = R.drawable.appwidget_stardewvalley_panel_font_cn_4;
                break;
            case Calendar.FRIDAY:
                weekDrawable = R.drawable.appwidget_stardewvalley_panel_font_cn_5;
                break;
            case Calendar.SATURDAY:
                weekDrawable = R.drawable.appwidget_stardewvalley_panel_font_cn_6;
                break;
        }
        weekImg.setImageResource(weekDrawable);

        // The array is indexed by digit value, so dateImgDrawable[d] is the image for digit d.
        int[] dateImgDrawable = new int[]{
                R.drawable.appwidget_stardewvalley_font_num_0,
                R.drawable.appwidget_stardewvalley_font_num_1,
                R.drawable.appwidget_stardewvalley_font_num_2,
                R.drawable.appwidget_stardewvalley_font_num_3,
                R.drawable.appwidget_stardewvalley_font_num_4,
                R.drawable.appwidget_stardewvalley_font_num_5,
                R.drawable.appwidget_stardewvalley_font_num_6,
                R.drawable.appwidget_stardewvalley_font_num_7,
                R.drawable.appwidget_stardewvalley_font_num_8,
                R.drawable.appwidget_stardewvalley_font_num_9,
        };

        int day = Calendar.getInstance().get(Calendar.DATE);
        // Days 1 to 31 always become two digits, with a leading zero below 10. The 7th gives 0 and
        // 7; the 23rd gives 2 and 3.
        int[] dates = day < 10 ? new int[]{
                dateImgDrawable[0],
                dateImgDrawable[day]
        } : new int[]{
                dateImgDrawable[day / 10],
                dateImgDrawable[day % 10]
        };

        date1.setImageResource(dates[0]);
        date2.setImageResource(dates[1]);

        int[] timeImgDrawable = new int[]{
                R.drawable.appwidget_stardewvalley_font_num_0,
                R.drawable.appwidget_stardewvalley_font_num_1,
                R.drawable.appwidget_stardewvalley_font_num_2,
                R.drawable.appwidget_stardewvalley_font_num_3,
                R.drawable.appwidget_stardewvalley_font_num_4,
                R.drawable.appwidget_stardewvalley_font_num_5,
                R.drawable.appwidget_stardewvalley_font_num_6,
                R.drawable.appwidget_stardewvalley_font_num_7,
                R.drawable.appwidget_stardewvalley_font_num_8,
                R.drawable.appwidget_stardewvalley_font_num_9,
        };

        // A new Calendar reads the current time for the digit display, separate from the zeroed
        // one used for the hand angle.
        calendar = Calendar.getInstance();
        int hourOf24 = calendar.get(Calendar.HOUR_OF_DAY);
        int minuteOf60 = calendar.get(Calendar.MINUTE);

        // Hours 0 to 11 pick one prefix image and hours 12 to 23 pick the other. The digits
        // themselves stay in 24-hour form.
        if (hourOf24 < 12) {
            timePre.setImageResource(R.drawable.appwidget_stardewvalley_panel_font_cn_4e0a);
        } else {
            timePre.setImageResource(R.drawable.appwidget_stardewvalley_panel_font_cn_4e0b);
        }

        // For example, 09:05 shows 0, 9, 0, 5 and 21:47 shows 2, 1, 4, 7.
        if (hourOf24 < 10) {
            time0.setImageResource(timeImgDrawable[0]);
            time1.setImageResource(timeImgDrawable[hourOf24]);
        } else {
            time0.setImageResource(timeImgDrawable[hourOf24 / 10]);
            time1.setImageResource(timeImgDrawable[hourOf24 % 10]);
        }

        if (minuteOf60 < 10) {
            time2.setImageResource(timeImgDrawable[0]);
            time3.setImageResource(timeImgDrawable[minuteOf60]);
        } else {
            time2.setImageResource(timeImgDrawable[minuteOf60 / 10]);
            time3.setImageResource(timeImgDrawable[minuteOf60 % 10]);
        }

        return layout;
    }
}
