/*
 * Renders a countdown block: a title, a day count, and one of five coloured progress bars selected
 * by the ProgressStyle enum from the config's progress tag. The progress bar's maximum comes from
 * TimeSettings.getTotalDuration, and the day count is subtracted from it. createPreview inflates a
 * static preview from a fixed reference timestamp. It takes its colours from params when
 * customized and uses white otherwise. A date-change receiver registered in onAttach and removed
 * in onDetach calls refresh() so the count advances daily.
 */
package com.jalnezo.widget.time;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.time.databinding.AppwidgetTimeBlockPreviewBinding;

import unnamed.AbstractWidget;
import unnamed.BlockConfigActivity;
import unnamed.BroadcastHub;
import unnamed.IntentLauncher;
import unnamed.ProgressColorSettings;
import unnamed.RenderRequest;
import unnamed.RenderedWidget;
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

@WidgetMeta(searchId = 1027, widgetId = 27, widgetName = "倒/正计时#3", widgetDescription = "",
        previewWidth = 4, previewHeight = 1, needWidth = 2, needHeight = 1,  tags = {"倒计时"})
@WidgetBinding(BlockConfigActivity.class)
public class BlockTimeWidget extends AbstractWidget {
    public BlockTimeWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    @Override
    public void onClick(Context context, Intent intent, int viewId) {

    }

    @Override
    public void onAttach(ThemeConfig config) {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_DATE_CHANGED);
        // The receiver is kept in a final field so the identical object reaches unregister in
        // onDetach.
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
            if (Intent.ACTION_DATE_CHANGED.equals(intent.getAction())) {
                // Only ACTION_DATE_CHANGED rebuilds the view; other intents are ignored.
                refresh();
            }
        }
    };

    @Override
    public View createPreview(RenderRequest params) {
        // The preview is inflated with params.context and is filled with fixed values rather than
        // config values.
        AppwidgetTimeBlockPreviewBinding binding = AppwidgetTimeBlockPreviewBinding.inflate(LayoutInflater.from(params.context));

        String defaultStyle = WidgetDefaults.DEFAULT_STYLE;
        binding.bgImg.setImageResource(ThemeTextColors.getBackgroundRes(15));
        binding.timeNameTv.setText(R.string.we_are_in_this_together);
        binding.dayNumTv.setText(String.valueOf(IntentLauncher.daysUntil(1570723200000l)));

        // A customized preview takes its text colour and background tint from params. Otherwise
        // the text is white and the background has a white tint at alpha 64 of 255.
        if (params.isCustomized) {
            binding.dayNumTv.setTextColor(params.textColor);
            binding.timeNameTv.setTextColor(params.textColor);
            binding.dayTv.setTextColor(params.textColor);
            binding.bgImg.setColorFilter(params.backgroundColor);
        } else {
            binding.dayNumTv.setTextColor(0xffffffff);
            binding.timeNameTv.setTextColor(0xffffffff);
            binding.dayTv.setTextColor(0xffffffff);
            binding.bgImg.setColorFilter(0xffffffff);
            binding.bgImg.setImageAlpha(64);
        }

        return binding.getRoot();
    }

    @Override
    public RenderedWidget render(RenderRequest params) {
        ThemeConfig config = params.config;

        WidgetLayout rv = new WidgetLayout(this, R.layout.appwidget_time_block);

        // Sizes are offsets from one value; with the default 14, the number is 20 dip, the day
        // label 10 dip and the title 14 dip.
        int textSize = TextSizeSettings.getTextSize(config, 14);
        String defaultStyle = WidgetDefaults.DEFAULT_STYLE;
        rv.setBackgroundImage(R.id.bg_img, params, 0xFFFFFF, 255, 15);
        // Theme handling for parent_layout is delegated to WidgetLayout.applyTheme.
        rv.applyTheme(R.id.parent_layout, params);


        int textColor = ThemeTextColors.getTextColor(params);
        rv.setTextColor(R.id.day_num_tv, textColor);
        rv.setTextColor(R.id.day_tv, textColor);
        rv.setTextColor(R.id.time_name_tv, textColor);

        rv.setTextViewTextSize(R.id.day_num_tv, TypedValue.COMPLEX_UNIT_DIP, textSize + 6);
        rv.setTextViewTextSize(R.id.day_tv, TypedValue.COMPLEX_UNIT_DIP, textSize - 4);
        rv.setTextViewTextSize(R.id.time_name_tv, TypedValue.COMPLEX_UNIT_DIP, textSize);

        String defaultTitle = context.getString(R.string.we_are_in_this_together);
        String title = defaultTitle;
        rv.setTextViewText(R.id.time_name_tv, TitleResolver.resolve(config, title));


        // Long.MIN_VALUE serves as a marker for an unset date, so that case can be told apart from
        // any stored timestamp and swapped for the fixed fallback.
        long targetDate = TimeSettings.getTargetDate(config, Long.MIN_VALUE);
        // If daysUntil throws, this initial 1 is the value shown.
        long betweenDay = 1;
        try {
            if (targetDate == Long.MIN_VALUE) {
                betweenDay = IntentLauncher.daysUntil(1570723200000l);
            } else {
                betweenDay = IntentLauncher.daysUntil(targetDate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        rv.setTextViewText(R.id.day_num_tv, String.valueOf(betweenDay));

        long totalDuration = TimeSettings.getTotalDuration(config);

        // Only the bar matching the configured tag stays visible; the returned id is the one that
        // receives the progress values.
        int progressViewId = ProgressStyle.showProgress(rv, ProgressColorSettings.getProgressTag(config));
        // Both values are cast to int; with a total of 100 and 30 days, the bar shows 70 of 100.
        // The flag is true once now passes targetDate, which always holds for the Long.MIN_VALUE
        // marker.
        rv.setProgressBar(progressViewId, (int) totalDuration, (int) (totalDuration - betweenDay), WidgetFactory.currentTimeMillis() > targetDate);


        if (VipState.isVip()) {
            WidgetFactory.bindVipLaunch(rv, R.id.parent_layout);
        } else {
            rv.setOnClickPendingIntent(R.id.parent_layout, defaultIntent());
        }

        return rv;
    }

    // Each constant pairs a progress bar view in appwidget_time_block with the tag string stored
    // in the config.
    public enum ProgressStyle {
        TEAL(R.id.teal_progress_bar, "teal"),
        BLUE(R.id.blue_progress_bar, "blue"),
        RED(R.id.red_progress_bar, "red"),
        WHITE(R.id.white_progress_bar, "white"),
        GREY(R.id.grey_progress_bar, "grey");

        public int viewId;
        public String tag;

        ProgressStyle(int viewId, String tag) {
            this.viewId = viewId;
            this.tag = tag;
        }

        /**
         * Returns the first style whose tag equals the argument; an unknown or null tag yields
         * TEAL.
         */
        public static ProgressStyle find(String tag){
            for (ProgressStyle style : values()) {
                if (style.tag.equals(tag)) {
                    return style;
                }
            }
            return ProgressStyle.TEAL;
        }

        /**
         * Every style's view is set to GONE except one whose tag equals colorTag. When nothing
         * matches, all bars end up GONE while TEAL's id is still returned.
         */
        public static int showProgress(RemoteViews rv, String colorTag) {

            int showViewId = ProgressStyle.TEAL.viewId;
            for (ProgressStyle progress : ProgressStyle.values()) {
                if (progress.tag.equals(colorTag)) {
                    rv.setViewVisibility(progress.viewId, View.VISIBLE);
                    showViewId = progress.viewId;
                } else {
                    rv.setViewVisibility(progress.viewId, View.GONE);
                }
            }
            return showViewId;
        }
    }


}
