/*
 * Draws a two-sided chat widget, with the other party on the left and the signed-in user on the
 * right, from text saved in prefs and from colors and sizes resolved from the theme. It also keeps
 * a server-sent-events stream open while the user is logged in. Attach, resume and a login
 * broadcast call connect; detach, stop and a logout broadcast call disconnect, and both work
 * through the eventSource field. Each stream message of type online or send writes the latest
 * messages and nickname into prefs and then asks for a refresh, so render shows them on its next
 * pass.
 */
package com.jalnezo.widget.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.google.gson.Gson;
import com.launchdarkly.eventsource.ReadyState;
import com.launchdarkly.logging.LDLogLevel;
import com.jalnezo.comm.widget.global.app.BaseApp;
import com.jalnezo.comm.widget.global.app.bean.ChatSendMsgBody;
import com.jalnezo.comm.widget.sdk.activity.SDKFunctionActivity;
import com.xxxlin.core.utils.ToastUtils;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import unnamed.ApiConfig;
import unnamed.AbstractWidget;
import unnamed.ButtonView;
import unnamed.BackgroundExecutor;
import unnamed.BubbleBackgrounds;
import unnamed.ChatWidgetRenderer;
import unnamed.ThemeBooleans;
import unnamed.ThemeBorderRadius;
import unnamed.ThemeBubbleColors;
import unnamed.ThemeBubbleTint;
import unnamed.ThemeConfig;
import unnamed.ThemeFlags;
import unnamed.ThemeHeadSize;
import unnamed.ThemeSizes;
import unnamed.ThemeSpacing;
import unnamed.ThemeTextColors;
import unnamed.DebugLog;
import unnamed.DimensionUtils;
import com.launchdarkly.eventsource.EventHandler;
import com.launchdarkly.eventsource.EventSource;
import okhttp3.HttpUrl;
import unnamed.MessageDialogFragment;
import com.launchdarkly.eventsource.MessageEvent;
import unnamed.RenderRequest;
import unnamed.RenderedWidget;
import unnamed.TextElement;
import unnamed.WeekLayout;
import unnamed.WidgetBinding;
import unnamed.CalendarHost;
import unnamed.WidgetFactory;
import unnamed.WidgetLayout;
import unnamed.WidgetMeta;

/**
 * 关于聊天的挂件，支持通过服务器同步聊天的内容
 */
@WidgetMeta(
        searchId = 1008,
        widgetId = 8,
        widgetName = "实时聊天",
        needWidth = 4,
        needHeight = 2,
        previewWidth = 4,
        previewHeight = 2,
        widgetDescription = "",
        tags = "聊天"
)
@WidgetBinding(ChatWidgetRenderer.class)
public class ChatWidget extends AbstractWidget {

    public ChatWidget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    /**
     * A tap on the background opens the widget's config. Taps on the right bubble or right head
     * open the message dialog, but only for a logged-in user; otherwise a toast asks the user to
     * log in and nothing opens.
     */
    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        if (viewId == R.id.parent_layout) {
            openConfig(context, null);
        } else if (viewId == R.id.right_bubble_img || viewId == R.id.right_head_img) {
            if (!BaseApp.instance.isLoggedIn()) {
                ToastUtils.show(R.string.please_login);
                return;
            }
            SDKFunctionActivity.open(this, context, MessageDialogFragment.class, null);
        }
    }

    /**
     * The theme argument is not used here; attaching only opens the stream, and only when someone
     * is logged in.
     */
    @Override
    public void onAttach(ThemeConfig newTheme) {
        boolean login = BaseApp.instance.isLoggedIn();
        if (login) {
            connect();
        }
    }

    /**
     * The stream is closed on every detach, whatever the login state, so a removed widget keeps no
     * connection.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        disconnect();
    }

    /**
     * Actions other than these two are ignored. Login connects without rechecking the login state,
     * because the broadcast itself reports it.
     */
    @Override
    public void onBroadcast(String action, Bundle data) {
        if ("ACTION_LOGIN".equals(action)) {
            connect();
        } else if ("ACTION_LOGOUT".equals(action)) {
            disconnect();
        }
    }

    public void onStop() {
        // Stopping always closes the stream; onResume reopens it only when logged in.
        disconnect();
    }

    /**
     * Mirrors onAttach, so a widget stopped while logged in reconnects when resumed.
     */
    @Override
    public void onResume() {
        boolean login = BaseApp.instance.isLoggedIn();
        if (login) {
            connect();
        }
    }

    /**
     * Builds a fresh layout on every call; the only state it reads besides the request and theme
     * is prefs and the logged-in nickname.
     */
    @Override
    public RenderedWidget render(RenderRequest renderRequest) {

        ThemeConfig newTheme = renderRequest.config;
        // The bracketed defaults show until the stream first stores real messages under these
        // keys.
        String leftContent = prefs.getString("chat_left_content", "(How are you?)");
        String rightContent = prefs.getString("chat_right_content", "(I'm fine,Thank you.)");

        int textColor = renderRequest.textColor;

        // The right-hand text, left-hand text and both bubble colors each come from a different
        // theme resolver, so each side can be themed on its own; 255 and the request alpha feed
        // those resolvers.
        int rightTextColor = ThemeTextColors.resolve(newTheme, textColor, 255);
        int leftTextColor = ThemeBubbleColors.resolve(newTheme, textColor, 255);
        boolean bold = ThemeFlags.isDark(newTheme, false);
        int textSize = ThemeSizes.resolve(newTheme, 14);

        int rightColor = ThemeSpacing.resolveMargin(newTheme, renderRequest.backgroundColor, renderRequest.alpha);
        int leftColor = ThemeBubbleTint.resolve(newTheme, renderRequest.backgroundColor, renderRequest.alpha);

        int strok = (int) (ThemeBorderRadius.resolve(newTheme, 4));
        int sizeDp = ThemeHeadSize.resolve(newTheme, 50);
        // The theme gives the head size in dp, and it is converted to pixels here so it can be
        // compared with the head_size dimension, which getDimension returns in pixels.
        int headPx = DimensionUtils.dpToPx(context, sizeDp);
        // 头像在头像布局中的内边距
        int size = (int) ((context.getResources().getDimension(R.dimen.head_size) - headPx) / 2.0F);
        // head_0 and head_1 may be absent, in which case null is passed to setImage together with
        // the launcher drawable as the fallback.
        String leftHeadImg = newTheme.get("head_0", String.class, null);

        String leftNick = prefs.getString("chat_left_nick", "大明");
        // The right nickname is always the logged-in user's, not a stored value, so it changes as
        // soon as the account changes.
        String rightNick = BaseApp.instance.getNick();

        String rightHeadImg = newTheme.get("head_1", String.class, null);
        boolean nick = ThemeBooleans.resolve(newTheme, true);

        // Night mode swaps in a separate dark layout; the same view IDs are used in both.
        int res = R.layout.appwidget_chat;
        if (renderRequest.nightMode) {
            res = R.layout.appwidget_chat_dark;
        }

        WidgetLayout widgetLayout = new WidgetLayout(this, res);

        // Maps each view ID to the element built for it; createText also receives the map and the
        // anchor element built just before it.
        HashMap map = new HashMap<>();
        //父布局
        CalendarHost parentLayout = new WeekLayout(widgetLayout, R.id.parent_layout);
        map.put(R.id.parent_layout, parentLayout);
        //左头像布局
        map.put(R.id.left_head_layout, new WeekLayout(widgetLayout, R.id.left_head_layout));
        // 左头像
        ButtonView leftButtonView = new ButtonView(widgetLayout, R.id.left_head_img);
        // 左昵称
        TextElement leftNickTv = WidgetFactory.createText(R.id.left_head_img, map, leftButtonView, widgetLayout, R.id.left_nick_tv);
        map.put(R.id.left_nick_tv, leftNickTv);
        // 左气泡尾
        ButtonView leftButtonView1 = new ButtonView(widgetLayout, R.id.left_bubble_tail);
        map.put(R.id.left_bubble_tail, leftButtonView1);
        // 左气泡
        ButtonView leftBubbleImg = new ButtonView(widgetLayout, R.id.left_bubble_img);
        TextElement leftContentTv = WidgetFactory.createText(R.id.left_bubble_img, map, leftBubbleImg, widgetLayout, R.id.left_content);
        map.put(R.id.left_content, leftContentTv);
        //右头像布局
        map.put(R.id.right_head_layout, new WeekLayout(widgetLayout, R.id.right_head_layout));
        // 右头像
        ButtonView rightButtonView = new ButtonView(widgetLayout, R.id.right_head_img);
        // 右昵称
        TextElement rightNickTv = WidgetFactory.createText(R.id.right_head_img, map, rightButtonView, widgetLayout, R.id.right_nick_tv);
        map.put(R.id.right_nick_tv, rightNickTv);
        // 右气泡尾
        ButtonView rightButtonView1 = new ButtonView(widgetLayout, R.id.right_bubble_tail);
        map.put(R.id.right_bubble_tail, rightButtonView1);
        // 右气泡
        ButtonView componentRightBubbleImg = new ButtonView(widgetLayout, R.id.right_bubble_img);
        TextElement rightTextTv = WidgetFactory.createText(R.id.right_bubble_img, map, componentRightBubbleImg, widgetLayout, R.id.right_content);
        map.put(R.id.right_content, rightTextTv);

        // 左气泡背景
        leftBubbleImg.setBackgroundResource(BubbleBackgrounds.ofColor(strok));
        leftBubbleImg.setTint(leftColor);
        // 左气泡尾背景
        leftButtonView1.setTint(leftColor);
        // 左气泡文字
        leftContentTv.setText(leftContent, bold);
        leftContentTv.setTextColor(leftTextColor);
        leftContentTv.setTextSize(textSize);

        // 左昵称
        leftNickTv.setText(leftNick);

        // 左头像
        CalendarHost leftHeadImgIV = leftButtonView;
        // The image is set through the element's layout and view ID, then offset by size so the
        // head sits centered in its layout.
        leftHeadImgIV.layout.setImage(leftHeadImgIV.viewId, leftHeadImg, R.drawable.ic_launcher_circle_full);
        leftHeadImgIV.setOffset(size);

        // 右背景
        componentRightBubbleImg.setBackgroundResource(BubbleBackgrounds.ofColor(strok));
        componentRightBubbleImg.setTint(rightColor);
        // 右尾背景
        rightButtonView1.setTint(rightColor);
        // 右文字
        rightTextTv.setText(rightContent, bold);
        rightTextTv.setTextColor(rightTextColor);
        // 右昵称
        rightNickTv.setText(rightNick);
        rightTextTv.setTextSize(textSize);
        // 右头像
        CalendarHost rightHeadImgIV = rightButtonView;
        rightHeadImgIV.layout.setImage(rightHeadImgIV.viewId, rightHeadImg, R.drawable.ic_launcher_circle_full);
        rightHeadImgIV.setOffset(size);

        // One theme flag hides or shows both nicknames together. Nicknames use the raw request
        // text color, not the resolved bubble text colors.
        leftNickTv.setVisibility(nick ? View.VISIBLE : View.GONE);
        leftNickTv.setTextColor(textColor);
        rightNickTv.setVisibility(nick ? View.VISIBLE : View.GONE);
        rightNickTv.setTextColor(textColor);

        // In preview, the click intents for the background and the right bubble are merged into
        // one fill intent, which is set only on the right head.
        if (isPreview()) {
            // 点击事件合并到同一个填充 Intent 中
            Intent fillIntent = new Intent();
            fillIntent = WidgetFactory.withClickIntent(parentLayout.layout, parentLayout.viewId, fillIntent);
            fillIntent = WidgetFactory.withClickIntent(componentRightBubbleImg.layout, componentRightBubbleImg.viewId, fillIntent);
            rightHeadImgIV.layout.setClickIntent(rightHeadImgIV.viewId, fillIntent);
        } else {
            // Outside preview, each element gets its own intent, and the right bubble and right
            // head both open the message dialog.
            parentLayout.setClickIntent(defaultIntent());
            componentRightBubbleImg.setClickIntent(SDKFunctionActivity.intentFor(this, MessageDialogFragment.class));
            rightHeadImgIV.setClickIntent(SDKFunctionActivity.intentFor(this, MessageDialogFragment.class));
        }
        return widgetLayout;
    }

    public void disconnect() {
        // Closing runs on the background executor, off the caller's thread. The field is cleared
        // at once, so a connect that follows builds a fresh source.
        final EventSource source = eventSource;
        eventSource = null;
        BackgroundExecutor.INSTANCE.executor.execute(new Runnable() {
            @Override
            public void run() {
                // A null source is skipped, so calling disconnect twice, or before any connect,
                // does nothing harmful.
                if (source != null){
                    source.close();
                }
            }
        });
    }

    /** sse, one for each placed widget */
    public EventSource eventSource;
    /**
     * Only the encoded path of this request is used, joined to BASE_URL again when the stream URL
     * is built.
     */
    public static final Request request = new Request.Builder()
            .url(ApiConfig.BASE_URL + "/dialogwidget/chat-sse/connect")
            .build();
    /**
     * Static, so every placed chat widget shares one client. A read fails after 60 seconds in
     * which the stream delivers nothing.
     */
    public static final OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    /**
     * Builds a source only when the field is null, then starts it only if it has never run or has
     * shut down, so a call while the stream is connecting or open changes nothing.
     */
    public final void connect() {
        if (eventSource == null) {
            EventSource.Builder builder = new EventSource.Builder(new EventHandler() {

                @Override
                public void onOpen() throws Exception {
                    DebugLog.log("");
                }

                @Override
                public void onMessage(String s, MessageEvent messageEvent) throws Exception {
                    DebugLog.log(messageEvent.getData());
                    // An empty payload makes Gson return null, which is dropped here before any
                    // prefs are touched.
                    ChatSendMsgBody result = new Gson().fromJson(messageEvent.getData(), ChatSendMsgBody.class);
                    if (result == null) {
                        return;
                    }
                    // Pings return before refresh, so keep-alive traffic never redraws the widget.
                    if ("ping".equals(result.getType())) {
                        // 心跳，不处理
                        return;
                    }
                    // online and send store the same three values; a message of any other type
                    // stores nothing but still reaches refresh below.
                    if ("online".equals(result.getType())) {
                        // 刚上线，保存最新聊天数据
                        prefs.put("chat_left_content", result.getOtherMsg());
                        prefs.put("chat_left_nick", result.getOtherNick());
                        prefs.put("chat_right_content", result.getSelfMsg());
                    }
                    if ("send".equals(result.getType())) {
                        // 有人发来了数据
                        prefs.put("chat_left_content", result.getOtherMsg());
                        prefs.put("chat_left_nick", result.getOtherNick());
                        prefs.put("chat_right_content", result.getSelfMsg());
                    }

                    // Asks the widget to redraw; render reads the keys just written.
                    ChatWidget.this.refresh();
                }

                @Override
                public void onComment(String s) throws Exception {
                    DebugLog.log("");
                }

                @Override
                public void onError(Throwable throwable) {
                    DebugLog.log(throwable.getMessage());
                }

                @Override
                public void onClosed() throws Exception {
                    DebugLog.log("");
                    boolean login = BaseApp.instance.isLoggedIn();
                    if (!login) {
                        // 未登录，断开连接
                        ChatWidget.this.disconnect();
                    }
                }
            }, HttpUrl.get(ApiConfig.BASE_URL + request.url().encodedPath()));
            // Headers are read from ApiConfig only when the source is built, so they stay fixed
            // for its lifetime; the logout disconnect clears the field, and a later login rebuilds
            // the source with current headers.
            builder.headers(Headers.of(ApiConfig.defaultHeaders()));
            builder.client(httpClient);
            eventSource = builder.build();
        }

        // 未连接或已关闭时启动连接
        if (eventSource.getState() == ReadyState.RAW || eventSource.getState() == ReadyState.SHUTDOWN) {
            // restart is used for both the first start and a restart after shutdown.
            EventSource source = eventSource;
            source.restart();
        }
    }
}
