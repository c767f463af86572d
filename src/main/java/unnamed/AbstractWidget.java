/*
 * Base of every widget instance. It holds the context, the system id, the app's serial id,
 * settings and prefs, and routes drawing, taps and lifecycle calls to subclass hooks. bind must
 * run before drawing, since prefs, serialId and defaultSize stay unset until then. Drawing goes
 * through createRemoteViews, which runs render on a worker thread. refresh pushes a redraw either
 * to the home screen through AppWidgetCenter or, for the app's preview, to previewRedraw on the
 * main thread. The PendingIntent helpers and openConfig open the design page for this instance's
 * serial id.
 */
package unnamed;

import android.widget.Toast;
import com.xxxlin.core.utils.ToastUtils;
import android.os.PowerManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.comm.widget.sdk.activity.SDKFunctionActivity;

import java.io.File;

/**
 * One widget instance: a type declared with {@link WidgetMeta}, placed on the home screen under a
 * system widget id, with its own settings ({@link #getConfig()}) and scratch state ({@link #prefs}).
 * Subclasses draw in {@link #render} and answer taps in {@link #onClick} and {@link #onItemClick}.
 */
public abstract class AbstractWidget {
    public final Context context;
    /** The system's app widget id; 0 for a widget that is not placed. */
    public int widgetId;
    /** The app's own id of this instance, which names its prefs and stores. */
    public String serialId;
    public WidgetPrefs prefs;
    /** The size in px the widget is drawn at where no home screen gives one. */
    public Point defaultSize;
    /**
     * Until bind replaces it, getConfig returns this empty ThemeConfig.
     */
    private ThemeConfig config = new ThemeConfig();
    private boolean preview;
    /** Draws this preview again where the app shows it (set by the design page); null elsewhere. */
    public Runnable previewRedraw;

    public AbstractWidget(Context context, int widgetId) {
        this.context = context;
        this.widgetId = widgetId;
    }

    /** Binds the instance to its record: serial id, settings and prefs, and whether it is a preview. */
    public void bind(String serialId, ThemeConfig config, boolean preview) {
        this.serialId = serialId;
        this.config = config;
        this.preview = preview;
        // Created only here, so prefs stays null before bind.
        this.prefs = new WidgetPrefs(context, serialId);
        this.defaultSize = UsageStatsUtils.getDefaultSize(this, context);
    }

    /** The widget's views for the request. */
    public abstract RenderedWidget render(RenderRequest request);

    /**
     * The widget's views for the request, drawn on a worker thread, where a widget may wait for its
     * images to load; waits for it.
     */
    public final RemoteViews createRemoteViews(RenderRequest request) {
        // One-element arrays carry the result and any exception out of the lambda, which can
        // capture only effectively final locals.
        RemoteViews[] views = new RemoteViews[1];
        RuntimeException[] error = new RuntimeException[1];
        Thread worker = new Thread(() -> {
            try {
                views[0] = render(request);
            } catch (RuntimeException e) {
                error[0] = e;
            }
        });
        worker.start();
        try {
            // join blocks the caller until render finishes, so the worker moves the drawing off
            // the caller's thread but not the waiting.
            worker.join();
        } catch (InterruptedException e) {
            // The interrupt flag is set again so the caller can still see the interruption.
            Thread.currentThread().interrupt();
        }
        if (error[0] != null) {
            throw error[0];
        }
        return views[0];
    }

    /** Waits for future (such as a blocking image load) on a worker thread, as a preview drawn on the main thread must. */
    public static <T> T getOnWorker(java.util.concurrent.Future<T> future) throws java.util.concurrent.ExecutionException, InterruptedException {
        java.util.concurrent.ExecutorService worker = java.util.concurrent.Executors.newSingleThreadExecutor();
        try {
            // The inner get runs on the new thread. An exception from future comes back wrapped
            // twice: an ExecutionException whose cause is future's own ExecutionException.
            return worker.submit(() -> future.get()).get();
        } finally {
            // shutdown lets the single thread end once the task is done, so each call leaves no
            // thread behind.
            worker.shutdown();
        }
    }

    /** The view the app's widget picker shows; by default the live view. */
    public View createPreview(RenderRequest request) {
        return createView(request);
    }

    /** The widget as a live view inside the app. */
    public View createView(RenderRequest request) {
        // RemoteViews.apply inflates the views in the request's context with no parent.
        return createRemoteViews(request).apply(request.context, null);
    }

    /** A tap on a view that was given a bare intent. */
    public void onClick(Context context, Intent intent, int viewId) {
    }

    /** A tap on a view of a list row. */
    public void onItemClick(Context context, Intent intent, int listViewId, int itemViewId, int position) {
    }

    /** The rows of the list that was tagged with tag. */
    public ItemAdapter createAdapter(String tag) {
        return null;
    }

    /** The placed widget's system id, given once it is bound; the widget may start its first fetch. */
    public void setWidgetId(int widgetId) {
        this.widgetId = widgetId;
    }

    /** The placed widget comes alive: register receivers and listeners. */
    public void onAttach(ThemeConfig config) {
    }

    /** The placed widget is removed: unregister what onAttach registered. */
    public void onDetach() {
    }

    /** The app comes to the front again, as after a permission was granted. */
    public void onResume() {
    }

    /** The widget's settings were changed in the app. */
    public void onConfigChanged(ThemeConfig config) {
    }

    /**
     * The home screen's periodic update. True when the widget refreshes itself (after a fetch), false
     * to be drawn again now (through onRefresh).
     */
    public boolean onUpdateRequested(ThemeConfig config) {
        return false;
    }

    /** A redraw is asked for, as by the home screen's periodic update; by default it draws again. */
    public void onRefresh() {
        refresh();
    }

    /** Data the app hands the placed widget, such as a game role picked for it. */
    public void onDataChanged(Object data) {
    }

    /** An event of the app, such as "ACTION_LOGIN" and "ACTION_LOGOUT". */
    public void onBroadcast(String action, Bundle extras) {
    }

    /** Has the home screen load the rows of the list listViewId again. */
    public void bindCollection(int listViewId) {
        // An unplaced widget (id 0) has no list on the home screen to reload.
        if (widgetId > 0) {
            AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(widgetId, listViewId);
        }
    }

    public ThemeConfig getConfig() {
        return config;
    }

    /** Draws the widget again and pushes it to the home screen, or, as the app's preview, to its page. */
    public void refresh() {
        // A preview has no system id to update, so it redraws through the design page's callback.
        // The callback is posted to the main thread, where views are drawn, whichever thread
        // called refresh.
        if (preview) {
            if (previewRedraw != null) {
                new Handler(Looper.getMainLooper()).post(previewRedraw);
            }
        } else {
            // Hands the redraw to AppWidgetCenter by system id.
            AppWidgetCenter.INSTANCE.updateWidget(widgetId);
        }
    }

    /**
     * True when a redraw would reach nothing on the home screen (the widget is not placed), so a
     * listener skips it.
     */
    public boolean isUpdatable() {
        return widgetId == 0;
    }

    /** True while the widget is drawn as the app's preview, where every tap reaches the hooks. */
    public boolean isPreview() {
        return preview;
    }

    /**
     * True when the widget's taps reach its hooks: it is placed on the home screen or is the app's
     * preview. A branch it guards gives its views bare intents, so a placed widget's tap too runs
     * onClick (a picture's chooser, a feed's fetch).
     */
    public boolean hasLaunch() {
        // A placed widget with id 12, or any preview, gives true; an unplaced widget with id 0
        // that is not a preview gives false.
        return widgetId > 0 || preview;
    }

    /** The same state as {@link #hasLaunch()}. */
    public boolean isActive() {
        return hasLaunch();
    }

    /** The tap action of a view that the widget does not handle itself: the widget's design page. */
    public PendingIntent defaultIntent() {
        // The widget id is the request code, so each placed widget keeps its own PendingIntent.
        // With one code for all, FLAG_UPDATE_CURRENT would make them share one intent, because
        // extras such as the serial id do not tell intents apart.
        return PendingIntent.getActivity(context, widgetId, designIntent(null),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** A tap action that opens the widget's design page, at the part that hint names. */
    public PendingIntent createPendingIntent(String hint) {
        return PendingIntent.getActivity(context, widgetId, designIntent(hint),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** A tap action that opens the screen of intent. */
    public PendingIntent createPendingIntent(Intent intent) {
        // addFlags changes the caller's intent itself. NEW_TASK lets the tap start the activity
        // outside any task of the app.
        return PendingIntent.getActivity(context, widgetId, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** True when the widget type is for VIP only (WidgetMeta#needVip) and the account is not VIP: it shows its VIP tip. */
    public boolean needsVip(int feature) {
        // Reads needVip from the class's WidgetMeta on each call and combines it with the
        // account's VIP state.
        return new WidgetInfo(getClass()).meta.needVip() && !VipState.isVip();
    }

    /** Opens the widget's design page in the app; the app's preview is shown on that page already. */
    public void openConfig(Context context, String hint) {
        if (!preview) {
            // NEW_TASK lets the page start from a context that is not an activity, such as the
            // widget's own.
            context.startActivity(designIntent(hint).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** The folder of the widget's own pictures. */
    public File getImageDir() {
        File pictures = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when external storage is unavailable. In that case the
        // app's internal files folder is used, with the same serial-id subfolder.
        return new File(pictures != null ? pictures : context.getFilesDir(), serialId);
    }

    /** The file of the widget's cached picture, such as the last album art. */
    public File getCacheFile() {
        // One file per serial id in the cache folder, which the system may clear, so callers must
        // cope with the file being absent.
        return new File(context.getCacheDir(), "widget_" + serialId + ".png");
    }

    /** Lets the user pick an image, which becomes the widget's picture (ChooseImageActivity). */
    public void chooseImage(Context context, String hint) {
        SDKFunctionActivity.start(this, context, ChooseImageActivity.class, null);
    }

    private Intent designIntent(String hint) {
        // The serial id extra tells the design page which instance to open, and _hint, possibly
        // null, which part of it to show.
        return WidgetDesignActivity.intentFor(context, new WidgetInfo(getClass()))
                .putExtra(AppWidgetCenter.EXTRA_SERIAL_ID, serialId)
                .putExtra("_hint", hint);
    }

    /** Shows the string res, formatted with args, as a toast. */
    public void showToast(int res, Object... args) {
        ToastUtils.show(context.getString(res, args), Toast.LENGTH_SHORT);
    }
}
