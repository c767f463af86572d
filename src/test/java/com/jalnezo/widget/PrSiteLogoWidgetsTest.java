/*
 * Places PrSiteLogoWidget with left_text, right_text and text_size 8. It checks that both texts
 * and the size reach the views, and that a root tap with no launch target opens the design page.
 */
package com.jalnezo.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.Launcher;
import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.widget.pr.site.logo.PrSiteLogoWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrSiteLogoWidgetsTest {

    @Test
    public void showsConfiguredTextsAndOpensDesignPage() throws Exception {
        Launcher.startApp();
        int id = Launcher.placeWidget(PrSiteLogoWidget.class, "{\"left_text\":\"Raccoon\",\"right_text\":\"hub\",\"text_size\":8}");
        View view = Launcher.widgetView(id);
        TextView left = view.findViewById(R.id.left_tv);
        assertEquals("Raccoon", left.getText().toString());
        assertEquals("hub", ((TextView) view.findViewById(R.id.right_tv)).getText().toString());
        // Compared with zero tolerance, so the configured 8 must come back unchanged.
        assertEquals(8f, left.getTextSize(), 0f);
        Launcher.click(id, R.id.root);
        // The design page's intent is recognised by its EXTRA_SERIAL_ID extra.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().hasExtra(AppWidgetCenter.EXTRA_SERIAL_ID));
    }
}
