/*
 * Robolectric tests of app start-up and the manifest. One starts the launcher activity and checks
 * the application object that BaseApp and UsageStatsUtils hold; the other checks permissions,
 * flags and each widget provider's XML.
 */
package com.example.raccoon.dialogwidget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;

import com.example.raccoon.dialogwidget.app.activity.main.MainActivity;
import com.jalnezo.comm.widget.global.app.BaseApp;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Namespace under which android: attributes are looked up in the provider XML.
     */
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    @Test
    public void launcherIntentStartsMainActivityInTheApp() throws Exception {
        Activity activity = Launcher.startApp();
        assertTrue(activity instanceof MainActivity);
        assertFalse(activity.isFinishing());
        // Identity checks: these fail if BaseApp.instance or the UsageStatsUtils context is any
        // object other than the running Application.
        assertSame(RuntimeEnvironment.getApplication(), BaseApp.instance);
        assertSame(BaseApp.instance, UsageStatsUtils.getAppContext());
    }

    /** The app reaches its backends, and each of its widget providers is updated periodically. */
    @Test
    public void manifestAllowsTheBackendAndUpdatesTheWidgets() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS | PackageManager.GET_RECEIVERS | PackageManager.GET_META_DATA);
        assertTrue(Arrays.asList(info.requestedPermissions).contains(Manifest.permission.INTERNET));
        // The cleartext flag must be set so that plain http backends can be reached.
        assertTrue((info.applicationInfo.flags & ApplicationInfo.FLAG_USES_CLEARTEXT_TRAFFIC) != 0);
        int providers = 0;
        for (ActivityInfo receiver : info.receivers) {
            // Only receivers with app widget provider meta-data return a parser; all other
            // receivers give null and are skipped.
            XmlResourceParser xml = receiver.loadXmlMetaData(app.getPackageManager(), AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
            if (xml != null) {
                // Advances past the start of the document so the parser stands on the root
                // element, whose attributes are read next.
                while (xml.next() != XmlPullParser.START_TAG) {
                }
                // Requires at least 30 * 60 * 1000 = 1,800,000 ms; a missing attribute reads as 0
                // and fails, with the receiver's name as the message.
                assertTrue(receiver.name, xml.getAttributeIntValue(ANDROID, "updatePeriodMillis", 0) >= 30 * 60 * 1000);
                providers++;
            }
        }
        // Keeps the loop from passing vacuously when no receiver declares a provider.
        assertTrue(providers > 0);
    }
}
