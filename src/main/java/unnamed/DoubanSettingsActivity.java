/*
 * Forwards to the widget design page for DoubanMovWidget, passing on the caller's serial id extra,
 * and then closes at once.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.widget.news.DoubanMovWidget;

/**
 * The Douban film widget's settings: opens the design page of the widget that sent it.
 */
public class DoubanSettingsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(WidgetDesignActivity.intentFor(this, new WidgetInfo(DoubanMovWidget.class))
                .putExtra(AppWidgetCenter.EXTRA_SERIAL_ID, getIntent().getStringExtra(AppWidgetCenter.EXTRA_SERIAL_ID)));
        // Finishing right after starting leaves this activity with no screen of its own; it sets
        // no layout.
        finish();
    }
}
