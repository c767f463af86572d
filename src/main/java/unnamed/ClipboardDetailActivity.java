/*
 * Loads the list stored under the intent's serial id and shows the text of the entry whose id
 * equals extra "id". The text is selectable so it can be copied. With no match the view stays
 * empty.
 */
package unnamed;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.widget.clipboard.ListClipboardWidget;
import com.jalnezo.widget.clipboard.data.ClipboardItem;

/**
 * Shows the whole text of one clipboard entry (extra "id") of the widget that opened it.
 */
public class ClipboardDetailActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView content = new TextView(this);
        content.setId(R.id.clipboard_content);
        content.setTextIsSelectable(true);
        String serialId = getIntent().getStringExtra(AppWidgetCenter.EXTRA_SERIAL_ID);
        String id = getIntent().getStringExtra("id");
        for (ClipboardItem item : ListClipboardWidget.clipboardStore.load(serialId)) {
            // The loop keeps scanning after a match, so if ids repeat, the last matching entry is
            // shown.
            if (item.getId().equals(id)) {
                content.setText(item.getContent());
            }
        }
        setContentView(content);
    }
}
