/*
 * Runs a home-screen widget that lists historical events for the current day. The list is cached
 * in prefs as JSON under "data", and the time of the last fetch is stored under
 * "data_update_time". refreshData calls the network only when the cache is empty or was not filled
 * today. It stores the list reversed and then calls refresh, which makes render and the row
 * adapter read the cache again through loadItems. Each row's click intent carries its title, which
 * onItemClick turns into a web search, while a tap on the empty state forces a refresh that
 * reports success or failure.
 */
package com.jalnezo.widget.today.on.history;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.R;
import com.google.gson.Gson;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.xxxlin.core.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import unnamed.WidgetMeta;
import unnamed.ButtonView;
import unnamed.WidgetBinding;
import retrofit2.Response;
import unnamed.WeekLayout;
import unnamed.ListHost;
import unnamed.ContainerView;
import unnamed.TextElement;
import unnamed.CalendarHost;
import unnamed.RenderedWidget;
import unnamed.AbstractWidget;
import unnamed.RenderRequest;
import com.google.gson.reflect.TypeToken;
import retrofit2.Call;
import unnamed.ColorUtils;
import unnamed.ItemAdapter;
import retrofit2.Callback;
import unnamed.AdapterWrapper;
import unnamed.ThemeConfig;
import unnamed.ApiClient;
import unnamed.WidgetProvider;
import unnamed.EmptyStateBinding;
import unnamed.WidgetFactory;
import unnamed.IntentLauncher;
import unnamed.WidgetLayout;
import unnamed.ThemeUtils;
import unnamed.DimenUtils;
import unnamed.ThemeTextColors;

/**
 * Registers widget id 57, with search id 1057 from 57 + 1000, at a preview and required size of 4
 * wide by 2 high.
 */
@WidgetBinding(WidgetProvider.class)
@WidgetMeta(widgetId = 57, widgetName = "历史上的今天", previewHeight = 2, previewWidth = 4, needHeight = 2, needWidth = 4, searchId = 57 + 1000, widgetDescription = "")
public class TodayOnHistoryWidget extends AbstractWidget {

    public TodayOnHistoryWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    @Override
    public void onClick(Context context, Intent intent, int id) {
        // Only the empty-state view reacts, calling refreshData(true) so the user gets a toast on
        // the outcome; taps on any other id are ignored.
        if (id == R.id.empty) {
            refreshData(true);
            return;
        }
    }


    @Override
    public void onItemClick(Context context, Intent intent, int listViewId, int viewId,
                             int position) {
        // Only taps on a row container are handled; the "_word" extra is the row title that
        // getView stored, URL-encoded as UTF-8 so that, for example, spaces become '+'.
        if (viewId == R.id.item_parent_layout) {
            try {
                String word = intent.getStringExtra("_word");
                String searchUrl = "https://www.baidu.com/s?wd=" + URLEncoder.encode(word, "utf-8");
                UsageStatsUtils.openUrl(context, searchUrl, context.getString(R.string.browser_launch_failed));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return;
        }
    }

    @Override
    public View createPreview(RenderRequest params) {
        // The preview is a static drawable chosen by night mode, so no cached data is read to draw
        // it.
        ImageView imageView = new ImageView(UsageStatsUtils.getAppContext());
        imageView.setImageResource(params.nightMode ? R.drawable.appwidget_today_on_history_img_preview_night : R.drawable.appwidget_today_on_history_img_preview);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public View createView(RenderRequest params) {
        // Applies the same remote layout that render builds, then fills the list through a wrapped
        // TodayOnHistoryAdapter, calling load before the adapter is attached.
        View view = render(params).apply(context, null);
        ListView listView = view.findViewById(R.id.history_list);
        AdapterWrapper adapter = new AdapterWrapper<>(params, new TodayOnHistoryAdapter());
        adapter.load();
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onConfigChanged(ThemeConfig themeConfig) {
        // A config change and an update request both use refreshData(false), which does nothing
        // silently when today's data is already cached.
        refreshData(false);
    }

    @Override
    public boolean onUpdateRequested(ThemeConfig config) {
        refreshData(false);
        return false;
    }

    @Override
    public RenderedWidget render(RenderRequest params) {
        ThemeConfig theme = params.config;
        WidgetLayout widgetLayout = new WidgetLayout(this, R.layout.appwidget_today_on_history);
        // Maps view ids to their wrappers for this render.
        HashMap stateCache = new HashMap<>();

        ContainerView container_parent_layout = new ContainerView(widgetLayout, R.id.parent_layout);
        ButtonView bg_img_buttonView = WidgetFactory.create(R.id.parent_layout, stateCache, container_parent_layout, widgetLayout, R.id.bg_img);
        stateCache.put(R.id.bg_img, bg_img_buttonView);
        EmptyStateBinding empty = new EmptyStateBinding(widgetLayout);
        empty.emptyLayout = new WeekLayout(widgetLayout, R.id.empty);
        CalendarHost listHost = new ListHost(widgetLayout, R.id.history_list);
        stateCache.put(R.id.history_list, listHost);

        bg_img_buttonView.bindBackground(params);

        // Chooses between the list and the empty state from the cache alone; no fetch starts here.
        List<Item> items = loadItems();
        if (items.size() == 0) {
            listHost.setVisibility(View.GONE);
            empty.emptyLayout.setVisibility(View.VISIBLE);

            empty.titleText.setText(context.getString(R.string.tips));
            empty.subtitleText.setText(context.getString(R.string.not_data_try_login));
            int textColor = ThemeUtils.getTextColor(theme, params.textColor);
            // The teal accent tints the empty-state icon, line and dot, while both texts take the
            // theme text color.
            int color = ColorUtils.applyAlpha(theme, context.getResources().getColor(R.color.teal_500), 255);
            empty.titleText.setTextColor(textColor);
            empty.subtitleText.setTextColor(textColor);
            empty.iconView.setTint(color);
            empty.lineView.setTint(color);
            empty.roundView.setTint(color);

        } else {
            listHost.setVisibility(View.VISIBLE);
            empty.emptyLayout.setVisibility(View.GONE);
        }
        listHost.layout.setViewTag(listHost.viewId, "today_on_history");

        bindCollection(R.id.history_list);

        // The parent click intent is bare in preview and defaultIntent otherwise; the empty layout
        // gets a bare intent in both cases, and onClick handles its id.
        if (isPreview()) {
            Intent intent = new Intent();
            container_parent_layout.layout.setClickIntent(container_parent_layout.viewId, intent);

            CalendarHost emptyLayout = empty.emptyLayout;
            Intent emptyIntent = new Intent();
            emptyLayout.layout.setClickIntent(emptyLayout.viewId, emptyIntent);
        } else {

            container_parent_layout.setClickIntent(defaultIntent());

            CalendarHost emptyLayout = empty.emptyLayout;
            Intent emptyIntent = new Intent();
            emptyLayout.layout.setClickIntent(emptyLayout.viewId, emptyIntent);
        }

        return widgetLayout;
    }

    @Override
    public ItemAdapter createAdapter(String dataSource) {
        return new TodayOnHistoryAdapter();
    }

    public class TodayOnHistoryAdapter extends ItemAdapter {
        @Override
        public List<Item> loadItems(RenderRequest request) {
            return TodayOnHistoryWidget.this.loadItems();
        }

        @Override
        public RenderedWidget getView(RenderRequest renderContext, int index, Object obj) {
            // obj is one element of the list returned by loadItems, so the cast matches what the
            // adapter supplies.
            Item item = (Item) obj;
            // The row index is passed with the item layout so each row is built as its own layout.
            WidgetLayout widgetLayout = new WidgetLayout(TodayOnHistoryWidget.this, R.layout.appwidget_today_on_history_item, index);
            HashMap stateCache = new HashMap<>();

            CalendarHost container_parent_layout = new WeekLayout(widgetLayout, R.id.item_parent_layout);
            stateCache.put(R.id.item_parent_layout, container_parent_layout);
            TextElement textView_date_textView = new TextElement(widgetLayout, R.id.history_date_tv);
            stateCache.put(R.id.history_date_tv, textView_date_textView);
            WeekLayout iconLayout = new WeekLayout(widgetLayout, R.id.history_icon_layout);
            stateCache.put(R.id.history_icon_layout, iconLayout);
            ButtonView line_start_img_buttonView = new ButtonView(widgetLayout, R.id.line_start_img);
            stateCache.put(R.id.line_start_img, line_start_img_buttonView);
            ButtonView round_img_buttonView = new ButtonView(widgetLayout, R.id.round_img);
            stateCache.put(R.id.round_img, round_img_buttonView);
            ButtonView history_icon_img_buttonView = new ButtonView(widgetLayout, R.id.history_icon_img);
            stateCache.put(R.id.history_icon_img, history_icon_img_buttonView);
            ButtonView line_end_img_buttonView = new ButtonView(widgetLayout, R.id.line_end_img);
            stateCache.put(R.id.line_end_img, line_end_img_buttonView);
            TextElement textView_title_textView = new TextElement(widgetLayout, R.id.history_title);
            stateCache.put(R.id.history_title, textView_title_textView);

            int textColor = ThemeTextColors.getPrimary(renderContext);
            int color = ColorUtils.applyAlpha(renderContext.config, context.getResources().getColor(R.color.teal_500), 255);

            int textSize = DimenUtils.textSize(renderContext.config, 14);
            // Dates are drawn 2 units smaller than titles; for example, if the scaled size is 16,
            // dates use 14.
            int dateTextSize = textSize - 2;
            // Year on its own line, then month/day
            String date = item.date == null ? "" : item.date;
            // Traced: "1949年10月1日" becomes "1949\n10/1", and a null date shows as empty text.
            date = date.replace("年", "\n");
            date = date.replace("月", "/");
            date = date.replace("日", "");
            textView_date_textView.setText(date);
            textView_date_textView.setTextColor(textColor);
            textView_date_textView.setTextSize(dateTextSize);

            String title = item.title;
            textView_title_textView.setText(title);
            textView_title_textView.setTextColor(textColor);
            textView_title_textView.setTextSize(textSize);

            // The timeline dot and both connecting lines share the teal accent used in the empty
            // state.
            round_img_buttonView.setTint(color);
            line_start_img_buttonView.setTint(color);
            line_end_img_buttonView.setTint(color);

            Intent intent = new Intent();
            // onItemClick reads this back under "_word" to build the search URL.
            intent.putExtra("_word", item.title);
            container_parent_layout.layout.setClickIntent(container_parent_layout.viewId, intent);

            return widgetLayout;
        }
    }

    public List<Item> loadItems() {
        // On first run the key is missing, so fromJson gets null and returns null, which becomes
        // an empty list below; the method never returns null.
        String jsonStr = this.prefs.getString("data", null);
        List<Item> items = null;
        try {
            Type type = new TypeToken<List<Item>>() {
            }.getType();
            items = new Gson().fromJson(jsonStr, type);
        } catch (Exception e) {
            // Malformed JSON clears the cache, so later reads start empty instead of failing
            // again.
            this.prefs.putString("data", null);
        }
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    public final void refreshData(boolean notifyUser) {
        List<Item> items = loadItems();
        // A missing timestamp reads as 0, and isToday(0) is false, so a first call always fetches.
        long lastUpdateTime = this.prefs.getLong("data_update_time", 0L);
        // The skip needs both a non-empty cache and a fetch time that falls on today in the device
        // time zone; a manual refresh still shows the success toast.
        if (!items.isEmpty() && DateUtils.isToday(lastUpdateTime)) {
            if (notifyUser) {
                ToastUtils.show(R.string.data_update_success);
            }
            return;
        }

        // enqueue is asynchronous, so refreshData returns before the callback runs and the cache
        // changes only later.
        Call<TodayOnHistoryResp> call = ApiClient.instance.createCall();
        call.enqueue(new Callback<TodayOnHistoryResp>() {
            @Override
            public void onResponse(Call<TodayOnHistoryResp> call, Response<TodayOnHistoryResp> response) {
                try {
                    // A null body, or a null code unboxed by the == 0 comparison, throws inside
                    // the try and ends in the catch, which toasts the exception text.
                    TodayOnHistoryResp todayOnHistoryResp = response.body();
                    if (todayOnHistoryResp.getCode() == 0) {
                        List<Item> items = new ArrayList<>();
                        for (TodayOnHistoryResp.TodayOnHistoryItem respItem : todayOnHistoryResp.getData()) {
                            Item item = new Item();
                            item.date = respItem.getDate();
                            item.title = respItem.getTitle();
                            item.eid = respItem.getEid();
                            items.add(item);
                        }
                        // Reversed before storing, so rows appear in the opposite order from the
                        // server's list.
                        Collections.reverse(items);
                        // The timestamp and data are written before refresh so the re-render and
                        // the isToday check both see the new cache.
                        TodayOnHistoryWidget.this.prefs.putLong("data_update_time", System.currentTimeMillis());
                        TodayOnHistoryWidget.this.prefs.putString("data", new Gson().toJson(items));
                        TodayOnHistoryWidget.this.refresh();
                        if (notifyUser) {
                            ToastUtils.show(R.string.data_update_success);
                        }
                    } else {
                        // A non-zero code shows the server message whether or not notifyUser is
                        // set, and the cache is left as it was.
                        ToastUtils.showText(todayOnHistoryResp.getMsg(), Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showText(e.toString(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(Call<TodayOnHistoryResp> call, Throwable t) {
                // On a network failure the old cache stays in place, and a toast appears only for
                // user-initiated refreshes.
                if (notifyUser) {
                    ToastUtils.show(R.string.data_update_fail);
                }
            }
        });
    }
}
