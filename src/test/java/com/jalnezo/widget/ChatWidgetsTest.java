/*
 * Tests the chat widget under Robolectric by placing two widget instances and logging two phone
 * numbers in and out against the test backend in turn. Login reads the SMS code from the backend
 * log. tapBubble and send follow a widget click through SDKFunctionActivity into a DialogActivity
 * whose AlertDialog sends the message. shown and assertShows read the widget's four text views and
 * poll them, because each widget's stream redraws on another thread. All helpers act on the shared
 * BaseApp.account and AppWidgetCenter.INSTANCE. Each logout must wait for the stream to close
 * before the next login.
 */
package com.jalnezo.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.Launcher;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.jalnezo.comm.widget.global.app.BaseApp;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.comm.widget.sdk.activity.SDKFunctionActivity;
import com.jalnezo.comm.widget.sdk.dialogactivity.DialogActivity;
import com.jalnezo.widget.chat.ChatWidget;
import com.launchdarkly.eventsource.ReadyState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import unnamed.ApiClient;
import unnamed.BackgroundExecutor;
import unnamed.WidgetInfo;

@RunWith(RobolectricTestRunner.class)
public class ChatWidgetsTest {
    /**
     * Its shadow queues the intents of started activities, which the helpers pop one at a time
     * with getNextStartedActivity.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Logs in with the code the backend sends by SMS to the phone. */
    private static void login(String phone) throws Exception {
        // One map serves both calls: area and phone for sendCode, then the same map with the code
        // added for login.
        Map<String, String> body = new HashMap<>();
        body.put("area", "+86");
        body.put("phone", phone);
        ApiClient.instance.sendCode(body).execute();
        List<String> log = Launcher.backend().log;
        // The newest log entry must be read right after sendCode, since any later entry would be
        // read instead; an entry ending in 123456 yields the code 123456.
        String sms = log.get(log.size() - 1);
        body.put("code", sms.substring(sms.length() - 6));
        BaseApp.account.login(ApiClient.instance.login(body).execute().body().getData());
    }

    /** The placed chat widget of id. */
    private static ChatWidget widget(int id) {
        // The cast throws if id belongs to a widget of another class.
        return (ChatWidget) AppWidgetCenter.INSTANCE.widgetFor(id);
    }

    /** Lets the streams that the widgets close on the background executor close. */
    private static void awaitClosed() throws InterruptedException {
        // await blocks until the executor reaches the queued countDown, so close tasks queued
        // before it have been taken up.
        CountDownLatch done = new CountDownLatch(1);
        BackgroundExecutor.INSTANCE.executor.execute(done::countDown);
        done.await();
    }

    /** Logs out, once the widget's stream is closed. */
    private static void logout(int id) throws Exception {
        BaseApp.account.logout();
        // The login that follows opens a new stream, so the old one must be gone first;
        // eventSource becoming null marks that, and awaitClosed then lets its close run.
        Launcher.await(() -> widget(id).eventSource == null);
        awaitClosed();
    }

    /** The other's message and nick, and one's own message and nick, as the widget shows them. */
    private static List<String> shown(int id) {
        try {
            View view = Launcher.widgetView(id);
            List<String> texts = new ArrayList<>();
            // The order is fixed: left content, left nick, right content, right nick, matching the
            // argument order of assertShows.
            for (int viewId : new int[]{R.id.left_content, R.id.left_nick_tv, R.id.right_content, R.id.right_nick_tv}) {
                texts.add(((TextView) view.findViewById(viewId)).getText().toString());
            }
            return texts;
        } catch (Exception e) {
            // The checked exception is wrapped because shown is called inside the lambda passed to
            // Launcher.await.
            throw new IllegalStateException(e);
        }
    }

    /** Waits until the widget shows texts (its stream draws it on another thread). */
    private static void assertShows(int id, String... texts) throws InterruptedException {
        Launcher.await(() -> Arrays.asList(texts).equals(shown(id)));
        // Asserting after the wait reports both lists if they never came to match.
        assertEquals(Arrays.asList(texts), shown(id));
    }

    /** Taps the right bubble: its screen, in the dialog host. */
    private DialogActivity tapBubble(int id) throws Exception {
        // The click queues the SDKFunctionActivity intent, and creating that activity queues the
        // DialogActivity intent; setup runs the host through resume so its dialog is showing.
        Launcher.click(id, R.id.right_bubble_img);
        Robolectric.buildActivity(SDKFunctionActivity.class, shadowOf(app).getNextStartedActivity()).create();
        return Robolectric.buildActivity(DialogActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** Writes message in the bubble's dialog and sends it. */
    private void send(int id, String message) throws Exception {
        DialogActivity host = tapBubble(id);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.message_input);
        // A draft is typed first so the neutral button can be checked to clear the input.
        input.setText("草稿");
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        assertEquals("", input.getText().toString());
        input.setText(message);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The send may finish the host off the main thread, so the test waits for it.
        Launcher.await(host::isFinishing);
        assertTrue(host.isFinishing());
    }

    @Test
    public void twoUsersChatThroughTheDialogAndEachSeesBothSides() throws Exception {
        Launcher.startApp();
        Launcher.backend();
        int id = Launcher.placeWidget(ChatWidget.class, "{}");
        int other = Launcher.placeWidget(ChatWidget.class, "{}");
        // Before any login both widgets show the left placeholder pair and the right placeholder
        // message with an empty right nick.
        assertShows(id, "(How are you?)", "大明", "(I'm fine,Thank you.)", "");
        // Logged out, the host finishes at once and a login-required toast appears instead of the
        // dialog.
        assertTrue(tapBubble(id).isFinishing());
        assertEquals("需登录账号", ShadowToast.getTextOfLatestToast());

        login("13900000001");
        send(id, "你好");
        assertShows(id, "(How are you?)", "大明", "你好", "用户0001");
        // Each placed widget has its own stream.
        assertShows(other, "(How are you?)", "大明", "你好", "用户0001");
        // Stopped and started again at once, the widget keeps a stream.
        widget(id).onStop();
        // awaitClosed drains the close of the old stream before the test waits for the new one to
        // reach OPEN.
        widget(id).onResume();
        awaitClosed();
        Launcher.await(() -> widget(id).eventSource != null && widget(id).eventSource.getState() == ReadyState.OPEN);
        assertEquals(ReadyState.OPEN, widget(id).eventSource.getState());
        DialogActivity cancelled = tapBubble(id);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Launcher.await(cancelled::isFinishing);
        assertTrue(cancelled.isFinishing());

        // The other user, who is paired with the first.
        logout(id);
        login("13900000002");
        // As the second user, the first user's message moves to the left side and the right side
        // shows the placeholder message with this user's nick.
        assertShows(id, "你好", "用户0001", "(I'm fine,Thank you.)", "用户0002");
        send(id, "在吗");
        assertShows(id, "你好", "用户0001", "在吗", "用户0002");

        logout(id);
        login("13900000001");
        // Logged back in as the first user, the sides swap again: the second user's message is on
        // the left.
        assertShows(id, "在吗", "用户0002", "你好", "用户0001");
        logout(id);
    }

    /** The design page lists the pictures of the head folder; choosing one makes it the right head. */
    @Test
    public void designPageSetsRightHeadFromHeadFolder() throws Exception {
        Launcher.startApp();
        // The picture goes into the head folder under the app's external Pictures directory.
        File head = new File(app.getExternalFilesDir(null), Environment.DIRECTORY_PICTURES + "/head/me.png");
        head.getParentFile().mkdirs();
        // The relative path resolves against the working directory, so the test must run from the
        // module folder.
        Files.copy(new File("src/main/res/drawable/img_raccoon_circle.png").toPath(), head.toPath());
        WidgetDesignActivity design = Robolectric.buildActivity(WidgetDesignActivity.class,
                WidgetDesignActivity.intentFor(app, new WidgetInfo(ChatWidget.class))).setup().get();
        RecyclerView list = design.findViewById(R.id.template_head_recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        // Choosing the picture copies it into the internal files dir under head_using_1 and stores
        // a file URI for it under key head_1.
        assertEquals("file://head_using_1/me.png", design.designState.config.get("head_1", String.class, null));
        assertTrue(new File(design.getFilesDir(), "head_using_1/me.png").exists());
    }
}
