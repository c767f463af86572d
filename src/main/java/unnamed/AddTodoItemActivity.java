/*
 * Edits one to-do in a MIUI to-do widget's store, chosen by the serial id extra. It looks up the
 * extra "id" and prefills the field when found. On save it writes the item back and redraws the
 * widget of the system id extra.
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
import com.jalnezo.widget.todo.bean.ToDoItemBean;
import com.jalnezo.widget.todo.miui.MiuiTodo4x2Widget;

import java.util.UUID;

/**
 * Adds a to-do to the list of the MIUI to-do widget that opened it, or, given the extra "id", shows
 * that to-do to edit its text.
 */
public class AddTodoItemActivity extends AppCompatActivity {
    public EditText input;
    public Button save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String serialId = getIntent().getStringExtra(AppWidgetCenter.EXTRA_SERIAL_ID);
        // A missing or unknown id gives null, which makes the screen add a new to-do.
        ToDoItemBean found = MiuiTodo4x2Widget.todoListStore.get(serialId, getIntent().getStringExtra("id"));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        input = new EditText(this);
        input.setHint(R.string.todo_hint);
        if (found != null) {
            input.setText(found.getTitle());
        }
        save = new Button(this);
        save.setText(R.string.save);
        root.addView(input);
        root.addView(save);
        setContentView(root);
        save.setOnClickListener(v -> {
            String title = input.getText().toString();
            // An empty title is ignored: nothing is saved and the screen stays open.
            if (TextUtils.isEmpty(title)) {
                return;
            }
            // A new to-do gets a random UUID and status 0, open. An edited one keeps its id and
            // status.
            ToDoItemBean item = found != null ? found : new ToDoItemBean(UUID.randomUUID().toString(), title);
            item.setTitle(title);
            MiuiTodo4x2Widget.todoListStore.put(serialId, item);
            // The system id extra defaults to 0 when absent.
            AppWidgetCenter.INSTANCE.updateWidget(getIntent().getIntExtra(AppWidgetCenter.EXTRA_SYSTEM_ID, 0));
            finish();
        });
    }
}
