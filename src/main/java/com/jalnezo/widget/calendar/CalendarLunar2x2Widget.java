/*
 * Builds a 2x2 lunar-calendar widget that shows the day of month, the lunar month and day, the
 * Gregorian month in Chinese numerals with the weekday, and up to two rows each of the day's yi
 * and ji entries from the Lunar library. createPreview inflates a local layout through view
 * binding and fills real views. render builds the same content as WidgetLayout elements and fills
 * them through setter calls, so both paths compute identical colors and text. onAttach registers a
 * receiver for date changes that calls refresh, and onDetach unregisters the same instance.
 * onClick sends taps on the date layout to the config screen and taps on the container to the
 * calendar app.
 */
package com.jalnezo.widget.calendar;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.nlf.calendar.util.SolarUtil;
import com.jalnezo.widget.calendar.databinding.AppwidgetCalendarLunar2x2FixBinding;
import com.xxxlin.core.utils.ToastUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import unnamed.ButtonView;
import com.nlf.calendar.ExactDate;
import unnamed.CalendarHost;
import unnamed.CalendarHostView;
import unnamed.CalendarWidgetProvider;
import unnamed.ColorAlphaHelper;
import unnamed.ColorHelper;
import unnamed.ContainerView;
import com.nlf.calendar.Lunar;
import unnamed.DayTextElement;
import unnamed.AbstractWidget;
import unnamed.GravityHelper;
import unnamed.GroupElement;
import unnamed.RenderRequest;
import unnamed.RenderedWidget;
import unnamed.TextElement;
import unnamed.ThemeConfig;
import unnamed.ThemeDimens;
import unnamed.ThemeTextColors;
import unnamed.WidgetBinding;
import unnamed.WidgetFactory;
import unnamed.WidgetHostRegistry;
import unnamed.WidgetLayout;
import unnamed.WidgetMeta;
import unnamed.WidgetStrings;

@WidgetBinding(CalendarWidgetProvider.class)
@WidgetMeta(
        previewHeight = 2,
        previewViewApi = Build.VERSION_CODES.N,
        previewWidth = 2,
        searchId = 1080,
        tags = {"日历","农历","宜","忌"},
        widgetDescription = "",
        widgetId = 80,
        widgetName = "农历"
)
public class CalendarLunar2x2Widget extends AbstractWidget {

    public CalendarLunar2x2Widget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    // Reacts only to ACTION_DATE_CHANGED, re-rendering so the day, lunar date and yi/ji lists
    // follow the new date; other actions are ignored. Being one final field, the instance
    // registered in onAttach is the same one onDetach unregisters.
    public final WidgetHostRegistry.Receiver dateChangedReceiver = new WidgetHostRegistry.Receiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(Intent.ACTION_DATE_CHANGED.equals(action)){
                refresh();
            }
        }
    };


    @Override
    public void onAttach(ThemeConfig config) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_DATE_CHANGED);
        // Registers on the shared static WidgetHostRegistry.receivers, so every onAttach needs a
        // matching onDetach to avoid leaving the receiver registered.
        WidgetHostRegistry.receivers.register(filter,dateChangedReceiver);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregisters only after super.onDetach has run.
        WidgetHostRegistry.receivers.unregister(dateChangedReceiver);
    }

    @Override
    public View createPreview(RenderRequest request) {
        ThemeConfig config = request.config;
        int textColor = ThemeTextColors.textColorFor(request);
        // Used below as the image alpha of the yi/ji row icons, not as a text color.
        int alpha = ColorHelper.withAlpha(config,255);
        // secondary text uses the text color with its alpha capped at 0x99
        int lightColor;
        // The mask keeps the RGB bits and ORs in 0x99 as alpha, since & binds tighter than |. For
        // example, 0xFF202020 (alpha 255 > 153) becomes 0x99202020, while 0x80FFFFFF (alpha 128)
        // is kept as is.
        if (Color.alpha(textColor) > 153) {
            lightColor = textColor & 0x00FFFFFF | 0x99000000;
        } else {
            lightColor = textColor;
        }
        // Color for the lunar month/day line.
        int solarText = ColorAlphaHelper.blendAlpha(config,0xDC4D0E,230);
        AppwidgetCalendarLunar2x2FixBinding binding = AppwidgetCalendarLunar2x2FixBinding.inflate(LayoutInflater.from(request.context));
        binding.parentLayout.setGravity(GravityHelper.toGravity(config,Gravity.TOP|Gravity.LEFT));
        // A customized theme takes the background from backgroundResFor(0) tinted with
        // request.backgroundColor; the default theme uses an untinted built-in drawable.
        if(request.isCustomized){
            int bgRes = ThemeTextColors.backgroundResFor(0);
            binding.bgImg.setImageResource(bgRes);
            binding.bgImg.setImageTintList(ColorStateList.valueOf(request.backgroundColor));
        }else {
            int[] defIds = new int[]{
                    R.drawable.appwidget_calendar_lunar_def_bg_00, R.drawable.appwidget_calendar_lunar_def_bg_01,
                    R.drawable.appwidget_calendar_lunar_def_bg_02, R.drawable.appwidget_calendar_lunar_def_bg_03,
                    R.drawable.appwidget_calendar_lunar_def_bg_04, R.drawable.appwidget_calendar_lunar_def_bg_05,
                    R.drawable.appwidget_calendar_lunar_def_bg_06, R.drawable.appwidget_calendar_lunar_def_bg_07,
                    R.drawable.appwidget_calendar_lunar_def_bg_08, R.drawable.appwidget_calendar_lunar_def_bg_09,
                    R.drawable.appwidget_calendar_lunar_def_bg_10, R.drawable.appwidget_calendar_lunar_def_bg_11,
                    R.drawable.appwidget_calendar_lunar_def_bg_12, R.drawable.appwidget_calendar_lunar_def_bg_13,
                    R.drawable.appwidget_calendar_lunar_def_bg_14, R.drawable.appwidget_calendar_lunar_def_bg_15,
                    R.drawable.appwidget_calendar_lunar_def_bg_16, R.drawable.appwidget_calendar_lunar_def_bg_17,
                    R.drawable.appwidget_calendar_lunar_def_bg_18, R.drawable.appwidget_calendar_lunar_def_bg_19,
                    R.drawable.appwidget_calendar_lunar_def_bg_20, R.drawable.appwidget_calendar_lunar_def_bg_21,
                    R.drawable.appwidget_calendar_lunar_def_bg_22, R.drawable.appwidget_calendar_lunar_def_bg_23,
                    R.drawable.appwidget_calendar_lunar_def_bg_24, R.drawable.appwidget_calendar_lunar_def_bg_25,
                    R.drawable.appwidget_calendar_lunar_def_bg_26, R.drawable.appwidget_calendar_lunar_def_bg_27,
                    R.drawable.appwidget_calendar_lunar_def_bg_28, R.drawable.appwidget_calendar_lunar_def_bg_29,
                    R.drawable.appwidget_calendar_lunar_def_bg_30, R.drawable.appwidget_calendar_lunar_def_bg_31,
                    R.drawable.appwidget_calendar_lunar_def_bg_32,
            };
            // The inflated view uses bg_00 whatever the corner setting is; only render
            // picks by cornerValue.
            int defId = defIds[0];
            binding.bgImg.setImageResource(defId);
        }
        binding.dayOfMonth.setTextColor(textColor);
        Date date = new Date();
        // One Lunar instance for the current moment supplies the lunar month and day text and both
        // the yi and ji lists below.
        Lunar dateFormatter = new Lunar(date);
        // Lunar month in Chinese, then 月, then the lunar day in Chinese.
        binding.month.setText(String.format(Locale.getDefault(),"%s月%s",dateFormatter.getMonthInChinese(),dateFormatter.getDayInChinese()));
        binding.month.setTextColor(solarText);
        Resources resources = request.context.getResources();
        // Indexed by the 1-based month below, so January maps to index 1 and December to 12; the
        // array needs at least 13 entries.
        String[] chineseNumbers = resources.getStringArray(R.array.chinese_num);
        Date mDate = new Date();
        Calendar calendar = ExactDate.fromDate(mDate);
        calendar.setTime(mDate);
        // Only the month and DAY_OF_WEEK from this calendar feed the displayed text.
        calendar.set(Calendar.MILLISECOND, 0);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        // Calendar.MONTH is 0-based, so adding 1 turns January's 0 into index 1 of chineseNumbers.
        month = month + 1;
        int dayOfMonth = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        binding.week.setTextColor(lightColor);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives an index 0..6
        // into SolarUtil.WEEK; Wednesday is 4, which reads WEEK[3].
        binding.week.setText(String.format(Locale.getDefault(),"%s月·周%s",chineseNumbers[month],SolarUtil.WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1]));


        List<String> yiList = dateFormatter.getDayYi();
        // Nine text slots form three rows of three, and each row has one leading icon in yiImgIds.
        int[] yiIds = new int[]{
                R.id.yi_tv1, R.id.yi_tv2, R.id.yi_tv3, R.id.yi_tv4, R.id.yi_tv5, R.id.yi_tv6, R.id.yi_tv7, R.id.yi_tv8, R.id.yi_tv9,
        };
        int[] yiImgIds = new int[]{
               R.id.yi_img1, R.id.yi_img2,R.id.yi_img3
        };
        // The yi and ji blocks share the same secondary color and icon alpha.
        fillLocalViews(binding.getRoot(),yiList,yiIds,yiImgIds,lightColor,alpha);

        List<String> jiList = dateFormatter.getDayJi();
        int[] jiIds = new int[]{
                R.id.ji_tv1, R.id.ji_tv2, R.id.ji_tv3, R.id.ji_tv4, R.id.ji_tv5, R.id.ji_tv6, R.id.ji_tv7, R.id.ji_tv8, R.id.ji_tv9,
        };
        int[] jiImgIds = new int[]{
                R.id.ji_img1,R.id.ji_img2,R.id.ji_img3
        };
        fillLocalViews(binding.getRoot(),jiList,jiIds,jiImgIds,lightColor,alpha);
        return binding.getRoot();
    }

    // Rows hold three items each and at most 10 characters; only the first two rows are filled.
    public final void fillLocalViews(View parent,List<String> strList,int[] ids,int[] imgIds,int textColor,int alpha){
        // length counts characters used in the current row; index is the next list item to place
        // and advances only when an item is shown.
        int length = 0;
        int index = 0;
        // Example with items of lengths 2, 3, 2, 4: row one uses 3, 7, then 10 (not over 10, so
        // shown). The fourth item starts row two at length 5. An empty list hides every slot and
        // icon. imgIds needs ids.length / 3 entries.
        for(int i = 0 ; i < ids.length; i++) {
            if(i % 3 == 0){
                length = 0;
                // The row's icon shows only if an item is still waiting at the row's start and the
                // row is one of the first two. Otherwise, as with row three, it is hidden.
                int imgId = imgIds[i / 3];
                ImageView img = parent.findViewById(imgId);
                if(index < strList.size() && i / 3 < 2){
                    img.setVisibility(View.VISIBLE);
                    img.setImageAlpha(alpha);
                }else{
                    img.setVisibility(View.GONE);
                }
            }
            int viewId = ids[i];
            TextView view = parent.findViewById(viewId);
            if(index < strList.size() && i / 3 < 2){
                String str = strList.get(index);
                // The extra 1 counts a separator per item, so three items of two characters use 9
                // of the 10.
                length+=str.length()+1;
                // An overflowing item is hidden and index stays put, so the same item is tried
                // again in the next slot and moves to the next row's first slot, where length
                // restarts at 0. An item of 10 or more characters exceeds the limit even alone, so
                // it and every item after it stay hidden.
                if (length > 10) {
                    view.setVisibility(View.GONE);
                }else {
                    view.setVisibility(View.VISIBLE);
                    view.setText(str);
                    view.setTextColor(textColor);
                    index++;
                }
            }else {
                view.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public RenderedWidget render(RenderRequest request) {
        ThemeConfig config = request.config;
        String key = WidgetStrings.DEFAULT_KEY;
        // Picks which default background drawable is used below.
        int cornerValue = ThemeDimens.dimenOf(config,15);
        int textColor = ThemeTextColors.textColorFor(request);
        int alpha = ColorHelper.withAlpha(config,255);
        int lightColor;
        if (Color.alpha(textColor) > 153) {
            lightColor = textColor & 0x00FFFFFF | 0x99000000;
        } else {
            lightColor = textColor;
        }
        int solarText = ColorAlphaHelper.blendAlpha(config,0xDC4D0E,230);
        WidgetLayout views = new WidgetLayout(this, R.layout.appwidget_calendar_lunar_2x2);
        // Collects the widget's elements keyed by their view id.
        HashMap viewMap = new HashMap<>();
        ContainerView parentLayout = new ContainerView(views,R.id.parent_layout);
        // parentLayout is passed in with R.id.parent_layout, and the button returned for
        // R.id.square is stored under that id.
        ButtonView square = WidgetFactory.putContainerCreateButton(R.id.parent_layout,viewMap,parentLayout,views,R.id.square);
        viewMap.put(R.id.square,square);
        ButtonView bgImg = new ButtonView(views,R.id.bg_img);
        viewMap.put(R.id.bg_img,bgImg);
        CalendarHost dateLayout = new ContainerView(views,R.id.date_layout);
        viewMap.put(R.id.date_layout,dateLayout);
        TextElement dayOfMonth = new DayTextElement(views,R.id.day_of_month);
        viewMap.put(R.id.day_of_month,dayOfMonth);
        TextElement month = new TextElement(views,R.id.month);
        // Passes month with R.id.month and returns the element for R.id.week, which is stored
        // next.
        TextElement week = WidgetFactory.putTextCreateText(R.id.month,viewMap,month,views,R.id.week);
        viewMap.put(R.id.week,week);
        CalendarHost container = new CalendarHostView(views,R.id.container);
        viewMap.put(R.id.container,container);

        // each call registers the given element and creates the element for the next id
        HashMap itemMap = new HashMap<>();
        // The innermost call runs first, so elements are handled in layout order: parent_layout,
        // then per row one icon followed by its three labels, yi rows before ji rows. The
        // outermost call returns the ji_tv9 label.
        TextElement jiTv9 = WidgetFactory.putLabelCreateLabel(R.id.ji_tv8, itemMap,
                WidgetFactory.putLabelCreateLabel(R.id.ji_tv7, itemMap,
                WidgetFactory.putIconCreateLabel(R.id.ji_img3, itemMap,
                WidgetFactory.putLabelCreateIcon(R.id.ji_tv6, itemMap,
                WidgetFactory.putLabelCreateLabel(R.id.ji_tv5, itemMap,
                WidgetFactory.putLabelCreateLabel(R.id.ji_tv4, itemMap,
                WidgetFactory.putIconCreateLabel(R.id.ji_img2, itemMap,
                WidgetFactory.putLabelCreateIcon(R.id.ji_tv3, itemMap,
                WidgetFactory.putLabelCreateLabel(R.id.ji_tv2, itemMap,
                WidgetFactory.putLabelCreateLabel(R.id.ji_tv1, itemMap,
                WidgetFactory.putIconCreateLabel(R.id.ji_img1, itemMap,
                WidgetFactory.putLabelCreateIcon(R.id.yi_tv9, itemMap,
                WidgetFactory.putLabelCreateLabel(R.id.yi_tv8, itemMap,
                WidgetFactory.putLabelCreateLabel(R.id.yi_tv7, itemMap,
                WidgetFactory.putIconCreateLabel(R.id.yi_img3, itemMap,
                WidgetFactory.putLabelCreateIcon(R.id.yi_tv6, itemMap,
                WidgetFactory.putLabelCreateLabel(R.id.yi_tv5, itemMap,
                WidgetFactory.putLabelCreateLabel(R.id.yi_tv4, itemMap,
                WidgetFactory.putIconCreateLabel(R.id.yi_img2, itemMap,
                WidgetFactory.putLabelCreateIcon(R.id.yi_tv3, itemMap,
                WidgetFactory.putLabelCreateLabel(R.id.yi_tv2, itemMap,
                WidgetFactory.putLabelCreateLabel(R.id.yi_tv1, itemMap,
                WidgetFactory.putIconCreateLabel(R.id.yi_img1, itemMap,
                WidgetFactory.putLayoutCreateIcon(R.id.parent_layout, itemMap, new GroupElement(views, R.id.parent_layout), views, R.id.yi_img1), views, R.id.yi_tv1),
                views, R.id.yi_tv2), views, R.id.yi_tv3), views, R.id.yi_img2), views, R.id.yi_tv4), views, R.id.yi_tv5), views,
                R.id.yi_tv6), views, R.id.yi_img3), views, R.id.yi_tv7), views, R.id.yi_tv8), views, R.id.yi_tv9), views,
                R.id.ji_img1), views, R.id.ji_tv1), views, R.id.ji_tv2), views, R.id.ji_tv3), views, R.id.ji_img2), views,
                R.id.ji_tv4), views, R.id.ji_tv5), views, R.id.ji_tv6), views, R.id.ji_img3), views, R.id.ji_tv7), views,
                R.id.ji_tv8), views, R.id.ji_tv9);
        // No further call in the chain receives ji_tv9, so it is stored here by hand.
        itemMap.put(R.id.ji_tv9, jiTv9);

        parentLayout.setGravity(GravityHelper.toGravity(config,Gravity.TOP|Gravity.LEFT));

        final int[] defIds = new int[]{
                R.drawable.appwidget_calendar_lunar_def_bg_00, R.drawable.appwidget_calendar_lunar_def_bg_01,
                R.drawable.appwidget_calendar_lunar_def_bg_02, R.drawable.appwidget_calendar_lunar_def_bg_03,
                R.drawable.appwidget_calendar_lunar_def_bg_04, R.drawable.appwidget_calendar_lunar_def_bg_05,
                R.drawable.appwidget_calendar_lunar_def_bg_06, R.drawable.appwidget_calendar_lunar_def_bg_07,
                R.drawable.appwidget_calendar_lunar_def_bg_08, R.drawable.appwidget_calendar_lunar_def_bg_09,
                R.drawable.appwidget_calendar_lunar_def_bg_10, R.drawable.appwidget_calendar_lunar_def_bg_11,
                R.drawable.appwidget_calendar_lunar_def_bg_12, R.drawable.appwidget_calendar_lunar_def_bg_13,
                R.drawable.appwidget_calendar_lunar_def_bg_14, R.drawable.appwidget_calendar_lunar_def_bg_15,
                R.drawable.appwidget_calendar_lunar_def_bg_16, R.drawable.appwidget_calendar_lunar_def_bg_17,
                R.drawable.appwidget_calendar_lunar_def_bg_18, R.drawable.appwidget_calendar_lunar_def_bg_19,
                R.drawable.appwidget_calendar_lunar_def_bg_20, R.drawable.appwidget_calendar_lunar_def_bg_21,
                R.drawable.appwidget_calendar_lunar_def_bg_22, R.drawable.appwidget_calendar_lunar_def_bg_23,
                R.drawable.appwidget_calendar_lunar_def_bg_24, R.drawable.appwidget_calendar_lunar_def_bg_25,
                R.drawable.appwidget_calendar_lunar_def_bg_26, R.drawable.appwidget_calendar_lunar_def_bg_27,
                R.drawable.appwidget_calendar_lunar_def_bg_28, R.drawable.appwidget_calendar_lunar_def_bg_29,
                R.drawable.appwidget_calendar_lunar_def_bg_30, R.drawable.appwidget_calendar_lunar_def_bg_31,
                R.drawable.appwidget_calendar_lunar_def_bg_32,
        };
        // cornerValue 0..32 selects that drawable directly; any value outside, such as -1 or 40,
        // falls back to index 15.
        int defId = defIds[cornerValue >= 0 && cornerValue < defIds.length?cornerValue:15];
        bgImg.applyBackground(request,1.0F,defId,false);

        // The same date text and colors as in createPreview, applied through the remote elements
        // instead of real views.
        dayOfMonth.setTextColor(textColor);
        Date date = new Date();
        Lunar dateFormatter = new Lunar(date);
        month.setText(String.format(Locale.getDefault(),"%s月%s",dateFormatter.getMonthInChinese(),dateFormatter.getDayInChinese()));
        month.setTextColor(solarText);
        Resources resources = request.context.getResources();
        String[] chineseNumbers = resources.getStringArray(R.array.chinese_num);
        Date mDate = new Date();
        Calendar calendar = ExactDate.fromDate(mDate);
        calendar.setTime(mDate);
        calendar.set(Calendar.MILLISECOND, 0);
        int year = calendar.get(Calendar.YEAR);
        int month1 = calendar.get(Calendar.MONTH);
        month1 = month1 + 1;
        int dayOfMonth1 = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        week.setTextColor(lightColor);
        // As in createPreview, the month is 1-based into chineseNumbers and DAY_OF_WEEK minus 1
        // indexes SolarUtil.WEEK.
        week.setText(String.format(Locale.getDefault(),"%s月·周%s",chineseNumbers[month1],SolarUtil.WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1]));

        List<String> yiList = dateFormatter.getDayYi();
        int[] yiIds = new int[]{
                R.id.yi_tv1, R.id.yi_tv2, R.id.yi_tv3, R.id.yi_tv4, R.id.yi_tv5, R.id.yi_tv6, R.id.yi_tv7, R.id.yi_tv8, R.id.yi_tv9,
        };
        int[] yiImgIds = new int[]{
                R.id.yi_img1, R.id.yi_img2,R.id.yi_img3
        };
        // Same row and length rules as fillLocalViews, expressed as WidgetLayout setter calls.
        fillRemoteViews(views,yiList,yiIds,yiImgIds,lightColor,alpha);

        List<String> jiList = dateFormatter.getDayJi();
        int[] jiIds = new int[]{
                R.id.ji_tv1, R.id.ji_tv2, R.id.ji_tv3, R.id.ji_tv4, R.id.ji_tv5, R.id.ji_tv6, R.id.ji_tv7, R.id.ji_tv8, R.id.ji_tv9,
        };
        int[] jiImgIds = new int[]{
                R.id.ji_img1,R.id.ji_img2,R.id.ji_img3
        };
        fillRemoteViews(views,jiList,jiIds,jiImgIds,lightColor,alpha);
        // When configured, tapping the container sends an intent built for dateLayout's id, which
        // onClick routes to openConfig. Otherwise the date layout takes the tint color and the
        // container gets a bare intent.
        if (isPreview()) {
            Intent intent = new Intent();
            intent = WidgetFactory.createPendingIntent(dateLayout.layout,dateLayout.viewId,intent);
            container.layout.setClickIntent(container.viewId,intent);
        }else {
            dateLayout.setClickIntent(defaultIntent());
            Intent intent = new Intent();
            container.layout.setClickIntent(container.viewId,intent);
        }
        // The WidgetLayout itself is returned as the RenderedWidget, so it must be a subtype of
        // it.
        return views;
    }

    // Mirrors fillLocalViews slot for slot: three items per row, 10 counted characters per row,
    // only two rows filled. A change to either rule must be made in both methods or the preview
    // and the placed widget will differ.
    public final void fillRemoteViews(WidgetLayout views,List<String> strList,int[] ids,int[] imgIds,int color,int alpha){
        int length = 0;
        int index = 0;
        for(int i = 0 ; i < ids.length; i++) {
            if(i % 3 == 0){
                length = 0;
                int imgId = imgIds[i / 3];
                if(index < strList.size() && i / 3 < 2){
                    views.setViewVisibility(imgId,View.VISIBLE);
                    // Sets icon opacity by naming the setImageAlpha method with the alpha as its
                    // argument, since the layout is updated through setters rather than view
                    // objects.
                    views.setInt(imgId,"setImageAlpha",alpha);
                }else{
                    views.setViewVisibility(imgIds[i / 3],View.GONE);
                }
            }
            if(index < strList.size() && i / 3 < 2){
                String str = strList.get(index);
                length+=str.length()+1;
                // Overflow hides the slot without advancing index, pushing the item to the next
                // row as in fillLocalViews.
                if (length > 10) {
                    views.setViewVisibility(ids[i],View.GONE);
                }else {
                    views.setViewVisibility(ids[i], View.VISIBLE);
                    views.setTextViewText(ids[i], str);
                    views.setTextColor(ids[i],color);
                    index++;
                }
            }else {
                views.setViewVisibility(ids[i],View.GONE);
            }

        }
    }


    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        // Dispatch is by view id only; taps on any other id do nothing.
        if(viewId == R.id.date_layout){
            openConfig(context, null);
        }else if(viewId == R.id.container){
            try {
                // Asks for the device's calendar app through ACTION_MAIN with
                // CATEGORY_APP_CALENDAR.
                Intent calendarIntent = new Intent(Intent.ACTION_MAIN);
                calendarIntent.addCategory(Intent.CATEGORY_APP_CALENDAR);
                // The context here need not be an Activity, and starting an activity from a
                // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                calendarIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(calendarIntent);
            }catch (Exception e){
                ToastUtils.show(R.string.open_calendar_app_fail);
            }

        }
    }
}
