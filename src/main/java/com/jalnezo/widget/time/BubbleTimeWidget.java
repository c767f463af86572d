/*
 * Renders a chat-bubble widget whose text is a configurable format string filled with a day count.
 * render builds the bubble through BubbleLayout, sets the text and binds click targets according
 * to VIP state and whether a launch target is configured. onClick reads the "launch" URL from the
 * current config and opens it when chat_img is tapped. A date-change receiver, registered in
 * onAttach and removed in onDetach, calls refresh() so the count advances daily.
 */
package com.jalnezo.widget.time;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.databinding.CommRemoteviewsBubbleLeftPreviewBinding;

import java.util.Locale;

import unnamed.AbstractWidget;
import unnamed.BubbleConfigActivity;
import unnamed.BubbleLayout;
import unnamed.BroadcastHub;
import unnamed.FormatSettings;
import unnamed.IntentLauncher;
import unnamed.RenderRequest;
import unnamed.RenderedWidget;
import unnamed.ThemeConfig;
import unnamed.ThemeTextColors;
import unnamed.TimeSettings;
import unnamed.VipState;
import unnamed.WidgetBinding;
import unnamed.WidgetConfigHelper;
import unnamed.WidgetMeta;

@WidgetMeta(searchId = 1005, widgetId = 5, widgetName = "倒/正计时#1", widgetDescription = "",
        previewWidth = 4, previewHeight = 1, needWidth = 2, needHeight = 1,tags = {"倒计时"})
@WidgetBinding(BubbleConfigActivity.class)
public class BubbleTimeWidget extends AbstractWidget {
    public BubbleTimeWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        // The config is read at click time, so a changed link takes effect without a re-render.
        ThemeConfig config = getConfig();
        if (viewId == R.id.chat_img) {
            String url = config.get("launch", String.class, null);
            // A null or empty launch value makes the tap do nothing.
            if (!TextUtils.isEmpty(url)) {
                IntentLauncher.openLink(context, url);
            }
        }
    }

    @Override
    public void onAttach(ThemeConfig config) {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_DATE_CHANGED);
        // The receiver must be the same object later given to unregister, hence the final field.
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
                refresh();
            }
        }
    };

    @Override
    public View createPreview(RenderRequest params) {
        // The preview always uses the built-in format and a fixed reference timestamp, independent
        // of the config.
        String content = String.format(Locale.getDefault(), "在一起已有%d天❤️", IntentLauncher.daysUntil(1570723200000l));

        CommRemoteviewsBubbleLeftPreviewBinding binding = ThemeTextColors.inflateBubblePreview(params);
        binding.chatContent.setText(content);

        return binding.getRoot();
    }

    @Override
    public RenderedWidget render(RenderRequest params) {
        ThemeConfig config = params.config;

        BubbleLayout bubble = new BubbleLayout(this, params);

        // The resource text is the fallback; if String.format throws, for example on a user format
        // with a mismatched specifier, this text is shown.
        String formatStr = context.getString(R.string.have_been_together_for1024_days);

        long targetDate = TimeSettings.getTargetDate(config, Long.MIN_VALUE);
        try {
            // Long.MIN_VALUE marks an unset target date, which is replaced by the fixed reference
            // timestamp.
            if (targetDate == Long.MIN_VALUE) {
                // String.format without a Locale uses the device's default locale for %d.
                formatStr = String.format(FormatSettings.getFormatString(config, "在一起已有%d天❤️"), IntentLauncher.daysUntil(1570723200000l));
            } else {
                formatStr = String.format(FormatSettings.getFormatString(config, "在一起已有%d天❤️"), IntentLauncher.daysUntil(targetDate));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        bubble.setContent(formatStr);

        // VIP users get plain Intents on both views through setClickIntent. Non-VIP users get
        // defaultIntent() on the parent view, and chat_img gets a click intent only when a launch
        // target is configured.
        if (VipState.isVip()) {
            bubble.setClickIntent(R.id.parent_layout, new Intent());
            bubble.setClickIntent(R.id.chat_img, new Intent());
        } else {
            bubble.setOnClickPendingIntent(R.id.parent_layout, defaultIntent());

            if (!TextUtils.isEmpty(WidgetConfigHelper.getLaunchTarget(config))) {
                bubble.setClickIntent(R.id.chat_img, new Intent());
            }else {
                bubble.setOnClickPendingIntent(R.id.chat_img, defaultIntent());
            }
        }

        return bubble;
    }
}
