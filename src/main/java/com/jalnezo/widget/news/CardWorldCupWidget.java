/*
 * Shows the first of today's World Cup matches on a 4x2 card and keeps that data cached as JSON in
 * prefs under "data". refreshData is the only writer of the cache: it checks login, throttles by
 * "data_request_time", fetches asynchronously, stores the DataDTO and calls refresh(), after which
 * render reads the JSON back and fills the views. Team logos load through Glide futures whose
 * get() blocks render until each bitmap arrives or fails. onClick dispatches by view id: refresh,
 * two fixed web pages, or a live URL that render attached as an intent extra.
 */
package com.jalnezo.widget.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.google.gson.Gson;
import com.jalnezo.comm.widget.global.app.BaseApp;
import com.jalnezo.comm.widget.global.app.bean.WorldCupTodayResp;
import com.jalnezo.comm.widget.global.app.bean.WorldCupTodayResp.DataDTO;
import com.jalnezo.comm.widget.global.app.bean.WorldCupTodayResp.DataDTO.TodayMathDTO.MatchItemListDTO;

import java.util.HashMap;
import java.util.List;

import unnamed.WorldCupSettings;
import unnamed.WidgetMeta;
import unnamed.AppStrings;
import unnamed.ButtonView;
import unnamed.WidgetBinding;
import retrofit2.Response;
import unnamed.ApiPaths;
import unnamed.TextElement;
import unnamed.CalendarHost;
import unnamed.RenderedWidget;
import unnamed.AbstractWidget;
import unnamed.RenderRequest;
import retrofit2.Call;
import retrofit2.Callback;
import unnamed.ThemeConfig;
import unnamed.ApiClient;
import unnamed.AppLog;
import unnamed.WidgetDimens;
import unnamed.WidgetFactory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import unnamed.WidgetLayout;
import unnamed.WebLauncher;
import unnamed.CalendarHostView;
import unnamed.ThemeTextColors;

@WidgetMeta(
        searchId = 1021,
        widgetName = "2022卡塔尔世界杯",
        widgetDescription = "",
        widgetId = 21,
        needWidth = 4,
        needHeight = 2,
        previewWidth = 4,
        previewHeight = 2
)
@WidgetBinding(WorldCupSettings.class)
public class CardWorldCupWidget extends AbstractWidget {
    public CardWorldCupWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    @Override
    public View createPreview(RenderRequest renderRequest) {
        // Padding is set to 0 on the request's config before the base class's createView builds
        // the preview.
        WidgetDimens.applyPreviewPadding(renderRequest.config, 0);
        return createView(renderRequest);
    }

    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        // A user-driven refresh passes true so the outcome is reported by toast, unlike the silent
        // refreshes from theme changes and update requests.
        if (viewId == R.id.refresh_btn) {
            refreshData(true);
        } else if (viewId == R.id.match_btn) {
            // Both links are fixed pages and need no cached data.
            WebLauncher.openUrl(context, "https://tiyu.baidu.com/match/%E4%B8%96%E7%95%8C%E6%9D%AF/tab/%E8%B5%9B%E7%A8%8B");
        } else if (viewId == R.id.news_btn) {
            WebLauncher.openUrl(context, "https://tiyu.baidu.com/match/%E4%B8%96%E7%95%8C%E6%9D%AF/tab/%E6%96%B0%E9%97%BB");
        } else if (viewId == R.id.live_btn) {
            // The extra is put on live_btn's intent only when render had a cached match; if it is
            // absent, getStringExtra returns null and that is what gets opened.
            String liveUrl = intent.getStringExtra("liveUrl");
            WebLauncher.openUrl(context, liveUrl);
        }
    }

    @Override
    public void onConfigChanged(ThemeConfig theme) {
        refreshData(false);
    }

    @Override
    public boolean onUpdateRequested(ThemeConfig themeConfig) {
        // Returning true follows a silent refresh that may finish later, since the network call is
        // asynchronous.
        refreshData(false);
        return true;
    }

    @Override
    public RenderedWidget render(RenderRequest renderRequest) {
        WidgetLayout builder = new WidgetLayout(this, R.layout.appwidget_news_world_cup);
        HashMap viewMap = new HashMap<>();
        CalendarHost parentView = new CalendarHostView(builder, R.id.parent_layout);
        viewMap.put(R.id.parent_layout, parentView);
        // Each WidgetFactory call gets the previous element with its id plus the next id, and
        // returns the element for that next id, so the chain walks the layout from the background
        // to the news button.
        TextElement worldCupNameView = WidgetFactory.putButtonNextText(R.id.bg_img, viewMap, new ButtonView(builder, R.id.bg_img), builder, R.id.world_cup_name_tv);
        ButtonView refreshView = WidgetFactory.putTextNextButton(R.id.world_cup_name_tv, viewMap, worldCupNameView, builder, R.id.refresh_btn);
        ButtonView leftTeamImgView = WidgetFactory.putButtonNextButton(R.id.refresh_btn, viewMap, refreshView, builder, R.id.left_team_img);
        TextElement leftTeamNameView = WidgetFactory.putButtonNextText(R.id.left_team_img, viewMap, leftTeamImgView, builder, R.id.left_team_name_tv);
        TextElement leftScoreView = WidgetFactory.putTextNextText(R.id.left_team_name_tv, viewMap, leftTeamNameView, builder, R.id.left_score_tv);
        TextElement lineClampView = WidgetFactory.putTextNextText(R.id.left_score_tv, viewMap, leftScoreView, builder, R.id.line_clamp_tv);
        TextElement statusView = WidgetFactory.putTextNextText(R.id.line_clamp_tv, viewMap, lineClampView, builder, R.id.status_tv);
        TextElement timeView = WidgetFactory.putTextNextText(R.id.status_tv, viewMap, statusView, builder, R.id.time_tv);
        TextElement rightScoreView = WidgetFactory.putTextNextText(R.id.time_tv, viewMap, timeView, builder, R.id.right_score_tv);
        ButtonView rightTeamImgView = WidgetFactory.putTextNextButton(R.id.right_score_tv, viewMap, rightScoreView, builder, R.id.right_team_img);
        TextElement rightTeamNameView = WidgetFactory.putButtonNextText(R.id.right_team_img, viewMap, rightTeamImgView, builder, R.id.right_team_name_tv);
        TextElement matchBtnView = WidgetFactory.putTextNextText(R.id.right_team_name_tv, viewMap, rightTeamNameView, builder, R.id.match_btn);
        TextElement liveBtnView = WidgetFactory.putTextNextText(R.id.match_btn, viewMap, matchBtnView, builder, R.id.live_btn);
        TextElement newsBtnView = WidgetFactory.putTextNextText(R.id.live_btn, viewMap, liveBtnView, builder, R.id.news_btn);
        // news_btn ends the chain with no successor call, so it is put into viewMap directly.
        viewMap.put(R.id.news_btn, newsBtnView);

        int textColor = ThemeTextColors.textColor(renderRequest);
        String defaultText = AppStrings.DEFAULT_TEXT;
        builder.setBackgroundImage(R.id.bg_img, renderRequest, 0xFFFFFF, 255, 15);

        // The refresh icon is tinted with the same theme text color as the labels so it matches
        // them.
        refreshView.setTint(textColor);

        matchBtnView.setTextColor(textColor);
        liveBtnView.setTextColor(textColor);
        newsBtnView.setTextColor(textColor);

        leftTeamNameView.setTextColor(textColor);
        leftScoreView.setTextColor(textColor);
        lineClampView.setTextColor(textColor);
        statusView.setTextColor(textColor);
        timeView.setTextColor(textColor);

        rightTeamNameView.setTextColor(textColor);
        rightScoreView.setTextColor(textColor);
        worldCupNameView.setTextColor(textColor);

        // The parent gets the default intent first; the active branch below then replaces its
        // click intent.
        parentView.setClickIntent(defaultIntent());

        // The two states wire taps differently. When active, the fill-in intent goes on the whole
        // parent; otherwise it goes only on the refresh button.
        if (isActive()) {
            Intent pendingIntent = new Intent();
            // The intent returned by each fillInClick call is passed to the next one, so one
            // result carries all the registered buttons.
            pendingIntent = WidgetFactory.fillInClick(matchBtnView.layout, matchBtnView.viewId, pendingIntent);
            pendingIntent = WidgetFactory.fillInClick(newsBtnView.layout, newsBtnView.viewId, pendingIntent);
            pendingIntent = WidgetFactory.fillInClick(refreshView.layout, refreshView.viewId, pendingIntent);
            parentView.layout.setClickIntent(parentView.viewId, pendingIntent);
        } else {
            Intent pendingIntent = new Intent();
            pendingIntent = WidgetFactory.fillInClick(matchBtnView.layout, matchBtnView.viewId, pendingIntent);
            pendingIntent = WidgetFactory.fillInClick(newsBtnView.layout, newsBtnView.viewId, pendingIntent);
            refreshView.layout.setClickIntent(refreshView.viewId, pendingIntent);
        }

        DataDTO data = null;
        String respStr = prefs.getString("data", null);
        try {
            // Gson returns null for a null string, so a missing cache leaves data null and only
            // colors and static texts render.
            data = new Gson().fromJson(respStr, DataDTO.class);
        } catch (Exception e) {
            // Malformed JSON throws here; the cached string is cleared so later renders do not
            // parse it again.
            prefs.putString("data", null);
        }
        if (data != null) {
            worldCupNameView.setText(data.getName());
            // Only the first match is shown; an empty list leaves every match view without text.
            List<MatchItemListDTO> matchItemListDTOS = data.getTodayMath().getMatchItemList();
            MatchItemListDTO item = null;
            if (!matchItemListDTOS.isEmpty()) {
                item = matchItemListDTOS.get(0);
            }
            if (item != null) {
                leftTeamNameView.setText(item.getTeamName1());
                leftScoreView.setText(item.getTeamScore1());
                try {
                    // submit(200, 200) asks for a 200x200 bitmap and get() blocks until it is
                    // decoded; a null or bad URL or a failed download lands in the catch and shows
                    // the soccer icon instead.
                    FutureTarget<Bitmap> futureBitmap1 = Glide
                            .with(context)
                            .asBitmap()
                            .load(Uri.parse(item.getTeamUrl1()))
                            .submit(200, 200);
                    leftTeamImgView.setImage(futureBitmap1.get());
                } catch (Exception e) {
                    leftTeamImgView.setImageResource(R.drawable.ic_baseline_sports_soccer_24);
                    AppLog.error(e.getMessage());
                }
                lineClampView.setText(item.getLineClamp());
                statusView.setText(item.getStatus());
                timeView.setText(item.getTime());
                rightTeamNameView.setText(item.getTeamName2());
                rightScoreView.setText(item.getTeamScore2());
                try {
                    FutureTarget<Bitmap> futureBitmap1 = Glide
                            .with(context)
                            .asBitmap()
                            .load(Uri.parse(item.getTeamUrl2()))
                            .submit(200, 200);
                    rightTeamImgView.setImage(futureBitmap1.get());
                } catch (Exception e) {
                    rightTeamImgView.setImageResource(R.drawable.ic_baseline_sports_soccer_24);
                    AppLog.warn(e.getMessage());
                }
                // The live URL travels as the "liveUrl" extra that onClick reads for live_btn.
                Intent pendingIntent = new Intent();
                pendingIntent.putExtra("liveUrl", item.getLiveUrl());
                liveBtnView.setClickIntent(pendingIntent);
            }
        }
        return builder;
    }

    /**
     * showToast only controls user feedback; the cache and redraw behave the same either way.
     */
    public void refreshData(boolean showToast) {
        // Without a login no request is made and the cached data stays as it is.
        if (!BaseApp.account.isLoggedIn()) {
            if (showToast) {
                showToast(R.string.please_login);
            }
            return;
        }
        // requests closer than 10 seconds apart only redraw the cached data
        if (Math.abs(prefs.getLong("data_request_time", 0L) - System.currentTimeMillis()) < 10000L) {
            if (showToast) {
                showToast(R.string.data_update_success);
            }
            refresh();
            return;
        }
        // The time is stamped before the call is sent, so a failed request also opens a new
        // 10-second window.
        prefs.putLong("data_request_time", System.currentTimeMillis());
        String url = ApiPaths.WORLD_CUP_TODAY;
        // enqueue returns at once; the result arrives in one of the two callbacks below.
        ApiClient.instance.worldCupToday().enqueue(new Callback<WorldCupTodayResp>() {
            @Override
            public void onResponse(Call<WorldCupTodayResp> call, Response<WorldCupTodayResp> response) {
                try {
                    WorldCupTodayResp dataDTOBaseResp = response.body();
                    // A non-200 HTTP status or an empty body is reported with the HTTP message,
                    // and the cache is left unchanged.
                    if (response.code() != 200 || dataDTOBaseResp == null) {
                        if (showToast) {
                            showToast(R.string.worldcup_hot_data_update_fail_format, response.message());
                        }
                        return;
                    }
                    // An API code of 0 is the only case that writes the cache; any other code
                    // reports the server's message.
                    if (dataDTOBaseResp.getCode() == 0) {
                        DataDTO respBo = dataDTOBaseResp.getData();
                        prefs.putLong("data_update_time", System.currentTimeMillis());
                        prefs.putString("data", new Gson().toJson(respBo));
                        // The class-qualified call reaches the widget's refresh() from inside the
                        // anonymous callback, and the re-render picks up the JSON just stored.
                        CardWorldCupWidget.this.refresh();
                        if (showToast) {
                            showToast(R.string.worldcup_hot_data_update_success);
                        }
                    } else {
                        if (showToast) {
                            showToast(R.string.worldcup_hot_data_update_fail_format, dataDTOBaseResp.getMsg());
                        }
                    }
                } catch (Exception e) {
                    // Any exception while reading or storing the body is caught here and reported
                    // like a failed update.
                    e.printStackTrace();
                    if (showToast) {
                        showToast(R.string.worldcup_hot_data_update_fail_format, e.getMessage());
                    }
                }

            }

            @Override
            public void onFailure(Call<WorldCupTodayResp> call, Throwable t) {
                // Transport failures such as no connection or a timeout arrive here rather than in
                // onResponse.
                if (showToast) {
                    showToast(R.string.worldcup_hot_data_update_fail_format, t.getMessage());
                }
            }

        });
    }

}
