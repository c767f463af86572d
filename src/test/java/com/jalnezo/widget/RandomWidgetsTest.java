/*
 * Tests the two random-number widgets and the design page's preview. Each test places a widget
 * with range_lower and range_upper, reads the drawn number, and taps refresh or the card to draw
 * again. Draws must stay inside the range, even when the bounds are given in reverse or are
 * negative, and repeated taps must reach every value.
 */
package com.jalnezo.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.Launcher;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.jalnezo.widget.random.BlockRandomWidget;
import com.jalnezo.widget.random.CardRandomWidget;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.WidgetInfo;

@RunWith(RobolectricTestRunner.class)
public class RandomWidgetsTest {

    @Test
    public void blockRandomDrawsInReversedRangeAndRefreshDrawsAgain() throws Exception {
        Launcher.startApp();
        // The bounds are reversed (9 then 7), and draws must still land in 7..9.
        int id = Launcher.placeWidget(BlockRandomWidget.class, "{\"range_lower\":9,\"range_upper\":7}");
        View view = Launcher.widgetView(id);
        String first = ((TextView) view.findViewById(R.id.random_tv)).getText().toString();
        int number = Integer.parseInt(first);
        assertTrue(number >= 7 && number <= 9);
        // The second text view shows the same number as the first.
        assertEquals(first, ((TextView) view.findViewById(R.id.random_tv2)).getText().toString());
        boolean changed = false;
        // A draw in 7..9 may repeat, so up to 20 refresh taps are tried until one changes the
        // number.
        for (int i = 0; i < 20 && !changed; i++) {
            Launcher.click(id, R.id.refresh_btn);
            changed = !first.equals(((TextView) Launcher.widgetView(id).findViewById(R.id.random_tv)).getText().toString());
        }
        assertTrue(changed);
    }

    @Test
    public void cardRandomRedrawsOnCardTap() throws Exception {
        Launcher.startApp();
        int id = Launcher.placeWidget(CardRandomWidget.class, "{\"range_lower\":1,\"range_upper\":1000000}");
        String first = ((TextView) Launcher.widgetView(id).findViewById(R.id.random_tv2)).getText().toString();
        Launcher.click(id, R.id.parent_layout);
        // Over 1..1000000, a single tap is expected to change the number.
        assertTrue(!first.equals(((TextView) Launcher.widgetView(id).findViewById(R.id.random_tv2)).getText().toString()));
    }

    @Test
    public void bothDrawEveryValueOfARangeBelowZeroAndNoOther() throws Exception {
        Launcher.startApp();
        int block = Launcher.placeWidget(BlockRandomWidget.class, "{\"range_lower\":-3,\"range_upper\":-1}");
        int card = Launcher.placeWidget(CardRandomWidget.class, "{\"range_lower\":-3,\"range_upper\":-1}");
        Set<Integer> blockDraws = new TreeSet<>();
        Set<Integer> cardDraws = new TreeSet<>();
        // Sixty draws each over three values. Both sets must equal exactly {-3, -2, -1}, so both
        // ends are reached and nothing outside the range appears.
        for (int i = 0; i < 60; i++) {
            Launcher.click(block, R.id.refresh_btn);
            blockDraws.add(Integer.parseInt(Launcher.text(block, R.id.random_tv)));
            Launcher.click(card, R.id.parent_layout);
            cardDraws.add(Integer.parseInt(Launcher.text(card, R.id.random_tv2)));
        }
        assertEquals(Set.of(-3, -2, -1), blockDraws);
        assertEquals(Set.of(-3, -2, -1), cardDraws);
    }

    @Test
    public void designPagePreviewDrawsAgainOnRefreshTap() throws Exception {
        Launcher.startApp();
        // The design page gets its config through the "config" extra, and the preview is read
        // inside wrap_widget_preview.
        View page = Robolectric.buildActivity(WidgetDesignActivity.class, WidgetDesignActivity.intentFor(RuntimeEnvironment.getApplication(),
                new WidgetInfo(BlockRandomWidget.class)).putExtra("config", "{\"range_lower\":1,\"range_upper\":1000000}")).setup().get()
                .findViewById(R.id.wrap_widget_preview);
        String first = ((TextView) page.findViewById(R.id.random_tv)).getText().toString();
        page.findViewById(R.id.refresh_btn).performClick();
        // Runs the refresh's posted work before the preview's number is read again.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!first.equals(((TextView) page.findViewById(R.id.random_tv)).getText().toString()));
    }
}
