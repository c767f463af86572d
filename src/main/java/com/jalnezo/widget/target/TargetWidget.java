/*
 * Renders a home-screen widget that lists progress targets stored for one widget instance, each
 * row showing a title, a completion percent, encouragement text and a progress bar whose color
 * comes from the config. render builds the outer layout (a list with an empty view, plus add and
 * refresh buttons) and sets click handling that depends on preview mode. TargetItemAdapter then
 * loads this instance's targets from the database and builds one row layout per target. Clicks
 * reach onClick and onItemClick, which refresh or open the target editor with a TargetItem
 * serialized by Gson under the "data" extra. createView renders the same layout in-app and fills
 * its list directly, and onDetach removes the instance's stored data.
 */
package com.jalnezo.widget.target;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.R;
import com.google.gson.Gson;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.jalnezo.comm.widget.sdk.activity.SDKFunctionActivity;
import com.jalnezo.widget.target.databinding.AppwidgetTargetBinding;
import com.jalnezo.widget.target.db.TargetWidgetDatabase;
import com.jalnezo.widget.target.db.entities.TargetItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.AbstractWidget;
import unnamed.ButtonView;
import unnamed.CalendarHost;
import unnamed.CalendarHostView;
import unnamed.ContainerView;
import unnamed.ItemAdapter;
import unnamed.ListHost;
import unnamed.ProgressElement;
import unnamed.WidgetListAdapter;
import unnamed.RenderRequest;
import unnamed.RenderedWidget;
import unnamed.TargetRow;
import unnamed.TextElement;
import unnamed.ThemeConfig;
import unnamed.ThemeTextColors;
import unnamed.ThemeUtils;
import unnamed.WidgetBinding;
import unnamed.WidgetLayout;
import unnamed.WidgetMeta;
import unnamed.WidgetViews;
import unnamed.TargetEditActivity;
import unnamed.TargetWidgetProvider;

/**
 * 小组件实现类
 */
@WidgetMeta(
        widgetId = 24,
        widgetName = "目标达成",
        widgetDescription = "",
        searchId = 1024,
        previewHeight = 2,
        previewWidth = 4
)
@WidgetBinding(TargetWidgetProvider.class)
public class TargetWidget extends AbstractWidget {

    public TargetWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    @Override
    public ItemAdapter createAdapter(String tag) {
        // Every tag gets the same adapter type; the tag argument is ignored.
        return new TargetItemAdapter();
    }

    /**
     * Inner, non-static class so it can read the enclosing widget's widgetId and isPreview.
     */
    public class TargetItemAdapter extends ItemAdapter {

        @Override
        public List<TargetRow> loadItems(RenderRequest request) {
            // Only targets stored under this instance's widgetId are loaded; no targets gives an
            // empty list, and the list then shows the empty view set in render.
            List<TargetItem> targetItems = TargetWidgetDatabase.getInstance().targetDao().getByWidgetId(TargetWidget.this.widgetId);
            // Presized to the target count, since each target yields exactly one row.
            List<TargetRow> rows = new ArrayList<>(targetItems.size());
            for (TargetItem item : targetItems) {
                TargetRow row = new TargetRow();
                row.item = item;
                // refresh runs once per row here, before getView reads row.percent and
                // row.current.
                row.refresh();
                rows.add(row);
            }
            return rows;
        }

        @Override
        public RenderedWidget getView(RenderRequest request, int index, Object item) {
            // The item is expected to be a TargetRow from loadItems; any other type throws
            // ClassCastException.
            TargetRow row = (TargetRow) item;
            // Each row inflates its own copy of the item layout, keyed by its list position.
            WidgetLayout layout = new WidgetLayout(TargetWidget.this, R.layout.appwidget_target_item, index);
            Map<Integer, Object> children = new HashMap<>();
            CalendarHost parentHost = new CalendarHostView(layout, R.id.parent_layout);
            children.put(R.id.parent_layout, parentHost);
            CalendarHost bgHost = new ButtonView(layout, R.id.bg_img);
            children.put(R.id.bg_img, bgHost);
            TextElement targetTitleTv = new TextElement(layout, R.id.target_title_tv);
            children.put(R.id.target_title_tv, targetTitleTv);
            TextElement finishTv = new TextElement(layout, R.id.finish_tv);
            children.put(R.id.finish_tv, finishTv);
            ProgressElement tealProgressBar = new ProgressElement(layout, R.id.teal_progress_bar);
            children.put(R.id.teal_progress_bar, tealProgressBar);
            ProgressElement blueProgressBar = new ProgressElement(layout, R.id.blue_progress_bar);
            children.put(R.id.blue_progress_bar, blueProgressBar);
            ProgressElement redProgressBar = new ProgressElement(layout, R.id.red_progress_bar);
            children.put(R.id.red_progress_bar, redProgressBar);
            ProgressElement whiteProgressBar = new ProgressElement(layout, R.id.white_progress_bar);
            children.put(R.id.white_progress_bar, whiteProgressBar);
            ProgressElement greyProgressBar = new ProgressElement(layout, R.id.grey_progress_bar);
            children.put(R.id.grey_progress_bar, greyProgressBar);
            ButtonView encourageIconImg = new ButtonView(layout, R.id.encourage_icon_img);
            children.put(R.id.encourage_icon_img, encourageIconImg);
            TextElement encourageTv = new TextElement(layout, R.id.encourage_tv);
            children.put(R.id.encourage_tv, encourageTv);
            TextElement progressTv = new TextElement(layout, R.id.progress_tv);
            children.put(R.id.progress_tv, progressTv);
            ((ButtonView) bgHost).bindBackground(request);
            // The title uses this size and the other three texts use two less; if it yields 16,
            // the title is 16 and the finish, encouragement and progress texts are 14.
            int textColor = ThemeTextColors.getTextColor(request);
            int textSize = ThemeUtils.getDimension(request.config, 16);
            targetTitleTv.setText(row.item.title);
            targetTitleTv.setTextColor(textColor);
            targetTitleTv.setTextSize(textSize);
            // %% prints a literal percent sign, so a percent of 75 shows the label followed by
            // 75%.
            finishTv.setText(String.format(Locale.getDefault(), "已完成：%d%%", row.percent));
            finishTv.setTextColor(textColor);
            finishTv.setTextSize(textSize - 2);
            encourageIconImg.setTint(textColor);
            encourageTv.setText(row.item.encourage);
            encourageTv.setTextColor(textColor);
            encourageTv.setTextSize(textSize - 2);
            // Shows current, target and unit, e.g. current 3, targetNum 10 and a unit string give
            // "3/10" followed by the unit.
            progressTv.setText(String.format(Locale.getDefault(), "进度：%d/%d %s", row.current, row.item.targetNum, row.item.unit));
            progressTv.setTextColor(textColor);
            progressTv.setTextSize(textSize - 2);
            // showProgress hides every bar except the one matching the configured color (default
            // "teal") and returns its id; that bar gets max 100, the row percent as progress, and
            // is not indeterminate.
            layout.setProgressBar(ProgressStyle.showProgress(layout, request.config.get("progress_bar_color"
                    , String.class, "teal")), 100, (int) row.percent, false);
            // In the app's preview the row only carries its item as JSON, and onItemClick opens
            // the editor; otherwise the row carries its own intent to the editor.
            if(TargetWidget.this.isPreview()) {
                parentHost.setClickIntent(new Intent().putExtra("data", new Gson().toJson(row.item)));
            } else {
                parentHost.setClickIntent(SDKFunctionActivity.createIntent(TargetEditActivity.class).putExtra("data", new Gson().toJson(row.item)));
            }
            return layout;
        }
    }

    @Override
    public View createPreview(RenderRequest request) {
        // Static image stands in for the live widget, with a separate drawable for night mode.
        ImageView view = new ImageView(request.context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setImageResource(request.nightMode ? R.drawable.appwidget_target_img_preview_night : R.drawable.appwidget_target_img_preview);
        return view;
    }

    //进度类型
    public enum ProgressStyle {
        /**
         * Each constant pairs one progress bar view in the row layout with the color tag stored in
         * the config.
         */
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

        public static int showProgress(RemoteViews views, String tag) {
            // Starts at TEAL, so a tag matching no constant, e.g. "purple", hides all five bars
            // yet still returns the teal bar's id.
            ProgressStyle cur = TEAL;
            // Visits every style so any bar left visible by an earlier render is hidden again.
            for (ProgressStyle style : values()) {
                if(style.tag.equals(tag)) {
                    views.setViewVisibility(style.viewId, View.VISIBLE);
                    cur = style;
                } else {
                    views.setViewVisibility(style.viewId, View.GONE);
                }
            }
            return cur.viewId;
        }
    }

    @Override
    public RenderedWidget render(RenderRequest request) {
        ThemeConfig config = request.config;
        WidgetLayout layout = new WidgetLayout(this, R.layout.appwidget_target);
        Map<Integer, Object> children = new HashMap<>();
        CalendarHost parentHost = new ContainerView(layout, R.id.parent_layout);
        children.put(R.id.parent_layout, parentHost);
        ListHost targetListHost = new ListHost(layout, R.id.target_list);
        children.put(R.id.target_list, targetListHost);
        // Holds the empty, add and refresh hosts used below; the themer gets this request.
        WidgetViews targetViews = new WidgetViews(layout);
        targetViews.empty = new CalendarHostView(layout, R.id.empty);
        targetViews.themer.setRequest(request);
        ((ContainerView) parentHost).bindSize(request.size, config, false);
        // The list shows this empty view whenever the adapter returns no rows.
        targetListHost.setEmptyView(targetViews.empty);
        targetListHost.layout.setViewTag(targetListHost.viewId, "target");
        targetListHost.setVisibility(View.VISIBLE);
        bindCollection(targetListHost.viewId);
        // In the app's preview, clicks are bare intents handled by onClick; on the home screen, the parent,
        // add and refresh buttons get their own intents.
        if (isPreview()) {
            parentHost.layout.setClickIntent(parentHost.viewId, new Intent());
            targetViews.addHost.layout.setClickIntent(targetViews.addHost.viewId, new Intent());
            targetViews.refreshHost.layout.setClickIntent(targetViews.refreshHost.viewId, new Intent());
        } else {
            parentHost.setClickIntent(defaultIntent());
            // The add button opens the editor with a placeholder target: goal 1, progress 0, and
            // fixed title, encouragement and unit strings.
            Intent intent = new Intent(UsageStatsUtils.getContext(), TargetEditActivity.class);
            TargetItem obj = new TargetItem();
            obj.encourage = "点我添加";
            obj.targetNum = 1;
            obj.currentNum = 0;
            obj.title = "现在添加一个目标";
            obj.unit = "个";
            intent.putExtra("data", new Gson().toJson(obj));
            // Outside the app the tap must launch the editor on its own, so the intent is wrapped
            // in a pending intent.
            targetViews.addHost.setClickIntent(SDKFunctionActivity.createPendingIntent(this, TargetEditActivity.class
                    , intent));
            // Refresh keeps a bare intent in both modes, so the tap always lands in onClick as
            // refresh_btn.
            targetViews.refreshHost.layout.setClickIntent(targetViews.refreshHost.viewId, new Intent());
        }
        return layout;
    }

    /**
     * Config changes need no work here; the next render reads the config afresh.
     */
    @Override
    public void onConfigChanged(ThemeConfig config) {

    }

    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        // Builds the same placeholder as render, so both ways of adding open the editor
        // with the same defaults.
        if (viewId == R.id.add_btn) {
            // Same placeholder as in render, so both ways of adding open the editor with identical
            // defaults.
            TargetItem obj = new TargetItem();
            obj.encourage = "点我添加";
            obj.targetNum = 1;
            obj.currentNum = 0;
            obj.title = "现在添加一个目标";
            obj.unit = "个";
            SDKFunctionActivity.launch(this, context, TargetEditActivity.class
                    , new Intent().putExtra("data", new Gson().toJson(obj)));
        } else if (viewId == R.id.refresh_btn) {
            refresh();
        }
    }

    @Override
    public void onItemClick(Context context, Intent intent, int listViewId, int viewId, int position) {
        if(viewId == R.id.parent_layout) {
            // The incoming intent is forwarded as is; in preview it carries the row's JSON that
            // getView put under "data".
            SDKFunctionActivity.launch(TargetWidget.this, context, TargetEditActivity.class, intent);
        }
    }

    @Override
    public void onDetach() {
        // The widget is removed: deletes every target and every record stored for this widget
        // instance.
        super.onDetach();
        TargetWidgetDatabase.getInstance().targetDao().clearByWidgetId(widgetId);
        TargetWidgetDatabase.getInstance().recordDao().clearByWidgetId(widgetId);
    }

    @Override
    public View createView(RenderRequest request) {
        //预渲染
        View view = render(request).apply(request.context, null);
        AppwidgetTargetBinding targetBinding = AppwidgetTargetBinding.bind(view);
        // The list is filled synchronously here, with load run before the adapter is attached.
        WidgetListAdapter<TargetRow> factory = new WidgetListAdapter<>(request, new TargetItemAdapter());
        factory.load();
        targetBinding.targetList.setAdapter(factory);
        return view;
    }
}
