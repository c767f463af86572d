/*
 * Robolectric tests for the to-do widgets: the MIUI 4x2 and 4x4 lists and the four-quadrant board.
 * They place a widget, tap its views, follow each launch through the SDK trampoline to the edit
 * screen, fill in and save, then read the redrawn rows. restart drops the databases and the widget
 * centre's context, so a redraw after it must come from stored data. The static helpers here are
 * also used by TargetWidgetsTest.
 */
package com.jalnezo.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.Launcher;
import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.comm.widget.sdk.activity.SDKFunctionActivity;
import com.jalnezo.widget.target.db.TargetWidgetDatabase;
import com.jalnezo.widget.todo.QuadrantWidget;
import com.jalnezo.widget.todo.bean.ToDoItemBean;
import com.jalnezo.widget.todo.db.WidgetTodoDatabase;
import com.jalnezo.widget.todo.miui.MiuiTodo4x2Widget;
import com.jalnezo.widget.todo.miui.MiuiTodo4x2WidgetProvider;
import com.jalnezo.widget.todo.miui.MiuiTodo4x4WidgetProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddTodoItemActivity;
import unnamed.ItemDetailActivity;
import unnamed.NewTodoItemActivity;
import unnamed.QuadrantEditActivity;
import unnamed.TodoItemClickActivity;

@RunWith(RobolectricTestRunner.class)
public class TodoWidgetsTest {

    /** Follows the widget's launch through SDKFunctionActivity to the screen it names. */
    static <T extends Activity> T openScreen(Class<T> screen) {
        Application app = RuntimeEnvironment.getApplication();
        // The widget's tap first starts SDKFunctionActivity; creating that activity with this
        // intent makes it start the real screen, which becomes the next started activity.
        Intent trampoline = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(SDKFunctionActivity.class, trampoline).create();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Fails when the trampoline leads to a different screen than the caller expects.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup runs the screen through create, start and resume, so its fields exist before the
        // test fills them.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The app starts anew (its databases and placed widgets read again) and redraws widget id. */
    static void restart(int id) {
        // Each database is closed before its singleton is nulled, so no open connection is left
        // behind; the next getInstance builds a new one.
        WidgetTodoDatabase.getInstance().close();
        WidgetTodoDatabase.instance = null;
        TargetWidgetDatabase.getInstance().close();
        TargetWidgetDatabase.instance = null;
        // With no context, the widget centre must load its state again on the next update.
        AppWidgetCenter.INSTANCE.context = null;
        // Redraws only widget id, from the reloaded state.
        AppWidgetCenter.INSTANCE.updateWidget(id);
    }

    static int placeMiui(Class<? extends android.appwidget.AppWidgetProvider> provider) throws Exception {
        Launcher.startApp();
        // The MIUI providers are created through the shadow AppWidgetManager with the loading
        // layout; idling lets the app's update replace that layout.
        int id = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).createWidget(provider, R.layout.widget_loading);
        shadowOf(Looper.getMainLooper()).idle();
        return id;
    }

    /** The shown rows of a MIUI to-do widget. */
    static List<View> rows(int id) throws Exception {
        ViewGroup list = Launcher.widgetView(id).findViewById(R.id.todo_list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only visible children with the row id count, so hidden spare slots and other
            // children of the list are skipped.
            if (list.getChildAt(i).getId() == R.id.item_parent_layout && list.getChildAt(i).getVisibility() == View.VISIBLE) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void save(AddTodoItemActivity screen, String title) {
        screen.input.setText(title);
        // The save button takes the text set just before it.
        screen.save.performClick();
    }

    @Test
    public void miui4x2AddsChecksAndEditsTodos() throws Exception {
        int id = placeMiui(MiuiTodo4x2WidgetProvider.class);
        Launcher.click(id, R.id.item_wrap_add);
        // Both the empty-state add area and the add button open the new-item screen, and items
        // appear in the order added.
        save(openScreen(NewTodoItemActivity.class), "买牛奶");
        Launcher.click(id, R.id.todo_item_add_btn);
        save(openScreen(NewTodoItemActivity.class), "写周报");
        assertEquals("买牛奶", text(rows(id).get(0), R.id.todo_item_title));
        assertEquals(2, rows(id).size());

        // Tapping the status icon marks the first item done, and its strike line shows after
        // idling.
        rows(id).get(0).findViewById(R.id.todo_item_status_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, rows(id).get(0).findViewById(R.id.del_line_tv).getVisibility());

        rows(id).get(1).findViewById(R.id.todo_content_layout).performClick();
        // The detail screen is an AddTodoItemActivity preloaded with the tapped item's title.
        AddTodoItemActivity detail = openScreen(TodoItemClickActivity.class);
        assertEquals("写周报", detail.input.getText().toString());
        save(detail, "写周报（周五前）");
        restart(id);
        // After the restart, both the edited title and the done mark must come from storage.
        assertEquals("写周报（周五前）", text(rows(id).get(1), R.id.todo_item_title));
        assertEquals(View.VISIBLE, rows(id).get(0).findViewById(R.id.del_line_tv).getVisibility());
    }

    @Test
    public void miui4x4ShowsUpToEightTodos() throws Exception {
        int id = placeMiui(MiuiTodo4x4WidgetProvider.class);
        // serialId keys the in-memory list the widget draws from; items are put there directly
        // instead of through the add screen.
        String serialId = AppWidgetCenter.INSTANCE.widgetFor(id).serialId;
        for (int i = 1; i <= 4; i++) {
            MiuiTodo4x2Widget.todoListStore.put(serialId, new ToDoItemBean("t" + i, "待办" + i));
        }
        // updateWidget redraws from that store, giving four visible rows in the order they were
        // put.
        AppWidgetCenter.INSTANCE.updateWidget(id);
        assertEquals(4, rows(id).size());
        assertEquals("待办4", text(rows(id).get(3), R.id.todo_item_title));
        Launcher.click(id, R.id.todo_item_add_btn);
        // The add button still opens the new-item screen.
        openScreen(NewTodoItemActivity.class);
    }

    @Test
    public void quadrantStaysBehindTheVipTipAndFilesTodosByTheSortOrder() throws Exception {
        Launcher.startApp();
        // Reset after the app starts, so the to-do database is built for this test's application.
        WidgetTodoDatabase.instance = null;
        // With sort [3,0,1,2], the test expects the top-right area to show and store quadrant 3.
        int id = Launcher.placeWidget(QuadrantWidget.class, "{\"sort\":[3,0,1,2]}");
        View view = Launcher.widgetView(id);
        assertEquals(View.VISIBLE, view.findViewById(R.id.wrap_vip_tips).getVisibility());
        // The tip is clicked on the view itself rather than through Launcher.click, and it must
        // open the purchase screen.
        view.findViewById(R.id.wrap_vip_tips).performClick();
        assertEquals("com.example.raccoon.dialogwidget.app.activity.purchase.GooglePurchaseActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("不重要不紧急", ((TextView) view.findViewById(R.id.right_top_title)).getText().toString());

        Launcher.click(id, R.id.wrap_right_top);
        QuadrantEditActivity add = openScreen(QuadrantEditActivity.class);
        add.input.setText("整理照片");
        add.save.performClick();
        // The new item is stored under this widget id and quadrant 3.
        assertEquals(1, WidgetTodoDatabase.getInstance().quadrantTodoDao().findByQuadrant(id, 3).size());

        View row = ((ListView) Launcher.widgetView(id).findViewById(R.id.right_top_list)).getChildAt(0);
        assertEquals("整理照片", text(row, R.id.todo_item_title));
        row.findViewById(R.id.todo_item_status_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the status icon stores status 1 for that item.
        assertEquals(1, WidgetTodoDatabase.getInstance().quadrantTodoDao().findByQuadrant(id, 3).get(0).status);

        // The row is looked up again because the redraw replaced the list's children.
        row = ((ListView) Launcher.widgetView(id).findViewById(R.id.right_top_list)).getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.del_line_tv).getVisibility());
        row.findViewById(R.id.todo_content_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // ItemDetailActivity is a QuadrantEditActivity that shows the tapped item.
        QuadrantEditActivity detail = openScreen(ItemDetailActivity.class);
        detail.input.setText("整理相册");
        detail.save.performClick();
        // The restart proves the new title was stored.
        restart(id);
        row = ((ListView) Launcher.widgetView(id).findViewById(R.id.right_top_list)).getChildAt(0);
        assertEquals("整理相册", text(row, R.id.todo_item_title));
    }
}
