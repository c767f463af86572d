/*
 * Places each counter widget with a JSON config, taps its controls through Launcher and reads the
 * count text back; one check also reads the count kept in the widget's prefs.
 */
package com.jalnezo.widget;

import static com.example.raccoon.dialogwidget.Launcher.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.Launcher;
import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.widget.count.tool.BlockCountToolWidget;
import com.jalnezo.widget.count.tool.CardCountToolWidget;
import com.jalnezo.widget.count.tool.ChipCountToolWidget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CountToolWidgetsTest {

    @Before
    public void start() throws Exception {
        Launcher.startApp();
    }

    @Test
    public void chipStepsUpAndDownResetsByHeadAndKeepsCountInPrefs() throws Exception {
        // Up and down move the count by one despite step 5: 0, 1, 2, 1; the head tap then shows 5,
        // equal to the configured step, and prefs "count" holds the same 5.
        int id = Launcher.placeWidget(ChipCountToolWidget.class, "{\"text_format\":\"%d次\",\"step\":5}");
        assertEquals("0次", text(id, R.id.content_tv));
        Launcher.click(id, R.id.up_btn);
        Launcher.click(id, R.id.up_btn);
        Launcher.click(id, R.id.down_btn);
        assertEquals("1次", text(id, R.id.content_tv));
        Launcher.click(id, R.id.head_img);
        assertEquals("5次", text(id, R.id.content_tv));
        assertEquals(5, AppWidgetCenter.INSTANCE.widgetFor(id).prefs.getInt("count", 0));
        // With the up and down buttons shown, the chip opens the design page.
        Launcher.click(id, R.id.chip_layout);
        // Only checks that the chip tap started some activity.
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void chipWithoutStepButtonsCountsOnChipAndHead() throws Exception {
        // With step_buttons false the up button is GONE and the chip takes taps: two chip taps and
        // then a head tap leave "1".
        int id = Launcher.placeWidget(ChipCountToolWidget.class, "{\"step_buttons\":false}");
        assertEquals(View.GONE, Launcher.widgetView(id).findViewById(R.id.up_btn).getVisibility());
        Launcher.click(id, R.id.chip_layout);
        Launcher.click(id, R.id.chip_layout);
        Launcher.click(id, R.id.head_img);
        assertEquals("1", text(id, R.id.content_tv));
    }

    @Test
    public void blockTitleAddsAndNumberSubtracts() throws Exception {
        // text_content becomes the title; the number tap takes the count below zero to -1, and two
        // title taps bring it to 1.
        int id = Launcher.placeWidget(BlockCountToolWidget.class, "{\"text_content\":\"喝水\"}");
        assertEquals("喝水", text(id, R.id.title_tv));
        Launcher.click(id, R.id.count_num_tv);
        assertEquals("-1", text(id, R.id.count_num_tv));
        Launcher.click(id, R.id.title_tv);
        Launcher.click(id, R.id.title_tv);
        assertEquals("1", text(id, R.id.count_num_tv));
    }

    @Test
    public void cardCardAndTitleAddNumberSubtracts() throws Exception {
        // Card and title each add one and the number takes one away, 0, 1, 2, 1; with no
        // text_content the title keeps its default.
        int id = Launcher.placeWidget(CardCountToolWidget.class, "{}");
        Launcher.click(id, R.id.parent_layout);
        Launcher.click(id, R.id.title_tv);
        Launcher.click(id, R.id.count_num_tv);
        assertEquals("1", text(id, R.id.count_num_tv));
        assertEquals("计数器", text(id, R.id.title_tv));
    }
}
