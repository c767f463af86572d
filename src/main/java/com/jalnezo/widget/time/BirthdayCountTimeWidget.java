/*
 * Builds a birthday countdown widget. render counts the days to the next birthday in either solar
 * or lunar reckoning, chosen by the "target_date_type" config key, and shows that count with an
 * age and the ShengXiao of the birth year. Lunar and Solar come from the com.nlf.calendar library.
 * Between onAttach and onDetach, a date-change broadcast from BroadcastHub calls refresh() so the
 * count moves each day. createPreview inflates a fixed preview layout and ignores params.
 */
package com.jalnezo.widget.time;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.time.databinding.AppwidgetTimeBirthdayCountdownPreviewBinding;

import java.util.Calendar;
import java.util.Date;

import unnamed.AbstractWidget;
import unnamed.BirthdayConfigActivity;
import unnamed.BroadcastHub;
import com.nlf.calendar.Solar;
import unnamed.CalendarFactory;
import com.nlf.calendar.Lunar;
import unnamed.IntentLauncher;
import unnamed.Logger;
import unnamed.RenderRequest;
import unnamed.RenderedWidget;
import unnamed.TextSizeSettings;
import unnamed.ThemeConfig;
import unnamed.ThemeTextColors;
import unnamed.TimeSettings;
import unnamed.TitleResolver;
import unnamed.VipState;
import unnamed.WidgetBinding;
import unnamed.WidgetFactory;
import unnamed.WidgetLayout;
import unnamed.WidgetMeta;
import unnamed.LayoutSettings;
import unnamed.ShapeSettings;

@WidgetMeta(searchId = 1107, widgetId = 107, widgetName = "生日倒计时", widgetDescription = "",
        previewWidth = 2, previewHeight = 2, needWidth = 2, needHeight = 2,  tags = {"倒计时","生日"})
@WidgetBinding(BirthdayConfigActivity.class)
public class BirthdayCountTimeWidget extends AbstractWidget {
    public BirthdayCountTimeWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    @Override
    public void onClick(Context context, Intent intent, int viewId) {

    }

    @Override
    public void onAttach(ThemeConfig config) {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_DATE_CHANGED);
        // The same receiver instance must be passed to unregister in onDetach, which is why it
        // lives in a final field.
        BroadcastHub.INSTANCE.register(intentFilter, dateChangedReceiver);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        BroadcastHub.INSTANCE.unregister(dateChangedReceiver);
    }

    public final BroadcastHub.Receiver dateChangedReceiver = new BroadcastHub.Receiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Other intents reaching this receiver are ignored; only a date change rebuilds the
            // view.
            if (Intent.ACTION_DATE_CHANGED.equals(intent.getAction())) {
                refresh();
            }
        }
    };

    @Override
    public View createPreview(RenderRequest params) {
        // The preview uses this.context rather than params.context and sets no text, so it shows
        // whatever the layout itself holds.
        return AppwidgetTimeBirthdayCountdownPreviewBinding.inflate(LayoutInflater.from(context)).getRoot();
    }

    @Override
    public RenderedWidget render(RenderRequest params) {
        ThemeConfig config = params.config;
        int gravity = LayoutSettings.getGravity(config, Gravity.TOP | Gravity.LEFT);
        // The shape flag is used twice, both for the background call and for the visibility of the
        // shape view.
        boolean showShape = ShapeSettings.isShapeVisible(config, false);

        WidgetLayout rv = new WidgetLayout(this, R.layout.appwidget_time_birthday_countdown);
        rv.setBackgroundImage(R.id.bg_img, params, showShape);
        //对齐方式
        rv.setInt(R.id. parent_layout, "setGravity", gravity);
        rv.setViewVisibility(R.id.shape, showShape ? View.VISIBLE : View.GONE);
        //文字颜色
        int textColor = ThemeTextColors.getTextColor(params);
        rv.setTextColor(R.id.time_name_tv, textColor);
        rv.setTextColor(R.id.day_num_tv, textColor);
        rv.setTextColor(R.id.day_tv, textColor);
        rv.setTextColor(R.id.time_detail_tv, textColor);

        // With the default 30, the day number is 30 dip and the title, day label and detail line
        // are each 16 dip.
        int textSize = TextSizeSettings.getTextSize(config, 30);
        rv.setTextViewTextSize(R.id.time_name_tv, TypedValue.COMPLEX_UNIT_DIP, textSize - 14);
        rv.setTextViewTextSize(R.id.day_num_tv, TypedValue.COMPLEX_UNIT_DIP, textSize);
        rv.setTextViewTextSize(R.id.day_tv, TypedValue.COMPLEX_UNIT_DIP, textSize - 14);
        rv.setTextViewTextSize(R.id.time_detail_tv, TypedValue.COMPLEX_UNIT_DIP, textSize - 14);

        String defaultTitle = context.getString(R.string.stil_birthday_day_num);
        rv.setTextViewText(R.id.time_name_tv, TitleResolver.resolve(config, defaultTitle));

        // The literal is used only when the config holds no target date.
        long targetDate = TimeSettings.getTargetDate(config, 946656000000L);
        // Any value other than "lunar", including the "solar" fallback for a missing key, takes
        // the Gregorian branch.
        String sTargetType = config.get("target_date_type", String.class, "solar");
        Calendar currentCal = Calendar.getInstance();
        long betweenDayCount;

        if("lunar".equals(sTargetType)){
            // Only the lunar month and day of the stored instant are kept; its lunar year is
            // replaced below.
            Lunar targetDateFormatter = new Lunar(new Date(targetDate));

            // The month and day taken from the stored date are placed in the current lunar year. If that
            // moment is already behind now, next year's occurrence is used instead.
            Lunar solarDateFormatter = new Lunar(new Lunar(currentCal.getTime()).getYear(), targetDateFormatter.getMonth(), targetDateFormatter.getDay());
            if (solarDateFormatter.getSolar().getCalendar().before(currentCal)) {
                solarDateFormatter = new Lunar(new Lunar(currentCal.getTime()).getYear() + 1, targetDateFormatter.getMonth(), targetDateFormatter.getDay());
            }
            // The count is taken from the Gregorian calendar instant of the chosen lunar date.
            betweenDayCount= IntentLauncher.daysUntil(solarDateFormatter.getSolar().getCalendar().getTimeInMillis());
        }else{
            // In the Gregorian branch, only the month and day of the stored date are used; they
            // are read in CalendarFactory.TIME_ZONE.
            final Date dateBirth = new Date(targetDate);
            final Calendar calBirth = Calendar.getInstance(CalendarFactory.TIME_ZONE);
            calBirth.setTime(dateBirth);
            calBirth.set(Calendar.MILLISECOND, 0);
            int birthdayYear = calBirth.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based and Solar takes months 1 to 12, so a stored month value
            // of 2 becomes 3.
            int birthdayMonth = calBirth.get(Calendar.MONTH) + 1;
            int birthdayDay = calBirth.get(Calendar.DAY_OF_MONTH);
            int birthdayHour = calBirth.get(Calendar.HOUR_OF_DAY);
            int birthdayMinute = calBirth.get(Calendar.MINUTE);
            int birthdaySecond = calBirth.get(Calendar.SECOND);


            // If this year's birthday has already passed, for example two months ago, Solar(year,
            // m, d) is before now, so year + 1 is used and the count is about ten months.
            Solar solarDateFormatter = new Solar(currentCal.get(Calendar.YEAR), birthdayMonth,birthdayDay);
            if (solarDateFormatter.getCalendar().before(currentCal)) {
                solarDateFormatter = new Solar(currentCal.get(Calendar.YEAR) + 1, birthdayMonth,birthdayDay);
            }
            betweenDayCount= IntentLauncher.daysUntil(solarDateFormatter.getCalendar().getTimeInMillis());
        }

        rv.setTextViewText(R.id.day_num_tv, String.valueOf(betweenDayCount));


        // The elapsed milliseconds divided by the average year are truncated by the cast, so 20.9
        // years gives an age of 20.
        long millis = System.currentTimeMillis();
        // average length of a year (365.25 days) in milliseconds
        int age = (int)((millis - targetDate) / 31557600000L);

        Logger.debug("birthday " + targetDate + "   " + age);

        // The birth instant is rebuilt with milliseconds cleared; only its getTime() is used, for
        // the lunar conversion.
        Date dateBirth = new Date(targetDate);
        Calendar calBirth = Calendar.getInstance(CalendarFactory.TIME_ZONE);
        calBirth.setTime(dateBirth);
        calBirth.set(Calendar.MILLISECOND, 0);
        int birthdayYear = calBirth.get(Calendar.YEAR);
        int birthdayMonth = calBirth.get(Calendar.MONTH);
        int birthdayDay = calBirth.get(Calendar.DAY_OF_MONTH);
        int birthdayHour = calBirth.get(Calendar.HOUR_OF_DAY);
        int birthdayMinute = calBirth.get(Calendar.MINUTE);
        int birthdaySecond = calBirth.get(Calendar.SECOND);

        // The animal follows the lunar year of the birth instant, so a birth early in the
        // Gregorian year can fall in the previous lunar year.
        String shengxiao = new Lunar(calBirth.getTime()).getYearShengXiao();


        // The format resource receives the age first and the ShengXiao second.
        rv.setTextViewText(R.id.time_detail_tv, context.getString(R.string.year_shengxiao_foramt, age, shengxiao));

        // VIP users get the WidgetFactory launch binding on the parent view; everyone else gets
        // defaultIntent().
        if (VipState.isVip()) {
            WidgetFactory.bindVipLaunch(rv, R.id.parent_layout);
        } else {
            rv.setOnClickPendingIntent(R.id.parent_layout, defaultIntent());
        }
        return rv;
    }
}
