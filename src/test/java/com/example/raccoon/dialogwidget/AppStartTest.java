package com.example.raccoon.dialogwidget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.example.raccoon.dialogwidget.app.activity.main.MainActivity;
import com.jalnezo.comm.widget.global.app.BaseApp;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherIntentStartsMainActivityInTheApp() throws Exception {
        Activity activity = Launcher.startApp();
        assertTrue(activity instanceof MainActivity);
        assertFalse(activity.isFinishing());
        assertSame(RuntimeEnvironment.getApplication(), BaseApp.instance);
        assertSame(BaseApp.instance, UsageStatsUtils.getAppContext());
    }
}
