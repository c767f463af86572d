/*
 * Shows a title field and a save button built in code. Saving sends the title to CheckInRepository
 * on an io thread and handles the answer on the main thread. On success the server's item is
 * copied into the local check-in database, every CheckInWidget is told to update, and the screen
 * closes.
 */
package unnamed;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.widget.check.in.CheckInWidget;
import com.jalnezo.widget.check.in.data.bean.CheckInDownloadReps;
import com.jalnezo.widget.check.in.data.db.CheckInDatabase;
import com.jalnezo.widget.check.in.data.db.entities.CheckInItem;
import com.xxxlin.core.utils.ToastUtils;

import java.util.Collections;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Adds a check-in item of the given title on the server, then to the check-in widgets.
 */
public class AddCheckInActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText input = new EditText(this);
        input.setId(R.id.check_in_title_input);
        input.setHint(R.string.check_in_name);
        Button save = new Button(this);
        save.setId(R.id.check_in_save);
        save.setText(R.string.save);
        root.addView(input);
        root.addView(save);
        setContentView(root);
        // The title is sent as typed, even when empty; the server's answer decides.
        save.setOnClickListener(v -> CheckInRepository.getInstance().addCheckIn(input.getText().toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                    // Only a body with code 0 counts as success. Any other answer keeps the screen
                    // open so the user can try again.
                    if (result.data != null && result.data.getCode() == 0) {
                        CheckInDownloadReps.DataBean data = result.data.getData();
                        CheckInItem item = new CheckInItem();
                        item.title = data.getCheckInTitle();
                        item.uid = data.getCheckInItemId();
                        item.status = data.getCheckInStatus();
                        item.createTime = data.getCheckInCreateTime();
                        item.finishTime = data.getCheckInFinishTime();
                        // The local row takes its id, status and times from the server's answer
                        // rather than from the input, so it matches what the server stored.
                        CheckInDatabase.getInstance().getCheckInDao().insertItems(Collections.singletonList(item));
                        AppWidgetCenter.INSTANCE.notifyUpdate(CheckInWidget.class);
                        finish();
                    }
                    // A toast follows every answer, success included. It shows the server's
                    // message, or result.message when there is no body.
                    ToastUtils.show(result.data != null ? result.data.getMsg() : result.message, 0);
                }, e -> ToastUtils.show(e.getMessage(), 0)));
    }
}
