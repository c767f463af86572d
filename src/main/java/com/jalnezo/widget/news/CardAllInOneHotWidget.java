/*
 * Renders a home-screen card that lists trending searches from one of five sources at a time, with
 * a row of source icons for switching between them. render builds the card and binds the list, and
 * HotListAdapter fills that list from JSON cached in prefs under one key per source. The request
 * methods refresh that cache over the network. The selected source is a single bit stored in prefs
 * under cur_flag. resolveCurrentFlag checks it against the config's hide bits in render,
 * loadItems, loadHotData and onUpdateRequested. Taps reach onClick and onItemClick with the view
 * ids bound in render and getView, and most actions need login: a logged-out user is sent to login
 * or to the config screen.
 */
package com.jalnezo.widget.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.R;
import com.google.gson.Gson;
import com.jalnezo.comm.widget.global.app.BaseApp;
import com.jalnezo.comm.widget.sdk.activity.SDKFunctionActivity;
import com.jalnezo.jni.RaccoonComm;
import com.jalnezo.widget.news.data.WeiboHotResp;
import com.xxxlin.core.utils.ToastUtils;
import com.yqritc.scalableimageview.ScalableImageView;
import com.yqritc.scalableimageview.ScalableType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.WidgetMeta;
import unnamed.ButtonView;
import unnamed.WidgetBinding;
import retrofit2.Response;
import unnamed.WeekLayout;
import unnamed.BaiduHotResp;
import unnamed.ListElement;
import unnamed.BiliHotResp;
import unnamed.DouyinHotResp;
import unnamed.ContainerView;
import unnamed.ApiClient;
import unnamed.DouyinHotItem;
import com.example.raccoon.dialogwidget.app.activity.login.LoginActivity;
import unnamed.ThemeSpacing;
import unnamed.TextElement;
import unnamed.WeiboHotItem;
import unnamed.CalendarHost;
import unnamed.ZhihuHotResp;
import unnamed.RenderedWidget;
import unnamed.AbstractWidget;
import unnamed.RenderRequest;
import com.google.gson.reflect.TypeToken;
import retrofit2.Call;
import unnamed.ItemAdapter;
import retrofit2.Callback;
import unnamed.WidgetListAdapter;
import unnamed.ThemeConfig;
import unnamed.WidgetProvider;
import unnamed.ConfigFlags;
import unnamed.UrlEncoder;
import unnamed.WidgetFactory;
import unnamed.ColorBlender;
import unnamed.IntentLauncher;
import unnamed.WidgetLayout;
import unnamed.ThemeTextSizes;
import unnamed.UriLauncher;
import unnamed.CalendarHostView;
import unnamed.ThemeTextColors;

@WidgetMeta(searchId = 1069, widgetId = 69, widgetName = "多合一热搜榜", widgetDescription = "", needWidth = 2, needHeight = 2, previewWidth = 4, previewHeight = 2)
@WidgetBinding(WidgetProvider.class)
public class CardAllInOneHotWidget extends AbstractWidget {

    public CardAllInOneHotWidget(Context context, int id) {
        super(context, id);
    }

    /**
     * Builds the whole card as a new layout on each call, keeping no view state between renders,
     * so every visibility, colour and click intent is set again here. Adding or changing a source
     * means touching its icon, its indicator, its bit test here and the matching branches in
     * onClick, onUpdateRequested, loadHotData and loadItems.
     */
    @Override
    public RenderedWidget render(RenderRequest request) {
        ThemeConfig config = request.config;
        final int textColor = ThemeTextColors.getTextColor(request);
        // Each wrapper below binds one view id of this layout. viewMap collects them by id, and
        // the WidgetFactory helpers get it together with the parent container's id.
        WidgetLayout layout = new WidgetLayout(this, R.layout.appwidget_news_card_all_in_one_hot);
        HashMap viewMap = new HashMap<>();
        ContainerView parentLayout = new ContainerView(layout, R.id.parent_layout);
        ButtonView bgImg = WidgetFactory.createButton(R.id.parent_layout, viewMap, parentLayout, layout, R.id.bg_img);
        viewMap.put(R.id.bg_img, bgImg);

        ContainerView actionLayout = new ContainerView(layout, R.id.action_layout);
        CalendarHost weiboIconImg = WidgetFactory.createButton(R.id.action_layout, viewMap, actionLayout, layout, R.id.weibo_icon_img);
        viewMap.put(R.id.weibo_icon_img, weiboIconImg);
        CalendarHost weiboIconIndicator = new CalendarHostView(layout, R.id.weibi_icon_indicator_layout);
        viewMap.put(R.id.weibi_icon_indicator_layout, weiboIconIndicator);

        CalendarHost douyinIconImg = new ButtonView(layout, R.id.douyin_icon_img);
        viewMap.put(R.id.douyin_icon_img, douyinIconImg);
        CalendarHost douyinIconIndicator = new CalendarHostView(layout, R.id.douyin_icon_indicator_layout);
        viewMap.put(R.id.douyin_icon_indicator_layout, douyinIconIndicator);

        CalendarHost baiduIconImg = new ButtonView(layout, R.id.baidu_icon_img);
        viewMap.put(R.id.baidu_icon_img, baiduIconImg);
        CalendarHost baiduIconIndicator = new CalendarHostView(layout, R.id.baidu_icon_indicator_layout);
        viewMap.put(R.id.baidu_icon_indicator_layout, baiduIconIndicator);

        CalendarHost zhihuIconImg = new ButtonView(layout, R.id.zhihu_icon_img);
        viewMap.put(R.id.zhihu_icon_img, zhihuIconImg);
        CalendarHost zhihuIconIndicator = new CalendarHostView(layout, R.id.zhihu_icon_indicator_layout);
        viewMap.put(R.id.zhihu_icon_indicator_layout, zhihuIconIndicator);

        CalendarHost biliIconImg = new ButtonView(layout, R.id.bili_icon_img);
        viewMap.put(R.id.bili_icon_img, biliIconImg);
        CalendarHost biliIconIndicator = new CalendarHostView(layout, R.id.bili_icon_indicator_layout);
        viewMap.put(R.id.bili_icon_indicator_layout, biliIconIndicator);

        TextElement titleTv = new TextElement(layout, R.id.title_tv);
        viewMap.put(R.id.title_tv, titleTv);
        ButtonView refreshDataImg = new ButtonView(layout, R.id.refresh_data_btn);
        viewMap.put(R.id.refresh_data_btn, refreshDataImg);
        CalendarHostView dividingLine = new CalendarHostView(layout, R.id.dividing_line);
        viewMap.put(R.id.dividing_line, dividingLine);
        ListElement list = new ListElement(layout, R.id.list);
        viewMap.put(R.id.list, list);

        WeekLayout emptyLayout = new WeekLayout(layout, R.id.empty_layout);
        TextElement emptyTv = WidgetFactory.createText(R.id.empty_layout, viewMap, emptyLayout, layout, R.id.empty_tv);
        viewMap.put(R.id.empty_tv, emptyTv);

        // bg
        bgImg.bindBackground(request);
        parentLayout.bindSize(request.size, config, false);
        // The title, the refresh icon and all five indicators below share the single theme text
        // colour computed at the top of this method.
        titleTv.setTextColor(textColor);
        refreshDataImg.setTint(textColor);

        // icon selector
        int flag = ConfigFlags.getFlags(config);
        int curFlag = resolveCurrentFlag(config);

        // Because the five tested values are distinct, at most one indicator is shown. For
        // example, curFlag 4 shows only the Baidu indicator, while a value outside the five bits
        // leaves all five GONE.
        weiboIconIndicator.setVisibility(curFlag == 1 ? View.VISIBLE : View.GONE);
        weiboIconIndicator.setColor(textColor);
        douyinIconIndicator.setVisibility(curFlag == 2 ? View.VISIBLE : View.GONE);
        douyinIconIndicator.setColor(textColor);
        baiduIconIndicator.setVisibility(curFlag == 4 ? View.VISIBLE : View.GONE);
        baiduIconIndicator.setColor(textColor);
        zhihuIconIndicator.setVisibility(curFlag == 8 ? View.VISIBLE : View.GONE);
        zhihuIconIndicator.setColor(textColor);
        biliIconIndicator.setVisibility(curFlag == 16 ? View.VISIBLE : View.GONE);
        biliIconIndicator.setColor(textColor);

        // Bit index i of flag hides icon i: 0 Weibo, 1 Douyin, 2 Baidu, 3 Zhihu, 4 Bilibili. The
        // same indices gate the fetches in onUpdateRequested.
        weiboIconImg.setVisibility(IntentLauncher.hasFlag(flag, 0) ? View.GONE : View.VISIBLE);
        // The intent carries no extras, because onClick tells the icons apart by viewId alone.
        // Each icon id bound here therefore needs a matching branch there.
        Intent weiboIntent = new Intent();
        weiboIconImg.layout.setClickIntent(weiboIconImg.viewId, weiboIntent);
        douyinIconImg.setVisibility(IntentLauncher.hasFlag(flag, 1) ? View.GONE : View.VISIBLE);
        Intent douyinIntent = new Intent();
        douyinIconImg.layout.setClickIntent(douyinIconImg.viewId, douyinIntent);
        baiduIconImg.setVisibility(IntentLauncher.hasFlag(flag, 2) ? View.GONE : View.VISIBLE);
        Intent baiduIntent = new Intent();
        baiduIconImg.layout.setClickIntent(baiduIconImg.viewId, baiduIntent);
        zhihuIconImg.setVisibility(IntentLauncher.hasFlag(flag, 3) ? View.GONE : View.VISIBLE);
        Intent zhihuIntent = new Intent();
        zhihuIconImg.layout.setClickIntent(zhihuIconImg.viewId, zhihuIntent);
        biliIconImg.setVisibility(IntentLauncher.hasFlag(flag, 4) ? View.GONE : View.VISIBLE);
        Intent biliIntent = new Intent();
        biliIconImg.layout.setClickIntent(biliIconImg.viewId, biliIntent);

        // The empty-list text follows login state. loadItems returns no rows when logged out, so
        // the empty layout is then the card's only content.
        if (RaccoonComm.isLogin()) {
            emptyTv.setText(context.getString(R.string.not_data_try_login));
        } else {
            emptyTv.setText(context.getString(R.string.fun_need_login));
        }

        // createAdapter returns a HotListAdapter whatever id it is given, so nothing in this class
        // reads this tag back.
        list.layout.setViewTag(list.viewId, "all_hot");
        // list fill empty view style
        list.setEmptyView(emptyLayout);
        list.setDividerHeight(0);
        // bindCollection gets the list id, and the rows themselves are built by HotListAdapter,
        // which createAdapter hands out.
        bindCollection(list.viewId);

        // In preview the card itself gets no default intent, and the refresh button gets an intent
        // built by WidgetFactory from the parent layout's id. Outside preview the whole card
        // carries defaultIntent().
        if (isPreview()) {
            Intent clickIntent = new Intent();
            clickIntent = WidgetFactory.buildIntent(parentLayout.layout, parentLayout.viewId, clickIntent);
            refreshDataImg.layout.setClickIntent(refreshDataImg.viewId, clickIntent);
        } else {
            parentLayout.setClickIntent(defaultIntent());
            // Logged in, the refresh tap goes to onClick, which checks login again because the
            // state can change after the card was drawn.
            if (RaccoonComm.isLogin()) {
                Intent intent = new Intent();
                refreshDataImg.layout.setClickIntent(refreshDataImg.viewId, intent);
            } else {
                // Logged out, the refresh button opens LoginActivity directly through a pending
                // intent and does not pass through onClick.
                refreshDataImg.setClickIntent(SDKFunctionActivity.createPendingIntent(this, LoginActivity.class));
            }
        }
        return layout;
    }

    /**
     * Used for in-app display: the layout render builds is inflated into a real view tree, and its
     * list gets a WidgetListAdapter. That adapter wraps the same HotListAdapter used on the home
     * screen, so both show the same cached rows for the same request.
     */
    @Override
    public View createView(RenderRequest request) {
        View root = render(request).apply(request.context, null);
        ListView listView = root.findViewById(R.id.list);
        WidgetListAdapter binder = new WidgetListAdapter<>(request, new HotListAdapter());
        // load() fills the items from the cache before the adapter is attached, so the ListView
        // has data on its first layout pass.
        binder.load();
        listView.setAdapter(binder);
        return root;
    }

    /**
     * Each call gets a new HotListAdapter. All list data lives in prefs, so separate instances
     * read the same cache and the same cur_flag.
     */
    @Override
    public ItemAdapter createAdapter(String id) {
        return new HotListAdapter();
    }

    /**
     * Checks run in a fixed order: the refresh button first, whether logged in or not, then a
     * logged-out card tap, then any other logged-out tap, and only then the source icons. Moving
     * the login check above the refresh branch would change what a logged-out refresh tap does.
     */
    @Override
    public void onClick(Context context, Intent frameIntent, int viewId) {
        final ThemeConfig config = getConfig();
        // Logged in, the refresh button reloads only the selected source with toasts on
        // (showLoading true); logged out, it opens login. Either way this branch returns.
        if (viewId == R.id.refresh_data_btn) {
            if (RaccoonComm.isLogin()) {
                loadHotData(config, true);
            } else {
                SDKFunctionActivity.launch(this, context, LoginActivity.class, null);
            }
            return;
        }
        // A logged-out card tap opens the config screen. When logged in, the same tap matches none
        // of the branches below and does nothing here.
        if (viewId == R.id.parent_layout && !RaccoonComm.isLogin()) {
            openConfig(context, null);
            return;
        }

        // Every remaining tap, the source icons included, needs login. Checking once here spares
        // each icon branch its own check.
        if (!RaccoonComm.isLogin()) {
            SDKFunctionActivity.launch(this, context, LoginActivity.class, null);
            return;
        }

        // Icon taps store the same bit values that resolveCurrentFlag and render test. They
        // only redraw: the list is filled from the cache of the newly chosen source, with no
        // network request.
        if (viewId == R.id.weibo_icon_img) {
            prefs.putInt("cur_flag", 1);
            refresh();
        } else if (viewId == R.id.douyin_icon_img) {
            prefs.putInt("cur_flag", 2);
            refresh();
        } else if (viewId == R.id.baidu_icon_img) {
            prefs.putInt("cur_flag", 4);
            refresh();
        } else if (viewId == R.id.zhihu_icon_img) {
            prefs.putInt("cur_flag", 8);
            refresh();
        } else if (viewId == R.id.bili_icon_img) {
            prefs.putInt("cur_flag", 16);
            refresh();
        }
    }

    /**
     * Returns the selected source as a single bit: 1 Weibo, 2 Douyin, 4 Baidu, 8 Zhihu, 16
     * Bilibili. These match the indicator tests in render and the values written in
     * onClick. An unset preference means 1. When the stored bit is also set in the config
     * flags, that source counts as hidden, and the first index i that hasFlag does not report
     * becomes the new choice, stored as 1 << i. For example, i = 2 gives 4, Baidu. If every index
     * reports hidden, the loop stores nothing and the hidden value is returned unchanged. A stored
     * value outside the five bits, such as 0, never matches the mask, so it is returned as is and
     * then selects no indicator, no request and no list data.
     */
    public final int resolveCurrentFlag(ThemeConfig config) {
        int flags = ConfigFlags.getFlags(config);
        int curFlag = prefs.getInt("cur_flag", 1);
        // The test is a plain mask. For example, with flags 1 (Weibo hidden) and stored 1, the
        // result is 1, not 0, so the loop runs: i = 0 is skipped, i = 1 is free, and 2 is stored.
        // With stored 4 and the same flags, the mask gives 0 and 4 is kept.
        if ((flags & curFlag) != 0) {
            // 当前标志被屏蔽，切换到未被屏蔽的一项
            for (int i = 0; i < 5; i++) {
                if (IntentLauncher.hasFlag(flags, i)) {
                    continue;
                }
                curFlag = 1 << i;
                prefs.putInt("cur_flag", curFlag);
                break;
            }
        }
        return curFlag;
    }

    /**
     * A row's click intent arrives here with the extras set when the row was built. viewId is that
     * row's parent layout, a different id for each source, so it alone picks the branch. The keys
     * read here must match the ones written: word for Baidu, query and url for Zhihu, and name and
     * url for Bilibili.
     */
    @Override
    public void onItemClick(Context context, Intent frameIntent, int listViewId, int viewId, int position) {
        if (viewId == R.id.weibo_item_parent_layout) {
            String query = frameIntent.getStringExtra("keyword");
            // The keyword is wrapped as #keyword# and URL-encoded once. That same encoded string
            // feeds both the app URI and the web fallback below.
            query = UrlEncoder.encode(WidgetFactory.newBuilder("#").append(query).append("#").toString());
            String uri = WidgetFactory.concat("sinaweibo://searchall?q=", query);
            String hintWord = context.getString(R.string.call_weibo_hot_fail_tip);
            // If the app URI cannot be opened, the mobile web search page is opened instead, with
            // the same encoded query appended to its fixed prefix.
            if (!UriLauncher.tryOpen(context,uri, hintWord)) {
                UriLauncher.openUrl(context, "http://m.weibo.cn/search?containerid=100103type%3D1%26t%3D10%26q%3D" + query, null);
            }
        } else if (viewId == R.id.douyin_item_parent_layout) {
            // Douyin rows pass the raw word, not encoded, to openWithHint together with the
            // failure hint.
            String query = frameIntent.getStringExtra("word");
            String hintWord = context.getString(R.string.call_douyin_hot_fail_tip);
            UriLauncher.openWithHint(context, query, hintWord);
        } else if (viewId == R.id.baidu_item_parent_layout) {
            String word = frameIntent.getStringExtra("word");
            // Baidu goes straight to a web search URL built from the encoded word. The boolean
            // from tryOpen is not used, so no further fallback follows.
            UriLauncher.tryOpen(context, WidgetFactory.newBuilder("https://www.baidu.com/s?wd=").append(UrlEncoder.encode(word)).toString(),
                    context.getString(R.string.browser_launch_failed));
        } else if (viewId == R.id.zhihu_item_parent_layout) {
            String word = frameIntent.getStringExtra("query");
            String url = frameIntent.getStringExtra("url");
            String hintWord = context.getString(R.string.call_zhihu_hot_fail_tip);
            // The app's search URI is tried first, then the row's own url if one was stored. The
            // hint toast appears only when both fail and the hint string is non-empty.
            boolean launched = UriLauncher.canOpen(context, WidgetFactory.newBuilder("zhihu://search?q=").append(UrlEncoder.encode(word)).toString());
            if (!launched && !TextUtils.isEmpty(url)) launched = UriLauncher.canOpen(context, url);
            if (!launched && !TextUtils.isEmpty(hintWord)) ToastUtils.show(hintWord, Toast.LENGTH_SHORT);
        } else if (viewId == R.id.bili_item_parent_layout) {
            String name = frameIntent.getStringExtra("name");
            String url = frameIntent.getStringExtra("url");
            String hintWord = context.getString(R.string.cal_bilibili_hot_fail_tip);
            // This follows the same three-step order as Zhihu, but the search term is the item's
            // name extra, not the title the row displays.
            boolean launched = UriLauncher.canOpen(context, WidgetFactory.newBuilder("bilibili://search?keyword=").append(UrlEncoder.encode(name)).toString());
            if (!launched && !TextUtils.isEmpty(url)) launched = UriLauncher.canOpen(context, url);
            if (!launched && !TextUtils.isEmpty(hintWord)) ToastUtils.show(hintWord, Toast.LENGTH_SHORT);
        }
    }

    /**
     * The preview is a fixed image, not a rendered card, so it shows no live data. The night
     * variant is chosen from request.nightMode.
     */
    @Override
    public View createPreview(RenderRequest request) {
        Context context = request.context;
        ScalableImageView imageView = new ScalableImageView(context);
        imageView.setScalableType(ScalableType.CENTER_TOP_CROP);
        imageView.setImageResource(request.nightMode
                ? R.drawable.appwidget_news_img_preview_card_all_hot_night
                : R.drawable.appwidget_news_img_preview_card_all_hot);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    /**
     * The new config's hide bits may cover the selected source. loadHotData resolves the new
     * choice and fetches only that source, with showLoading false, so no toasts appear.
     */
    @Override
    public void onConfigChanged(ThemeConfig config) {
        loadHotData(config, false);
    }

    /**
     * Login and logout both just redraw. render, onClick and loadItems all read login state live,
     * so a redraw is enough to switch the empty text, the refresh intent and the rows.
     */
    @Override
    public void onBroadcast(String action, Bundle options) {
        if ("ACTION_LOGIN".equals(action)) {
            refresh();
        } else if ("ACTION_LOGOUT".equals(action)) {
            refresh();
        }
    }

    /**
     * A periodic or host-driven update that fetches every visible source, throttled to one batch
     * per 10 seconds. It never shows toasts, and only the selected source triggers a redraw when
     * its data arrives.
     */
    @Override
    public boolean onUpdateRequested(ThemeConfig config) {
        int flag = ConfigFlags.getFlags(config);
        int curFlag = resolveCurrentFlag(config);


        // Worked case: with the last batch at T and now T + 4000 ms, time is 4000, under 10000, so
        // it only redraws and returns. On the first run the stored default 0 makes time very
        // large, so the batch goes ahead.
        long dataRequestTime = prefs.getLong("data_request_time", 0);
        long time = System.currentTimeMillis() - dataRequestTime;
        // Math.abs also sends a small negative gap, from a clock moved back by under 10 s, to the
        // redraw path. A larger backward jump gives a large absolute value, so the requests still
        // go ahead.
        if (Math.abs(time) < 10 * 1000) {
            // 刷新过于频繁，直接反馈当前更新状态
            this.refresh();
            return false;
        }

        // The time is stored before the requests are enqueued, so a batch that fails still blocks
        // the next one for 10 seconds.
        prefs.putLong("data_request_time", System.currentTimeMillis());
        // 微博
        if (!IntentLauncher.hasFlag(flag, 0)) {
            requestWeiboHot(false, curFlag == 1);
        }
        // 抖音
        if (!IntentLauncher.hasFlag(flag, 1)) {
            requestDouyinHot(false, curFlag == 2);
        }

        // 百度
        if (!IntentLauncher.hasFlag(flag, 2)) {
            requestBaiduHot(false, curFlag == 4);
        }

        // 知乎
        if (!IntentLauncher.hasFlag(flag, 3)) {
            requestZhihuHot(false, curFlag == 8);
        }

        // B站
        if (!IntentLauncher.hasFlag(flag, 4)) {
            requestBiliHot(false, curFlag == 16);
        }
        // Returns false on both paths, whatever the enqueued requests later do.
        return false;
    }

    /**
     * Fetches only the selected source and asks it to redraw when done. Logged out, it returns at
     * once, with a toast only when showLoading is true. A curFlag outside the five bits starts no
     * request.
     */
    public void loadHotData(ThemeConfig config, boolean showLoading) {
        if (!BaseApp.instance.isLoggedIn()) {
            if (showLoading) {
                showToast(R.string.please_login);
            }
            return;
        }
        final int curFlag = resolveCurrentFlag(config);
        if (curFlag == 1) {
            requestWeiboHot(showLoading, true);
        } else if (curFlag == 2) {
            requestDouyinHot(showLoading, true);
        } else if (curFlag == 4) {
            requestBaiduHot(showLoading, true);
        } else if (curFlag == 8) {
            requestZhihuHot(showLoading, true);
        } else if (curFlag == 16) {
            requestBiliHot(showLoading, true);
        }
    }

    // 百度
    public void requestBaiduHot(boolean showLoading, boolean refresh) {
        // Enqueues an asynchronous request, and the result comes later in onResponse or onFailure.
        // Success needs HTTP 200, a non-null body and a body code of 0. The item list is then
        // stored as JSON under baidu_data, which loadItems reads, and a timestamp goes under
        // baidu_data_update_time. refresh controls the redraw and showLoading the toasts.
        ApiClient.instance.baidu().enqueue(new Callback<BaiduHotResp>() {
            @Override
            public void onResponse(Call<BaiduHotResp> call, Response<BaiduHotResp> response) {
                try {
                    BaiduHotResp body = response.body();
                    if (response.code() == 200 && body != null) {
                        if (body.getCode() == 0) {
                            List<BaiduHotResp.Item> data = body.getData();
                            // Gson writes a null list as the text null. loadItems reads that back
                            // as null and replaces it with an empty list, so a success with no
                            // data empties this source's rows.
                            prefs.putLong("baidu_data_update_time", System.currentTimeMillis());
                            prefs.putString("baidu_data", new Gson().toJson(data));

                            if (refresh) refresh();

                            if (showLoading) showToast(R.string.baidu_hot_data_update_success);
                        } else {
                            if (showLoading)
                                showToast(R.string.baidu_hot_data_update_fail_format, body.getMsg());
                        }
                    } else {
                        // A non-200 status or a null body reports response.message() in the toast.
                        // A body code other than 0 reports the body's own message instead.
                        if (showLoading)
                            showToast(R.string.baidu_hot_data_update_fail_format, response.message());
                    }
                } catch (Exception e) {
                    // Any exception while reading the body, writing the cache or redrawing lands
                    // here. It is only logged, unless showLoading asks for a toast with its
                    // message.
                    e.printStackTrace();
                    if (showLoading)
                        showToast(R.string.baidu_hot_data_update_fail_format, e.getMessage());
                }
            }

            // onFailure covers transport errors such as no network or a failed parse. The cache is
            // left untouched, so the list keeps its previous rows.
            @Override
            public void onFailure(Call<BaiduHotResp> call, Throwable t) {
                if (showLoading)
                    showToast(R.string.baidu_hot_data_update_fail_format, t.getMessage());
            }
        });
    }

    // 知乎
    public void requestZhihuHot(boolean showLoading, boolean refresh) {
        // Same flow as requestBaiduHot, with cache keys zhihu_data and zhihu_data_update_time.
        // loadItems reads zhihu_data back as ZhihuHotResp.Item rows.
        ApiClient.instance.zhihu().enqueue(new Callback<ZhihuHotResp>() {
            @Override
            public void onResponse(Call<ZhihuHotResp> call, Response<ZhihuHotResp> response) {
                try {
                    ZhihuHotResp body = response.body();
                    if (response.code() == 200 && body != null) {
                        if (body.getCode() == 0) {
                            List<ZhihuHotResp.Item> data = body.getData();
                            prefs.putLong("zhihu_data_update_time", System.currentTimeMillis());
                            prefs.putString("zhihu_data", new Gson().toJson(data));

                            // The redraw comes before the success toast, so when both flags are
                            // set the new rows are requested first.
                            if (refresh) refresh();
                            if (showLoading) showToast(R.string.zhihu_hot_data_update_success);
                        } else {
                            if (showLoading)
                                showToast(R.string.zhihu_hot_data_update_fail_format, body.getMsg());
                        }
                    } else {
                        if (showLoading)
                            showToast(R.string.zhihu_hot_data_update_fail_format, response.message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (showLoading)
                        showToast(R.string.zhihu_hot_data_update_fail_format, e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ZhihuHotResp> call, Throwable t) {
                if (showLoading)
                    showToast(R.string.zhihu_hot_data_update_fail_format, t.getMessage());
            }
        });
    }

    // B站
    public void requestBiliHot(boolean showLoading, boolean refresh) {
        // Same flow as requestBaiduHot, with cache keys bili_data and bili_data_update_time. Only
        // bili_data is read back, by loadItems, when curFlag is 16.
        ApiClient.instance.bili().enqueue(new Callback<BiliHotResp>() {
            @Override
            public void onResponse(Call<BiliHotResp> call, Response<BiliHotResp> response) {
                try {
                    BiliHotResp body = response.body();
                    if (response.code() == 200 && body != null) {
                        if (body.getCode() == 0) {
                            List<BiliHotResp.Item> data = body.getData();
                            prefs.putLong("bili_data_update_time", System.currentTimeMillis());
                            prefs.putString("bili_data", new Gson().toJson(data));

                            if (refresh) refresh();
                            if (showLoading) showToast(R.string.bilibili_hot_data_update_success);
                        } else {
                            if (showLoading)
                                showToast(R.string.bilibili_hot_data_update_fail_format, body.getMsg());
                        }
                    } else {
                        if (showLoading)
                            showToast(R.string.bilibili_hot_data_update_fail_format, response.message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (showLoading)
                        showToast(R.string.bilibili_hot_data_update_fail_format, e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<BiliHotResp> call, Throwable t) {
                if (showLoading)
                    showToast(R.string.bilibili_hot_data_update_fail_format, t.getMessage());
            }
        });
    }

    // 抖音
    public void requestDouyinHot(boolean showLoading, boolean refresh) {
        // Same flow as requestBaiduHot. Here the timestamp key is douyin_update_time, and the list
        // goes under douyin_data, the key loadItems reads when curFlag is 2.
        ApiClient.instance.douyin().enqueue(new Callback<DouyinHotResp>() {
            @Override
            public void onResponse(Call<DouyinHotResp> call, Response<DouyinHotResp> response) {
                try {
                    DouyinHotResp body = response.body();
                    if (response.code() == 200 && body != null) {
                        if (body.getCode() == 0) {
                            List<DouyinHotResp.Item> data = body.getData();
                            prefs.putLong("douyin_update_time", System.currentTimeMillis());
                            prefs.putString("douyin_data", new Gson().toJson(data));

                            if (refresh) refresh();
                            if (showLoading) showToast(R.string.douyin_hot_data_update_success);
                        } else {
                            if (showLoading)
                                showToast(R.string.douyin_hot_data_update_fail_format, body.getMsg());
                        }
                    } else {
                        if (showLoading)
                            showToast(R.string.douyin_hot_data_update_fail_format, response.message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (showLoading)
                        showToast(R.string.douyin_hot_data_update_fail_format, e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<DouyinHotResp> call, Throwable t) {
                if (showLoading)
                    showToast(R.string.douyin_hot_data_update_fail_format, t.getMessage());
            }
        });
    }

    // 微博
    public void requestWeiboHot(boolean showLoading, boolean refresh) {
        // Same flow as requestBaiduHot, with cache keys weibo_data and weibo_data_update_time.
        // Weibo is bit 1, the default selection when cur_flag was never stored.
        ApiClient.instance.weibo().enqueue(new Callback<WeiboHotResp>() {
            @Override
            public void onResponse(Call<WeiboHotResp> call, Response<WeiboHotResp> response) {
                try {
                    WeiboHotResp body = response.body();
                    if (response.code() == 200 && body != null) {
                        if (body.getCode() == 0) {
                            List<WeiboHotResp.Item> data = body.getData();

                            prefs.putLong("weibo_data_update_time", System.currentTimeMillis());
                            prefs.putString("weibo_data", new Gson().toJson(data));

                            // refresh is true only when this call came for the selected source, so
                            // background fetches of other sources update the cache without a
                            // redraw.
                            if (refresh) refresh();
                            if (showLoading) showToast(R.string.weibo_hot_data_update_success);
                        } else {
                            if (showLoading)
                                showToast(R.string.weibo_hot_data_update_fail_format, body.getMsg());
                        }
                    } else {
                        if (showLoading)
                            showToast(R.string.weibo_hot_data_update_fail_format, response.message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (showLoading)
                        showToast(R.string.weibo_hot_data_update_fail_format, e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<WeiboHotResp> call, Throwable t) {
                if (showLoading)
                    showToast(R.string.weibo_hot_data_update_fail_format, t.getMessage());
            }
        });
    }

    /**
     * Supplies the list rows from the prefs cache. loadItems picks the selected source's JSON, and
     * getView turns each item into a row by its class. The Gson types in loadItems and the
     * instanceof tests in getView must therefore name the same five item classes.
     */
    public class HotListAdapter extends ItemAdapter {

        /**
         * Five view types, one for each item class getView handles.
         */
        @Override
        public int getViewTypeCount() {
            return 5;
        }

        @Override
        public List<Object> loadItems(RenderRequest request) {
            // Logged out, the list is empty on purpose, so the empty layout and its login text
            // show instead of stale cached rows.
            if (!RaccoonComm.isLogin()) {
                return new ArrayList<>();
            }

            List<Object> result = null;
            // resolveCurrentFlag runs again here with the request's config, so the rows come from
            // the same source that render's indicator marks for that config.
            int flag = resolveCurrentFlag(request.config);
            if (flag == 1) {
                // The TypeToken gives Gson the concrete item class. Without it Gson would build
                // plain maps, and none of the instanceof tests in getView would match.
                result = new Gson().fromJson(prefs.getString("weibo_data", null), new TypeToken<List<WeiboHotResp.Item>>() {
                }.getType());
            } else if (flag == 2) {
                result = new Gson().fromJson(prefs.getString("douyin_data", null), new TypeToken<List<DouyinHotResp.Item>>() {
                }.getType());
            } else if (flag == 4) {
                result = new Gson().fromJson(prefs.getString("baidu_data", null), new TypeToken<List<BaiduHotResp.Item>>() {
                }.getType());
            } else if (flag == 8) {
                result = new Gson().fromJson(prefs.getString("zhihu_data", null), new TypeToken<List<ZhihuHotResp.Item>>() {
                }.getType());
            } else if (flag == 16) {
                result = new Gson().fromJson(prefs.getString("bili_data", null), new TypeToken<List<BiliHotResp.Item>>() {
                }.getType());
            }
            // A missing cache (prefs default null), cached JSON of null, or a curFlag outside the
            // five bits all end here as an empty list rather than null.
            if (result == null) result = new ArrayList<>();
            return result;
        }

        @Override
        public RenderedWidget getView(RenderRequest request, int position, Object item) {
            // Weibo and Douyin rows are built by their own item classes, while Baidu, Zhihu and
            // Bilibili rows are built inline below.
            if (item instanceof WeiboHotResp.Item) {
                return new WeiboHotItem(CardAllInOneHotWidget.this, request, position, (WeiboHotResp.Item) item);
            }
            if (item instanceof DouyinHotResp.Item) {
                return new DouyinHotItem(CardAllInOneHotWidget.this, request, position, (DouyinHotResp.Item) item);
            }
            if (item instanceof BaiduHotResp.Item) {
                BaiduHotResp.Item baiduItem = (BaiduHotResp.Item) item;
                final int textColor = ThemeTextColors.getTextColor(request);
                final int textSize = ThemeTextSizes.get(request.config, 14);
                // The ThemeSpacing value, converted from dp to pixels, pads the title above and
                // below, and so sets the row height beyond the text.
                final int padding = IntentLauncher.dpToPx(CardAllInOneHotWidget.this.context, ThemeSpacing.get(request.config, 6));
                WidgetLayout layout = new WidgetLayout(CardAllInOneHotWidget.this, R.layout.appwidget_news_card_baidu_hot_item, position);
                HashMap childMap = new HashMap<>();
                CalendarHost parentLayout = new ContainerView(layout, R.id.baidu_item_parent_layout);
                childMap.put(R.id.baidu_item_parent_layout, parentLayout);
                TextElement numTv = new TextElement(layout, R.id.num_tv);
                childMap.put(R.id.num_tv, numTv);
                TextElement titleTv = new TextElement(layout, R.id.title_tv);
                childMap.put(R.id.title_tv, titleTv);
                TextElement hotNumTv = new TextElement(layout, R.id.hot_num_tv);
                childMap.put(R.id.hot_num_tv, hotNumTv);
                CalendarHost flagLayout = new ContainerView(layout, R.id.flag_layout);
                childMap.put(R.id.flag_layout, flagLayout);
                ButtonView flagImg = new ButtonView(layout, R.id.flag_img);
                childMap.put(R.id.flag_img, flagImg);
                TextElement flagTv = new TextElement(layout, R.id.flag_tv);
                childMap.put(R.id.flag_tv, flagTv);

                numTv.setTextColor(textColor);
                // %02d makes ranks at least two digits: position 0 shows 01 and position 9 shows
                // 10, and from position 99 the rank has three digits.
                numTv.setText(String.format("%02d", position + 1));
                // The rank is one size below the title, and the hot count and badge two below.
                // With a theme size of 14 that gives 13 for the rank and 12 for the count and
                // badge.
                numTv.setTextSize(textSize - 1);

                titleTv.setTextColor(textColor);
                titleTv.setText(baiduItem.getTitle());
                titleTv.setTextSize(textSize);
                titleTv.setPadding(0, padding, 0, padding);

                hotNumTv.setTextColor(ColorBlender.blend(textColor, 179));
                // Concatenating with an empty string turns the hot value into text whatever its
                // type.
                hotNumTv.setText("" + baiduItem.getHot());
                final int smallTextSize = textSize - 2;
                hotNumTv.setTextSize(smallTextSize);
                // Only an item whose tag equals this exact literal gets the badge. Calling equals
                // on the literal means a null tag falls to the else branch without an exception.
                if ("热".equals(baiduItem.getTag())) {
                    flagLayout.setVisibility(View.VISIBLE);
                    flagTv.setTextColor(Color.WHITE);
                    flagTv.layout.setTextViewText(flagTv.viewId, "热");
                    flagTv.setTextSize(smallTextSize);
                    flagImg.setImageResource(R.drawable.appwidget_news_drawable_round_rectangle);
                    flagImg.setTint(0xFFEF5350);
                } else {
                    // INVISIBLE, unlike GONE, keeps the badge's space, so the title keeps the same
                    // width in rows with and without a badge.
                    flagLayout.setVisibility(View.INVISIBLE);
                }

                // The title goes under word, the key onItemClick reads to build the Baidu search
                // URL.
                Intent intent = new Intent();
                intent.putExtra("word", baiduItem.getTitle());
                parentLayout.layout.setClickIntent(parentLayout.viewId, intent);
                return layout;
            }
            if (item instanceof ZhihuHotResp.Item) {
                ZhihuHotResp.Item zhihuItem = (ZhihuHotResp.Item) item;
                WidgetLayout layout = new WidgetLayout(CardAllInOneHotWidget.this, R.layout.appwidget_news_card_zhihu_hot_item, position);
                HashMap viewMap = new HashMap<>();

                CalendarHost parentLayout = new ContainerView(layout, R.id.zhihu_item_parent_layout);
                viewMap.put(R.id.zhihu_item_parent_layout, parentLayout);
                TextElement numTv = new TextElement(layout, R.id.num_tv);
                viewMap.put(R.id.num_tv, numTv);
                TextElement titleTv = new TextElement(layout, R.id.title_tv);
                viewMap.put(R.id.title_tv, titleTv);
                TextElement hotNumTv = new TextElement(layout, R.id.hot_num_tv);
                viewMap.put(R.id.hot_num_tv, hotNumTv);
                ContainerView flagLayout = new ContainerView(layout, R.id.flag_layout);
                viewMap.put(R.id.flag_layout, flagLayout);
                ButtonView flagImg = new ButtonView(layout, R.id.flag_img);
                viewMap.put(R.id.flag_img, flagImg);
                TextElement flagTv = new TextElement(layout, R.id.flag_tv);
                viewMap.put(R.id.flag_tv, flagTv);

                final int textColor = ThemeTextColors.getTextColor(request);
                final int textSize = ThemeTextSizes.get(request.config, 14);
                final int padding = IntentLauncher.dpToPx(CardAllInOneHotWidget.this.context, ThemeSpacing.get(request.config, 6));

                numTv.setText(String.format("%02d", position + 1));
                numTv.setTextColor(textColor);
                numTv.setTextSize(textSize - 1);

                flagTv.setTextColor(Color.WHITE);
                flagTv.setTextSize(textSize - 2);

                titleTv.setTextColor(textColor);
                titleTv.setText(zhihuItem.getTitle());
                titleTv.setTextSize(textSize);
                titleTv.setPadding(0, padding, 0, padding);

                // onItemClick reads query for the app search and url as the fallback link, so both
                // keys must stay as written here.
                Intent intent = new Intent();
                intent.putExtra("query", zhihuItem.getTitle());
                intent.putExtra("url", zhihuItem.getUrl());
                parentLayout.layout.setClickIntent(parentLayout.viewId, intent);
                return layout;
            }
            // Built like the Zhihu row. Its click extras are the item's name and url, and the
            // name, not the displayed title, becomes the app search term.
            if (item instanceof BiliHotResp.Item) {
                BiliHotResp.Item biliItem = (BiliHotResp.Item) item;
                final int textColor = ThemeTextColors.getTextColor(request);
                final int textSize = ThemeTextSizes.get(request.config, 14);
                final int padding = IntentLauncher.dpToPx(CardAllInOneHotWidget.this.context, ThemeSpacing.get(request.config, 6));

                WidgetLayout layout = new WidgetLayout(CardAllInOneHotWidget.this, R.layout.appwidget_news_card_bili_hot_item, position);
                HashMap viewMap = new HashMap<>();

                CalendarHost parentLayout = new ContainerView(layout, R.id.bili_item_parent_layout);
                viewMap.put(R.id.bili_item_parent_layout, parentLayout);
                TextElement numTv = new TextElement(layout, R.id.num_tv);
                viewMap.put(R.id.num_tv, numTv);
                TextElement titleTv = new TextElement(layout, R.id.title_tv);
                viewMap.put(R.id.title_tv, titleTv);
                TextElement hotNumTv = new TextElement(layout, R.id.hot_num_tv);
                viewMap.put(R.id.hot_num_tv, hotNumTv);
                ContainerView flagLayout = new ContainerView(layout, R.id.flag_layout);
                viewMap.put(R.id.flag_layout, flagLayout);
                ButtonView flagImg = new ButtonView(layout, R.id.flag_img);
                viewMap.put(R.id.flag_img, flagImg);
                TextElement flagTv = new TextElement(layout, R.id.flag_tv);
                viewMap.put(R.id.flag_tv, flagTv);

                numTv.setText(String.format("%02d", position + 1));
                numTv.setTextColor(textColor);
                numTv.setTextSize(textSize - 1);

                flagTv.setTextColor(Color.WHITE);
                flagTv.setTextSize(textSize - 2);

                titleTv.setTextColor(textColor);
                titleTv.setText(biliItem.getTitle());
                titleTv.setTextSize(textSize);
                titleTv.setPadding(0, padding, 0, padding);

                Intent intent = new Intent();
                intent.putExtra("name", biliItem.getName());
                intent.putExtra("url", biliItem.getUrl());
                parentLayout.layout.setClickIntent(parentLayout.viewId, intent);
                return layout;
            }
            // Any other object gets no row view.
            return null;
        }
    }
}
