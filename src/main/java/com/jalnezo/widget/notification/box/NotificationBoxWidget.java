/*
 * Shows the notifications that CommNotificationListenerService collects as a list on a home-screen
 * widget. Each widget instance owns one NotificationGroup in the shared static map
 * CommNotificationListenerService.groups, keyed by its serialId. setWidgetId and onConfigChanged
 * register that group, and render fills its selectedKeys from the user's configuration.
 * NotificationAdapter reads the group's entries to build rows, onItemClick removes or opens an
 * entry, and onDetach drops the group. With no entries, the list's empty view shows either a
 * waiting message or, if the listener service is not running, a prompt whose tap opens the
 * permission dialog.
 */
package com.jalnezo.widget.notification.box;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.service.CommNotificationListenerService;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.jalnezo.comm.widget.sdk.dialogactivity.DialogActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AbstractAdapter;
import unnamed.AbstractWidget;
import unnamed.ButtonView;
import unnamed.CalendarHost;
import unnamed.CalendarHostView;
import unnamed.ColorUtils;
import unnamed.ContainerView;
import unnamed.DimensionUtils;
import unnamed.IntentLauncher;
import unnamed.ItemAdapter;
import unnamed.ListElement;
import unnamed.NotificationBoxConfig;
import unnamed.NotificationLayoutHolder;
import unnamed.NotificationStore;
import unnamed.NotificationTimeComparator;
import unnamed.PermissionDialogActivity;
import unnamed.RemoteListAdapter;
import unnamed.RenderRequest;
import unnamed.RenderedWidget;
import unnamed.ThemeConfig;
import unnamed.ThemeTextColors;
import unnamed.TextElement;
import unnamed.WeekLayout;
import unnamed.WidgetFactory;
import unnamed.WidgetLayout;
import unnamed.WidgetMeta;
import unnamed.WidgetBinding;

@WidgetBinding(NotificationBoxConfig.class)
@WidgetMeta(
        widgetId = 28,
        widgetName = "通知盒子",
        /**可以为空*/
        widgetDescription = "",
        needWidth = 2,
        needHeight = 2,
        searchId = 1028,
        previewHeight = 2,
        previewWidth = 4)
public class NotificationBoxWidget extends AbstractWidget {

    public NotificationBoxWidget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    /**
     * For a non-negative id, registers a fresh group with an empty selection under this widget's
     * serialId. Unlike onConfigChanged this uses put, so a group already under the key is replaced
     * along with any entries it held. render later sets selectedKeys from the configuration, and
     * does so only if this group exists.
     */
    @Override
    public void setWidgetId(int widgetId) {
        this.widgetId = widgetId;

        if(widgetId >= 0){
            String key = this.serialId;
            HashSet<String> selectedKeys = new HashSet<>();
            if(!CommNotificationListenerService.isListening){
                //若是未启动则暂不加入数据
            }
            CommNotificationListenerService.NotificationGroup group = new CommNotificationListenerService.NotificationGroup();
            group.selectedKeys = selectedKeys;
            CommNotificationListenerService.groups.put(key,group);
        }
    }

    /**
     * Only taps on the empty view are handled. If the listener service is not running, the tap
     * opens the permission dialog. If it is running, the widget just re-renders, which picks up
     * any entries gathered since the last render.
     */
    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        if (viewId == R.id.empty) {
            boolean isServiceRunning = IntentLauncher.isServiceRunning(context,
                    CommNotificationListenerService.class);

            if(!isServiceRunning){
                DialogActivity.startDialog(context,PermissionDialogActivity.class);
            }else {
                refresh();
            }
        }
    }


    @Override
    public void onConfigChanged(ThemeConfig theme){
        // Same registration as setWidgetId, where the key has no group yet: a group already there
        // keeps its notifications, and the render that follows sets its selectedKeys.
        if(widgetId >= 0){
            String key = this.serialId;
            HashSet<String> selectedKeys = new HashSet<>();
            if(!CommNotificationListenerService.isListening){
                //若是未启动则暂不加入数据
            }
            CommNotificationListenerService.NotificationGroup group = new CommNotificationListenerService.NotificationGroup();
            group.selectedKeys = selectedKeys;
            CommNotificationListenerService.groups.putIfAbsent(key,group);
        }
    }

    @Override
    public ItemAdapter createAdapter(String intentAction) {
        return new NotificationAdapter();
    }

    /**
     * Builds an ordinary View for in-app display. The same layout that render produces is applied
     * to a new view, then the list found in it gets a RemoteListAdapter around a new
     * NotificationAdapter, loaded before it is attached.
     */
    @Override
    public View createView(RenderRequest renderRequest) {
        RenderedWidget render = render(renderRequest);
        View rootView = render.apply(renderRequest.context, null);
        ListView listView = rootView.findViewById(R.id.notification_list);
        //通知列表
        RemoteListAdapter<CommNotificationListenerService.NotificationEntry> notificationAdapter
                = new RemoteListAdapter<>(renderRequest, new NotificationAdapter());
        notificationAdapter.load();
        listView.setAdapter(notificationAdapter);
        return rootView;
    }

    /**
     * Feeds the notification list: getItems takes this widget's group entries and bindItemView
     * turns each one into a row. The same adapter type is returned by createAdapter and wrapped by
     * createView.
     */
    public class NotificationAdapter extends AbstractAdapter<CommNotificationListenerService.NotificationEntry> {

        /**
         * Builds one row. The icon and content areas carry the notification key so onItemClick
         * can tell which entry was tapped.
         */
        @Override
        public RenderedWidget bindItemView(RenderRequest req
                , int position, CommNotificationListenerService.NotificationEntry e) {
            WidgetLayout layout = new WidgetLayout(NotificationBoxWidget.this, R.layout.appwidget_notification_box_item,position);
            HashMap idConfig = new HashMap<>();
            CalendarHost parentLayout = new WeekLayout(layout, R.id.parent_layout);
            idConfig.put(R.id.parent_layout, parentLayout);

            TextElement postTimeTv = new TextElement(layout, R.id.notification_post_time_tv);
            idConfig.put(R.id.notification_post_time_tv, postTimeTv);

            CalendarHost iconLayout = new CalendarHostView(layout, R.id.notification_icon_layout);
            idConfig.put(R.id.notification_icon_layout, iconLayout);
            ButtonView lineImg = new ButtonView(layout, R.id.line_img);
            idConfig.put(R.id.line_img, lineImg);
            ButtonView roundImg = new ButtonView(layout, R.id.round_img);
            idConfig.put(R.id.round_img, roundImg);
            ButtonView iconImg = new ButtonView(layout, R.id.notification_icon_img);
            idConfig.put(R.id.notification_icon_img, iconImg);
            CalendarHost contentLayout = new WeekLayout(layout, R.id.notification_content_layout);
            idConfig.put(R.id.notification_content_layout, contentLayout);

            TextElement notificationTitle = new TextElement(layout, R.id.notification_title);
            idConfig.put(R.id.notification_title, notificationTitle);
            TextElement notificationContent = new TextElement(layout, R.id.notification_content);
            idConfig.put(R.id.notification_content, notificationContent);

            ThemeConfig theme = req.config;
            int textColor = ThemeTextColors.getTextColor(req);
            int color = ColorUtils.getThemeColor(theme, req.alpha,255);
            int size = DimensionUtils.getTextSize(theme,14);
            // Time and content text are two units smaller than the title. For instance, if
            // getTextSize returns 14, the title is 14 and the time and content are 12.
            int timeSize = size - 2;

            // The first line of the time label is relative to now, with whole days as the smallest
            // unit. The next line adds the clock time in 24-hour form, and the two are joined with
            // a newline below.
            CharSequence timeStr = DateUtils.getRelativeTimeSpanString(e.postTime,new Date().getTime(), DateUtils.DAY_IN_MILLIS);
            String dateTimeStr = DateUtils.formatDateTime(NotificationBoxWidget.this.context,e.postTime, DateUtils.FORMAT_24HOUR | DateUtils.FORMAT_SHOW_TIME);

            // Tries the large icon first, then the small icon, and uses the default send drawable
            // only when both are null.
            if(e.largeIcon != null){
                iconImg.setBitmap(e.largeIcon);
            }else if(e.smallIcon != null){
                iconImg.setBitmap(e.smallIcon);
            }else {
                iconImg.setImageResource(R.drawable.ic_send_white_24dp);
            }
            roundImg.setTint(color);
            lineImg.setTint(color);

            postTimeTv.setTextColor(textColor);
            postTimeTv.setText(timeStr + "\n" + dateTimeStr);
            postTimeTv.setTextSize(timeSize);

            notificationTitle.setTextColor(textColor);
            notificationTitle.setText(e.title);
            notificationTitle.setTextSize(size);

            notificationContent.setTextColor(textColor);
            // TextUtils.isEmpty treats null and "" alike, so the expanded text is shown when it
            // has content and the short text otherwise.
            notificationContent.setText(TextUtils.isEmpty(e.bigText) ?
                    e.text : e.bigText);
            notificationContent.setTextSize(timeSize);

            // The whole row gets an intent with no extras. Only the icon and content areas carry a
            // key, and only those two child ids have a branch in onItemClick, so taps elsewhere on
            // the row do nothing.
            Intent click = new Intent();
            parentLayout.layout.setClickIntent(parentLayout.viewId, click);
            // "_key" must match the key of the entry in group.entries. onItemClick reads it back
            // from the same extra name.
            iconLayout.setClickIntent(new Intent().putExtra("_key", e.key));
            contentLayout.setClickIntent(new Intent().putExtra("_key", e.key));
            return layout;
        }

        @Override
        public List<CommNotificationListenerService.NotificationEntry> getItems(RenderRequest req) {
            // Collects the group's entries in map order and then sorts them with
            // NotificationTimeComparator.BY_TIME. A widget whose serialId has no group yields an
            // empty list, so only the empty view is shown.
            ArrayList<CommNotificationListenerService.NotificationEntry> list = new ArrayList<>();
            String key = NotificationBoxWidget.this.serialId;
            CommNotificationListenerService.NotificationGroup group = CommNotificationListenerService.groups.get(key);
            ConcurrentHashMap<String, CommNotificationListenerService.NotificationEntry> map =
                    group != null ? group.entries : new ConcurrentHashMap<String, CommNotificationListenerService.NotificationEntry>();
            Set<Map.Entry<String, CommNotificationListenerService.NotificationEntry>> entries = map.entrySet();
            for(Map.Entry<String, CommNotificationListenerService.NotificationEntry> entry : entries){
                list.add(entry.getValue());
            }
            Collections.sort(list, NotificationTimeComparator.BY_TIME);
            return list;
        }
    }


    /**
     * Removes this widget's group so the shared map keeps no entries for a widget that is gone.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        String key = serialId;
        CommNotificationListenerService.groups.remove(key);
    }


    @Override
    public void onItemClick(Context context, Intent intent, int parentViewId, int childViewId, int position) {
        // A tap on the icon dismisses the entry from this widget's group only, then re-renders.
        // refresh runs even when no group exists.
        if(childViewId == R.id.notification_icon_layout){
            String key = intent.getStringExtra("_key");
            CommNotificationListenerService.NotificationGroup group = CommNotificationListenerService.groups.get(serialId);
            if(group != null){
                group.entries.remove(key);
            }
            refresh();
        }else if(childViewId == R.id.notification_content_layout){
            String key = intent.getStringExtra("_key");
            CommNotificationListenerService.NotificationGroup group = CommNotificationListenerService.groups.get(serialId);
            ConcurrentHashMap<String, CommNotificationListenerService.NotificationEntry> map = group != null ? group.entries : new ConcurrentHashMap<String,CommNotificationListenerService.NotificationEntry>();
            CommNotificationListenerService.NotificationEntry entry = map.get(key);
            if(entry != null){
                try {
                    entry.contentIntent.send();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * The picker preview is a static image chosen by night mode, not a rendered layout.
     */
    @Override
    public View createPreview(RenderRequest req) {
        ImageView view = new ImageView(UsageStatsUtils.getAppContext());
        view.setImageResource(req.nightMode ? R.drawable.appwidget_notification_box_img_preview_night : R.drawable.appwidget_notification_box_img_preview);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return view;
    }

    @Override
    public RenderedWidget render(RenderRequest req) {
        ThemeConfig theme = req.config;
        // The empty view is laid out like a list row, with line, round image, icon, time, title
        // and message, so the empty state matches the rows.
        WidgetLayout layout = new WidgetLayout(this, R.layout.appwidget_notification_box_default);
        HashMap idConfig;
        idConfig = new HashMap<>();
        ContainerView parentLayout = new ContainerView(layout, R.id.parent_layout);
        ButtonView bgImg = WidgetFactory.createButton(R.id.parent_layout, idConfig, parentLayout, layout, R.id.bg_img);
        idConfig.put(R.id.bg_img, bgImg);

        ListElement notificationList = new ListElement(layout, R.id.notification_list);
        idConfig.put(R.id.notification_list, notificationList);

        NotificationLayoutHolder holder = new NotificationLayoutHolder(layout);
        CalendarHost emptyView = holder.emptyView = new WeekLayout(layout, R.id.empty);
        bgImg.bindBackground(req);

        int textColor = ThemeTextColors.getTextColor(req);
        int color = ColorUtils.getThemeColor(theme, req.alpha,255);

        Date curDate = new Date();
        // Both times passed to getRelativeTimeSpanString are the current moment, so the
        // placeholder's time label describes now.
        CharSequence timeStr = DateUtils.getRelativeTimeSpanString(curDate.getTime(), new Date().getTime(), DateUtils.DAY_IN_MILLIS);
        String dateTimeStr = DateUtils.formatDateTime(context,curDate.getTime(), DateUtils.FORMAT_24HOUR | DateUtils.FORMAT_SHOW_TIME);
        holder.lineImage.setTint(color);
        holder.roundImage.setTint(color);
        holder.iconImage.setImageResource(R.drawable.ic_send_white_24dp);
        holder.timeText.setTextColor(textColor);
        holder.timeText.setText(timeStr + "\n" + dateTimeStr);
        holder.titleText.setTextColor(textColor);
        holder.messageText.setTextColor(textColor);

        // Must agree with onClick. The "get permission" text is shown exactly when a click
        // opens the permission dialog.
        boolean isServiceRunning = IntentLauncher.isServiceRunning(context,
                CommNotificationListenerService.class);
        if(isServiceRunning){
            //标题：当前无消息通知
            //描述：等待新的消息通知
            holder.titleText.setText(context.getString(R.string.cur_not_has_notification));
            holder.messageText.setText(context.getString(R.string.wait_new_notification));
        }else {
            //标题：未开启通知权限
            //描述：点击获取通知权限
            holder.titleText.setText(context.getString(R.string.not_has_notify_permissions));
            holder.messageText.setText(context.getString(R.string.click_me_get_notification_permissions));
        }

        //通知列表
        notificationList.setVisibility(View.VISIBLE);
        // The list is tagged "notification_box" and given the empty view, which stands in for the
        // list while getItems returns nothing.
        notificationList.layout.setViewTag(notificationList.viewId, "notification_box");
        notificationList.setEmptyView(emptyView);

        notificationList.notifyDataChanged();


        // Only updates an existing group. A widget whose group was never registered by setWidgetId
        // or onConfigChanged gets none here, and getItems then returns nothing. The selection
        // comes from NotificationStore for the current theme config, and duplicate keys collapse
        // in the HashSet.
        if(this.widgetId >= 0) {
            // 根据用户配置加载数据
            List<String> enabledNotifyKeys = NotificationStore.loadNotifications(theme);
            HashSet<String> selectedKeys = new HashSet<>(enabledNotifyKeys);

            String widgetKey = this.serialId;
            CommNotificationListenerService.NotificationGroup group = CommNotificationListenerService.groups.get(widgetKey);
            if (group != null) {
                group.selectedKeys = selectedKeys;
            }
        }

        // The background and the empty view each get a click intent without extras. The one on the
        // empty view lets taps on R.id.empty be handled in onClick.
        Intent parentClick = new Intent();
        parentLayout.layout.setClickIntent(parentLayout.viewId, parentClick);

        CalendarHost empty = holder.emptyView;
        Intent clickIntent = new Intent();

        empty.layout.setClickIntent(empty.viewId, clickIntent);

        return layout;
    }

}
