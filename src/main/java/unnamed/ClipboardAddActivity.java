/*
 * Builds its form in code: a text field and a save button. Saving stores non-empty text as a new
 * ClipboardItem under the widget's serial id. It then asks AppWidgetCenter to redraw the widget
 * with the system id, and finishes.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.widget.clipboard.ListClipboardWidget;
import com.jalnezo.widget.clipboard.data.ClipboardItem;

import java.util.UUID;

/**
 * Adds a clipboard entry to the list of the widget that opened it.
 */
public class ClipboardAddActivity extends AppCompatActivity {
    public EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        input = new EditText(this);
        // Fixed ids let the framework save and restore the field's text when the activity is
        // recreated.
        input.setId(R.id.clipboard_input);
        Button save = new Button(this);
        save.setId(R.id.clipboard_save);
        save.setText(R.string.save);
        root.addView(input);
        root.addView(save);
        setContentView(root);
        save.setOnClickListener(v -> {
            String content = input.getText().toString();
            // Empty input returns silently: nothing is stored and the page stays open.
            if (TextUtils.isEmpty(content)) {
                return;
            }
            String serialId = getIntent().getStringExtra(AppWidgetCenter.EXTRA_SERIAL_ID);
            // A random UUID gives the entry a unique id, which ClipboardDetailActivity matches on.
            // The create time is the moment of saving.
            ListClipboardWidget.clipboardStore.put(serialId, new ClipboardItem(content)
                    .setId(UUID.randomUUID().toString()).setCreateTime(System.currentTimeMillis()));
            // When the system id extra is missing it defaults to 0.
            AppWidgetCenter.INSTANCE.updateWidget(getIntent().getIntExtra(AppWidgetCenter.EXTRA_SYSTEM_ID, 0));
            finish();
        });
    }
}
