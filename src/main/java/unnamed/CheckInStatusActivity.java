/*
 * Shows a spinner while a check-in request for today runs on the io scheduler, then handles the
 * answer on the main thread. A code of 0 counts as success. The returned log is stored in the
 * check-in database, and every CheckInWidget is asked to redraw. In every case a toast shows the
 * server's message, or the result's or exception's message, and the activity finishes.
 */
package unnamed;

import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.widget.check.in.CheckInWidget;
import com.jalnezo.widget.check.in.data.bean.CheckInClickResp;
import com.jalnezo.widget.check.in.data.db.CheckInDatabase;
import com.jalnezo.widget.check.in.data.db.entities.CheckInLog;
import com.xxxlin.core.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Checks the item of extra "check_in_uid" in for today on the server, keeps the year's log it
 * answers and draws the check-in widgets again; then closes.
 */
public class CheckInStatusActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(this));
        // Locale.US keeps the digits ASCII whatever the device language. The day itself follows
        // the device's time zone.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        CheckInRepository.getInstance().checkIn(today, getIntent().getStringExtra("check_in_uid"))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                    if (result.data != null && result.data.getCode() == 0) {
                        CheckInClickResp.DataBean data = result.data.getData();
                        // Maps the response's log id, log, year and item id onto a new CheckInLog
                        // row.
                        CheckInLog log = new CheckInLog();
                        log.uid = data.getCheckInLogId();
                        log.log = data.getCheckInLog();
                        log.year = data.getCheckInYear();
                        log.guid = data.getCheckInItemId();
                        CheckInDatabase.getInstance().getCheckInDao().insertLog(log);
                        // Widgets are redrawn only after the insert, so they read the new log.
                        AppWidgetCenter.INSTANCE.notifyUpdate(CheckInWidget.class);
                    }
                    // A non-zero code still shows the server's message. The message comes from
                    // result.message only when there is no body.
                    ToastUtils.show(result.data != null ? result.data.getMsg() : result.message, 0);
                    // Finishing here and in the error branch means the spinner page never stays
                    // open.
                    finish();
                }, e -> {
                    ToastUtils.show(e.getMessage(), 0);
                    finish();
                });
    }
}
