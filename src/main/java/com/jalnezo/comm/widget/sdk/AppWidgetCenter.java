/*
 * Keeps a table of placed home-screen widgets keyed by system widget id, mirrored as JSON in
 * private SharedPreferences so it outlives the process, along with the live widget objects and the
 * app's previews. Every public entry first calls init, which reloads that table whenever the
 * application context changes. The provider subclasses feed it new ids, deletions and taps.
 * requestPin parks a pending record that the next onUpdate from the same provider class claims.
 * Drawing goes through newRequest, which RequestHandler fills in, and through WidgetUpdateTask,
 * run on the caller's thread.
 */
package com.jalnezo.comm.widget.sdk;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;

import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.jalnezo.comm.widget.sdk.activity.SDKFunctionActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.AbstractWidget;
import unnamed.IntentLauncher;
import unnamed.RenderRequest;
import unnamed.StyleKeys;
import unnamed.ThemeConfig;
import unnamed.WidgetInfo;
import unnamed.WidgetLink;
import unnamed.WidgetOwner;
import unnamed.WidgetProvider;
import unnamed.WidgetRecord;
import unnamed.WidgetUpdateTask;

/**
 * Keeps the placed widgets (their records survive restarts), renders them into the home screen
 * and hands taps to their hooks.
 */
public class AppWidgetCenter {
    /**
     * The one centre that providers, the list service and screens share; its tables last only as
     * long as the process and are rebuilt by init.
     */
    public static final AppWidgetCenter INSTANCE = new AppWidgetCenter();
    public static final String ACTION_CLICK = "com.jalnezo.comm.widget.sdk.action.CLICK";
    public static final String EXTRA_SYSTEM_ID = "_system_widget_id";
    public static final String EXTRA_SERIAL_ID = "_serial_id";
    public static final String EXTRA_VIEW_ID = "_view_id";
    public static final String EXTRA_LIST_ID = "_list_id";
    public static final String EXTRA_POSITION = "_position";

    public Context context;
    public AppWidgetManager appWidgetManager;
    public final RequestHandler requestHandler = new RequestHandler();
    private final Map<Integer, WidgetRecord> records = new HashMap<>();
    /**
     * Widget objects built lazily by widgetFor, only for ids that have a record; broadcast and
     * resume reach just these.
     */
    private final Map<Integer, AbstractWidget> widgets = new HashMap<>();
    /** The app's previews by serial id, the latest one drawn of each: their taps come here too. */
    private final Map<String, AbstractWidget> previews = new HashMap<>();
    /**
     * The record of the latest requestPin, held only in memory with system id 0 until an onUpdate
     * from its provider claims an id; a second requestPin replaces it.
     */
    private WidgetRecord pending;

    /** Fills in what a request is drawn with: size, night mode and colours. */
    public class RequestHandler {
        public void handle(RenderRequest request) {
            ThemeConfig config = request.config;
            request.nightMode = (request.context.getResources().getConfiguration().uiMode
                    & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
            // Each colour is forced opaque by OR-ing in 0xFF000000: in night mode with no font
            // colour stored, 0xFFFFFF becomes 0xFFFFFFFF; the fallback depends on the mode for
            // text and background only.
            request.textColor = 0xFF000000 | config.get(StyleKeys.FONT_COLOR, Integer.class, request.nightMode ? 0xFFFFFF : 0x333333);
            request.backgroundColor = 0xFF000000 | config.get(StyleKeys.BG_COLOR, Integer.class, request.nightMode ? 0x424242 : 0xFFFFFF);
            request.accentColor = 0xFF000000 | config.get(StyleKeys.THEME_COLOR, Integer.class, 0xDC4D0E);
            // Alpha is kept as stored, 255 by default. isCustomized is true only when a background
            // colour is actually stored.
            request.alpha = config.get(StyleKeys.BG_ALPHA, Integer.class, 255);
            request.isCustomized = config.get(StyleKeys.BG_COLOR, Integer.class, null) != null;
            AbstractWidget widget = request.widget;
            WidgetInfo info = new WidgetInfo(widget.getClass());
            // Previews have id 0 and read an empty bundle, so their size comes from the cell-count
            // fallbacks; a placed widget uses the minimum width and height in dp that the home
            // screen reports, and both are then converted to pixels.
            Bundle options = widget.widgetId > 0 ? appWidgetManager.getAppWidgetOptions(widget.widgetId) : Bundle.EMPTY;
            int width = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, UsageStatsUtils.widthDp(info.cellWidth()));
            int height = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, UsageStatsUtils.heightDp(info.cellHeight()));
            request.size = new Point(IntentLauncher.dpToPx(request.context, width), IntentLauncher.dpToPx(request.context, height));
        }
    }

    /** Binds to the running app, reading the saved records when the app is new. */
    private void init() {
        // Compares by identity: only a different application context, as after a process restart,
        // clears every table and drops any pending pin before reloading.
        Context app = UsageStatsUtils.getAppContext();
        if (context == app) {
            return;
        }
        context = app;
        appWidgetManager = AppWidgetManager.getInstance(app);
        records.clear();
        widgets.clear();
        previews.clear();
        pending = null;
        // Each entry is keyed by the system id as a string and holds the widget and provider class
        // names, the serial and the settings; an entry with broken JSON or a class that no longer
        // loads is deleted from the store and skipped.
        for (Map.Entry<String, ?> entry : store().getAll().entrySet()) {
            try {
                JSONObject json = new JSONObject((String) entry.getValue());
                int id = Integer.parseInt(entry.getKey());
                records.put(id, new WidgetRecord(id, new WidgetInfo(Class.forName(json.getString("widget")).asSubclass(AbstractWidget.class)),
                        json.getString("serial"), new ThemeConfig(json.getString("config")), Class.forName(json.getString("provider"))));
            } catch (JSONException | ClassNotFoundException e) {
                store().edit().remove(entry.getKey()).apply();
            }
        }
    }

    private SharedPreferences store() {
        return context.getSharedPreferences("widget_records", Context.MODE_PRIVATE);
    }

    /**
     * Writes under the system id's key and overwrites any earlier record of that id; apply writes
     * to disk in the background.
     */
    private void save(WidgetRecord record) {
        try {
            JSONObject json = new JSONObject().put("widget", record.info.widgetClass.getName()).put("serial", record.serialId)
                    .put("config", record.config.toString()).put("provider", record.provider.getName());
            store().edit().putString(String.valueOf(record.systemWidgetId), json.toString()).apply();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Asks the home screen to pin a widget of type with the settings config; the id the home screen
     * gives it is bound to them. False when the home screen cannot pin.
     */
    public boolean requestPin(Class<? extends AbstractWidget> type, String config) {
        init();
        WidgetInfo info = new WidgetInfo(type);
        // A fresh random serial names the new widget. The provider is the type's own or the
        // generic one of its size, and onUpdate claims pending only for that same provider class.
        pending = new WidgetRecord(0, info, UUID.randomUUID().toString(), new ThemeConfig(config),
                SDKWidgetProvider.forType(type));
        // The callbacks are null, so binding the id rests on the provider's later onUpdate alone.
        return appWidgetManager.requestPinAppWidget(new ComponentName(context, pending.provider), null, null);
    }

    /** New ids of provider: the pinned design, else the widget the provider links to. */
    void onUpdate(Class<?> provider, int[] ids) {
        init();
        for (int id : ids) {
            // An unknown id takes the pending pin when that pin is for this provider. Otherwise it
            // gets a record for the provider's linked type, with a new serial and empty settings.
            // With neither it stays unbound, and later lookups return null.
            if (!records.containsKey(id)) {
                WidgetRecord record = null;
                if (pending != null && pending.provider == provider) {
                    record = pending;
                    record.systemWidgetId = id;
                    pending = null;
                } else if (linkedWidget(provider) != null) {
                    record = new WidgetRecord(id, new WidgetInfo(linkedWidget(provider)), UUID.randomUUID().toString(), new ThemeConfig(), provider);
                }
                if (record == null) {
                    continue;
                }
                records.put(id, record);
                save(record);
            } else {
                // A known id asks its widget first, and onRefresh runs only when onUpdateRequested
                // returns false; either way no full redraw happens here.
                if (!widgetFor(id).onUpdateRequested(records.get(id).config)) {
                    widgetFor(id).onRefresh();
                }
                continue;
            }
            updateWidget(id);
        }
    }

    /**
     * The first annotation present among WidgetLink, WidgetOwner and WidgetProvider wins, in that
     * order; null when the provider has none.
     */
    private static Class<? extends AbstractWidget> linkedWidget(Class<?> provider) {
        if (provider.isAnnotationPresent(WidgetLink.class)) {
            return provider.getAnnotation(WidgetLink.class).value();
        } else if (provider.isAnnotationPresent(WidgetOwner.class)) {
            return provider.getAnnotation(WidgetOwner.class).value();
        } else if (provider.isAnnotationPresent(WidgetProvider.class)) {
            return provider.getAnnotation(WidgetProvider.class).value();
        }
        return null;
    }

    void onDeleted(int[] ids) {
        init();
        for (int id : ids) {
            // Unknown ids pass through harmlessly; a live widget gets onDetach before its saved
            // entry is removed.
            records.remove(id);
            AbstractWidget widget = widgets.remove(id);
            if (widget != null) {
                widget.onDetach();
            }
            store().edit().remove(String.valueOf(id)).apply();
        }
    }

    /** The placed widget of the system id, made on first use; null when none. */
    public AbstractWidget widgetFor(int systemWidgetId) {
        init();
        WidgetRecord record = records.get(systemWidgetId);
        if (record == null) {
            return null;
        }
        // The widget class must have a (Context, int) constructor. The object enters the table
        // before setWidgetId and onAttach run, so a widgetFor call made from inside onAttach
        // returns this same object.
        AbstractWidget widget = widgets.get(systemWidgetId);
        if (widget == null) {
            try {
                widget = record.info.widgetClass.getConstructor(Context.class, int.class).newInstance(context, systemWidgetId);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            widget.bind(record.serialId, record.config, false);
            widgets.put(systemWidgetId, widget);
            widget.setWidgetId(systemWidgetId);
            widget.onAttach(record.config);
        }
        return widget;
    }

    /** The widget an intent names: the placed one of its system id, else the app's preview of its serial id. */
    public AbstractWidget widgetFor(Intent intent) {
        int id = intent.getIntExtra(EXTRA_SYSTEM_ID, 0);
        // Id 0 marks a preview, since preview taps carry only the serial.
        return id == 0 ? previews.get(intent.getStringExtra(EXTRA_SERIAL_ID)) : widgetFor(id);
    }

    /** The placed widgets. */
    public List<WidgetRecord> records() {
        init();
        return new ArrayList<>(records.values());
    }

    /** The placed widget of serialId, or null. */
    public WidgetRecord recordOf(String serialId) {
        for (WidgetRecord record : records()) {
            if (record.serialId.equals(serialId)) {
                return record;
            }
        }
        return null;
    }

    /** A widget of type drawn as the app's preview, with the settings config. */
    public AbstractWidget previewWidget(WidgetInfo info, String serialId, ThemeConfig config) {
        init();
        try {
            // Built with system id 0 and bound as a preview, so RequestHandler reads no
            // home-screen options for it.
            AbstractWidget widget = info.widgetClass.getConstructor(Context.class, int.class).newInstance(context, 0);
            widget.bind(serialId, config, true);
            previews.put(serialId, widget);
            return widget;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A request for drawing widget, filled in by the request handler. It draws with the
     * application's context, as a home screen does, also inside the app's screens.
     */
    public RenderRequest newRequest(AbstractWidget widget) {
        init();
        RenderRequest request = new RenderRequest(widget, context, widget.getConfig());
        requestHandler.handle(request);
        return request;
    }

    /** Draws the placed widget again and pushes it to the home screen. */
    public void updateWidget(int systemWidgetId) {
        AbstractWidget widget = widgetFor(systemWidgetId);
        if (widget != null) {
            WidgetRecord record = records.get(systemWidgetId);
            // Runs the task at once on the calling thread, using the saved settings of the record.
            new WidgetUpdateTask(this, widget, record.config, record, false).run();
        }
    }

    /** Draws every placed widget of type again. */
    public void notifyUpdate(Class<? extends AbstractWidget> type) {
        init();
        // Loops over a copy, so the table may change while widgets are drawn; only exact class
        // matches count, not subclasses.
        for (WidgetRecord record : records.values().toArray(new WidgetRecord[0])) {
            if (record.info.widgetClass == type) {
                updateWidget(record.systemWidgetId);
            }
        }
    }

    /** Hands an event of the app to every live widget. */
    public void broadcast(String action, Bundle extras) {
        init();
        // Only widgets already built get the event, taken from a copy so hooks may build or drop
        // widgets meanwhile.
        for (AbstractWidget widget : widgets.values().toArray(new AbstractWidget[0])) {
            widget.onBroadcast(action, extras);
        }
    }

    /** Tells every live widget that the app is in front again. */
    public void resume() {
        init();
        for (AbstractWidget widget : widgets.values().toArray(new AbstractWidget[0])) {
            widget.onResume();
        }
    }

    /** Saves new settings for the placed widget, tells it and draws it again. */
    public void updateConfig(int systemWidgetId, String config) {
        AbstractWidget widget = widgetFor(systemWidgetId);
        WidgetRecord old = records.get(systemWidgetId);
        if (widget == null) {
            return;
        }
        // Only the settings change, while the serial, type and provider are kept. The record is
        // saved before the widget is rebound and told, so the redraw reads the new settings.
        WidgetRecord record = new WidgetRecord(systemWidgetId, old.info, old.serialId, new ThemeConfig(config), old.provider);
        records.put(systemWidgetId, record);
        save(record);
        widget.bind(record.serialId, record.config, false);
        widget.onConfigChanged(record.config);
        updateWidget(systemWidgetId);
    }

    /** The broadcast a tap on viewId of the placed widget sends to its provider. */
    public Intent clickIntent(int systemWidgetId, int viewId) {
        init();
        WidgetRecord record = records.get(systemWidgetId);
        Intent intent = new Intent(ACTION_CLICK).setData(Uri.parse("widget://" + systemWidgetId + "/" + viewId))
                .putExtra(EXTRA_SYSTEM_ID, systemWidgetId).putExtra(EXTRA_VIEW_ID, viewId);
        if (record != null) {
            intent.setComponent(new ComponentName(context, record.provider));
        }
        return intent;
    }

    /**
     * The broadcast a tap on viewId of widget sends: as clickIntent(int, int) for a placed widget;
     * for the app's preview (id 0), to the provider of its type, naming the preview by serial id.
     */
    public Intent clickIntent(AbstractWidget widget, int viewId) {
        if (widget == null || !widget.isPreview()) {
            // A null widget goes on as id 0, which has no record, so its intent names no
            // component.
            return clickIntent(widget == null ? 0 : widget.widgetId, viewId);
        }
        init();
        // No system id extra is added, so onClick's lookup reads 0 and finds the preview by its
        // serial.
        return new Intent(ACTION_CLICK).setData(Uri.parse("widget://preview/" + widget.serialId + "/" + viewId))
                .setComponent(new ComponentName(context, SDKWidgetProvider.forType(widget.getClass())))
                .putExtra(EXTRA_SERIAL_ID, widget.serialId).putExtra(EXTRA_VIEW_ID, viewId);
    }

    /**
     * A tap: a row's tap reaches the widget's row hook and a view's its click hook, unless it names
     * a screen, which then opens.
     */
    void onClick(Context context, Intent intent) {
        AbstractWidget widget = widgetFor(intent);
        if (widget == null) {
            return;
        }
        int viewId = intent.getIntExtra(EXTRA_VIEW_ID, 0);
        // A screen name wins over a row position, which wins over a plain view tap. The screen
        // opens through SDKFunctionActivity with every extra of the tap plus the serial, in a new
        // task because the context here is a receiver's.
        if (intent.hasExtra(SDKFunctionActivity.EXTRA_CLASS_NAME)) {
            context.startActivity(new Intent(context, SDKFunctionActivity.class).putExtras(intent)
                    .putExtra(EXTRA_SERIAL_ID, widget.serialId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (intent.hasExtra(EXTRA_POSITION)) {
            widget.onItemClick(context, intent, intent.getIntExtra(EXTRA_LIST_ID, 0), viewId, intent.getIntExtra(EXTRA_POSITION, 0));
        } else {
            widget.onClick(context, intent, viewId);
        }
    }
}
