/*
 * Tests the list clipboard widget under Robolectric. Two entries are added through the add screen,
 * and the list is checked to show the newer one first. Tapping an entry's status icon puts that
 * entry on the system clipboard, and tapping its content opens the detail screen. openScreen
 * follows each widget launch through SDKFunctionActivity to its target and asserts that the target
 * is the expected screen.
 */
package com.jalnezo.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.Launcher;
import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.activity.SDKFunctionActivity;
import com.jalnezo.widget.clipboard.ListClipboardWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ClipboardDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class ClipboardWidgetTest {

    /** Follows the widget's launch through SDKFunctionActivity to the screen it names. */
    private static <T extends Activity> T openScreen(Class<T> screen) {
        Application app = RuntimeEnvironment.getApplication();
        // The widget's click queues the trampoline; creating it queues the real screen's intent.
        Intent trampoline = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(SDKFunctionActivity.class, trampoline).create();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // This fails early if the widget opened a different screen than the caller expects.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void add(int id, String text) throws Exception {
        Launcher.click(id, R.id.add_btn);
        Activity add = openScreen(unnamed.ClipboardAddActivity.class);
        ((TextView) add.findViewById(R.id.clipboard_input)).setText(text);
        // Saving stores the entry, and the widget list then shows it.
        add.findViewById(R.id.clipboard_save).performClick();
    }

    @Test
    public void addedEntriesListNewestFirstCopyAndOpen() throws Exception {
        Launcher.startApp();
        int id = Launcher.placeWidget(ListClipboardWidget.class, "{}");
        add(id, "first");
        // The pause keeps the two entries from being made in the same millisecond.
        Thread.sleep(5);
        add(id, "second");

        ListView list = Launcher.widgetView(id).findViewById(R.id.list);
        assertEquals(2, list.getChildCount());
        // The newest entry is at position 0.
        assertEquals("second", ((TextView) list.getChildAt(0).findViewById(R.id.clipboard_item_title)).getText().toString());

        // Row 1 holds "first"; its status icon copies that entry, which the clipboard then holds
        // once the main looper has run.
        list.getChildAt(1).findViewById(R.id.clipboard_item_status_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("first", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        list.getChildAt(0).findViewById(R.id.clipboard_content_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the content of row 0 opens the detail screen, which shows the full text of
        // "second".
        Activity detail = openScreen(ClipboardDetailActivity.class);
        assertEquals("second", ((TextView) detail.findViewById(R.id.clipboard_content)).getText().toString());
    }
}
