/*
 * Fetches a game role's daily note over the network, caches it in the widget's prefs, and renders
 * it as a home-screen widget with stamina and expedition rows. fetchData queues two independent
 * requests, one for the note and one for the role list. Their callbacks write JSON, a status code
 * and a message into prefs, then call refresh(). render reads only prefs, so each render shows the
 * last stored state and never waits on the network. A tap on the data area flips the
 * showTargetTime pref, which switches every time field between a remaining duration and a clock
 * time from formatRecoverTime.
 */
package com.jalnezo.widget.mihoyo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.R;
import com.google.gson.Gson;
import com.jalnezo.comm.widget.global.app.bean.mihoyo.BaseMihoyoResp;
import com.jalnezo.comm.widget.global.app.bean.mihoyo.GameRoleList;
import com.jalnezo.comm.widget.global.app.bean.mihoyo.RpgDailyNote;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.xxxlin.core.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.WidgetMeta;
import unnamed.WidgetStrings;
import unnamed.WidgetConfigHelper;
import unnamed.ButtonView;
import unnamed.WidgetBinding;
import retrofit2.Response;
import unnamed.WeekLayout;
import unnamed.ApiProvider;
import unnamed.ContainerView;
import unnamed.MihoyoApi;
import unnamed.TextElement;
import unnamed.CalendarHost;
import unnamed.RenderedWidget;
import unnamed.AbstractWidget;
import unnamed.RpgDailyNoteProvider;
import unnamed.RenderRequest;
import retrofit2.Call;
import unnamed.ColorPicker;
import unnamed.ThemeColors;
import retrofit2.Callback;
import unnamed.TextColorPicker;
import unnamed.ThemeConfig;
import unnamed.AppComponents;
import unnamed.Logger;
import unnamed.MihoyoUtils;
import unnamed.WidgetFactory;
import unnamed.IntentLauncher;
import unnamed.WidgetLayout;
import unnamed.RoleFinder;
import unnamed.DefaultRoleProvider;

@WidgetBinding(RpgDailyNoteProvider.class)
@WidgetMeta(widgetId = 111, widgetName = "崩坏：星穹铁道便笺", needWidth = 4, needHeight = 2, previewWidth = 4, previewHeight = 2
        , searchId = 1111, widgetDescription = "", tags = {"崩坏","星穹铁道","便笺"})
public class RpgDailyNote4x2Widget extends AbstractWidget {
    public RpgDailyNote4x2Widget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    @Override
    public void setWidgetId(int appWidgetId) {
        // The id is stored before fetching so that the async callbacks update this widget
        // instance; the fetch runs without toasts.
        this.widgetId = appWidgetId;
        fetchData(RoleFinder.findRole(getConfig()),false);
    }

    @Override
    public void onDataChanged(Object data) {
        // Only a Role payload starts a fetch and any other data is ignored; toasts are on here, so
        // the user sees the outcome of the change.
        if(data instanceof GameRoleList.Role){
            fetchData((GameRoleList.Role) data,true);
        }
    }

    @Override
    public void onClick(Context context, Intent intent, int id) {
        // Taps are dispatched by the view id that is passed in, so each branch must match an id
        // that render wires an intent to.
        if (id == R.id.parent_layout) {
            String launch = getConfig().get("launch", String.class, null);
            // A missing or empty launch setting falls back to opening the config screen, so the
            // root tap always does something.
            if (TextUtils.isEmpty(launch)) {
                openConfig(context, null);
            } else {
                IntentLauncher.launch(context, launch);
            }
        } else if (id == R.id.refresh) {
            fetchData(RoleFinder.findRole(getConfig()),true);
        } else if(id == R.id.wrap_data
        ||id == R.id.wrap_expedition_info){
            // The toggle is persisted and then re-rendered from cached prefs, with no network
            // call, so switching between remaining and target times is instant.
            boolean now = prefs.getBoolean("showTargetTime", false);
            prefs.putBoolean("showTargetTime", !now);
            refresh();
        }
    }

    @Override
    public boolean onUpdateRequested(ThemeConfig themeConfig) {
        // The fetch is only started here and finishes later; the widget is redrawn when its
        // callbacks call refresh().
        fetchData(RoleFinder.findRole(themeConfig), false);
        return false;
    }

    @Override
    public View createPreview(RenderRequest renderRequest) {
        // The preview is a static drawable picked by night mode and never reads cached data, so it
        // works before any fetch.
        ImageView imageView = new ImageView(UsageStatsUtils.getAppContext());
        int resId = renderRequest.nightMode
                ? R.drawable.appwidget_mihoyo_img_preview_rpg_daily_note_night
                : R.drawable.appwidget_mihoyo_img_preview_rpg_daily_note;
        imageView.setImageResource(resId);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public RenderedWidget render(RenderRequest renderRequest) {

        GameRoleList.Role gameRole = null;
        // Gson returns null for an empty stored string, and malformed JSON is caught, so in both
        // cases gameRole stays null for the fallback below.
        try {
            gameRole = new Gson().fromJson(prefs.getString("rpgRole", ""), GameRoleList.Role.class);
        }catch (Exception e){
            e.printStackTrace();
        }

        // With no cached role yet, the role resolved from the render config is used so the header
        // can still show a name.
        if(gameRole == null)
            gameRole = DefaultRoleProvider.findRole(renderRequest.config);

        RpgDailyNote rpgDailyNote = null;
        try {
            rpgDailyNote = new Gson().fromJson(prefs.getString("rpgDailyNote", ""), RpgDailyNote.class);
        }catch (Exception e){
            e.printStackTrace();
        }

        // The code is stored as an int and widened here; the default 0 means either no request yet
        // or a successful one, and both fall through to the note checks.
        long rpgAccountStateCode = prefs.getInt("rpgAccountStateCode", 0);
        String rpgAccountErrorMessage = prefs.getString("rpgAccountErrorMessage", "");

        boolean showTargetTime =  prefs.getBoolean("showTargetTime", false);

        // The config colour is used by day; night mode ignores it and uses a fixed white with
        // alpha 0x1A, which is about 10% opaque.
        int bgColor = ColorPicker.pick(renderRequest.config,
                0xFDF8F0,
                255);
        if(renderRequest.nightMode)
            bgColor = 0x1AFFFFFF;

        int themeColor = ThemeColors.pick(renderRequest.config,
                0x7D7144,
                255);
        if(renderRequest.nightMode)
            themeColor = renderRequest.accentColor;
        // The secondary colour keeps the RGB but caps alpha at 153 (0x99). For example, 0xFF7D7144
        // becomes 0x997D7144, while a colour with alpha 0x80 is left unchanged.
        int themeColor2 = themeColor;
        if(Color.alpha(themeColor2) > 153)
            themeColor2 = (themeColor2 & 0x00FFFFFF)|0x99000000;
        int textColor = TextColorPicker.pick(renderRequest.config, 0x0, 255);
        if(renderRequest.nightMode)
            textColor = renderRequest.accentColor;
        // The same alpha cap as themeColor2 is applied to the text colour, for the dimmer
        // expedition status labels.
        int textColor2 = textColor;
        if(Color.alpha(textColor2) > 153)
            textColor2 = (textColor2 & 0x00FFFFFF)|0x99000000;

        WidgetLayout layout = new WidgetLayout(this, R.layout.appwidget_mihoyo_rpg_daily_note);
        // Wrappers are registered in this map by view id, either by the factory calls or by an
        // explicit put, so they can be looked up by id.
        HashMap<Integer, CalendarHost> elements = new HashMap<>();

        ContainerView root = new ContainerView(layout, R.id.parent_layout);
        ButtonView shape = WidgetFactory.addButton(R.id.parent_layout, elements, root, layout, R.id.shape);
        ButtonView bgImg = WidgetFactory.addImage(R.id.shape, elements, shape, layout, R.id.bg_img);
        TextElement toolBarNick = WidgetFactory.addText(R.id.toolbar, elements,
                WidgetFactory.addTextAfter(R.id.bg_img, elements, bgImg, layout, R.id.toolbar), layout, R.id.nick);
        TextElement level = WidgetFactory.addTextChild(R.id.nick, elements, toolBarNick, layout, R.id.level);
        elements.put(R.id.level, level);
        ContainerView refresh = new ContainerView(layout, R.id.refresh);
        elements.put(R.id.refresh, refresh);

        WeekLayout wrapStamina = new WeekLayout(layout, R.id.wrap_stamina);
        TextElement stamina_name = WidgetFactory.addText(R.id.wrap_stamina, elements, wrapStamina, layout, R.id.stamina_name);

        TextElement current_stamina = WidgetFactory.addTextChild(R.id.stamina_name, elements, stamina_name, layout, R.id.current_stamina);
        TextElement stamina_split = WidgetFactory.addTextChild(R.id.current_stamina, elements, current_stamina, layout, R.id.stamina_split);
        TextElement max_stamina = WidgetFactory.addTextChild(R.id.stamina_split, elements, stamina_split, layout, R.id.max_stamina);
        TextElement stamina_time_tag = WidgetFactory.addTextChild(R.id.max_stamina, elements, max_stamina, layout, R.id.stamina_time_tag);
        TextElement stamina_time = WidgetFactory.addTextChild(R.id.stamina_time_tag, elements, stamina_time_tag, layout, R.id.stamina_time);
        ButtonView refresh_btn = WidgetFactory.addButtonFrom(R.id.stamina_time, elements, stamina_time, layout, R.id.refresh_btn);
        elements.put(R.id.refresh_btn, refresh_btn);

        ContainerView wrapTips = new ContainerView(layout, R.id.wrap_tips);
        ButtonView imgBlockTips = WidgetFactory.addButton(R.id.wrap_tips, elements, wrapTips, layout, R.id.img_block_tips);
        TextElement tips_tv = WidgetFactory.addTextAfterButton(R.id.img_block_tips, elements, imgBlockTips, layout, R.id.tips_tv);
        elements.put(R.id.tips_tv, tips_tv);

        WeekLayout wrapData = new WeekLayout(layout, R.id.wrap_data);
        ButtonView imgBlock1 = WidgetFactory.addButtonFirst(R.id.wrap_data, elements, wrapData, layout, R.id.img_block_1);
        ButtonView imgBlock2 = WidgetFactory.addImage(R.id.img_block_1, elements, imgBlock1, layout, R.id.img_block_2);
        TextElement expedition_name = WidgetFactory.addTextAfterButton(R.id.img_block_2, elements, imgBlock2, layout, R.id.expedition_name);
        TextElement expedition_desc_tv = WidgetFactory.addTextChild(R.id.expedition_name, elements, expedition_name, layout, R.id.expedition_desc_tv);
        elements.put(R.id.expedition_desc_tv, expedition_desc_tv);
        WeekLayout itemsContainer = new WeekLayout(layout, R.id.wrap_expedition);
        elements.put(R.id.wrap_expedition, itemsContainer);

        String titleColor = WidgetStrings.DEFAULT_TITLE;

        bgImg.bindBackground(renderRequest, 0xEEE5D7, 255, 15);

        // The three block backgrounds share bgColor, so they follow the night-mode override along
        // with the background.
        imgBlockTips.setTint(bgColor);

        imgBlock1.setTint(bgColor);

        imgBlock2.setTint(bgColor);

        toolBarNick.setTextColor(themeColor);

        // The level, refresh button and stamina time fields use the capped colour so they read as
        // less prominent than the name and stamina count.
        level.setTextColor(themeColor2);
        refresh_btn.setTint(themeColor2);

        tips_tv.setTextColor(textColor);

        stamina_name.setTextColor(themeColor);
        current_stamina.setTextColor(themeColor);
        stamina_split.setTextColor(themeColor);
        max_stamina.setTextColor(themeColor);
        stamina_time_tag.setTextColor(themeColor2);
        stamina_time.setTextColor(themeColor2);

        // Branch order matters. The null role is checked first because every later branch reads
        // gameRole.nickname. Code 1034 comes before the general non-zero case so it gets its own
        // tip. The note is checked only once the code is 0.
        if(gameRole == null){
            wrapTips.setVisibility(View.VISIBLE);
            wrapData.setVisibility(View.GONE);
            // With no role there is nothing to name, so a fixed title is written straight into the
            // layout instead of through the element setters.
            toolBarNick.layout.setTextViewText(toolBarNick.viewId, "崩坏：星穹铁道便笺");
            tips_tv.layout.setTextViewText(tips_tv.viewId, "未绑定崩坏：星穹铁道角色");

            wrapStamina.setVisibility(View.GONE);
        }else if(rpgAccountStateCode == 1034){
            wrapTips.setVisibility(View.VISIBLE);
            wrapData.setVisibility(View.GONE);
            toolBarNick.setText(gameRole.nickname);
            level.setText(renderRequest.context.getString(R.string.level_format, gameRole.level));
            tips_tv.setText(renderRequest.context.getString(R.string.mihoyo_need_verify_account));

            wrapStamina.setVisibility(View.GONE);
        } else if(rpgAccountStateCode != 0){
            wrapTips.setVisibility(View.VISIBLE);
            wrapData.setVisibility(View.GONE);
            toolBarNick.setText(gameRole.nickname);
            level.setText(renderRequest.context.getString(R.string.level_format, gameRole.level));
            // The tip text is the code, with the message appended only when present. For example,
            // code 5 with message "x" gives "5, x", and code 5 with an empty message gives just
            // "5".
            String stateText = rpgAccountStateCode + (TextUtils.isEmpty(rpgAccountErrorMessage) ? "" : ", " + rpgAccountErrorMessage);
            tips_tv.setText(renderRequest.context.getString(R.string.request_placeholder, stateText));
            wrapStamina.setVisibility(View.GONE);
        } else if(rpgDailyNote == null){
            wrapTips.setVisibility(View.VISIBLE);
            wrapData.setVisibility(View.GONE);
            toolBarNick.setText(gameRole.nickname);
            level.setText(renderRequest.context.getString(R.string.level_format, gameRole.level));
            tips_tv.setText(renderRequest.context.getString(R.string.empty_data));
            wrapStamina.setVisibility(View.GONE);
        }
        else {
            wrapTips.setVisibility(View.GONE);
            wrapData.setVisibility(View.VISIBLE);
            wrapStamina.setVisibility(View.VISIBLE);
            toolBarNick.setText(gameRole.nickname);
            level.setText(renderRequest.context.getString(R.string.level_format, gameRole.level));

            current_stamina.setText(String.valueOf(rpgDailyNote.currentStamina));
            max_stamina.setText(String.valueOf(rpgDailyNote.maxStamina));
            // A recover time of 0 shows the fully-restored label and clears the time field instead
            // of formatting a zero.
            if(rpgDailyNote.staminaRecoverTime == 0){
                stamina_time_tag.setText(renderRequest.context.getString(R.string.mihoyo_all_restored));
                stamina_time.layout.setTextViewText(stamina_time.viewId, "");
            }else {
                try{
                    // staminaRecoverTime is in seconds. Target mode passes seconds to
                    // formatRecoverTime, while remaining mode passes milliseconds, so 3600 becomes
                    // 3600000. The 1000L makes that multiplication run in long arithmetic.
                    if(showTargetTime){
                        stamina_time_tag.layout.setTextViewText(stamina_time_tag.viewId, "预计时间");
                        stamina_time.setText(formatRecoverTime(rpgDailyNote.staminaRecoverTime));
                    }else {
                        stamina_time_tag.layout.setTextViewText(stamina_time_tag.viewId, "剩余时间");
                        stamina_time.setText(MihoyoUtils.formatTime(rpgDailyNote.staminaRecoverTime * 1000L));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    stamina_time.layout.setTextViewText(stamina_time.viewId, "");
                }
            }

            expedition_name.setTextColor(textColor);

            expedition_desc_tv.setTextColor(textColor);
            // The count shows accepted over total; for example, 3 accepted of 4 renders as
            // "(3/4)".
            expedition_desc_tv.setText(String.format(Locale.getDefault 
                    ()
                    ,"(%d/%d)"
                    ,rpgDailyNote.acceptedEpeditionNum
                    ,rpgDailyNote.totalExpeditionNum));

            // Rows are rebuilt on every render from the current note, so the container is emptied
            // before any are added.
            itemsContainer.clearChildren();
            List<RpgDailyNote.Expedition> expeditions = rpgDailyNote.expeditions;
            // A null or empty expedition list shows the single no-expeditions layout instead of
            // rows.
            if(expeditions != null && expeditions.size() != 0){
                int len = rpgDailyNote.expeditions.size();
                for (int i = 0; i < len; i++) {
                    RpgDailyNote.Expedition expedition = rpgDailyNote.expeditions.get(i);
                    // Each expedition gets its own item layout and element map, so visibility and
                    // text set for one row cannot carry over to another.
                    WidgetLayout itemLayout = new WidgetLayout(RpgDailyNote4x2Widget.this, R.layout.appwidget_mihoyo_rpg_daily_note_item);
                    HashMap<Integer, CalendarHost> items2 = new HashMap<>();
                    TextElement title = WidgetFactory.addText(R.id.parent_layout, items2, new WeekLayout(itemLayout, R.id.parent_layout), itemLayout, R.id.title);
                    TextElement expedition_remained_time_1 = WidgetFactory.addTextChild(R.id.title, items2, title, itemLayout, R.id.expedition_remained_time_1);
                    TextElement expedition_remained_time_2 = WidgetFactory.addTextChild(R.id.expedition_remained_time_1, items2, expedition_remained_time_1, itemLayout, R.id.expedition_remained_time_2);
                    ButtonView expedition_img_1 = WidgetFactory.addButtonFrom(R.id.expedition_remained_time_2, items2, expedition_remained_time_2, itemLayout, R.id.expedition_img_1);
                    ButtonView expedition_img_2 = WidgetFactory.addImage(R.id.expedition_img_1, items2, expedition_img_1, itemLayout, R.id.expedition_img_2);

                    items2.put(R.id.expedition_img_2, expedition_img_2);

                    title.setText(expedition.name);
                    title.setTextColor(textColor);

                    List<String> avatarList = expedition.avatars;
                    // avatars is read with no null check, so each expedition needs a list, which
                    // may be empty. Up to two avatars are shown, and any empty slot is cleared and
                    // hidden. For example, one avatar shows the first image and hides the second.
                    if(avatarList.size() > 0){
                        expedition_img_1.setImage(MihoyoUtils.loadImage(avatarList.get(0)));
                    }else {
                        expedition_img_1.setImage(null);
                        expedition_img_1.setVisibility(View.GONE);
                    }
                    if(avatarList.size() > 1){
                        expedition_img_2.setImage(MihoyoUtils.loadImage(avatarList.get(1)));
                    }else {
                        expedition_img_2.setImage(null);
                        expedition_img_2.setVisibility(View.GONE);
                    }

                    // Status decides the row's time fields. Finished shows a fixed label and hides
                    // the time. Ongoing shows a label plus a time in the current display mode. Any
                    // other status, including null, blanks the label and hides the time.
                    if ("Finished".equals(expedition.status)) {
                        expedition_remained_time_1.layout.setTextViewText(expedition_remained_time_1.viewId,"已完成");
                        expedition_remained_time_1.setTextColor(textColor2);
                        expedition_remained_time_2.setVisibility(View.GONE);
                    }else if ("Ongoing".equals(expedition.status)) {
                        expedition_remained_time_1.setTextColor(textColor2);
                        if(showTargetTime) {
                            expedition_remained_time_1.layout.setTextViewText(expedition_remained_time_1.viewId, "预计");
                            expedition_remained_time_2.setText(formatRecoverTime(expedition.remainingTime));
                        }else {
                            expedition_remained_time_1.layout.setTextViewText(expedition_remained_time_1.viewId, "剩余");
                            // remainingTime is treated as seconds here too and converted to
                            // milliseconds before formatting, as for stamina.
                            expedition_remained_time_2.setText(MihoyoUtils.formatTime(expedition.remainingTime * 1000L));
                        }

                        expedition_remained_time_2.setTextColor(textColor2);
                        expedition_remained_time_2.setVisibility(View.VISIBLE);
                    } else {
                        expedition_remained_time_1.layout.setTextViewText(expedition_remained_time_1.viewId,"");
                        expedition_remained_time_2.setVisibility(View.GONE);
                    }
                    itemsContainer.addChild(itemLayout);
                    // Dividers go only between rows, so three expeditions give item, divider,
                    // item, divider, item.
                    if(i+1 != len){
                        WidgetLayout divider = new WidgetLayout(RpgDailyNote4x2Widget.this,R.layout.appwidget_mihoyo_rpg_daily_note_divider);
                        Map<Integer, CalendarHost> elements2 = new HashMap<>();
                        itemsContainer.addChild(divider);
                    }
                }
            }else {
                // This fallback layout has its own tips view, which is coloured to match the rest
                // of the text.
                WidgetLayout itemLayout = new WidgetLayout(RpgDailyNote4x2Widget.this, R.layout.appwidget_mihoyo_rpg_daily_note_no_expeditions);
                Map<Integer, CalendarHost> items2 = new HashMap<>();

                TextElement tips_tv2 = new TextElement(itemLayout, R.id.tips_tv);
                items2.put(R.id.tips_tv, tips_tv2);
                tips_tv2.setTextColor(textColor);
                itemsContainer.addChild(itemLayout);
            }
        }

        String configKey = WidgetConfigHelper.resolveKey(renderRequest);
        // The root opens settings directly only while the widget is unconfigured and no config key
        // resolves. Otherwise it gets a plain intent, and taps are routed through onClick.
        boolean hintNeedCfg = isPreview() || !TextUtils.isEmpty(configKey);
        if(!hintNeedCfg ){
            root.setClickIntent(defaultIntent());
        }else {
            Intent intent = new Intent();
            root.layout.setClickIntent(root.viewId, intent);
        }

        // An intent built for the refresh view's id is attached to the data area. onClick then
        // acts on the id it receives: refresh starts a fetch, and wrap_data toggles the time
        // display.
        final Intent refreshClickIntent = new Intent();
        Intent wrapDataIntent = WidgetFactory.createClickIntent(refresh.layout, refresh.viewId, refreshClickIntent);
        wrapData.layout.setClickIntent(wrapData.viewId, wrapDataIntent);

        return layout;
    }

    // Adds the given seconds to the current time, then labels the result as today or tomorrow,
    // each with HH:mm, and otherwise formats it as MM-dd HH:mm. For example, at 22:30, 3600 gives
    // today 23:30, and 7200 gives tomorrow 00:30.
    public final String formatRecoverTime(int secondTime){
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.SECOND,secondTime);
        if (DateUtils.isToday(calendar.getTimeInMillis())) {
            String format = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(calendar.getTime());
            return String.format(Locale.getDefault (),"今天%s", format);
        }
        if (IntentLauncher.isTomorrow(calendar.getTimeInMillis())) {
            String format = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(calendar.getTime());
            return String.format(Locale.getDefault (),"明天%s", format);
        }
        return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(calendar.getTime());
    }

    // A null role only triggers a redraw, so render shows its no-role or fallback state. Otherwise
    // two requests run independently and may finish in either order; each redraws on its own.
    // toast controls the optional messages, but unexpected status codes are always toasted.
    public final void fetchData(GameRoleList.Role gameRole, boolean toast) {
        if (gameRole == null) {
            refresh();
            return;
        }
        ApiProvider apiProvider = AppComponents.apiProvider;
        MihoyoApi mihoyoApi = AppComponents.MihoyoApiHolder.mihoyoApi;
        // The note is requested for the role's region and game uid, so both must be set on the
        // role that is passed in.
        Call<BaseMihoyoResp<RpgDailyNote>> call = mihoyoApi.fetchRpgDailyNote(gameRole.region, gameRole.gameUid);
        call.enqueue(new Callback<BaseMihoyoResp<RpgDailyNote>>() {
            @Override
            public void onResponse(Call<BaseMihoyoResp<RpgDailyNote>> call, Response<BaseMihoyoResp<RpgDailyNote>> response) {
                // On an HTTP failure nothing is written to prefs, so the previous note and state
                // stay shown and no redraw is triggered.
                if (!response.isSuccessful()) {
                    if(toast)
                        ToastUtils.show(response.message(), Toast.LENGTH_SHORT);
                    return;
                }
                BaseMihoyoResp<RpgDailyNote> resp = response.body();
                // An empty body is dropped silently, without a redraw.
                if(resp == null)
                    return;

                // The code and message are stored before branching, so the error state outlives
                // this callback and drives the tip shown by render.
                prefs.putInt("rpgAccountStateCode", resp.retcode);
                prefs.putString("rpgAccountErrorMessage", resp.message);

                // Only a code of 0 replaces the cached note; other codes leave the old JSON in
                // place, and render hides it because the stored code is non-zero.
                if (resp.retcode == 1034) {
                    if(toast)
                        ToastUtils.showRes(R.string.mihoyo_need_verify_toast);
                } else if (resp.retcode == 0) {
                    prefs.putLong("rpgDailyNoteUpdateTime", System.currentTimeMillis());
                    RpgDailyNote note = resp.data;
                    // A null data field is serialized by Gson as "null", which parses back to null
                    // and shows the empty-data tip.
                    prefs.putString("rpgDailyNote", new Gson().toJson(note));
                    if(toast)
                        ToastUtils.showRes(R.string.refresh_success);
                }else {
                    // Unlike the other branches, this toast ignores the toast flag. For example,
                    // code -1 with message "m" fills the placeholder with "(-1)m".
                    ToastUtils.show(String.format(Locale.getDefault(), UsageStatsUtils.getAppContext().getString(R.string.request_placeholder), "(" + resp.retcode + ")" + resp.message), Toast.LENGTH_SHORT);
                }
                refresh();
                
            }

            @Override
            public void onFailure(Call<BaseMihoyoResp<RpgDailyNote>> call, Throwable t) {
                // A transport failure is logged and optionally toasted, but prefs are left
                // untouched and the widget is not redrawn.
                Logger.error("request rpgNode onFailure=" + t.getMessage());
                if(toast)
                    ToastUtils.show(t.getMessage(), Toast.LENGTH_SHORT);
            }
        });

        // The role list is fetched for a fixed game key so the cached nickname and level can be
        // updated from fresh data.
        Call<BaseMihoyoResp<GameRoleList>> call2 = mihoyoApi.fetchRoles("hkrpg_cn");
        call2.enqueue(new Callback<BaseMihoyoResp<GameRoleList>>() {
            @Override
            public void onResponse(Call<BaseMihoyoResp<GameRoleList>> call, Response<BaseMihoyoResp<GameRoleList>> response) {
                if (!response.isSuccessful()) {
                    if(toast)
                        ToastUtils.show(response.message(), Toast.LENGTH_SHORT);
                    return;
                }
                BaseMihoyoResp<GameRoleList> resp = response.body();
                if(resp == null)
                    return;

                if (resp.retcode == 0) {
                    List<GameRoleList.Role> list = resp.data.list;
                    // The role with the same game uid as the requested one replaces the cached
                    // role; without a match, the cached role is left as it was.
                    for (GameRoleList.Role role : list) {
                        if (gameRole.gameUid.equals(role.gameUid)) {
                            prefs.putString("rpgRole", new Gson().toJson(role));
                            break;
                        }
                    }
                }
                // The widget is redrawn even when the code is non-zero or no role matched, which
                // just repaints the current cached state.
                refresh();
            }

            @Override
            public void onFailure(Call<BaseMihoyoResp<GameRoleList>> call, Throwable t) {
                // A failed role lookup is only logged, since the note request reports its own
                // errors.
                Logger.error("request getUserGameRolesByCookie onFailure=" + t.getMessage());
            }
        });
    }
}
