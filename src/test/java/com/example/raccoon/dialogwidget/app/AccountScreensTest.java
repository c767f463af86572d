/*
 * Runs one account session end to end on real screens against the test backend. It logs in by SMS
 * code, first with a wrong code and then with the right one, renames the user, logs out, and then
 * tries a rename while logged out. The steps share the login state in BaseApp.account, so they
 * must run in this order. Each network step is awaited through Launcher.await before its result is
 * asserted.
 */
package com.example.raccoon.dialogwidget.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.Launcher;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.login.LoginActivity;
import com.example.raccoon.dialogwidget.app.activity.setting.AccountSettingsActivity;
import com.jalnezo.comm.widget.global.app.BaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    @Test
    public void newUserLogsInByCodeChangesNickAndLogsOut() throws Exception {
        // The backend appends every message it sends to this list, so the newest entry holds the
        // code sent by the tap below.
        List<String> sms = Launcher.backend().log;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone_et)).setText("13800001234");
        login.findViewById(R.id.next_step_btn).performClick();
        // The code field only appears once the server has accepted the phone number.
        Launcher.await(() -> login.findViewById(R.id.code_et) != null);
        // Everything up to "login code " is stripped. A message ending "login code 482913" leaves
        // "482913".
        String code = sms.get(sms.size() - 1).replaceAll(".*login code ", "");

        EditText codeEt = login.findViewById(R.id.code_et);
        // "0" is a wrong code: it must bring the error toast and leave the account logged out.
        codeEt.setText("0");
        login.findViewById(R.id.login_btn).performClick();
        Launcher.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(BaseApp.account.isLoggedIn());

        codeEt.setText(code);
        login.findViewById(R.id.login_btn).performClick();
        // A right code ends the login screen with RESULT_OK.
        Launcher.await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

        AccountSettingsActivity settings = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
        TextView nick = settings.findViewById(R.id.nick_tv);
        // A new account's nick is "用户" followed by the phone's last four digits, so 13800001234
        // gives "用户1234".
        assertEquals("用户1234", nick.getText().toString());
        ((EditText) settings.findViewById(R.id.nick_et)).setText("浣熊");
        settings.findViewById(R.id.nick_save_btn).performClick();
        Launcher.await(() -> "昵称已修改".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("浣熊", nick.getText().toString());
        assertEquals("浣熊", BaseApp.instance.getNick());

        // Logout is asserted without waiting, so it takes effect within the click and clears the
        // shown nick.
        settings.findViewById(R.id.logout_btn).performClick();
        assertFalse(BaseApp.account.isLoggedIn());
        assertEquals("", nick.getText().toString());

        // Refused, the change takes its spinner down with the server's reason.
        settings = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
        settings.findViewById(R.id.nick_save_btn).performClick();
        Launcher.await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // The progress dialog shown for the save must be dismissed once the refusal arrives.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
