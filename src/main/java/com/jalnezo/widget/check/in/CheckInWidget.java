/*
 * Runs a home-screen check-in widget. render builds the main layout: a title, sync and add
 * buttons, and a list whose rows CheckInListAdapter builds from the items and logs in the local
 * CheckInDatabase. For a logged-in user, the sync button calls syncCheckIn, which downloads items
 * and logs through ApiClient, replaces the database contents, shows a toast and asks
 * AppWidgetCenter to redraw every CheckInWidget so the list reloads. Button clicks reach onClick
 * and row clicks reach onItemClick, which open screens through SDKFunctionActivity and send users
 * who are not logged in to LoginActivity. createView turns the same layout into a real View, while
 * createPreview returns a static image.
 */
package com.jalnezo.widget.check.in;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.comm.widget.sdk.activity.SDKFunctionActivity;
import com.jalnezo.jni.RaccoonComm;
import com.jalnezo.widget.check.in.data.bean.CheckInDownloadReps;
import com.jalnezo.widget.check.in.data.db.CheckInDatabase;
import com.jalnezo.widget.check.in.data.db.entities.CheckInItem;
import com.jalnezo.widget.check.in.data.db.entities.CheckInLog;
import com.jalnezo.widget.check.in.databinding.AppwidgetCheckInBinding;
import com.jalnezo.widget.check.in.fragment.CheckInDetailFragment;
import com.xxxlin.core.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.AbstractWidget;
import unnamed.AddCheckInActivity;
import unnamed.ApiClient;
import unnamed.ItemAdapter;
import unnamed.ButtonView;
import retrofit2.Call;
import retrofit2.Callback;
import unnamed.CalendarHost;
import unnamed.CalendarHostView;
import unnamed.CheckInEntry;
import unnamed.CheckInStatusActivity;
import unnamed.ContainerView;
import unnamed.IconButton;
import unnamed.ListElement;
import com.example.raccoon.dialogwidget.app.activity.login.LoginActivity;
import unnamed.Logger;
import unnamed.WidgetListAdapter;
import unnamed.RenderRequest;
import unnamed.RenderedWidget;
import retrofit2.Response;
import unnamed.SizeUtils;
import unnamed.TextElement;
import unnamed.TextFormatter;
import unnamed.ThemeConfig;
import unnamed.ThemeTextColors;
import unnamed.WeekLayout;
import unnamed.WidgetBinding;
import unnamed.WidgetFactory;
import unnamed.WidgetLayout;
import unnamed.WidgetMeta;
import unnamed.WidgetSettings;

/**
 * Registration metadata: the widget asks for a 2 by 2 cell area and is shown at 4 by 2 in its
 * preview.
 */
@WidgetMeta(
        widgetId = 38,
        widgetName = "打卡小部件",
        widgetDescription = "",
        needWidth = 2,
        needHeight = 2,
        tags = "打卡",
        searchId = 1038,
        previewWidth = 4,
        previewHeight = 2
)
@WidgetBinding(WidgetSettings.class)
public class CheckInWidget extends AbstractWidget {
    public CheckInWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    /**
     * Static and asynchronous: enqueue returns at once and all database and toast work happens
     * later in the callback, so callers cannot assume the data has changed when this method
     * returns.
     */
    public static void syncCheckIn() {
        ApiClient.instance.downloadCheckIn().enqueue(new Callback<CheckInDownloadReps>() {
            @Override
            public void onResponse(Call<CheckInDownloadReps> call, Response<CheckInDownloadReps> response) {
                try {
                    CheckInDownloadReps reps = response.body();
                    // Success needs all three conditions: HTTP 200, a parsed body and an
                    // application code of 0. Anything else shows the failure toast with the
                    // server's msg, or with the HTTP message when there is no body.
                    if (response.code() == 200 && reps != null &&
                            reps.getCode() == 0) {
                        // Both lists are built completely before the database is touched, so an
                        // exception while converting, such as a null data or log list, is caught
                        // before anything is cleared.
                        List<CheckInItem> items = new ArrayList<>();
                        List<CheckInLog> logs = new ArrayList<>();
                        // Each server item becomes one CheckInItem, and the server's item id
                        // becomes its uid.
                        for (CheckInDownloadReps.DataBean data : reps.getData()) {
                            CheckInItem item = new CheckInItem();
                            item.title = data.getCheckInTitle();
                            item.uid = data.getCheckInItemId();
                            item.status = data.getCheckInStatus();
                            item.createTime = data.getCheckInCreateTime();
                            item.finishTime = data.getCheckInFinishTime();
                            items.add(item);
                        }

                        for (CheckInDownloadReps.LogBean data : reps.getLog()) {
                            CheckInLog log = new CheckInLog();
                            // guid holds the id of the owning item, the same value stored in that
                            // item's uid, while uid holds the log's own id.
                            log.guid = data.getCheckInItemId();
                            log.uid = data.getCheckInLogId();
                            log.year = data.getCheckInYear();
                            log.log = data.getCheckInLog();
                            logs.add(log);
                        }

                        // Replace the local data with the downloaded copy
                        CheckInDatabase.getInstance().getCheckInDao().clearItems();
                        // Clearing both tables before inserting means items removed on the server
                        // also disappear locally, rather than being merged with the new rows.
                        CheckInDatabase.getInstance().getCheckInDao().clearLogs();
                        CheckInDatabase.getInstance().getCheckInDao().insertItems(items);
                        CheckInDatabase.getInstance().getCheckInDao().insertLogs(logs);
                        // The count in the toast is the number of items; logs are not counted.
                        ToastUtils.show(String.format(Locale.getDefault(), UsageStatsUtils.getAppContext().getString(R.string.sync_n_data_format), items.size()), Toast.LENGTH_SHORT);
                    } else {
                        ToastUtils.show(String.format(UsageStatsUtils.getAppContext().getString(R.string.sync_check_fail_format), reps != null ? reps.getMsg() : response.message()), Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(String.format(UsageStatsUtils.getAppContext().getString(R.string.sync_check_fail_format), e.getMessage()), Toast.LENGTH_SHORT);
                }
                // This runs after success, a server error or a caught exception alike, so the
                // widgets redraw in every onResponse outcome. A network failure reaches onFailure
                // instead, which only shows a toast.
                AppWidgetCenter.INSTANCE.notifyUpdate(CheckInWidget.class);
            }

            @Override
            public void onFailure(Call<CheckInDownloadReps> call, Throwable t) {
                ToastUtils.show(t.getMessage(), Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Dispatches by the clicked view id; ids other than the add and sync buttons are ignored.
     */
    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        if (viewId == R.id.check_in_add_btn) {
            // Adding an item requires a login; otherwise LoginActivity opens instead of
            // AddCheckInActivity.
            if (RaccoonComm.isLogin()) {
                SDKFunctionActivity.launchActivity(CheckInWidget.this, context, AddCheckInActivity.class, null);
            } else {
                SDKFunctionActivity.launchActivity(CheckInWidget.this, context, LoginActivity.class, null);
            }
        } else if (viewId == R.id.check_in_sync_btn) {
            if (RaccoonComm.isLogin()) {
                syncCheckIn();
            } else {
                // Unlike the add button, a sync without a login first shows a please-login toast
                // and then opens the login screen.
                ToastUtils.show(R.string.please_login);
                SDKFunctionActivity.launchActivity(CheckInWidget.this, context, LoginActivity.class, null);
            }
        }
    }

    /**
     * The category is ignored; every list gets the same adapter.
     */
    @Override
    public ItemAdapter createAdapter(String category) {
        return new CheckInListAdapter();
    }

    @Override
    public View createView(RenderRequest request) {
        // Builds a real View from the same layout that render() produces. The list is filled here
        // through a directly loaded adapter rather than through createAdapter().
        View parent = render(request).apply(request.context, null);
        AppwidgetCheckInBinding binding = AppwidgetCheckInBinding.bind(parent);
        WidgetListAdapter adapter = new WidgetListAdapter(request, new CheckInListAdapter());
        adapter.load();
        binding.checkInList.setAdapter(adapter);
        return parent;
    }

    /**
     * Matches the bare intents that getView sets in the isPreview branch. The incoming intent is
     * passed on, so its check_in_uid extra reaches the opened screen; parentId and pos are not
     * used.
     */
    @Override
    public void onItemClick(Context context, Intent intent, int parentId, int viewId, int pos) {
        if (viewId == R.id.check_in_status_icon) {
            SDKFunctionActivity.launchActivity(CheckInWidget.this, context, CheckInStatusActivity.class, intent);
        } else if (viewId == R.id.check_in_title_layout) {
            SDKFunctionActivity.launchFragment(CheckInWidget.this, context, CheckInDetailFragment.class, intent);
        }
    }

    /**
     * Shows a fixed image rather than live data, with the night variant chosen when
     * request.nightMode is set.
     */
    @Override
    public View createPreview(RenderRequest request) {
        ImageView view = new ImageView(request.context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setImageResource(request.nightMode ? R.drawable.appwidget_check_in_img_preview_night :
                R.drawable.appwidget_check_in_img_preview);
        return view;
    }

    /**
     * Describes the widget as a WidgetLayout instead of inflating views. The views map records
     * each element by id, and the WidgetFactory helpers receive it along with the parent's id.
     */
    @Override
    public RenderedWidget render(RenderRequest request) {
        ThemeConfig theme = request.config;

        WidgetLayout layout = new WidgetLayout(this, R.layout.appwidget_check_in);

        Map<Integer, Object> views = new HashMap<>();
        ContainerView parent_layout = new ContainerView(layout, R.id.parent_layout);
        // bg_img sits inside parent_layout and later takes the theme background through
        // bindBackground.
        ButtonView bg_img = WidgetFactory.createButton(
                R.id.parent_layout, views, parent_layout, layout, R.id.bg_img);
        views.put(R.id.bg_img, bg_img);
        ContainerView action_layout = new ContainerView(layout, R.id.action_layout);
        ButtonView check_in_img = WidgetFactory.createButton(
                R.id.action_layout, views, action_layout, layout, R.id.check_in_img);
        TextElement check_in_tv = WidgetFactory.createText(
                R.id.check_in_img, views, check_in_img, layout, R.id.check_in_tv);
        views.put(R.id.check_in_tv, check_in_tv);
        IconButton check_in_sync_btn = new IconButton(layout, R.id.check_in_sync_btn);
        views.put(R.id.check_in_sync_btn, check_in_sync_btn);
        IconButton check_in_add_btn = new IconButton(layout, R.id.check_in_add_btn);
        views.put(R.id.check_in_add_btn, check_in_add_btn);
        CalendarHostView dividing_line = new CalendarHostView(layout, R.id.dividing_line);
        views.put(R.id.dividing_line, dividing_line);
        ListElement check_in_list = new ListElement(layout, R.id.check_in_list);
        views.put(R.id.check_in_list, check_in_list);
        // A single theme text color is shared by the title, both buttons and the header icon, so
        // they stay consistent in light and dark themes.
        int textColor = ThemeTextColors.getTextColor(request);
        String check_in_title = TextFormatter.format(theme,
                context.getString(R.string.today_check));
        parent_layout.bindSize(request.size, theme, false);
        bg_img.bindBackground(request);
        check_in_img.setTint(textColor);
        check_in_sync_btn.setTint(textColor);
        check_in_add_btn.setTint(textColor);
        check_in_tv.setTextColor(textColor);
        check_in_tv.setText(check_in_title);
        // The sync button doubles as the list's empty view, so a user with no items is shown the
        // way to download them.
        check_in_list.setEmptyView(check_in_sync_btn);
        check_in_list.layout.setViewTag(check_in_list.viewId, "check_in");
        check_in_list.setVisibility(View.VISIBLE);
        check_in_list.notifyDataChanged();
        // Both branches give the sync button an intent built by chaining withClickTarget calls;
        // only the else branch also makes the whole widget open defaultIntent().
        if (isPreview()) {
            Intent activityIntent1 = new Intent();
            activityIntent1 = WidgetFactory.withClickTarget(parent_layout.layout, parent_layout.viewId, activityIntent1);
            activityIntent1 = WidgetFactory.withClickTarget(check_in_add_btn.layout, check_in_add_btn.viewId, activityIntent1);
            check_in_sync_btn.layout.setClickIntent(check_in_sync_btn.viewId, activityIntent1);
        } else {
            parent_layout.setClickIntent(defaultIntent());
            Intent activityIntent1 = new Intent();
            activityIntent1 = WidgetFactory.withClickTarget(check_in_add_btn.layout, check_in_add_btn.viewId, activityIntent1);
            check_in_sync_btn.layout.setClickIntent(check_in_sync_btn.viewId, activityIntent1);
        }
        return layout;
    }

    /**
     * An inner, non-static class, so it can use the enclosing widget's context and isPreview() and
     * pass the widget to WidgetLayout.
     */
    public class CheckInListAdapter extends ItemAdapter {

        @Override
        public List<CheckInEntry> loadItems(RenderRequest request) {
            // Reads all items, then runs one log query per item, so the number of queries grows
            // with the number of items.
            List<CheckInItem> items = CheckInDatabase.getInstance().getCheckInDao().getAllItems();
            Logger.log(items.size() + "");
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int date = calendar.get(Calendar.DATE);
            List<CheckInEntry> entries = new ArrayList<>();
            for (CheckInItem item : items) {
                CheckInEntry entry = new CheckInEntry();
                entry.item = item;
                List<CheckInLog> logs = CheckInDatabase.getInstance().getCheckInDao().getLogsByItem(item.uid);
                CheckInLog yearLog = null;
                // count adds up countChecks over logs from every year, so the row shows a lifetime
                // total, while checked looks only at the current year's log.
                long count = 0;
                for (CheckInLog log : logs) {
                    // If several logs share the current year, the last one in the returned order
                    // wins.
                    if (log.year == year) {
                        yearLog = log;
                    }
                    count += UsageStatsUtils.countChecks(log.log);
                }
                // When the item has no log for this year, entry.checked is left as the new
                // CheckInEntry set it. For example, on 5 March Calendar.MONTH is 2 and DATE is 5,
                // so character 5 of the third comma segment is compared with CheckInLog.CHECK_IN.
                if (yearLog != null) {
                    // A year's log holds one comma-separated segment per month, indexed by day of month
                    entry.checked = yearLog.log.split(",")[month].toCharArray()[date] == CheckInLog.CHECK_IN;
                }
                entry.count = count;
                entries.add(entry);
            }
            Logger.log(entries.size() + "");
            return entries;
        }

        /**
         * data is one CheckInEntry from loadItems. pos is passed to WidgetLayout so each row gets
         * its own layout instance.
         */
        @Override
        public RenderedWidget getView(RenderRequest request, int pos, Object data) {
            CheckInEntry entry = (CheckInEntry) data;
            WidgetLayout layout = new WidgetLayout(CheckInWidget.this, R.layout.appwidget_check_in_item, pos);
            Map<Integer, Object> views = new HashMap<>();
            CalendarHost check_in_title_layout = new WeekLayout(layout, R.id.check_in_title_layout);
            views.put(R.id.check_in_title_layout, check_in_title_layout);
            TextElement check_in_title_tv = new TextElement(layout, R.id.check_in_title_tv);
            views.put(R.id.check_in_title_tv, check_in_title_tv);
            TextElement check_in_detail_tv = new TextElement(layout, R.id.check_in_detail_tv);
            views.put(R.id.check_in_detail_tv, check_in_detail_tv);
            ButtonView check_in_status_icon = new ButtonView(layout, R.id.check_in_status_icon);
            views.put(R.id.check_in_status_icon, check_in_status_icon);

            int textColor = ThemeTextColors.getTextColor(request);
            // The base size 14 goes through SizeUtils for the theme, and the detail line uses two
            // units less, for example 12 when the title is 14.
            int textSize = SizeUtils.getTextSize(request.config, 14);
            check_in_title_tv.setText(entry.item.title);
            check_in_title_tv.setTextColor(textColor);
            check_in_title_tv.setTextSize(textSize);
            // Shows the lifetime total computed in loadItems, not a count for this year.
            check_in_detail_tv.setText(String.format(Locale.getDefault(), context.getString(R.string.check_count_format), entry.count));
            check_in_detail_tv.setTextColor(textColor);
            check_in_detail_tv.setTextSize(textSize - 2);

            // The icon shows only whether today is checked, filled or empty, and is tinted with
            // the same text color as the row's labels.
            if (entry.checked) {
                check_in_status_icon.setImageResource(R.drawable.ic_rb_checked_true);
            } else {
                check_in_status_icon.setImageResource(R.drawable.ic_rb_checked_false);
            }
            check_in_status_icon.setTint(textColor);
            // When locked, the item intents carry only check_in_uid, and onItemClick chooses the
            // screen by view id. When unlocked, the intents open CheckInStatusActivity or
            // CheckInDetailFragment themselves.
            if (isPreview()) {
                check_in_status_icon.setClickIntent(new Intent().putExtra("check_in_uid", entry.item.uid));
                check_in_title_layout.setClickIntent(new Intent().putExtra("check_in_uid", entry.item.uid));
            } else {
                check_in_status_icon.setClickIntent(SDKFunctionActivity.createActivityIntent(CheckInStatusActivity.class).
                        putExtra("check_in_uid", entry.item.uid));
                check_in_title_layout.setClickIntent(SDKFunctionActivity.createFragmentIntent(CheckInDetailFragment.class).
                        putExtra("check_in_uid", entry.item.uid));
            }
            return layout;
        }
    }
}
