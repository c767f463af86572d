/*
 * Shows a list of hot search keywords as a home-screen list widget and opens a web search for the
 * tapped keyword. fetchData asks ApiClient for the list, stores it as JSON under the "data"
 * preference and calls refresh. On rebuild, render builds the card and binds the list, and
 * HotItemAdapter.loadItems reads that cached JSON back for getView to turn into rows. Login state
 * gates fetching, the empty-list text and where the refresh button leads, so login and logout
 * broadcasts trigger a rebuild. Preferences "data", "data_request_time" and "data_update_time" are
 * the state shared between fetch and display.
 */
package com.jalnezo.widget.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.raccoon.dialogwidget.R;
import com.google.gson.Gson;
import com.jalnezo.comm.widget.global.app.BaseApp;
import com.jalnezo.comm.widget.sdk.activity.SDKFunctionActivity;
import com.jalnezo.jni.RaccoonComm;
import com.yqritc.scalableimageview.ScalableImageView;
import com.yqritc.scalableimageview.ScalableType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.WidgetMeta;
import unnamed.ButtonView;
import unnamed.WidgetBinding;
import retrofit2.Response;
import unnamed.WeekLayout;
import unnamed.HotListResponse;
import unnamed.ListElement;
import unnamed.ContainerView;
import unnamed.ApiClient;
import unnamed.TextElement;
import com.example.raccoon.dialogwidget.app.activity.login.LoginActivity;
import unnamed.ValueResolver;
import unnamed.RenderedWidget;
import unnamed.AbstractWidget;
import unnamed.RenderRequest;
import retrofit2.Call;
import unnamed.ItemAdapter;
import retrofit2.Callback;
import unnamed.WidgetListAdapter;
import unnamed.ThemeConfig;
import com.google.gson.reflect.TypeToken;
import unnamed.UrlEncoder;
import unnamed.WidgetProvider;
import unnamed.WidgetFactory;
import unnamed.ColorBlender;
import unnamed.IntentLauncher;
import unnamed.WidgetLayout;
import unnamed.ThemeTextSizes;
import unnamed.BrowserLauncher;
import unnamed.CalendarHostView;
import unnamed.ThemeTextColors;

/**
 * Widget registration metadata: a 2x2 minimum size with a 4x2 preview, bound to WidgetProvider.
 */
@WidgetMeta(widgetId = 68,
        needWidth = 2, needHeight = 2, previewWidth = 4, previewHeight = 2,
        widgetName = "百度热搜", widgetDescription = "",
        searchId = 1068)
@WidgetBinding(WidgetProvider.class)
public class CardBaiduHotWidget extends AbstractWidget {

    public CardBaiduHotWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    /**
     * Handles non-list clicks. With login, the refresh button fetches and shows a toast. Without
     * login, it opens LoginActivity and any other view opens the config screen. Other views do
     * nothing when logged in.
     */
    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        if (viewId == R.id.refresh_data_btn) {
            if (RaccoonComm.isLogin()) {
                fetchData(true);
            } else {
                SDKFunctionActivity.launch(this, context, LoginActivity.class, null);
            }
        } else {
            if (!RaccoonComm.isLogin()) {
                openConfig(context, null);
            }
        }
    }

    /**
     * A theme or config change triggers a fetch without toasts, which may only refresh if the last
     * request was recent.
     */
    @Override
    public void onConfigChanged(ThemeConfig themeConfig) {
        fetchData(false);
    }

    @Override
    public ItemAdapter createAdapter(String theme) {
        return new HotItemAdapter(null);
    }

    /**
     * Builds a live, inflated view, not a remote one. It applies the rendered layout and attaches
     * a loaded WidgetListAdapter so the list shows cached rows at once.
     */
    @Override
    public View createView(RenderRequest request) {
        RenderedWidget result = render(request);

        View view = result.apply(request.context, null);
        ListView listView = view.findViewById(R.id.list);
        // A fresh HotItemAdapter is used here, so rows come from the same cache path as the
        // widget.
        WidgetListAdapter adapter = new WidgetListAdapter<>(request, new HotItemAdapter(null));
        adapter.load();
        listView.setAdapter(adapter);
        return view;
    }

    /**
     * Both login and logout only rebuild the widget. render re-reads login state to pick the empty
     * text and the refresh intent.
     */
    @Override
    public void onBroadcast(String action, Bundle bundle) {
        if ("ACTION_LOGIN".equals(action)) {
            refresh();
        } else if ("ACTION_LOGOUT".equals(action)) {
            refresh();
        }
    }

    /**
     * Starts a quiet fetch. Returning false leaves the host to do its usual update as well.
     */
    @Override
    public boolean onUpdateRequested(ThemeConfig themeConfig) {
        fetchData(false);
        return false;
    }

    @Override
    public void onItemClick(Context context, Intent intent, int listViewId, int viewId, int position) {
        if (viewId == R.id.baidu_item_parent_layout) {
            String keyword = intent.getStringExtra("keyword");
            // The keyword comes from the fill-in intent set in getView. It is URL-encoded before
            // being appended to the search query, and a failure message is passed for when no
            // browser can open it.
            BrowserLauncher.open(context, WidgetFactory.stringBuilder("https://www.baidu.com/s?wd=").append(UrlEncoder.encode(keyword)).toString(), this.context.getString(R.string.browser_launch_failed));
        }
    }

    /**
     * Preview is a static image chosen by night mode rather than a rendered list.
     */
    @Override
    public View createPreview(RenderRequest request) {
        ScalableImageView imageView = new ScalableImageView(request.context);
        imageView.setScalableType(ScalableType.CENTER_TOP_CROP);
        imageView.setImageResource(request.nightMode ? R.drawable.appwidget_news_img_preview_card_baidu_night : R.drawable.appwidget_news_img_preview_card_baidu);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public RenderedWidget render(RenderRequest request) {
        ThemeConfig theme = request.config;
        int textColor = ThemeTextColors.getTextColor(request);

        WidgetLayout layout = new WidgetLayout(this, R.layout.appwidget_news_card_baidu_hot);

        // Maps view ids to their element objects. WidgetFactory helpers receive it to look up or
        // register parent nodes.
        HashMap nodeHashMap = new HashMap<>();

        ContainerView parentLayout = new ContainerView(layout, R.id.parent_layout);
        ButtonView bgImg = WidgetFactory.buttonView(R.id.parent_layout, nodeHashMap, parentLayout, layout, R.id.bg_img);
        nodeHashMap.put(R.id.bg_img, bgImg);

        ContainerView actionLayout = new ContainerView(layout, R.id.action_layout);
        ButtonView iconImg = WidgetFactory.buttonView(R.id.action_layout, nodeHashMap, actionLayout, layout, R.id.icon_img);
        TextElement titleTv = WidgetFactory.textElement(R.id.icon_img, nodeHashMap, iconImg, layout, R.id.title_tv);
        nodeHashMap.put(R.id.title_tv, titleTv);

        ButtonView refreshDataBtn = new ButtonView(layout, R.id.refresh_data_btn);
        nodeHashMap.put(R.id.refresh_data_btn, refreshDataBtn);

        CalendarHostView dividingLine = new CalendarHostView(layout, R.id.dividing_line);
        nodeHashMap.put(R.id.dividing_line, dividingLine);

        ListElement listView = new ListElement(layout, R.id.list);
        nodeHashMap.put(R.id.list, listView);

        WeekLayout emptyViewLayout = new WeekLayout(layout, R.id.empty_layout);
        TextElement emptyContentTv = WidgetFactory.layoutTextElement(R.id.empty_layout, nodeHashMap, emptyViewLayout, layout, R.id.empty_tv);
        nodeHashMap.put(R.id.empty_tv, emptyContentTv);

        // Styling comes after all nodes are built, so each setter targets an element already in
        // the layout.
        bgImg.bindBackground(request);
        parentLayout.bindSize(request.size, theme, false);
        titleTv.setTextColor(textColor);
        refreshDataBtn.setTint(textColor);

        // The empty text differs by login state. Logged in, an empty list means no data. Logged
        // out, it asks the user to sign in.
        if (RaccoonComm.isLogin()) {
            emptyContentTv.setText(context.getString(R.string.not_data_try_login));
        } else {
            emptyContentTv.setText(context.getString(R.string.fun_need_login));
        }

        // The empty layout shows whenever loadItems returns an empty list, which is always the
        // case when logged out.
        listView.setEmptyView(emptyViewLayout);
        listView.setVisibility(View.VISIBLE);
        // The "baidu_hot" tag and bindCollection connect this list view id to the adapter that
        // supplies its rows.
        listView.layout.setViewTag(listView.viewId, "baidu_hot");
        bindCollection(listView.viewId);

        // The refresh button gets different click intents depending on login state. That is why
        // login and logout trigger a rebuild through onBroadcast.
        if (isPreview()) {
            // In preview, the refresh button gets an empty intent wrapped by bindClickIntent on
            // the parent layout, not a login or fetch action.
            Intent intent = new Intent();
            Intent refreshIntent = WidgetFactory.bindClickIntent(parentLayout.layout, parentLayout.viewId, intent);
            refreshDataBtn.layout.setClickIntent(refreshDataBtn.viewId, refreshIntent);
        } else {
            // Tapping the card background uses the widget's default intent.
            parentLayout.setClickIntent(defaultIntent());

            // Logged in, an empty intent routes the tap back to onClick with the button id. Logged
            // out, the button opens the login activity directly.
            if (RaccoonComm.isLogin()) {
                Intent refreshIntent = new Intent();
                refreshDataBtn.layout.setClickIntent(refreshDataBtn.viewId, refreshIntent);
            } else {
                Intent refreshIntent = SDKFunctionActivity.createIntent(this, LoginActivity.class);
                refreshDataBtn.setClickIntent(refreshIntent);
            }
        }

        return layout;
    }

    /**
     * Turns cached hot items into row layouts. The constructor argument is ignored.
     */
    public class HotItemAdapter extends ItemAdapter {

        public HotItemAdapter(Object typeHolder) {
        }

        @Override
        public RenderedWidget getView(RenderRequest request, int position, Object object) {
            // The object is one element of the list returned by loadItems, so it is never null
            // there because nulls are removed.
            HotListResponse.HotItem item = (HotListResponse.HotItem) object;

            int textColor = ThemeTextColors.getTextColor(request);

            // Row sizes derive from the theme: if this yields 14, the index uses 13 and the hot
            // count and flag use 12.
            int textSize = ThemeTextSizes.getTextSize(request.config, 14);
            // Vertical padding for the title, a theme-resolved value converted to pixels.
            int dp6 = IntentLauncher.dp(CardBaiduHotWidget.this.context, ValueResolver.resolve(request.config, 6));

            WidgetLayout layout = new WidgetLayout(CardBaiduHotWidget.this, R.layout.appwidget_news_card_baidu_hot_item, position);

            HashMap nodeHashMap = new HashMap<>();

            ContainerView parentLayout = new ContainerView(layout, R.id.baidu_item_parent_layout);
            nodeHashMap.put(R.id.baidu_item_parent_layout, parentLayout);
            TextElement numTv = new TextElement(layout, R.id.num_tv);
            nodeHashMap.put(R.id.num_tv, numTv);
            TextElement titleTv = new TextElement(layout, R.id.title_tv);
            nodeHashMap.put(R.id.title_tv, titleTv);
            TextElement hotNumTv = new TextElement(layout, R.id.hot_num_tv);
            nodeHashMap.put(R.id.hot_num_tv, hotNumTv);

            ContainerView flagLayout = new ContainerView(layout, R.id.flag_layout);
            nodeHashMap.put(R.id.flag_layout, flagLayout);
            ButtonView flagImg = new ButtonView(layout, R.id.flag_img);
            nodeHashMap.put(R.id.flag_img, flagImg);
            TextElement flagTv = new TextElement(layout, R.id.flag_tv);
            nodeHashMap.put(R.id.flag_tv, flagTv);

            numTv.setTextColor(textColor);
            // Rank is 1-based and zero-padded to two digits, for example position 0 becomes "01"
            // and position 11 becomes "12". Three-digit ranks print in full.
            numTv.setText(String.format("%02d", (position + 1)));
            numTv.setTextSize(textSize - 1);
            titleTv.setTextColor(textColor);
            titleTv.setText(item.getKeyword());
            titleTv.setTextSize(textSize);
            titleTv.setPadding(0, dp6, 0, dp6);
            // The hot count uses the text color blended with 179, setting it apart from the title.
            hotNumTv.setTextColor(ColorBlender.blend(textColor, 179));
            // Concatenating with "" turns the count into text, whatever its numeric type.
            hotNumTv.setText(item.getHotNum() + "");
            hotNumTv.setTextSize(textSize - 2);
            // Only "热" shows the flag. String.valueOf turns a missing label into "null", which
            // shows none, where a switch on a null String would throw NullPointerException.
            switch (String.valueOf(item.getLabel())) {
                case "热":
                    flagLayout.setVisibility(View.VISIBLE);
                    flagTv.setTextColor(Color.WHITE);
                    flagTv.layout.setTextViewText(flagTv.viewId, "热");
                    flagTv.setTextSize(textSize - 2);
                    flagImg.setBackgroundResource(R.drawable.appwidget_news_drawable_round_rectangle);
                    flagImg.setBackgroundColor(0xffef5350);
                    break;
                default:
                    flagLayout.setVisibility(View.INVISIBLE);
                    break;
            }

            // Each row gets its own fill-in intent. The parent layout id matches the viewId
            // checked in onItemClick.
            Intent clickIntent = new Intent();
            // The keyword travels in the fill-in intent and is read back in onItemClick.
            clickIntent.putExtra("keyword", item.getKeyword());
            parentLayout.layout.setClickIntent(parentLayout.viewId, clickIntent);

            return layout;
        }

        /**
         * Reads rows only from the local cache and never hits the network. Logged out, it returns
         * an empty list so the empty view shows.
         */
        @Override
        public List<HotListResponse.HotItem> loadItems(RenderRequest request) {
            List<HotListResponse.HotItem> data = null;
            if (!RaccoonComm.isLogin()) {
                data = new ArrayList<>();
            } else {
                // 读取本地缓存数据
                String jsonString = prefs.getString("data", null);
                // 解析失败时清除缓存
                try {
                    // A null preference makes Gson return null, which is handled below.
                    data = new Gson().fromJson(jsonString, new TypeToken<List<HotListResponse.HotItem>>() {}.getType());
                } catch (Exception exception) {
                    // Clearing the cache on a parse error keeps the same bad JSON from failing on
                    // every rebuild.
                    prefs.putString("data", null);
                }
                if (data == null) {
                    data = new ArrayList<>();
                } else {
                    // Null entries, for example from a JSON array holding null, are dropped so
                    // getView's cast and field reads get real items.
                    Iterator itr = data.iterator();
                    while (itr.hasNext()) {
                        HotListResponse.HotItem x = (HotListResponse.HotItem) itr.next();
                        if (x == null) {
                            itr.remove();
                        }
                    }
                }
            }
            return data;
        }
    }

    /**
     * Fetches fresh hot items. needToast is true only for the user's refresh tap, so background
     * calls stay silent. Logged out, it returns before touching preferences.
     */
    public void fetchData(boolean needToast) {
        if  (!BaseApp.instance.isLoggedIn()) {
            if (needToast) {
                showToast(R.string.please_login);
            }
            return;
        }

        // 距上次请求不足 10 秒时只刷新界面
        long lastUpdateTime = prefs.getLong("data_request_time", 0);
        // Math.abs also covers a clock set backwards. For example, a request 4000 ms ago gives
        // 4000, under 10000, so only the widget redraws from cache.
        if (Math.abs(lastUpdateTime - System.currentTimeMillis()) < 10 * 1000) {
            if (needToast) {
                showToast(R.string.data_update_success);
            }
            refresh();
            return;
        }
        // The request time is stored before the call is sent, so a failed request still holds off
        // new requests for 10 seconds.
        prefs.putLong("data_request_time", System.currentTimeMillis());
        Call<HotListResponse> call = ApiClient.instance.getService();
        // 异步事件
        call.enqueue(new Callback<HotListResponse>() {
            @Override
            public void onResponse(Call<HotListResponse> call, Response<HotListResponse> response) {
                // Runs on the Callback thread. Parsing or saving errors are caught so they surface
                // as a toast, not a crash.
                try {
                    HotListResponse body = response.body();
                    // A non-200 status or an empty body leaves the cache as it is.
                    if (response.code() != 200 || body == null) {
                        if (needToast) {
                            showToast(R.string.baidu_hot_data_update_fail_format, response.message());
                        }
                        return;
                    }
                    // A body code of 0 means success. Any other code keeps the old cache and
                    // reports the body message.
                    if (body.getCode() == 0) {
                        List<HotListResponse.HotItem> data = body.getData();
                        prefs.putLong("data_update_time", System.currentTimeMillis());
                        // The whole list is serialized in the format loadItems parses. refresh
                        // afterwards lets the adapter pick it up.
                        prefs.putString("data", new Gson().toJson(data));
                        // 刷新 Widget
                        refresh();
                        if (needToast) {
                            showToast(R.string.baidu_hot_data_update_success);
                        }
                    } else {
                        if (needToast) {
                            showToast(R.string.baidu_hot_data_update_fail_format, body.getMessage());
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    if (needToast) {
                        showToast(R.string.baidu_hot_data_update_fail_format, exception.getMessage());
                    }
                }
            }

            // Network or conversion failures leave the cache and request time unchanged, apart
            // from the time already written.
            @Override
            public void onFailure(Call<HotListResponse> call, Throwable t) {
                if (needToast) {
                    showToast(R.string.baidu_hot_data_update_fail_format, t.getMessage());
                }
            }
        });
    }
}
