/*
 * Tests chronometer widgets under Robolectric with a controlled clock. The card widget is driven
 * through start, redraw, pause and reset while ShadowSystemClock advances time, and is checked for
 * separate text sizes of the time and the caption. The MIUI widget is placed through its own
 * AppWidgetProvider and then paused after its stored start time is moved back in its prefs.
 */
package com.jalnezo.widget;

import static com.example.raccoon.dialogwidget.Launcher.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.Launcher;
import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.widget.chronometer.CardChronometerWidget;
import com.jalnezo.widget.chronometer.minu.MiuiChronometer2x2WidgetProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import unnamed.WidgetPrefs;

@RunWith(RobolectricTestRunner.class)
public class ChronometerWidgetsTest {

    @Before
    public void start() throws Exception {
        Launcher.startApp();
    }

    @Test
    public void cardRunsAcrossRedrawsPausesAndResets() throws Exception {
        int id = Launcher.placeWidget(CardChronometerWidget.class, "{\"text_content\":\"跑步\"}");
        // The text_content value from the config JSON becomes the caption.
        assertEquals("跑步", text(id, R.id.tv));
        Launcher.click(id, R.id.handle_btn);
        // While running, the reset button is hidden.
        assertEquals(View.GONE, Launcher.widgetView(id).findViewById(R.id.reset_btn).getVisibility());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(65));
        AppWidgetCenter.INSTANCE.updateWidget(id);
        // A redraw after 65 seconds shows 01:05, one minute and five seconds.
        assertEquals("01:05", text(id, R.id.chronometer));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        Launcher.click(id, R.id.handle_btn);
        // Pausing 10 seconds later fixes the display at 75 seconds, 01:15.
        assertEquals("01:15", text(id, R.id.chronometer));
        Launcher.click(id, R.id.reset_btn);
        assertEquals("00:00", text(id, R.id.chronometer));
    }

    @Test
    public void cardTextSizeLeavesTheCaptionSizeAlone() throws Exception {
        View view = Launcher.widgetView(Launcher.placeWidget(CardChronometerWidget.class, "{\"text_size\":24}"));
        assertEquals(24f, ((TextView) view.findViewById(R.id.chronometer)).getTextSize(), 0.01f);
        // text_size sizes only the time; the caption keeps its size of 14 unless caption_size is
        // given.
        assertEquals(14f, ((TextView) view.findViewById(R.id.tv)).getTextSize(), 0.01f);
        view = Launcher.widgetView(Launcher.placeWidget(CardChronometerWidget.class, "{\"caption_size\":18}"));
        assertEquals(18f, ((TextView) view.findViewById(R.id.tv)).getTextSize(), 0.01f);
    }

    @Test
    public void miuiPlacedByItsProviderPausesAtTheElapsedTime() throws Exception {
        int id = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()))
                .createWidget(MiuiChronometer2x2WidgetProvider.class, R.layout.widget_loading);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("摸鱼ing", text(id, R.id.tv));
        Launcher.click(id, R.id.handle_btn);
        // Once started, the handle button's description switches to the pause label.
        assertEquals("暂停计时", Launcher.widgetView(id).findViewById(R.id.handle_btn).getContentDescription());
        // It keeps wall-clock time: started 62 minutes ago, as its prefs now say.
        WidgetPrefs prefs = AppWidgetCenter.INSTANCE.widgetFor(id).prefs;
        // The start time is moved back 62 minutes, 62 × 60000 = 3,720,000 ms, so the elapsed time
        // comes from the wall clock and the stored time.
        prefs.putLong("control_time", prefs.getLong("control_time", 0) - 62 * 60000);
        Launcher.click(id, R.id.handle_btn);
        // Past one hour the display adds an hours field, and once paused the reset button shows.
        assertEquals("01:02:00", text(id, R.id.chronometer));
        assertEquals(View.VISIBLE, Launcher.widgetView(id).findViewById(R.id.reset_btn).getVisibility());
    }
}
