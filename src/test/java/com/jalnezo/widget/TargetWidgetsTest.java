package com.jalnezo.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.example.raccoon.dialogwidget.Launcher;
import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.target.TargetWidget;
import com.jalnezo.widget.target.db.TargetWidgetDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.TargetEditActivity;

@RunWith(RobolectricTestRunner.class)
public class TargetWidgetsTest {

    static View row(int id) throws Exception {
        // Only the first list row is read, which holds the single goal this test adds.
        return ((ListView) Launcher.widgetView(id).findViewById(R.id.target_list)).getChildAt(0);
    }

    @Test
    public void goalsShowTheirProgressInTheConfiguredBarAndAreEdited() throws Exception {
        Launcher.startApp();
        // Cleared after the app starts, so the database singleton is built anew for this test's
        // application.
        TargetWidgetDatabase.instance = null;
        int id = Launcher.placeWidget(TargetWidget.class, "{\"progress_bar_color\":\"red\"}");
        // With no goals yet, the empty view shows.
        assertEquals(View.VISIBLE, Launcher.widgetView(id).findViewById(R.id.empty).getVisibility());
        Launcher.click(id, R.id.add_btn);
        TargetEditActivity add = TodoWidgetsTest.openScreen(TargetEditActivity.class);
        assertEquals("现在添加一个目标", add.fields[0].getText().toString());
        // The five fields in order, ending with total 12 and done 3; 3 of 12 gives 25 percent.
        String[] values = {"读书", "坚持就是胜利", "本", "12", "3"};
        for (int i = 0; i < values.length; i++) {
            add.fields[i].setText(values[i]);
        }
        add.save.performClick();

        View row = row(id);
        assertEquals("已完成：25%", TodoWidgetsTest.text(row, R.id.finish_tv));
        assertEquals("进度：3/12 本", TodoWidgetsTest.text(row, R.id.progress_tv));
        // The red bar chosen in the config carries the progress and the teal one stays hidden.
        assertEquals(25, ((ProgressBar) row.findViewById(R.id.red_progress_bar)).getProgress());
        assertEquals(View.GONE, row.findViewById(R.id.teal_progress_bar).getVisibility());

        ListView list = Launcher.widgetView(id).findViewById(R.id.target_list);
        // The row tap goes through the list's item click; idling lets the resulting launch be
        // queued before openScreen reads it.
        list.performItemClick(list.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        TargetEditActivity edit = TodoWidgetsTest.openScreen(TargetEditActivity.class);
        edit.fields[4].setText("6");
        edit.save.performClick();
        // The restart reopens the database, so the new count 6/12 must come from storage.
        TodoWidgetsTest.restart(id);
        assertEquals("进度：6/12 本", TodoWidgetsTest.text(row(id), R.id.progress_tv));
    }
}
