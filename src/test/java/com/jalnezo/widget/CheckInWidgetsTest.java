/*
 * Tests the check-in widget under Robolectric: adding an item, checking in from the status screen,
 * syncing to a fresh database after logging in again, and the detail page in a DialogActivity. The
 * detail page test checks in on a calendar day, renames the item, marks it finished, and then
 * checks the design page's list of finished items. Every widget click leads through
 * SDKFunctionActivity, which nextScreen creates so the real target intent can be read.
 * CheckInDatabase.instance is a static that each test clears, so no database handle carries over
 * between tests or between the two simulated devices.
 */
package com.jalnezo.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.raccoon.dialogwidget.Launcher;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.activity.login.LoginActivity;
import com.jalnezo.comm.widget.global.app.BaseApp;
import com.jalnezo.comm.widget.sdk.activity.SDKFunctionActivity;
import com.jalnezo.comm.widget.sdk.dialogactivity.DialogActivity;
import com.jalnezo.widget.check.in.CheckInWidget;
import com.jalnezo.widget.check.in.data.db.CheckInDatabase;
import com.jalnezo.widget.check.in.fragment.CheckInDetailFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AddCheckInActivity;
import unnamed.ApiClient;
import unnamed.CalendarAdapter;
import unnamed.CheckInStatusActivity;
import unnamed.WidgetInfo;

@RunWith(RobolectricTestRunner.class)
public class CheckInWidgetsTest {
    /**
     * The application whose shadow queues the intents of started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        Launcher.startApp();
        // Clearing the static makes the next getInstance open the database afresh rather than
        // reuse a handle from an earlier test.
        CheckInDatabase.instance = null;
    }

    /** Logs in with the code the backend sends by SMS to the phone. */
    private static void login() throws Exception {
        // The backend is obtained before sendCode, as the log is read from it afterwards.
        Launcher.backend();
        Map<String, String> body = new HashMap<>();
        body.put("area", "+86");
        body.put("phone", "13800000000");
        ApiClient.instance.sendCode(body).execute();
        List<String> log = Launcher.backend().log;
        String sms = log.get(log.size() - 1);
        // The last six characters of the newest log entry are the code; sendCode must be the last
        // call to log before this read.
        body.put("code", sms.substring(sms.length() - 6));
        BaseApp.account.login(ApiClient.instance.login(body).execute().body().getData());
    }

    /** The screen the widget opens, through SDKFunctionActivity. */
    private Intent nextScreen() {
        // Idling the main looper runs the posted click work, so the trampoline intent is queued
        // before it is popped.
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildActivity(SDKFunctionActivity.class, shadowOf(app).getNextStartedActivity()).create();
        // Creating the trampoline queues the target screen's intent, which is returned unstarted
        // for the caller to build.
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Places a new widget on each call and returns its id; waits for the add screen to finish so
     * the saved item is in the list.
     */
    private int addItem(String title) throws Exception {
        int id = Launcher.placeWidget(CheckInWidget.class, "{}");
        Launcher.click(id, R.id.check_in_add_btn);
        AddCheckInActivity add = Robolectric.buildActivity(AddCheckInActivity.class, nextScreen()).setup().get();
        ((EditText) add.findViewById(R.id.check_in_title_input)).setText(title);
        add.findViewById(R.id.check_in_save).performClick();
        Launcher.await(add::isFinishing);
        return id;
    }

    private static TextView row(int id, int viewId) throws Exception {
        // Only the first row is read, so callers rely on the list holding the item at position 0.
        return ((ListView) Launcher.widgetView(id).findViewById(R.id.check_in_list)).getChildAt(0).findViewById(viewId);
    }

    @Test
    public void addCheckInTodayAndSyncOnASecondDevice() throws Exception {
        int loggedOut = Launcher.placeWidget(CheckInWidget.class, "{}");
        Launcher.click(loggedOut, R.id.check_in_sync_btn);
        // Logged out, the sync button leads to the login screen.
        assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());

        login();
        int id = addItem("跑步");
        assertEquals("跑步", row(id, R.id.check_in_title_tv).getText().toString());
        // A new item starts with a count of 0 days.
        assertEquals("已打卡 0 天", row(id, R.id.check_in_detail_tv).getText().toString());
        ((ListView) Launcher.widgetView(id).findViewById(R.id.check_in_list)).getChildAt(0).findViewById(R.id.check_in_status_icon).performClick();
        // The status screen checks the item in and finishes by itself, after which the count reads
        // 1 and the icon is the checked drawable.
        CheckInStatusActivity status = Robolectric.buildActivity(CheckInStatusActivity.class, nextScreen()).setup().get();
        Launcher.await(status::isFinishing);
        assertEquals("已打卡 1 天", row(id, R.id.check_in_detail_tv).getText().toString());
        ImageView mark = ((ListView) Launcher.widgetView(id).findViewById(R.id.check_in_list)).getChildAt(0).findViewById(R.id.check_in_status_icon);
        assertEquals(R.drawable.ic_rb_checked_true, shadowOf(mark.getDrawable()).getCreatedFromResId());

        // A second device of the same user: fresh app data, the same login, then sync.
        CheckInDatabase.getInstance().close();
        CheckInDatabase.instance = null;
        app.deleteDatabase("check_in.db");
        BaseApp.account.logout();
        login();
        int other = Launcher.placeWidget(CheckInWidget.class, "{}");
        // The fresh database gives an empty list until sync runs.
        assertEquals(0, ((ListView) Launcher.widgetView(other).findViewById(R.id.check_in_list)).getChildCount());
        Launcher.click(other, R.id.check_in_sync_btn);
        // Sync writes on another thread, so the test polls the DAO until the item arrives; the row
        // then shows the synced title and day count.
        Launcher.await(() -> !CheckInDatabase.getInstance().getCheckInDao().getAllItems().isEmpty());
        assertEquals("跑步", row(other, R.id.check_in_title_tv).getText().toString());
        assertEquals("已打卡 1 天", row(other, R.id.check_in_detail_tv).getText().toString());
    }

    @Test
    public void detailPageChecksInADayRenamesAndFinishesThenDesignListsIt() throws Exception {
        login();
        int id = addItem("读书");
        ((ListView) Launcher.widgetView(id).findViewById(R.id.check_in_list)).getChildAt(0).findViewById(R.id.check_in_title_layout).performClick();
        ActivityController<DialogActivity> page = Robolectric.buildActivity(DialogActivity.class, nextScreen()).setup();
        // The wait ends only once the detail fragment has attached its settings child fragment.
        Launcher.await(() -> page.get().getSupportFragmentManager().findFragmentById(R.id.fragment_layout).getChildFragmentManager().findFragmentById(R.id.settings) != null);
        // The page and its settings are re-created, as after a rotation.
        page.recreate();
        DialogActivity host = page.get();
        // After recreation the host holds exactly one top-level fragment, the detail page, not a
        // duplicate.
        assertEquals(1, host.getSupportFragmentManager().getFragments().size());
        CheckInDetailFragment detail = (CheckInDetailFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
        GridView grid = detail.binding.calendarList;
        Launcher.await(() -> grid.getAdapter() != null);
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1; %02d pads the month, so month index 2 prints
        // as 03.
        assertEquals(String.format("%d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1), detail.binding.toolbar.getTitle().toString());

        // Another day than today: the 1st, or the 2nd on the 1st.
        int day = now.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1;
        // Leading null cells pad the grid before day 1: with nulls at positions 0 to 2,
        // lastIndexOf gives 2 and day 1 lands at position 3.
        int position = ((CalendarAdapter) grid.getAdapter()).days.lastIndexOf(null) + day;
        grid.getAdapter().getView(position, null, grid).performClick();
        // The check is written off the main thread, so the test waits for the day's checked flag;
        // the row count then reads 1.
        Launcher.await(() -> ((CalendarAdapter) grid.getAdapter()).days.get(position).checked);
        assertEquals("已打卡 1 天", row(id, R.id.check_in_detail_tv).getText().toString());

        CheckInDetailFragment.CheckInSettingsFragment settings = (CheckInDetailFragment.CheckInSettingsFragment)
                detail.getChildFragmentManager().findFragmentById(R.id.settings);
        settings.findPreference("check_in_name").performClick();
        // The rename preference opens an AlertDialog whose view is the EditText for the new name.
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(rename).getView()).setText("读完一本书");
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The summary updates once the rename is saved, and the widget row shows the new title
        // too.
        Launcher.await(() -> "读完一本书".contentEquals(settings.checkInNamePref.getSummary()));
        assertEquals("读完一本书", row(id, R.id.check_in_title_tv).getText().toString());

        settings.findPreference("finish_time").performClick();
        // The finish preference closes the page, sets the item's status to 1 in the database and
        // records a positive finishTime.
        Launcher.await(host::isFinishing);
        assertEquals(1, CheckInDatabase.getInstance().getCheckInDao().getItem(settings.checkInItem.uid).status);
        assertTrue(settings.checkInItem.finishTime > 0);
        // A month load that ends after the page saved its state, as when the user leaves the app.
        page.pause().saveInstanceState(new Bundle()).stop();
        Fragment shown = detail.getChildFragmentManager().findFragmentById(R.id.settings);
        detail.refreshView();
        Launcher.await(() -> detail.getChildFragmentManager().findFragmentById(R.id.settings) != shown);
        assertNotSame(shown, detail.getChildFragmentManager().findFragmentById(R.id.settings));

        // The design page's finished check-ins panel lists it.
        WidgetDesignActivity design = Robolectric.buildActivity(WidgetDesignActivity.class,
                WidgetDesignActivity.intentFor(app, new WidgetInfo(CheckInWidget.class))).setup().get();
        // The entry button opens a list of finished items, each labelled with its name and then a
        // full-width opening parenthesis.
        design.findViewById(R.id.entry_btn).performClick();
        AlertDialog finished = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(finished.getListView().getAdapter().getItem(0).toString().startsWith("读完一本书（"));
    }
}
