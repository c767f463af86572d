/*
 * Builds its form in code: a text field, one radio button per quadrant title, and a save button.
 * The starting quadrant comes from the widget's sort order and the pane slot, or from the to-do
 * being edited. Saving writes through the quadrant to-do DAO (update for a found to-do, insert for
 * a new one), then asks AppWidgetCenter to redraw that widget before the screen closes.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.widget.todo.QuadrantWidget;
import com.jalnezo.widget.todo.db.WidgetTodoDatabase;

import java.util.UUID;

/**
 * Adds a to-do to a quadrant of the quadrant widget that opened it: the quadrant its pane (extra
 * "quadrant", the pane's slot) shows, else the first pane's; the user may pick another. Given the
 * extra "id", edits that to-do.
 */
public class QuadrantEditActivity extends AppCompatActivity {
    public EditText input;
    public RadioGroup quadrants;
    public Button save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 when the extra is missing; a new to-do is then filed under widget "0".
        int widgetId = getIntent().getIntExtra(AppWidgetCenter.EXTRA_SYSTEM_ID, 0);
        ThemeConfig config = new ThemeConfig(getIntent().getStringExtra("_extras"));
        QuadrantTodoDao dao = WidgetTodoDatabase.getInstance().quadrantTodoDao();
        // Null when there is no id extra or no row has it; null makes this a new to-do.
        TodoItem found = dao.findById(getIntent().getStringExtra("id"));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        input = new EditText(this);
        input.setHint(R.string.todo_hint);
        quadrants = new RadioGroup(this);
        String[] titles = {QuadrantStrings.getTitle0(config), QuadrantStrings.getTitle1(config),
                QuadrantStrings.getTitle2(config), QuadrantStrings.getTitle3(config)};
        for (String title : titles) {
            RadioButton button = new RadioButton(this);
            // Unique ids let check and getCheckedRadioButtonId find each button.
            button.setId(View.generateViewId());
            button.setText(title);
            quadrants.addView(button);
        }
        // Maps the pane slot to the quadrant it shows; e.g. with a sort order of {2, 0, 1, 3},
        // slot 0 starts on quadrant 2.
        int quadrant = QuadrantWidget.loadSortOrder(config)[getIntent().getIntExtra("quadrant", 0)];
        if (found != null) {
            input.setText(found.title);
            quadrant = found.quadrant;
        }
        // The buttons were added in quadrant order, so the child at index quadrant is its button;
        // quadrant must be 0 to 3.
        quadrants.check(quadrants.getChildAt(quadrant).getId());
        save = new Button(this);
        save.setText(R.string.save);
        root.addView(input);
        root.addView(quadrants);
        root.addView(save);
        setContentView(root);
        save.setOnClickListener(v -> {
            String title = input.getText().toString();
            // An empty title makes the tap do nothing and keeps the screen open.
            if (TextUtils.isEmpty(title)) {
                return;
            }
            // An edit reuses the found row, so its id, status and create time are kept.
            TodoItem item = found;
            if (item == null) {
                item = new TodoItem();
                item.id = UUID.randomUUID().toString();
                item.widgetSerialId = String.valueOf(widgetId);
                item.createTime = System.currentTimeMillis();
            }
            item.title = title;
            // The checked button's index is the quadrant; one button is checked from the start, so
            // this is 0 to 3.
            item.quadrant = quadrants.indexOfChild(quadrants.findViewById(quadrants.getCheckedRadioButtonId()));
            if (found != null) {
                dao.update(item);
            } else {
                dao.insert(item);
            }
            // Redraws the widget so the change shows once the screen closes.
            AppWidgetCenter.INSTANCE.updateWidget(widgetId);
            finish();
        });
    }
}
