/*
 * Robolectric test of the web-page widget. Placed with no URL, it shows a tip, and its buttons
 * open the design page. Once it has a size from the home screen and a URL through AppWidgetCenter,
 * it loads that URL in its WebView. After a simulated load and a tap on the reload button, it
 * shows the page as a bitmap of the widget's size in pixels.
 */
package com.jalnezo.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.example.raccoon.dialogwidget.Launcher;
import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.widget.webview.WebViewWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewWidgetsTest {

    @Test
    public void drawsPageOfUrlAndReloadsOnTap() throws Exception {
        Launcher.startApp();
        int id = Launcher.placeWidget(WebViewWidget.class, "{}");
        assertEquals(View.VISIBLE, Launcher.widgetView(id).findViewById(R.id.tip_layout).getVisibility());
        // Without a URL the buttons open the design page, where one is set.
        Launcher.click(id, R.id.left_btn);
        // The started intent must carry AppWidgetCenter.EXTRA_SERIAL_ID; only its presence is
        // checked, not its value.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().hasExtra(AppWidgetCenter.EXTRA_SERIAL_ID));

        // The home screen gives the widget its size, 200 x 100 dp.
        Bundle size = new Bundle();
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 200);
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 100);
        // Given before the URL, since the snapshot checked at the end must have exactly this size.
        AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()).updateAppWidgetOptions(id, size);
        String url = "http://127.0.0.1:8080/page.html";
        AppWidgetCenter.INSTANCE.updateConfig(id, "{\"string_0\":\"" + url + "\"}");
        // Runs the main looper's queued work so the new config has been applied and the load
        // started before the WebView is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        WebViewWidget widget = (WebViewWidget) AppWidgetCenter.INSTANCE.widgetFor(id);
        // The WebView is reached through the widget's own webView field, found via
        // AppWidgetCenter.INSTANCE.widgetFor.
        ShadowWebView web = shadowOf(widget.webView);
        assertEquals(url, web.getLastLoadedUrl());
        // From now on the page finishes loading.
        web.performSuccessfulPageLoadClientCallbacks();
        Launcher.click(id, R.id.right_btn);
        // The tap reloads the same URL; it does not load a different one.
        assertEquals(url, web.getLastLoadedUrl());
        View view = Launcher.widgetView(id);
        assertEquals(View.GONE, view.findViewById(R.id.tip_layout).getVisibility());
        // The page reaches the widget as a bitmap in an ImageView, since a home-screen widget is
        // drawn from RemoteViews, which cannot hold a live WebView.
        Bitmap snapshot = ((BitmapDrawable) ((ImageView) view.findViewById(R.id.web_view_img)).getDrawable()).getBitmap();
        float density = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        // Converts dp to pixels; for example, at density 1.5 the expected snapshot size is
        // 300x150.
        assertEquals(Math.round(200 * density) + "x" + Math.round(100 * density), snapshot.getWidth() + "x" + snapshot.getHeight());
    }
}
