/*
 * Tests the two app-box widgets against apps installed in Robolectric's package manager. Before
 * each test, the app starts and three launchable packages are installed. Each test then places a
 * widget with a package list in its config, inspects the rendered views, and checks which activity
 * a tap starts. The helpers install apps, find views by id across the tree, and read the next
 * started intent.
 */
package com.jalnezo.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.Launcher;
import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.widget.app.box.AppBoxWidget;
import com.jalnezo.widget.app.box.GridAppBoxWidget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppBoxWidgetsTest {

    /** Installs app pkg in Robolectric's package manager: a launcher activity that also opens links of schemes. */
    static void install(String pkg, String label, String... schemes) {
        // Each install gives the package one activity, pkg + ".Main", which serves both as its
        // launcher entry and as its link handler.
        ShadowPackageManager manager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        manager.installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        manager.addActivityIfNotPresent(main);
        // The MAIN/LAUNCHER filter is what makes the app resolvable as a launchable app.
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        manager.addIntentFilterForActivity(main, launcher);
        for (String scheme : schemes) {
            // One VIEW filter with the DEFAULT category per scheme; with no schemes, the app only
            // has its launcher entry.
            IntentFilter link = new IntentFilter(Intent.ACTION_VIEW);
            link.addCategory(Intent.CATEGORY_DEFAULT);
            link.addDataScheme(scheme);
            manager.addIntentFilterForActivity(main, link);
        }
    }

    static Intent started() {
        // Robolectric removes the intent it returns, so each call yields the next start in order.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The views of id in view, in layout order. */
    static List<View> all(View view, int id, List<View> out) {
        // Depth-first in pre-order: a parent is added before its children, which gives the layout
        // order the grid test indexes into.
        if (view.getId() == id) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
        return out;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Before
    public void start() throws Exception {
        Launcher.startApp();
        install("com.example.notes", "Notes");
        install("com.example.maps", "Maps");
        install("com.example.music", "Music");
    }

    @Test
    public void appBoxShowsChosenAppsInOrderAndTapLaunches() throws Exception {
        // Apps appear in the config's order, music before notes, rather than in install order.
        int id = Launcher.placeWidget(AppBoxWidget.class, "{\"packages\":\"com.example.music,com.example.notes\",\"app_box_show_title\":true}");
        GridView grid = Launcher.widgetView(id).findViewById(R.id.app_box_grid_view);
        assertEquals(2, grid.getChildCount());
        assertEquals("Music", text(grid.getChildAt(0), R.id.app_title_tv));
        assertEquals("Notes", text(grid.getChildAt(1), R.id.app_title_tv));
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.app_title_tv).getVisibility());
        // Position 1 is Notes, so its main activity must be started.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new ComponentName("com.example.notes", "com.example.notes.Main"), started().getComponent());
    }

    @Test
    public void gridShowsChosenAppsInCellsAppTapLaunchesEmptyCellOpensDesign() throws Exception {
        // A 2x2 grid has four cells; the two packages fill the first two and the rest stay empty.
        int id = Launcher.placeWidget(GridAppBoxWidget.class, "{\"packages\":\"com.example.maps,com.example.notes\",\"app_box_show_title\":true,\"columns\":2,\"rows\":2}");
        List<View> cells = all(Launcher.widgetView(id), R.id.cell_parent_layout, new ArrayList<>());
        assertEquals(4, cells.size());
        assertEquals("Maps", text(cells.get(0), R.id.quick_start_item_name_tv));
        assertEquals("Notes", text(cells.get(1), R.id.quick_start_item_name_tv));
        cells.get(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.example.notes", started().getComponent().getPackageName());
        // Cell 3 is empty: a tap opens the widget's design screen, identified by the widget's
        // serial id.
        cells.get(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppWidgetCenter.INSTANCE.widgetFor(id).serialId, started().getStringExtra(AppWidgetCenter.EXTRA_SERIAL_ID));
    }
}
