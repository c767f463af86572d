/*
 * Builds its form in code rather than from a layout file: five EditTexts followed by a save
 * button. Each save writes the goal through the item's DAO, appends one TargetRecord of the done
 * count at the current time, asks AppWidgetCenter to redraw the goal's widget, and then closes.
 */
package unnamed;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.example.raccoon.dialogwidget.R;
import com.google.gson.Gson;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.widget.target.db.TargetWidgetDatabase;
import com.jalnezo.widget.target.db.entities.TargetItem;
import com.jalnezo.widget.target.db.entities.TargetRecord;

/**
 * Edits the goal given as JSON in the extra "data" (title, encouragement, unit, target and done
 * so far) and saves it to the target widget that opened it: a new goal (id 0) is added, and each
 * save records the progress.
 */
public class TargetEditActivity extends AppCompatActivity {
    /** Title, encouragement, unit, target number, number done. */
    public final EditText[] fields = new EditText[5];
    public Button save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the extra is absent. It is used only when the goal is new.
        int widgetId = getIntent().getIntExtra(AppWidgetCenter.EXTRA_SYSTEM_ID, 0);
        TargetItem item = new Gson().fromJson(getIntent().getStringExtra("data"), TargetItem.class);
        // The array needs at least five entries, in the same order as fields, or setHint below
        // runs past its end.
        String[] hints = getResources().getStringArray(R.array.target_edit_hints);
        String[] values = {item.title, item.encourage, item.unit, String.valueOf(item.targetNum), String.valueOf(item.currentNum)};
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < fields.length; i++) {
            fields[i] = new EditText(this);
            fields[i].setHint(hints[i]);
            fields[i].setText(values[i]);
            // Indexes 3 and 4, the target and the number done, accept digits only.
            if (i > 2) {
                fields[i].setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            root.addView(fields[i]);
        }
        save = new Button(this);
        save.setText(R.string.save);
        root.addView(save);
        setContentView(root);
        save.setOnClickListener(v -> {
            // An empty title, target or done count makes the tap do nothing. The encouragement and
            // the unit may be left empty.
            if (TextUtils.isEmpty(fields[0].getText()) || TextUtils.isEmpty(fields[3].getText()) || TextUtils.isEmpty(fields[4].getText())) {
                return;
            }
            item.title = fields[0].getText().toString();
            item.encourage = fields[1].getText().toString();
            item.unit = fields[2].getText().toString();
            item.targetNum = Integer.parseInt(fields[3].getText().toString());
            item.currentNum = Integer.parseInt(fields[4].getText().toString());
            TargetWidgetDatabase db = TargetWidgetDatabase.getInstance();
            // An id of 0 marks a goal that is not stored yet. It takes the opening widget's id and
            // the id that insert returns. A goal that already exists keeps the widgetId it was
            // saved with.
            if (item.id == 0) {
                item.widgetId = widgetId;
                item.id = db.targetDao().insert(item);
            } else {
                db.targetDao().update(item);
            }
            // Every save appends a record, whether the goal is new or edited, so the records trace
            // the done count over time.
            TargetRecord record = new TargetRecord();
            record.widgetId = item.widgetId;
            record.targetId = item.id;
            record.currentNum = item.currentNum;
            record.time = System.currentTimeMillis();
            db.recordDao().insert(record);
            // The widget to redraw comes from item.widgetId rather than the extra, so an edited
            // goal refreshes the widget it belongs to.
            AppWidgetCenter.INSTANCE.updateWidget(item.widgetId);
            finish();
        });
    }
}
