package com.example.raccoon.dialogwidget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextClock;
import android.widget.TextView;

import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.comm.widget.sdk.SDKWidgetProvider;
import com.jalnezo.comm.widget.sdk.WidgetListService;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.MihoyoServer;
import unnamed.AbstractWidget;
import unnamed.ApiConfig;
import unnamed.ApiRegistry;
import unnamed.BatteryMonitor;

/**
 * Starts the app under Robolectric as Android would (its Application, then the activity of the
 * launcher intent) and writes a PNG of the screen. Arguments: the PNG's path (screen.png).
 * Widget mode, with more arguments: a widget class, its settings as JSON and a view id name. It
 * places the widget on the home screen through the app's own provider path, taps the view if
 * given, writes a PNG of the widget and prints the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    public static void main(String[] args) {
        System.setProperty("launcher.args", String.join("\u0001", args));
        Result result = JUnitCore.runClasses(Launcher.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        String[] args = System.getProperty("launcher.args", "").split("\u0001");
        String out = args[0].isEmpty() ? "screen.png" : args[0];
        Activity activity = startApp();
        backend();
        System.out.println("backend at " + ApiConfig.BASE_URL);
        mihoyo();
        System.out.println("game record server at " + ApiRegistry.BASE_URL);
        if (args.length < 2) {
            writePng(activity.getWindow().getDecorView(), 1080, 1920, out);
        } else {
            MediaIndex.register();
            int id = placeWidget(Class.forName(args[1]).asSubclass(AbstractWidget.class), args.length > 2 ? args[2] : "{}");
            settle();
            if (args.length > 3) {
                click(id, activity.getResources().getIdentifier(args[3], "id", activity.getPackageName()));
                settle();
            }
            View view = widgetView(id);
            writePng(view, view.getWidth(), view.getHeight(), out);
            for (String text : texts(view, new ArrayList<>())) {
                System.out.println(text);
            }
        }
        System.out.println("wrote " + out);
    }

    /**
     * Places a widget of type with settings config as the app does: it asks the home screen to pin
     * one of its own provider or the generic provider of its size, and the home screen (Robolectric's) adds it.
     */
    public static int placeWidget(Class<? extends AbstractWidget> type, String config) {
        Context app = RuntimeEnvironment.getApplication();
        AppWidgetCenter.INSTANCE.requestPin(type, config);
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(SDKWidgetProvider.forType(type), R.layout.widget_loading);
        shadowOf(Looper.getMainLooper()).idle();
        return id;
    }

    /**
     * The widget's views as the home screen shows them, laid out at the widget's size, its lists
     * filled from the app's service.
     */
    public static View widgetView(int id) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        View view = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id);
        fillLists(view);
        Point size = UsageStatsUtils.getDefaultSize(AppWidgetCenter.INSTANCE.widgetFor(id), app);
        if (!view.isAttachedToWindow()) {
            // As on a home screen, the widget is shown in a window: its clocks run there.
            ViewGroup screen = Robolectric.buildActivity(Activity.class).setup().get().findViewById(android.R.id.content);
            screen.addView(view, size.x, size.y);
        }
        tickClocks(view);
        layout(view, size.x, size.y);
        return view;
    }

    /** Plays the home screen's clock tick: each text clock shows the device's time now. */
    static void tickClocks(View view) {
        if (view instanceof TextClock) {
            ((TextClock) view).refreshTime();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tickClocks(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    public static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /** The text the widget's view viewId shows on the home screen. */
    public static String text(int id, int viewId) throws Exception {
        return ((TextView) widgetView(id).findViewById(viewId)).getText().toString();
    }

    /** Taps the view viewId of the widget, then lets the app answer. */
    public static void click(int id, int viewId) throws Exception {
        widgetView(id).findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Plays the home screen's part for each list: rows from the service its adapter intent names. */
    static void fillLists(View view) throws Exception {
        if (view instanceof AbsListView) {
            Intent intent = adapterIntent((AbsListView) view);
            if (intent != null) {
                RemoteViewsService.RemoteViewsFactory factory = Robolectric.setupService(WidgetListService.class).onGetViewFactory(intent);
                // The home screen loads the rows off its main thread.
                Thread loader = new Thread(factory::onDataSetChanged);
                loader.start();
                loader.join();
                AbsListView list = (AbsListView) view;
                List<View> rows = new ArrayList<>();
                for (int i = 0; i < factory.getCount(); i++) {
                    RemoteViews row = factory.getViewAt(i);
                    // As the home screen's list adapter marks the rows it gets from a factory.
                    RemoteViews.class.getMethod("addFlags", int.class).invoke(row, RemoteViews.class.getField("FLAG_WIDGET_IS_COLLECTION_CHILD").getInt(null));
                    rows.add(row.apply(view.getContext(), list));
                }
                list.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        return rows.size();
                    }

                    @Override
                    public Object getItem(int position) {
                        return rows.get(position);
                    }

                    @Override
                    public long getItemId(int position) {
                        return position;
                    }

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        return rows.get(position);
                    }
                });
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                fillLists(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    static Intent adapterIntent(AbsListView list) throws Exception {
        Field adapter = AbsListView.class.getDeclaredField("mRemoteAdapter");
        adapter.setAccessible(true);
        Object remote = adapter.get(list);
        if (remote == null) {
            return null;
        }
        Field intent = remote.getClass().getDeclaredField("mIntent");
        intent.setAccessible(true);
        return (Intent) intent.get(remote);
    }

    static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static BackendServer backend;

    /**
     * The app's backend stand-in, started once on a free port of 127.0.0.1, with the app's base
     * URL setting pointed at it.
     */
    public static BackendServer backend() throws Exception {
        if (backend == null) {
            backend = new BackendServer();
            ApiConfig.BASE_URL = backend.start(0);
        }
        return backend;
    }

    private static MihoyoServer mihoyo;

    /**
     * The game's record server stand-in, started once on a free port of 127.0.0.1 with the reply
     * files of its data folder (property mihoyo.data, default ./mihoyo beside ./feeds), with the
     * app's setting mihoyo_api_base_url pointed at it.
     */
    public static MihoyoServer mihoyo() throws Exception {
        if (mihoyo == null) {
            mihoyo = new MihoyoServer(new File(System.getProperty("mihoyo.data", "mihoyo")));
            ApiRegistry.BASE_URL = mihoyo.start(0);
        }
        return mihoyo;
    }

    /** Lets the app answer until done holds, for at most 5 seconds (calls to the backend). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's calls to the backend come back, for a second. */
    static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > end);
    }

    /** The activity the launcher intent names, created and resumed. */
    public static Activity startApp() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        // Each test is a new process: the battery monitor starts again with the new app.
        BatteryMonitor.INSTANCE.initialized = false;
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Robolectric.setupContentProvider(CalendarEventsProvider.class, CalendarContract.AUTHORITY);
        // The device's clock shows the real time, as the app's own clock reads do.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Lays the view out at the given size and writes it as a PNG. */
    public static void writePng(View view, int width, int height, String path) throws Exception {
        layout(view, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (OutputStream stream = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
