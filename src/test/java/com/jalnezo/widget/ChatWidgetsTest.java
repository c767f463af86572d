package com.jalnezo.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.raccoon.dialogwidget.Launcher;
import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.app.BaseApp;
import com.jalnezo.comm.widget.sdk.activity.SDKFunctionActivity;
import com.jalnezo.comm.widget.sdk.dialogactivity.DialogActivity;
import com.jalnezo.widget.chat.ChatWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiClient;

@RunWith(RobolectricTestRunner.class)
public class ChatWidgetsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Logs in with the code the backend sends by SMS to the phone. */
    private static void login(String phone) throws Exception {
        Map<String, String> body = new HashMap<>();
        body.put("area", "+86");
        body.put("phone", phone);
        ApiClient.instance.sendCode(body).execute();
        List<String> log = Launcher.backend().log;
        String sms = log.get(log.size() - 1);
        body.put("code", sms.substring(sms.length() - 6));
        BaseApp.account.login(ApiClient.instance.login(body).execute().body().getData());
    }

    /** Logs out, once the widget's stream is closed. */
    private static void logout() throws Exception {
        BaseApp.account.logout();
        Launcher.await(() -> ChatWidget.eventSource == null);
    }

    private static String text(int id, int viewId) {
        try {
            return ((TextView) Launcher.widgetView(id).findViewById(viewId)).getText().toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the right bubble: its screen, in the dialog host. */
    private DialogActivity tapBubble(int id) throws Exception {
        Launcher.click(id, R.id.right_bubble_img);
        Robolectric.buildActivity(SDKFunctionActivity.class, shadowOf(app).getNextStartedActivity()).create();
        return Robolectric.buildActivity(DialogActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** Writes message in the bubble's dialog and sends it. */
    private void send(int id, String message) throws Exception {
        DialogActivity host = tapBubble(id);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.message_input);
        input.setText("草稿");
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        assertEquals("", input.getText().toString());
        input.setText(message);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Launcher.await(() -> host.isFinishing() && message.equals(text(id, R.id.right_content)));
        assertTrue(host.isFinishing());
    }

    @Test
    public void twoUsersChatThroughTheDialogAndEachSeesBothSides() throws Exception {
        Launcher.startApp();
        Launcher.backend();
        int id = Launcher.placeWidget(ChatWidget.class, "{}");
        assertEquals("(How are you?)", text(id, R.id.left_content));
        assertEquals("大明", text(id, R.id.left_nick_tv));
        assertEquals("(I'm fine,Thank you.)", text(id, R.id.right_content));
        assertTrue(tapBubble(id).isFinishing());
        assertEquals("需登录账号", ShadowToast.getTextOfLatestToast());

        login("13900000001");
        send(id, "你好");
        assertEquals("用户0001", text(id, R.id.right_nick_tv));
        DialogActivity cancelled = tapBubble(id);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Launcher.await(cancelled::isFinishing);
        assertTrue(cancelled.isFinishing());

        // The other user, who is paired with the first.
        logout();
        login("13900000002");
        Launcher.await(() -> "你好".equals(text(id, R.id.left_content)));
        assertEquals("用户0001", text(id, R.id.left_nick_tv));
        send(id, "在吗");
        assertEquals("你好", text(id, R.id.left_content));

        logout();
        login("13900000001");
        Launcher.await(() -> "在吗".equals(text(id, R.id.left_content)));
        assertEquals("用户0002", text(id, R.id.left_nick_tv));
        assertEquals("你好", text(id, R.id.right_content));
        assertEquals("用户0001", text(id, R.id.right_nick_tv));
        logout();
    }
}
