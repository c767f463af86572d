/*
 * Renders a 4x2 home-screen widget that shows a game account's daily note: resin, home coin, resin
 * discounts, daily tasks, transformer state and up to five expeditions. Fetching and drawing are
 * linked only through prefs. refreshNotes fires two async requests for the bound role, and each
 * parsed reply stores its code, message or JSON body under fixed keys before calling refresh().
 * render then rebuilds the layout from those prefs and the config, not from the API. It picks one
 * of five states in a fixed priority order, and onClick flips a shared pref that switches every
 * countdown between remaining time and absolute recovery time.
 */
package com.jalnezo.widget.mihoyo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.R;
import com.google.gson.Gson;
import com.jalnezo.comm.widget.global.app.bean.mihoyo.BaseMihoyoResp;
import com.jalnezo.comm.widget.global.app.bean.mihoyo.GameRoleList;
import com.jalnezo.comm.widget.global.app.bean.mihoyo.GenshinAppIndex;
import com.jalnezo.comm.widget.global.app.bean.mihoyo.GenshinDailyNote;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.xxxlin.core.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.ApiRegistry;
import unnamed.AbstractWidget;
import unnamed.ButtonView;
import retrofit2.Call;
import retrofit2.Callback;
import unnamed.ColorPalette;
import unnamed.ContainerView;
import unnamed.DisplayUtils;
import unnamed.GameRecordApi;
import unnamed.HintColors;
import com.bumptech.glide.Glide;
import unnamed.IntentLauncher;
import unnamed.Logger;
import unnamed.RenderRequest;
import unnamed.RenderedWidget;
import retrofit2.Response;
import unnamed.RoleHelper;
import unnamed.TextColors;
import unnamed.TextElement;
import unnamed.ThemeColors;
import unnamed.ThemeConfig;
import unnamed.WeekLayout;
import unnamed.WidgetBinding;
import unnamed.WidgetConfigActivity;
import unnamed.WidgetConfigHelper;
import unnamed.WidgetFactory;
import unnamed.WidgetLayout;
import unnamed.WidgetMeta;
import unnamed.CalendarHost;

/**
 * Metadata gives a 4x2 size for both the preview and the placed widget. WidgetBinding ties the
 * widget to WidgetConfigActivity.
 */
@WidgetMeta(widgetId = 110, widgetName = "原神便笺", searchId = 1110, tags = {"原神", "便笺"},
        widgetDescription = "", previewWidth = 4, previewHeight = 2,
        needWidth = 4, needHeight = 2)
@WidgetBinding(WidgetConfigActivity.class)
public class GenshinDailyNote4x2Widget extends AbstractWidget {

    // Only delegates to the base class. Data loading starts later, when setWidgetId is called.
    public GenshinDailyNote4x2Widget(Context context, int widgetId) {
        super(context, widgetId);
    }

    // Draws a progress ring into a new square bitmap that is 40 dp wide. A faint full circle lies
    // underneath, and an arc in color sits over it, starting at 12 o'clock and sweeping clockwise
    // by progress percent. The stroke is a tenth of the width, and the oval is inset by half a
    // stroke so the stroke stays inside the bitmap. For example, a width of 120 px gives a 12 px
    // stroke and an oval from (6,6) to (114,114). progress is passed to drawArc unclamped.
    public static Bitmap createProgressRing(Context context, int progress, int color) {
        int width = (int) DisplayUtils.dpToPx(context, 40);
        float percent = 100f;
        float progressStrokeWidth = width * 0.1F;
        float offset = progressStrokeWidth / 2;
        float progressWidth = width;
        float oval = offset;
        // Masking keeps the grey's RGB but limits its alpha to at most 0x2f, so the backdrop ring
        // stays faint whatever alpha the resource has.
        int bgColor = context.getResources().getColor(R.color.grey_500) & 0x2fffffff;
        Bitmap output = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);//设置画笔为抗锯齿
        paint.setDither(true); //设置画笔为防抖动

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(progressStrokeWidth);

        final RectF oval2 = new RectF(oval, oval, progressWidth - oval, progressWidth - oval);
        // The full background circle is painted first, so the progress arc drawn next in color
        // lies on top of it.
        paint.setColor(bgColor);
        // 0 是3点钟方向，-90代表12点钟方向
        // 最后一个参数 useCenter 连接中心
        canvas.drawArc(oval2, -90, 360, false, paint); // 背景圆环
        paint.setColor(color);
        // Sweep is progress / 100 * 360. For example, 25 gives 90 degrees, ending at 3 o'clock. A
        // color of 0 is fully transparent, so the blank expedition slots get a ring with no
        // visible arc.
        canvas.drawArc(oval2, -90, ((float) progress / percent * 360), false, paint); // 进度圆弧

        return output;
    }

    // Assigns the id, then starts a silent fetch (toast false) for the role resolved from the
    // current config. With no role, refreshNotes only re-renders.
    @Override
    public void setWidgetId(int appWidgetId) {
        this.widgetId = appWidgetId;
        refreshNotes(RoleHelper.findRole(getConfig()), false);
    }

    // Only role payloads trigger a fetch, and toasts are enabled so the result of that fetch is
    // reported. Other payloads are ignored.
    @Override
    public void onDataChanged(Object data) {
        if (data instanceof GameRoleList.Role) {
            refreshNotes(((GameRoleList.Role) data), true);
        }
    }

    // Dispatches on the clicked view id. The root opens the configured launch link, or the config
    // screen if there is none. The refresh button refetches with toasts. Either expedition area
    // flips the countdown mode.
    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        if (viewId == R.id.parent_layout) {
            // A null value and an empty string both fall back to the config screen, because
            // TextUtils.isEmpty treats them alike.
            String link = getConfig().get("launch", String.class, null);
            if (TextUtils.isEmpty(link)) {
                openConfig(context, null);
            } else {
                IntentLauncher.launchUri(context, link);
            }
        } else if (viewId == R.id.refresh) {
            refreshNotes(RoleHelper.findRole(getConfig()), true);
        } else if (viewId == R.id.wrap_expedition_images || viewId == R.id.wrap_expedition_info) {
            // render reads this flag for resin, home coin and expedition timers. Toggling it needs
            // only a local re-render and no request.
            boolean showTime = prefs.getBoolean("showExpeditionRemainedTime", false);
            prefs.putBoolean("showExpeditionRemainedTime", !showTime);
            refresh();
        }
    }

    // Uses the role from the incoming config, fetches silently and returns false straight away.
    // Fresh data shows up later through refresh() in the callbacks.
    @Override
    public boolean onUpdateRequested(ThemeConfig config) {
        refreshNotes(RoleHelper.findRole(config), false);
        return false;
    }

    // Shows a static drawable chosen by night mode and does not call render, so no account data or
    // stored prefs are involved.
    @Override
    public View createPreview(RenderRequest request) {
        ImageView imageView = new ImageView(UsageStatsUtils.getContext());
        imageView.setImageResource(request.nightMode ? R.drawable.appwidget_mihoyo_img_preview_genshin_daily_note_night : R.drawable.appwidget_mihoyo_img_preview_genshin_daily_note);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    // Starts the daily-note and app-index requests together for the role's region and game uid.
    // The two callbacks are independent: each writes its own prefs keys and calls refresh(), so
    // render can run twice and may see one reply before the other. toast controls only user-facing
    // messages. A null role skips fetching and re-renders, which leads render to the unbound
    // state.
    public final void refreshNotes(GameRoleList.Role role, boolean toast) {
        if (role == null) {
            refresh();
            return;
        }
        ApiClient client = ApiRegistry.client;
        GameRecordApi api = ApiRegistry.Holder.api;
        String server = role.region;
        String roleId = role.gameUid;
        api.dailyNote(server, roleId).enqueue(new Callback<BaseMihoyoResp<GenshinDailyNote>>() {
            @Override
            public void onResponse(Call<BaseMihoyoResp<GenshinDailyNote>> call, Response<BaseMihoyoResp<GenshinDailyNote>> response) {
                // An HTTP-level failure leaves every pref untouched and triggers no re-render. The
                // toast shows the HTTP status message.
                if (!response.isSuccessful()) {
                    if (toast) {
                        ToastUtils.show(response.message(), Toast.LENGTH_SHORT);
                    }
                    return;
                }
                BaseMihoyoResp<GenshinDailyNote> resp = response.body();
                // An empty body returns silently, with no toast and no re-render.
                if (resp == null) {
                    return;
                }
                // The code and message of every parsed daily-note reply are stored before the
                // branch below. They decide which state render shows, so a later success
                // (code 0) clears an earlier error state.
                prefs.putInt("genshinAccountStateCode", resp.retcode);
                prefs.putString("genshinAccountErrorMessage", resp.message);
                // Code 1034 keeps the previous note JSON and update time. render sees the stored
                // 1034 and shows the verification tip instead of that data.
                if (resp.retcode == 1034) {
                    // need verify account to continue
                    if (toast) {
                        ToastUtils.showRes(R.string.mihoyo_need_verify_toast);
                    }
                } else if (resp.retcode == 0) {
                    // The update time and note JSON are written only on code 0. The update label
                    // in render therefore reflects the last successful fetch, even after later
                    // errors.
                    prefs.putLong("genshinDailyNoteUpdateTime", System.currentTimeMillis());
                    prefs.putString("genshinDailyNote", new Gson().toJson(resp.data));
                    // refresh success
                    if (toast) {
                        ToastUtils.showRes(R.string.refresh_success);
                    }
                } else if (toast) {
                    // error
                    ToastUtils.show(String.format(Locale.getDefault(), UsageStatsUtils.getContext().getString(R.string.request_placeholder), "(" + resp.retcode + ")" + resp.message), Toast.LENGTH_SHORT);
                }
                // Re-renders for every parsed reply, success or not, so a newly stored state code
                // becomes visible.
                refresh();
            }

            @Override
            public void onFailure(Call<BaseMihoyoResp<GenshinDailyNote>> call, Throwable t) {
                // A transport or conversion failure changes no stored state and triggers no
                // re-render, so whatever was drawn last stays on screen.
                Logger.error("request dailyNote onFailure=" + t.getMessage());
                if (toast) {
                    ToastUtils.show(t.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
        // Supplies only the level label. This callback never writes the state code, so its errors
        // cannot push render into the error state; they are logged and optionally toasted.
        api.appIndex(server, roleId).enqueue(new Callback<BaseMihoyoResp<GenshinAppIndex>>() {
            @Override
            public void onResponse(Call<BaseMihoyoResp<GenshinAppIndex>> call, Response<BaseMihoyoResp<GenshinAppIndex>> response) {
                if (!response.isSuccessful()) {
                    if (toast) {
                        ToastUtils.show(response.message(), Toast.LENGTH_SHORT);
                    }
                    return;
                }
                BaseMihoyoResp<GenshinAppIndex> resp = response.body();
                if (resp == null) {
                    return;
                }
                // Code 1034 is left to the daily-note callback to surface. Here it keeps the old
                // index JSON unchanged.
                if (resp.retcode == 1034) {
                    // need verify account to continue, do nothing
                } else if (resp.retcode == 0) {
                    // render decodes this JSON later. A stale value stays until the next code-0
                    // reply replaces it.
                    prefs.putString("genshinAppIndex", new Gson().toJson(resp.data));
                } else {
                    Logger.error("request genshinAppIndex code=" + resp.retcode);
                    // error
                    if (toast) {
                        ToastUtils.show(resp.message, Toast.LENGTH_SHORT);
                    }
                }
                // Runs for every parsed reply, including 1034 and errors, even though only code 0
                // changed anything stored.
                refresh();
            }

            @Override
            public void onFailure(Call<BaseMihoyoResp<GenshinAppIndex>> call, Throwable t) {
                Logger.error("request genshinAppIndex onFailure=" + t.getMessage());
                if (toast) {
                    ToastUtils.show(t.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    // Builds the widget from stored state in fixed steps: decode the cached JSON, derive colours,
    // wrap each view id in a helper, apply colours, choose one display state, then wire click
    // intents. A decode failure leaves that object null instead of aborting the render.
    @Override
    public RenderedWidget render(RenderRequest request) {
        GameRoleList.Role role = RoleHelper.findRole(request.config);
        GenshinDailyNote dailyNote = null;
        try {
            // Gson returns null for an empty string, so a widget that has never been fetched
            // reaches the empty-data branch rather than throwing. Malformed JSON is caught and
            // also leaves null.
            dailyNote = new Gson().fromJson(prefs.getString("genshinDailyNote", ""), GenshinDailyNote.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        GenshinAppIndex appIndex = null;
        try {
            appIndex = new Gson().fromJson(prefs.getString("genshinAppIndex", ""), GenshinAppIndex.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long updateTime = prefs.getLong("genshinDailyNoteUpdateTime", 0);
        // Stored as an int and widened to long. The default of 0 means no error, so a fresh widget
        // moves on to the dailyNote null check.
        long stateCode = prefs.getInt("genshinAccountStateCode", 0);
        String errorMessage = prefs.getString("genshinAccountErrorMessage", "");
        boolean remainTimeShow = prefs.getBoolean("showExpeditionRemainedTime", false);
        int titleColor = ColorPalette.titleColor(request.config, 0xFDF8F0, 0xff);
        // In dark mode the block tint becomes white at 0x1A alpha, and the accent and text colours
        // come from request.accentColor.
        titleColor = request.nightMode ? 0x1AFFFFFF : titleColor;
        int accentColor = ThemeColors.accentColor(request.config, 0x7D7144, 0xff);
        accentColor = request.nightMode ? request.accentColor : accentColor;
        // 透明度不高于 0x99 的强调色
        int accentAlphaColor = accentColor;
        // Caps alpha at 0x99 and keeps the RGB. For example, 0xFF7D7144 becomes 0x997D7144, while
        // a colour with alpha 0x80 is left as is. The capped colour marks secondary labels such as
        // the level and update time.
        if (Color.alpha(accentColor) > 0x99) {
            accentAlphaColor = (accentColor & 0xFFFFFF) | 0x99000000;
        }
        int textColor = TextColors.textColor(request.config, 0x0, 0xff);
        textColor = request.nightMode ? request.accentColor : textColor;
        // 透明度不高于 0x99 的文字颜色
        int textAlphaColor = textColor;
        // The same cap applies to text. For example, 0xFF333333 becomes 0x99333333 for the
        // countdown and description lines, while the value fields keep the full colour.
        if (Color.alpha(textColor) > 0x99) {
            textAlphaColor = (textColor & 0xFFFFFF) | 0x99000000;
        }
        int hintColor = HintColors.hintColor(request.config, 0xAEA081, 0xff);
        // Night mode uses a fixed opaque hint colour. Its only use here is colouring the rings of
        // ongoing expeditions.
        hintColor = request.nightMode ? 0xFFAEA081 : hintColor;

        // Every wrapper below points at an id inside this one layout. The layout is also the
        // object returned at the end.
        WidgetLayout layout = new WidgetLayout(GenshinDailyNote4x2Widget.this, R.layout.appwidget_mihoyo_genshin_daily_note);

        // Registry of wrappers keyed by view id. Each WidgetFactory call takes the previous id and
        // wrapper. The expedition loop later casts lookups for the image, background and time ids,
        // so those ids must be in the map by then; a missing id yields null from HashMap.get.
        Map<Integer, CalendarHost> viewHostMap = new HashMap<>();

        ContainerView parentLayout = new ContainerView(layout, R.id.parent_layout);

        // bg
        ButtonView bgImg = WidgetFactory.makeButton(R.id.parent_layout, viewHostMap, parentLayout, layout, R.id.bg_img);
        viewHostMap.put(R.id.bg_img, bgImg);

        // 顶部栏
        ContainerView toolBar = new ContainerView(layout, R.id.toolbar);
        viewHostMap.put(R.id.toolbar, toolBar);
        // 原神名称
        TextElement textNick = new TextElement(layout, R.id.nick);
        TextElement textLevel = WidgetFactory.makeText(R.id.nick, viewHostMap, textNick, layout, R.id.level);
        viewHostMap.put(R.id.level, textLevel);

        // 刷新
        WeekLayout refreshWrapper = new WeekLayout(layout, R.id.refresh);

        // The update-time text and refresh icon sit inside the refresh wrapper, whose id is the
        // one onClick treats as a refresh request.
        TextElement tvUpdateTime = WidgetFactory.makeTextFrom(R.id.refresh, viewHostMap, refreshWrapper, layout, R.id.update_time);
        ButtonView refreshIcon = WidgetFactory.makeButtonFrom(R.id.update_time, viewHostMap, tvUpdateTime, layout, R.id.refresh_btn);
        viewHostMap.put(R.id.refresh_btn, refreshIcon);

        // 暂无数据提示
        ContainerView tipsWrapper = new ContainerView(layout, R.id.wrap_tips);

        // The tips area replaces the data area in the unbound, verify, error and empty states. A
        // click intent is set on it only in the verify branch, and only when the target app is
        // found.
        ButtonView tipsImgBlock = WidgetFactory.makeButton(R.id.wrap_tips, viewHostMap, tipsWrapper, layout, R.id.img_block_tips);

        TextElement tipsTv = WidgetFactory.makeTextAfter(R.id.img_block_tips, viewHostMap, tipsImgBlock, layout, R.id.tips_tv);
        viewHostMap.put(R.id.tips_tv, tipsTv);

        // 数据
        WeekLayout normalWrapper = new WeekLayout(layout, R.id.wrap_data);
        // 第一部分
        ButtonView block1Img = WidgetFactory.makeButtonAfter(R.id.wrap_data, viewHostMap, normalWrapper, layout, R.id.img_block_1);

        // Block 1 shows resin: name, current value, separator, maximum and recovery time. Each
        // element is made from the previous id and wrapper.
        CalendarHost block1Host = WidgetFactory.makeHost(R.id.img_block_1, viewHostMap, block1Img, layout, R.id.block_1);
        TextElement block1Tv = WidgetFactory.makeTextFrom(R.id.block_1, viewHostMap, block1Host, layout, R.id.resin_name);
        TextElement currentResinTv = WidgetFactory.makeText(R.id.resin_name, viewHostMap, block1Tv, layout, R.id.current_resin);
        TextElement resinSplitTv = WidgetFactory.makeText(R.id.current_resin, viewHostMap, currentResinTv, layout, R.id.resin_split);
        TextElement maxResinTv = WidgetFactory.makeText(R.id.resin_split, viewHostMap, resinSplitTv, layout, R.id.max_resin);
        TextElement resinTimeTv = WidgetFactory.makeText(R.id.max_resin, viewHostMap, maxResinTv, layout, R.id.resin_time);
        // 第二部分
        ButtonView block2Img = WidgetFactory.makeButtonFrom(R.id.resin_time, viewHostMap, resinTimeTv, layout, R.id.img_block_2);
        CalendarHost block2Host = WidgetFactory.makeHost(R.id.img_block_2, viewHostMap, block2Img, layout, R.id.block_2);
        TextElement block2Tv = WidgetFactory.makeTextFrom(R.id.block_2, viewHostMap, block2Host, layout, R.id.home_coin_name);
        TextElement currentHomeCoinTv = WidgetFactory.makeText(R.id.home_coin_name, viewHostMap, block2Tv, layout, R.id.current_home_coin);
        TextElement homeCoinSplitTv = WidgetFactory.makeText(R.id.current_home_coin, viewHostMap, currentHomeCoinTv, layout, R.id.home_coin_split);
        TextElement maxHomeCoinTv = WidgetFactory.makeText(R.id.home_coin_split, viewHostMap, homeCoinSplitTv, layout, R.id.max_home_coin);
        TextElement dailyTaskTimeTv = WidgetFactory.makeText(R.id.max_home_coin, viewHostMap, maxHomeCoinTv, layout, R.id.home_coin_time);
        // 第三部分
        ButtonView block3Img = WidgetFactory.makeButtonFrom(R.id.home_coin_time, viewHostMap, dailyTaskTimeTv, layout, R.id.img_block_3);
        CalendarHost block3Host = WidgetFactory.makeHost(R.id.img_block_3, viewHostMap, block3Img, layout, R.id.block_3);
        TextElement block3Tv = WidgetFactory.makeTextFrom(R.id.block_3, viewHostMap, block3Host, layout, R.id.resin_discount_name);
        TextElement resinDiscountDescTv = WidgetFactory.makeText(R.id.resin_discount_name, viewHostMap, block3Tv, layout, R.id.resin_discount_desc_tv);
        TextElement taskNameTv = WidgetFactory.makeText(R.id.resin_discount_desc_tv, viewHostMap, resinDiscountDescTv, layout, R.id.task_name);
        TextElement taskDescTv = WidgetFactory.makeText(R.id.task_name, viewHostMap, taskNameTv, layout, R.id.task_desc_tv);
        TextElement transformerNameTv = WidgetFactory.makeText(R.id.task_desc_tv, viewHostMap, taskDescTv, layout, R.id.transformer_name);
        TextElement transformerDestTv = WidgetFactory.makeText(R.id.transformer_name, viewHostMap, transformerNameTv, layout, R.id.transformer_dest_tv);
        viewHostMap.put(R.id.transformer_dest_tv, transformerDestTv);
        // 探索派遣
        WeekLayout expeditionInfoWrap = new WeekLayout(layout, R.id.wrap_expedition_info);
        TextElement expeditionNameTv = WidgetFactory.makeTextFrom(R.id.wrap_expedition_info, viewHostMap, expeditionInfoWrap, layout, R.id.expedition_name);
        TextElement expeditionDescTv = WidgetFactory.makeText(R.id.expedition_name, viewHostMap, expeditionNameTv, layout, R.id.expedition_desc_tv);
        viewHostMap.put(R.id.expedition_desc_tv, expeditionDescTv);

        // Shown instead of the image row when the expedition list is null or empty.
        ContainerView expeditionTipsWrap = new ContainerView(layout, R.id.wrap_expedition_tips);
        viewHostMap.put(R.id.wrap_expedition_tips, expeditionTipsWrap);

        TextElement expeditionTipsTv = new TextElement(layout, R.id.expedition_tips);
        viewHostMap.put(R.id.expedition_tips, expeditionTipsTv);

        // Five fixed slots, each with a shape, a ring background, an avatar image and a
        // remaining-time text. Slots beyond the list size are blanked in the loop below.
        WeekLayout expeditionImagesWrap = new WeekLayout(layout, R.id.wrap_expedition_images);
        ButtonView expeditionImg1 = WidgetFactory.makeButtonAfter(R.id.wrap_expedition_images, viewHostMap, expeditionImagesWrap, layout, R.id.shape1);
        ButtonView expeditionHost1 = WidgetFactory.makeButtonNext(R.id.shape1, viewHostMap, expeditionImg1, layout, R.id.expedition_img_bg_1);
        ButtonView expeditionHostText1 = WidgetFactory.makeButtonNext(R.id.expedition_img_bg_1, viewHostMap, expeditionHost1, layout, R.id.expedition_img_1);
        TextElement expeditionTime1 = WidgetFactory.makeTextAfter(R.id.expedition_img_1, viewHostMap, expeditionHostText1, layout, R.id.expedition_remained_time_1);

        ButtonView expeditionHost2 = WidgetFactory.makeButtonFrom(R.id.expedition_remained_time_1, viewHostMap, expeditionTime1, layout, R.id.shape2);
        ButtonView expeditionHost2Image = WidgetFactory.makeButtonNext(R.id.shape2, viewHostMap, expeditionHost2, layout, R.id.expedition_img_bg_2);
        ButtonView expeditionHostText2 = WidgetFactory.makeButtonNext(R.id.expedition_img_bg_2, viewHostMap, expeditionHost2Image, layout, R.id.expedition_img_2);
        TextElement expeditionTime2 = WidgetFactory.makeTextAfter(R.id.expedition_img_2, viewHostMap, expeditionHostText2, layout, R.id.expedition_remained_time_2);

        ButtonView expeditionHost3 = WidgetFactory.makeButtonFrom(R.id.expedition_remained_time_2, viewHostMap, expeditionTime2, layout, R.id.shape3);
        ButtonView expeditionHost3Image = WidgetFactory.makeButtonNext(R.id.shape3, viewHostMap, expeditionHost3, layout, R.id.expedition_img_bg_3);
        ButtonView expeditionHostText3 = WidgetFactory.makeButtonNext(R.id.expedition_img_bg_3, viewHostMap, expeditionHost3Image, layout, R.id.expedition_img_3);
        TextElement expeditionTime3 = WidgetFactory.makeTextAfter(R.id.expedition_img_3, viewHostMap, expeditionHostText3, layout, R.id.expedition_remained_time_3);

        ButtonView expeditionHost4 = WidgetFactory.makeButtonFrom(R.id.expedition_remained_time_3, viewHostMap, expeditionTime3, layout, R.id.shape4);
        ButtonView expeditionHost4Image = WidgetFactory.makeButtonNext(R.id.shape4, viewHostMap, expeditionHost4, layout, R.id.expedition_img_bg_4);
        ButtonView expeditionHostText4 = WidgetFactory.makeButtonNext(R.id.expedition_img_bg_4, viewHostMap, expeditionHost4Image, layout, R.id.expedition_img_4);
        TextElement expeditionTime4 = WidgetFactory.makeTextAfter(R.id.expedition_img_4, viewHostMap, expeditionHostText4, layout, R.id.expedition_remained_time_4);

        ButtonView expeditionHost5 = WidgetFactory.makeButtonFrom(R.id.expedition_remained_time_4, viewHostMap, expeditionTime4, layout, R.id.shape5);
        ButtonView expeditionHost5Image = WidgetFactory.makeButtonNext(R.id.shape5, viewHostMap, expeditionHost5, layout, R.id.expedition_img_bg_5);
        ButtonView expeditionHostText5 = WidgetFactory.makeButtonNext(R.id.expedition_img_bg_5, viewHostMap, expeditionHost5Image, layout, R.id.expedition_img_5);
        TextElement expeditionTime5 = WidgetFactory.makeTextAfter(R.id.expedition_img_5, viewHostMap, expeditionHostText5, layout, R.id.expedition_remained_time_5);
        viewHostMap.put(R.id.expedition_remained_time_5, expeditionTime5);

        // Applies the request's background styling, passing a fixed default colour and alpha plus
        // a numeric third argument.
        bgImg.bindBackground(request, 0xEEE5D7, 0xff, 15);

        // All four blocks take titleColor, which in night mode is the translucent white set above.
        tipsImgBlock.setTint(titleColor);
        block1Img.setTint(titleColor);
        block2Img.setTint(titleColor);
        block3Img.setTint(titleColor);

        // The nickname uses the full accent colour. The level, update time and refresh icon use
        // the capped accent, so they read as secondary.
        textNick.setTextColor(accentColor);
        textLevel.setTextColor(accentAlphaColor);
        tvUpdateTime.setTextColor(accentAlphaColor);
        refreshIcon.setTint(accentAlphaColor);

        // Both tip texts use the full text colour, because they are the only content in their
        // states.
        tipsTv.setTextColor(textColor);
        expeditionTipsTv.setTextColor(textColor);

        // Values and names use the full textColor. Recovery times and descriptions use the capped
        // textAlphaColor.
        block1Tv.setTextColor(textColor);
        currentResinTv.setTextColor(textColor);
        resinSplitTv.setTextColor(textColor);
        maxResinTv.setTextColor(textColor);
        resinTimeTv.setTextColor(textAlphaColor);
        block2Tv.setTextColor(textColor);
        currentHomeCoinTv.setTextColor(textColor);
        homeCoinSplitTv.setTextColor(textColor);
        maxHomeCoinTv.setTextColor(textColor);
        dailyTaskTimeTv.setTextColor(textAlphaColor);
        block3Tv.setTextColor(textColor);
        resinDiscountDescTv.setTextColor(textAlphaColor);
        taskNameTv.setTextColor(textColor);
        taskDescTv.setTextColor(textAlphaColor);
        transformerNameTv.setTextColor(textColor);
        transformerDestTv.setTextColor(textAlphaColor);
        expeditionNameTv.setTextColor(textColor);
        expeditionDescTv.setTextColor(textAlphaColor);

        // States are tested in priority order: no role, then stored code 1034, then any other
        // non-zero code, then missing note JSON, and only then the data. A stored error code hides
        // cached data until a later code-0 reply overwrites it with 0.
        if (role == null) {
            // 请先绑定原神
            tipsWrapper.setVisibility(View.VISIBLE);
            normalWrapper.setVisibility(View.GONE);
            textNick.setText(request.context.getString(R.string.mihoyo_genshin_daily_note));
            tipsTv.setText(request.context.getString(R.string.mihoyo_not_bound_genshin_role));
            // The update label is emptied in every non-data state, so an old time is never shown
            // next to a tip.
            tvUpdateTime.layout.setTextViewText(tvUpdateTime.viewId, "");
        } else if (stateCode == 1034L) {  // account need verify
            // 请检查账号
            tipsWrapper.setVisibility(View.VISIBLE);
            normalWrapper.setVisibility(View.GONE);
            textNick.setText(role.nickname);
            // The level appears only when the app index decoded and has a role; otherwise it is
            // cleared to empty text.
            textLevel.setText(appIndex != null && appIndex.role != null ? request.context.getString(R.string.level_format, appIndex.role.level) : "");

            tipsTv.setText(request.context.getString(R.string.mihoyo_need_verify_account));
            tvUpdateTime.layout.setTextViewText(tvUpdateTime.viewId, "");

            // 小部件点击到账号验证
            // Intent open hyperion to verify
            String hyperionVerifyUrl = "https://webstatic.mihoyo.com/app/community-game-records/index.html?mhy_presentation_style=fullscreen&bbs_auth_required=true#/ys/daily";
            // 米游社是否已安装
            boolean hyperionInstalled = false;
            // Checks whether an activity from one specific package answers the deep link that
            // wraps the verify page. A query exception is logged and counts as not installed.
            try {
                Intent queryIntent = new Intent(Intent.ACTION_VIEW);
                queryIntent.setData(Uri.parse("mihoyobbs://webview?link=" + DisplayUtils.encodeUrl(hyperionVerifyUrl)));
                List<ResolveInfo> resolveInfos = request.context.getPackageManager().queryIntentActivities(queryIntent, PackageManager.MATCH_DEFAULT_ONLY);
                // Scans the resolvers from last to first and stops at the first package match. An
                // empty list leaves the flag false.
                for (int i = resolveInfos.size() - 1; i >= 0; i--) {
                    if ("com.mihoyo.hyperion".equals(resolveInfos.get(i).activityInfo.packageName)) {
                        hyperionInstalled = true;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.warn("isInstallHyperion err " + e.getMessage());
            }
            // Only when that package is present does tapping the tip open the verify page through
            // it. Otherwise no click intent is set on the tip in this branch.
            if (hyperionInstalled) {
                // 米游社
                Intent hyperionIntent = new Intent(Intent.ACTION_VIEW);
                hyperionIntent.setData(Uri.parse("mihoyobbs://webview?link=" + DisplayUtils.encodeUrl(hyperionVerifyUrl)));
                tipsWrapper.setClickIntent(createPendingIntent(hyperionIntent));
            }
        } else if (stateCode != 0) {
            // request error
            tipsWrapper.setVisibility(View.VISIBLE);
            normalWrapper.setVisibility(View.GONE);
            textNick.setText(role.nickname);
            textLevel.setText(appIndex != null && appIndex.role != null ? request.context.getString(R.string.level_format, appIndex.role.level) : "");

            // Builds the text for the request template. For example, code -100 with an empty
            // message gives "-100"; a non-empty message is appended through concat with a comma
            // separator.
            String code = stateCode + (TextUtils.isEmpty(errorMessage) ? "" : WidgetFactory.concat(", ", errorMessage));
            tipsTv.setText(String.format(Locale.getDefault(), request.context.getString(R.string.request_placeholder), code));
            tvUpdateTime.layout.setTextViewText(tvUpdateTime.viewId, "");
        } else if (dailyNote == null) {
            // 没有请求到数据
            tipsWrapper.setVisibility(View.VISIBLE);
            normalWrapper.setVisibility(View.GONE);
            textNick.setText(role.nickname);
            textLevel.setText(appIndex != null && appIndex.role != null ? request.context.getString(R.string.level_format, appIndex.role.level) : "");
            // Reached when the stored code is 0 but no note decoded, as on a fresh install or
            // after malformed JSON.
            tipsTv.setText(request.context.getString(R.string.empty_data));
            tvUpdateTime.layout.setTextViewText(tvUpdateTime.viewId, "");
        } else {
            tipsWrapper.setVisibility(View.GONE);
            normalWrapper.setVisibility(View.VISIBLE);
            textNick.setText(role.nickname);
            textLevel.setText(appIndex != null && appIndex.role != null ? request.context.getString(R.string.level_format, appIndex.role.level) : "");

            // The update time shows only HH:mm if the fetch happened today, and MM-dd HH:mm
            // otherwise. An updateTime of 0, meaning never stored, is not today, so it would use
            // the month-day form.
            SimpleDateFormat dataFormat = DateUtils.isToday(updateTime)
                    ? new SimpleDateFormat("HH:mm", Locale.getDefault())
                    : new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
            String updateTimeFormat = dataFormat.format(new Date(updateTime));
            tvUpdateTime.setText(String.format(Locale.getDefault(), request.context.getString(R.string.update_time_placeholder), updateTimeFormat));
            // resin
            currentResinTv.setText(String.valueOf(dailyNote.currentResin));
            maxResinTv.setText(String.valueOf(dailyNote.maxResin));
            // A string of exactly "0" means all restored. Any other value is parsed as seconds.
            // Non-numeric or out-of-range text lands in the catch, which blanks the line without
            // breaking the rest of the render.
            if ("0".equals(dailyNote.resinRecoveryTime)) {
                resinTimeTv.setText(request.context.getString(R.string.mihoyo_all_restored));
            } else {
                try {
                    if (remainTimeShow) {
                        // Remaining mode converts seconds to milliseconds for formatDuration. For
                        // example, "3600" becomes 3,600,000 ms.
                        resinTimeTv.setText(request.context.getString(R.string.rest) + DisplayUtils.formatDuration(Long.parseLong(dailyNote.resinRecoveryTime) * 1000L));

                    } else {
                        // Absolute mode adds the seconds to now and words the result as today,
                        // tomorrow or a month-day time. For example, at 22:00 with 7200 s left it
                        // lands at 00:00 the next day, so the tomorrow template shows 00:00.
                        Calendar calendar = Calendar.getInstance();
                        calendar.add(Calendar.SECOND, Integer.parseInt(dailyNote.resinRecoveryTime));
                        if (DateUtils.isToday(calendar.getTimeInMillis())) {
                            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
                            String dateFormatString = dateFormat.format(calendar.getTime());
                            resinTimeTv.setText(String.format(Locale.getDefault(), request.context.getString(R.string.mihoyo_today_recover_placeholder), dateFormatString));
                        } else if (IntentLauncher.isTomorrow(calendar.getTimeInMillis())) {
                            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
                            String dateFormatString = dateFormat.format(calendar.getTime());
                            resinTimeTv.setText(String.format(Locale.getDefault(), request.context.getString(R.string.mihoyo_tomorrow_recover_placeholder), dateFormatString));
                        } else {
                            //X月X日 时:分 恢复
                            SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
                            String dateFormatString = dateFormat.format(calendar.getTime());
                            resinTimeTv.setText(dateFormatString + request.context.getString(R.string.recover));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    resinTimeTv.layout.setTextViewText(resinTimeTv.viewId, "");
                }
            }
            // home coin
            currentHomeCoinTv.setText(String.valueOf(dailyNote.currentHomeCoin));
            maxHomeCoinTv.setText(String.valueOf(dailyNote.maxHomeCoin));
            // A maxHomeCoin of 0 is read as the feature not being unlocked. It is tested before
            // the "0" recovery case, so an account with no capacity is not reported as fully
            // restored.
            if (dailyNote.maxHomeCoin == 0) {
                dailyTaskTimeTv.setText(request.context.getString(R.string.mihoyo_genshin_home_coinnot_opened));
            } else if ("0".equals(dailyNote.homeCoinRecoveryTime)) {
                dailyTaskTimeTv.setText(request.context.getString(R.string.mihoyo_all_restored));
            } else {
                try {
                    if (remainTimeShow) {
                        dailyTaskTimeTv.setText(request.context.getString(R.string.rest) + DisplayUtils.formatDuration(Long.parseLong(dailyNote.homeCoinRecoveryTime) * 1000L));
                    } else {
                        // Same today, tomorrow or month-day wording as resin, driven by the
                        // home-coin seconds.
                        Calendar calendar = Calendar.getInstance();
                        calendar.add(Calendar.SECOND, Integer.parseInt(dailyNote.homeCoinRecoveryTime));
                        if (DateUtils.isToday(calendar.getTimeInMillis())) {
                            //今日HH:mm 恢复
                            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
                            String dateFormatString = dateFormat.format(calendar.getTime());
                            dailyTaskTimeTv.setText(String.format(Locale.getDefault(), request.context.getString(R.string.mihoyo_today_recover_placeholder), dateFormatString));
                        } else if (IntentLauncher.isTomorrow(calendar.getTimeInMillis())) {
                            //明天 时:分 恢复
                            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
                            String dateFormatString = dateFormat.format(calendar.getTime());
                            dailyTaskTimeTv.setText(String.format(Locale.getDefault(), request.context.getString(R.string.mihoyo_tomorrow_recover_placeholder), dateFormatString));
                        } else {
                            SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
                            String dateFormatString = dateFormat.format(calendar.getTime());
                            dailyTaskTimeTv.setText(dateFormatString + request.context.getString(R.string.recover));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dailyTaskTimeTv.layout.setTextViewText(dailyTaskTimeTv.viewId, "");
                }
            }
            // transformer
            if (dailyNote.transformer.obtained) {
                if (dailyNote.transformer.recoveryTime.reached) {
                    transformerDestTv.setText(request.context.getString(R.string.can_be_used));
                } else {
                    StringBuilder stringBuilder = new StringBuilder();
                    int day = dailyNote.transformer.recoveryTime.day;
                    if (day != 0) {
                        stringBuilder.append(day);
                        stringBuilder.append("天");
                    }
                    if (dailyNote.transformer.recoveryTime.hour != 0) {
                        { // each unit that is not 0, also under a day
                            stringBuilder.append(dailyNote.transformer.recoveryTime.hour);
                            stringBuilder.append("时");
                        }
                    }
                    if (dailyNote.transformer.recoveryTime.minute != 0) {
                        { // each unit that is not 0, also under a day
                            stringBuilder.append(dailyNote.transformer.recoveryTime.minute);
                            stringBuilder.append("分");
                        }
                    }
                    if (dailyNote.transformer.recoveryTime.second != 0) {
                        { // each unit that is not 0, also under a day
                            stringBuilder.append(dailyNote.transformer.recoveryTime.second);
                            stringBuilder.append("秒");
                        }
                    }
                    transformerDestTv.setText(stringBuilder.toString());
                }
            } else {
                transformerDestTv.setText(request.context.getString(R.string.mihoyo_not_yet_obtained));
            }

            // resin discount
            if (dailyNote.remainResinDiscountNum == 0 && dailyNote.resinDiscountNumLimit > 0) {
                resinDiscountDescTv.setText(request.context.getString(R.string.mihoyo_used_up));
            } else {
                resinDiscountDescTv.setText(String.format(Locale.getDefault(), "%d/%d", dailyNote.remainResinDiscountNum, dailyNote.resinDiscountNumLimit));
            }
            // 每日委托任务完成情况
            if (dailyNote.totalTaskNum == 0) {
                taskDescTv.setText(request.context.getString(R.string.mihoyo_function_not_turned_on));
            } else {
                if (dailyNote.finishedTaskNum == dailyNote.totalTaskNum) {
                    taskDescTv.setText(request.context.getString(R.string.mihoyo_all_completed));
                } else {
                    taskDescTv.setText(String.format(Locale.getDefault(), "%d/%d", dailyNote.finishedTaskNum, dailyNote.totalTaskNum));
                }
            }
            // expedition
            // 1/5
            expeditionDescTv.setText(String.format(Locale.getDefault(), "%d/%d", dailyNote.currentExpeditionNum, dailyNote.maxExpeditionNum));

            if (dailyNote.expeditions == null || dailyNote.expeditions.size() == 0) {
                expeditionTipsWrap.setVisibility(View.VISIBLE);
                expeditionImagesWrap.setVisibility(View.GONE);
            } else {
                expeditionTipsWrap.setVisibility(View.GONE);
                expeditionImagesWrap.setVisibility(View.VISIBLE);

                // Parallel id arrays: index i holds the image, ring background and time text for
                // slot i+1. The loop fetches their wrappers from viewHostMap with these ids.
                int[] imgResIds = new int[]{
                        R.id.expedition_img_1
                        , R.id.expedition_img_2
                        , R.id.expedition_img_3
                        , R.id.expedition_img_4
                        , R.id.expedition_img_5};
                int[] imgBgResIds = new int[]{
                        R.id.expedition_img_bg_1
                        , R.id.expedition_img_bg_2
                        , R.id.expedition_img_bg_3
                        , R.id.expedition_img_bg_4
                        , R.id.expedition_img_bg_5};
                int[] timeResIds = new int[]{
                        R.id.expedition_remained_time_1
                        , R.id.expedition_remained_time_2
                        , R.id.expedition_remained_time_3
                        , R.id.expedition_remained_time_4
                        , R.id.expedition_remained_time_5};

                // Exactly five slots are processed. List entries past the fifth are not drawn, and
                // slots past the list size are blanked.
                for (int i = 0; i < 5; i++) {
                    ButtonView expeditionImg = (ButtonView) viewHostMap.get(imgResIds[i]);
                    ButtonView expeditionImgBg = (ButtonView) viewHostMap.get(imgBgResIds[i]);
                    TextElement timeText = (TextElement) viewHostMap.get(timeResIds[i]);

                    if (i < dailyNote.expeditions.size()) {
                        GenshinDailyNote.Expedition expedition = dailyNote.expeditions.get(i);
                        try {
                            // Glide's submit().get() blocks the render until the avatar loads or
                            // fails. Any failure clears that image instead of aborting the render.
                            Bitmap bitmap = Glide.with(UsageStatsUtils.getContext())
                                    .asBitmap()
                                    .load(expedition.avatarSideIcon)
                                    .submit().get();
                            expeditionImg.setImage(bitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                            expeditionImg.setImage((Bitmap) null);
                        }
                        // Ring colour follows the status: a fixed colour for "Finished", the hint
                        // colour for "Ongoing", and 0 for anything else. A colour of 0 is
                        // transparent, so the arc is invisible.
                        int color = 0;
                        if ("Finished".equals(expedition.status)) {
                            color = 0xFF71B755;
                        } else if ("Ongoing".equals(expedition.status)) {
                            color = hintColor;
                        }
                        int remainedTime = Integer.parseInt(expedition.remainedTime);
                        // 派遣总时长按 20 小时（秒）计算
                        int totalTime = remainedTime > 20 * 3600 ? remainedTime : 20 * 3600;
                        int progress = (totalTime - remainedTime) * 100 / totalTime;
                        expeditionImgBg.setImage(createProgressRing(request.context, progress, color));

                        if (remainTimeShow) {
                            timeText.setVisibility(View.VISIBLE);
                            String st;
                            // Remaining mode shows "0分钟" under a minute, whole minutes under an
                            // hour, and otherwise hours and minutes on two lines. For example,
                            // 5400 s becomes 5,400,000 ms: hours is 1 and the remainder is
                            // 1,800,000 ms, giving "1时\n30分".
                            long currentTime = remainedTime * 1000L;
                            if (currentTime < 1000 * 60) {
                                st = "0分钟";
                            } else if (currentTime < 1000 * 60 * 60) {
                                st = currentTime / 60 / 1000 + "分钟";
                            } else {
                                long hours = currentTime / 60 / 60 / 1000;
                                long minutes = currentTime % (60 * 60 * 1000);
                                st = String.format(Locale.getDefault(), "%d时\n%d分", hours, minutes / 60 / 1000);
                            }
                            timeText.setText(st);
                        } else {
                            timeText.setVisibility(View.GONE);
                        }
                    } else {
                        // An unused slot gets no avatar, a transparent empty ring and no time
                        // text.
                        expeditionImg.setImage((Bitmap) null);
                        expeditionImgBg.setImage(createProgressRing(request.context, 0, 0));
                        timeText.setVisibility(View.GONE);
                    }
                }
            }
        }

        // When previewing, or when buildTitle returns a non-empty title, the root gets an empty
        // Intent. Otherwise the root uses defaultIntent().
        String title = WidgetConfigHelper.buildTitle(request);
        if (isPreview() || !TextUtils.isEmpty(title)) {
            parentLayout.layout.setClickIntent(parentLayout.viewId, new Intent());
        } else {
            parentLayout.setClickIntent(defaultIntent());
        }
        // 刷新与探索派遣区域的点击
        Intent clickIntent = new Intent();
        // One base intent is threaded through bindFillInIntent, first for the refresh wrapper and
        // then for the expedition image wrapper. The last result is set on the expedition info
        // wrapper. These wrappers carry the ids that onClick dispatches on.
        Intent expeditionImagesIntent = WidgetFactory.bindFillInIntent(refreshWrapper.layout, refreshWrapper.viewId, clickIntent);
        Intent expeditionInfoIntent = WidgetFactory.bindFillInIntent(expeditionImagesWrap.layout, expeditionImagesWrap.viewId, expeditionImagesIntent);
        expeditionInfoWrap.layout.setClickIntent(expeditionInfoWrap.viewId, expeditionInfoIntent);
        return layout;
    }
}
