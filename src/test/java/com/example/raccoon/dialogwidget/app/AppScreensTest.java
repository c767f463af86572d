/*
 * Drives the app's main screens under Robolectric. It checks the home list and its previews,
 * search, the design screen with export to a home-screen widget, the VIP gate on export, and the
 * dialog host activity. Started activities are read through nextStarted, which idles the main
 * looper first so that starts posted by click handlers have been recorded. The home tests pair the
 * list's rows with WidgetRegistry.all() by index, so they rely on the list keeping the registry's
 * order.
 */
package com.example.raccoon.dialogwidget.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.Launcher;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.activity.added_search.AddedSearchActivity;
import com.example.raccoon.dialogwidget.app.activity.search.SearchActivity;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.comm.widget.sdk.SDKWidgetProvider;
import com.jalnezo.comm.widget.sdk.dialogactivity.DialogActivity;
import com.jalnezo.widget.random.BlockRandomWidget;
import com.jalnezo.widget.time.AnniversaryTimeWidget;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.BaseDialogFragment;
import unnamed.WidgetInfo;
import unnamed.WidgetRegistry;

@RunWith(RobolectricTestRunner.class)
public class AppScreensTest {
    /**
     * The shadow of this application records every activity started, whichever screen started it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * An empty dialog fragment that gives DialogActivity a concrete class to host.
     */
    public static class ProbeDialog extends BaseDialogFragment {
    }

    private Intent nextStarted() {
        // Clicks can post the start instead of making it at once; without idling, the intent would
        // not yet be recorded.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void homeListsEveryWidgetAndATapOpensItsDesign() throws Exception {
        LinearLayout list = Launcher.startApp().findViewById(R.id.home_list);
        // One row per registered widget, in registry order.
        assertEquals(WidgetRegistry.all().size(), list.getChildCount());
        View first = list.getChildAt(0);
        assertEquals(WidgetRegistry.all().get(0).name, ((TextView) first.findViewById(R.id.widget_name)).getText().toString());
        first.performClick();
        // A tap on a row opens the design screen, naming the widget class in the intent.
        assertEquals(WidgetRegistry.all().get(0).widgetClass.getName(), nextStarted().getStringExtra(WidgetDesignActivity.EXTRA_WIDGET_CLASS));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homePreviewsFillTheirBoxAndPlaceholdersStandOutFromThePage() throws Exception {
        View page = Launcher.startApp().getWindow().getDecorView();
        // Without a measure and layout at a phone-sized 1080x1920, the preview boxes would have
        // zero size and nothing could be drawn.
        Launcher.layout(page, 1080, 1920);
        LinearLayout list = page.findViewById(R.id.home_list);
        List<String> placeholders = List.of("CardSystemPanelWidget", "GridAppBoxWidget", "AppBoxWidget", "GridQuickStartWidget",
                "ListQuickStartWidget", "CalendarHolidayWidget", "CalendarApple2x2Widget", "Calendar1Style2x2Widget", "Calendar4x2Widget",
                "CalendarPure4x2Widget", "MiuiTodo4x2Widget", "MiuiTodo4x4Widget", "QuadrantWidget", "TargetWidget", "CardBaiduHotWidget",
                "TodayOnHistoryWidget", "NotificationBoxWidget", "GenshinDailyNote4x2Widget", "StandardMusicWidget", "SquareMusicWidget",
                "RpgDailyNote4x2Widget", "CheckInWidget");
        for (int i = 0; i < list.getChildCount(); i++) {
            String type = WidgetRegistry.all().get(i).widgetClass.getSimpleName();
            View box = list.getChildAt(i).findViewById(R.id.widget_preview);
            // Live previews such as the logo widget are checked for size only; the pixel count
            // below applies to the named placeholder types.
            if (type.equals("PrSiteLogoWidget")) {
                // A live preview is laid out at its widget's size: the logo's black fills it.
                View background = box.findViewById(R.id.bg_img);
                assertEquals(((View) background.getParent()).getHeight(), background.getHeight());
            }
            if (!placeholders.contains(type)) {
                continue;
            }
            Bitmap drawn = Bitmap.createBitmap(box.getWidth(), box.getHeight(), Bitmap.Config.ARGB_8888);
            // The bitmap starts as the page's grey 0xEEEEEE, so pixels the preview leaves
            // untouched count as blending in.
            drawn.eraseColor(0xFFEEEEEE);
            box.draw(new Canvas(drawn));
            int apart = 0;
            for (int y = 0; y < drawn.getHeight(); y++) {
                for (int x = 0; x < drawn.getWidth(); x++) {
                    int pixel = drawn.getPixel(x, y);
                    // A pixel counts as standing apart when any channel differs from 0xEE by 16 or
                    // more. For example, 0xDDDDDD differs by 17 and counts, while 0xE0E0E0 differs
                    // by 14 and does not.
                    if (Math.max(Math.abs(Color.red(pixel) - 0xEE), Math.max(Math.abs(Color.green(pixel) - 0xEE), Math.abs(Color.blue(pixel) - 0xEE))) >= 16) {
                        apart++;
                    }
                }
            }
            // More than half the box must stand apart. A 300x200 box needs over 30000 of its 60000
            // pixels.
            assertTrue(type, apart > drawn.getWidth() * drawn.getHeight() / 2);
        }
    }

    @Test
    public void searchListsWidgetsByWordAndConfirmOpensDesign() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Results update as the text changes, with no submit: "计数" matches three widgets, and the
        // clear button appears once there is input.
        search.binding.input.setText("计数");
        assertEquals(3, search.binding.resultList.getChildCount());
        assertEquals(View.VISIBLE, search.binding.inputClear.getVisibility());
        search.binding.resultList.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(nextStarted().getStringExtra(WidgetDesignActivity.EXTRA_WIDGET_CLASS).contains("CountTool"));
    }

    @Test
    public void designShowsPreviewAndExportPlacesWidgetThatAddedScreenLists() throws Exception {
        Launcher.startApp();
        WidgetInfo info = new WidgetInfo(BlockRandomWidget.class);
        WidgetDesignActivity design = Robolectric.buildActivity(WidgetDesignActivity.class,
                WidgetDesignActivity.intentFor(app, info).putExtra("config", "{\"range_lower\":4,\"range_upper\":4}")).setup().get();
        TextView number = design.binding.wrapWidgetPreview.findViewById(R.id.random_tv);
        assertEquals("4", number.getText().toString());
        design.binding.exportBtn.performClick();
        // Export for a non-VIP widget reveals the export panel instead of refusing.
        assertEquals(View.VISIBLE, design.binding.wrapExport.getVisibility());
        // The home screen adds the pinned widget.
        int id = shadowOf(android.appwidget.AppWidgetManager.getInstance(app)).createWidget(SDKWidgetProvider.forSize(info.cellWidth(), info.cellHeight()), R.layout.widget_loading);
        // The new system widget id is bound to the widget that was being exported.
        assertEquals(BlockRandomWidget.class, AppWidgetCenter.INSTANCE.widgetFor(id).getClass());

        AddedSearchActivity added = Robolectric.buildActivity(AddedSearchActivity.class).setup().get();
        LinearLayout rows = added.findViewById(R.id.result_list);
        // The added-widgets screen lists that one widget by its name.
        assertEquals(1, rows.getChildCount());
        assertEquals(info.name, ((TextView) rows.getChildAt(0)).getText().toString());
    }

    @Test
    public void vipWidgetIsNotExportedForAUserWhoIsNotVip() throws Exception {
        Launcher.startApp();
        WidgetInfo info = new WidgetInfo(AnniversaryTimeWidget.class);
        WidgetDesignActivity design = Robolectric.buildActivity(WidgetDesignActivity.class, WidgetDesignActivity.intentFor(app, info)).setup().get();
        design.binding.exportBtn.performClick();
        // For a VIP widget the export panel stays hidden, and the need_vip toast explains why.
        assertEquals(View.GONE, design.binding.wrapExport.getVisibility());
        assertEquals(app.getString(R.string.need_vip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dialogActivityHostsTheNamedDialogFragment() {
        // The start is only recorded here; the activity is built from that intent so it sees the
        // same extras.
        DialogActivity.startDialog(app, ProbeDialog.class);
        DialogActivity host = Robolectric.buildActivity(DialogActivity.class, nextStarted()).setup().get();
        ProbeDialog probe = (ProbeDialog) host.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
        // Started without a system widget, the hosted fragment receives -1 as its widget id.
        assertEquals(-1, probe.requireArguments().getInt("_system_widget_id"));
    }
}
