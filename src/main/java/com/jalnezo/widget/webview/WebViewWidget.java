/*
 * Shows a web page on the home screen as a still image. loadPage opens the configured address in a
 * WebView that is never put on screen, sized to the widget's pixel size. When the page finishes
 * loading, the view is drawn into a bitmap, stored in the shared ImageCache under a key built from
 * the widget id, and refresh is called. render then shows the cached image, shows a tip when no
 * address is set, and starts a load when the address differs from the last one loaded.
 */
package com.jalnezo.widget.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.xxxlin.core.BaseApplication;

import java.util.HashMap;

import unnamed.WidgetUrls;
import unnamed.WidgetMeta;
import unnamed.ButtonView;
import unnamed.WidgetBinding;
import unnamed.ContainerView;
import unnamed.CalendarHost;
import unnamed.RenderedWidget;
import unnamed.AbstractWidget;
import unnamed.RenderRequest;
import unnamed.ImageCache;
import unnamed.WebViewBinding;
import unnamed.ThemeConfig;
import unnamed.Logger;
import unnamed.WidgetFactory;
import unnamed.WidgetLayout;
import unnamed.CalendarHostView;

@WidgetMeta(widgetId = 43, widgetName = "桌面网页（待完善）", searchId = 1043, widgetDescription = "", needHeight = 2, needWidth = 2, previewHeight = 2, previewWidth = 4)
@WidgetBinding(WebViewBinding.class)
public class WebViewWidget extends AbstractWidget {

    /**
     * Last address passed to loadPage, which render compares against. It is volatile so reads off
     * the main thread see the value loadPage writes on the main thread.
     */
    public volatile String url;

    public WebViewWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    @Override
    public void onConfigChanged(ThemeConfig config) {
        loadPage(config.get("string_0", String.class, null));
    }

    @Override
    public boolean onUpdateRequested(ThemeConfig config) {
        loadPage(config.get("string_0", String.class, null));
        // The snapshot arrives later: onPageFinished stores it and calls refresh, so this method
        // returns without waiting for the page.
        return false;
    }

    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        String url = getConfig().get("string_0", String.class, null);
        // A tap on the widget body always opens the configuration. Either button reloads the saved
        // address, or opens the configuration when none is set.
        if(viewId == R.id.parent_layout){
            openConfig(context, null);
        } else if(viewId == R.id.left_btn){ //刷新
            if(TextUtils.isEmpty(url)) {
                openConfig(context, null);
            } else {
                loadPage(url);
            }
        } else if(viewId == R.id.right_btn){ //刷新
            if(TextUtils.isEmpty(url)) {
                openConfig(context, null);
            } else {
                loadPage(url);
            }
        }
    }

    @Override
    public RenderedWidget render(RenderRequest request) {
        ThemeConfig config = request.config;
        WidgetLayout widgetLayout = new WidgetLayout(this, R.layout.appwidget_webview);
        HashMap viewMap = new HashMap<>();
        ContainerView parent_layout = new ContainerView(widgetLayout, R.id.parent_layout);

        ButtonView content = WidgetFactory.createImageView(R.id.parent_layout, viewMap, parent_layout, widgetLayout, R.id.web_view_img);
        viewMap.put(R.id.web_view_img, content);

        CalendarHost tip = new CalendarHostView(widgetLayout, R.id.tip_layout);
        viewMap.put(R.id.tip_layout, tip);

        CalendarHost left_btn = new ButtonView(widgetLayout, R.id.left_btn);
        viewMap.put(R.id.left_btn, left_btn);

        CalendarHost right_btn = new ButtonView(widgetLayout, R.id.right_btn);
        viewMap.put(R.id.right_btn, right_btn);

        String url = WidgetUrls.getUrl(config, null);
        Bitmap value = null;
        String key = WidgetFactory.buildKey(new StringBuilder(), widgetId, "_web_widget_img_key");
        // This first lookup, under the buildKey key, is the image shown when no address is set.
        value = ImageCache.cache.get(UsageStatsUtils.hashKey(key.getBytes()));
        if (TextUtils.isEmpty(url)) {
            tip.setVisibility(View.VISIBLE);
        } else {
            // The key is rebuilt by plain concatenation, so widget 7 looks up the hash of
            // "7_web_widget_img_key".
            key = widgetId+"_web_widget_img_key";
            value = ImageCache.cache.get(UsageStatsUtils.hashKey(key.getBytes()));
            tip.setVisibility(View.GONE);
            // A load starts only when the address changes, so repeated renders of the same address
            // don't reload the page each time.
            if(!url.equals(this.url)){
                Logger.log(WidgetFactory.newMessage("url变化 url=", url, ",mUrl=").append(this.url).toString());
                loadPage(url);
            }
        }
        // value is null until a snapshot has been cached for this key.
        content.setImage(value);

        // Each buildIntent result is passed into the next call, and only the last intent in the
        // chain is attached, to the right button.
        if(isPreview()) {
            Intent native_layout_info = new Intent();
            Intent parent_info = WidgetFactory.buildIntent(parent_layout.layout, parent_layout.viewId, native_layout_info);
            Intent left_btn_info = WidgetFactory.buildIntent(left_btn.layout, left_btn.viewId, parent_info);
            right_btn.layout.setClickIntent(right_btn.viewId, left_btn_info);
        } else {
            if (TextUtils.isEmpty(url)) {
                parent_layout.setClickIntent(defaultIntent());
                left_btn.setClickIntent(defaultIntent());
                right_btn.setClickIntent(defaultIntent());
            } else {
                parent_layout.setClickIntent(defaultIntent());
                Intent native_layout_info = new Intent();
                Intent left_btn_info = WidgetFactory.buildIntent(left_btn.layout, left_btn.viewId, native_layout_info);
                right_btn.layout.setClickIntent(right_btn.viewId, left_btn_info);
            }
        }

        return widgetLayout;
    }

    /**
     * Created on the first loadPage call on the main thread and reused for every later load.
     */
    public volatile WebView webView;
    /** The size in px the WebView is laid out to, which its snapshot takes. */
    private Point frame;

    public final synchronized void loadPage(String url){
        // WebView must be created and used on the main thread, so a call from any other thread
        // posts itself to the main handler and returns at once.
        if(Looper.getMainLooper() != Looper.myLooper()){
            Runnable runnable = () -> loadPage(url);
            BaseApplication.handler.post(runnable);
            return;
        }
        this.url = url;
        Point size = null;
        // Id -1 takes defaultSize. Otherwise the measured size is used, falling back to the
        // default when either side is zero, so a 0x300 measurement becomes the default size.
        if(widgetId == -1) {
            size = defaultSize;
        } else {
            size = UsageStatsUtils.getWidgetSize(widgetId);
            if(size.x == 0 || size.y == 0){
                size = UsageStatsUtils.getDefaultSize(this, context);
            }
        }
        // createBitmap reads frame, so the snapshot matches the bounds set on the view below.
        frame = size;
        //不能放到子线程处理
        if (webView == null) {
            Logger.log("");
            // The view has no window to lay it out, so layout is called by hand to give it bounds
            // to draw into.
            webView = new WebView(context);
            WebSettings webSetting = webView.getSettings();
            webSetting.setUseWideViewPort(true);
            webSetting.setLoadWithOverviewMode(true);
            webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webView.setVerticalScrollBarEnabled(false);
            //设置webViewClient
            webView.layout(0, 0, size.x, size.y);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView webview, String url) {
                    String key = WidgetFactory.buildKey(new StringBuilder(), widgetId, "_web_widget_img_key");
                    Bitmap bitmap = createBitmap(webView);
                    ImageCache.cache.put(UsageStatsUtils.hashKey(key.getBytes()), bitmap);
                    refresh();
                }
            });
            webView.loadUrl(url);
        } else {
            Logger.log("");
            // The reused view is laid out again because the widget size may have changed since the
            // last load.
            webView.layout(0, 0, size.x, size.y);
            webView.loadUrl(url);
        }
    }

    /**
     * Draws the view's current content into an ARGB_8888 bitmap of the latest frame size at 4
     * bytes a pixel, so a 400x200 frame needs 320000 bytes.
     */
    private Bitmap createBitmap(WebView v) {
        Logger.log("");
        Bitmap bmp = Bitmap.createBitmap(frame.x, frame.y, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        v.draw(canvas);
        return bmp;
    }
}
