/*
 * Hosts a BaseDialogFragment, named by class in the launching intent, inside this activity.
 * onCreate picks the activity theme from the intent action and the fragment's own theme before
 * super.onCreate runs. It then merges the _extras string with every intent extra into a
 * ThemeConfig and hands that, with the widget ids, to the fragment as its arguments.
 * createFragment builds the fragment by reflection, and onActivityResult relays results to the
 * fragments the activity holds.
 */
package com.jalnezo.comm.widget.sdk.dialogactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.jalnezo.comm.widget.sdk.databinding.ActivityWidgetDialogBinding;
import com.xxxlin.core.activity.BaseVBActivity;

import java.util.List;

import unnamed.BaseDialogFragment;
import unnamed.Logger;
import unnamed.ThemeConfig;
import unnamed.WidgetFactory;

public class DialogActivity extends BaseVBActivity<ActivityWidgetDialogBinding> {

    @Deprecated
    public static void startDialog(Context context, Class<? extends BaseDialogFragment> clazz) {
        // Sets no action, so onCreate takes neither theme branch and builds the fragment only
        // after super.onCreate, keeping the activity's current theme.
        Intent intent = new Intent();
        intent.setClass(UsageStatsUtils.getAppContext(), DialogActivity.class);
        // 对话框类名
        intent.putExtra("_class_name", clazz.getName());
        // 桌面组件ID
        intent.putExtra("_system_widget_id", -1);
        // 组件ID
        intent.putExtra("_serial_id", (String) null);
        // 组件配置
        intent.putExtra("_extras", (String) null);
        // NEW_TASK lets a context that is not an activity start this activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 将结果转发给所有 fragment
        super.onActivityResult(requestCode, resultCode, data);
        // getFragments lists only fragments added to this activity's own manager, not their child
        // fragments.
        List<Fragment> list = getSupportFragmentManager().getFragments();
        for (Fragment fragment : list) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // f is filled before super.onCreate only for the two launch actions, because only they
        // read the fragment's theme.
        BaseDialogFragment f = null;
        Intent intent = getIntent();
        String action = intent.getAction();
        String className = intent.getStringExtra("_class_name");
        if ("action_launch_dialog_fragment".equals(action)) {
            f = createFragment(className);
            // A theme of 0 means the fragment sets none, so the SDK dialog style is used; any
            // other value is applied as is.
            int theme = f.getTheme();
            if (theme == 0) {
                setTheme(R.style.CommWidgetSDK_DialogActivity);
            } else {
                setTheme(theme);
            }
        } else if ("action_launch_fragment".equals(action)) {
            // On re-creation, this instance serves only to read the theme; the early return below
            // discards it.
            f = createFragment(className);
            int theme = f.getTheme();
            if (theme == 0) {
                setTheme(R.style.CommWidgetSDK_AppTheme_NoTitle);
            } else {
                setTheme(theme);
            }
        }
        // setTheme must come before super.onCreate so the theme is in place before any view is
        // built.
        super.onCreate(savedInstanceState);
        Logger.log("");
        intent = getIntent();
        className = intent.getStringExtra("_class_name");
        int systemWidgetId = intent.getIntExtra("_system_widget_id", -1);
        String serialId = intent.getStringExtra("_serial_id");
        String extrasStr = intent.getStringExtra("_extras");
        Logger.log("className=" + className + ",systemWidgetId=" + systemWidgetId + ",serialId=" + serialId + ",extras=" + extrasStr);
        // A re-created activity keeps the fragment that its fragment manager restores.
        if (savedInstanceState != null) {
            return;
        }
        // Reached for any other action, including the none that startDialog sets; a creation
        // failure here propagates out of onCreate.
        if (f == null) {
            f = createFragment(className);
        }
        try {
            // Every intent extra is put after the parsed _extras, so an extra with the same key
            // overrides the stored value, and keys such as _class_name end up in the config too.
            ThemeConfig extras = new ThemeConfig(extrasStr);
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                for (String key : bundle.keySet()) {
                    Object value = bundle.get(key);
                    extras.put(key, value);
                }
            }
            Logger.log("extras=" + extras);
            Bundle arguments = new Bundle();
            arguments.putInt("_system_widget_id", systemWidgetId);
            arguments.putString("_serial_id", serialId);
            arguments.putString("_extras", extras.toString());
            f.setArguments(arguments);
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transactionBuilder = supportFragmentManager.beginTransaction();
            transactionBuilder.add(R.id.fragment_layout, f);
            transactionBuilder.commit();
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.logError("show BaseDialogFragment error " + e.getMessage());
        }
    }

    /**
     * Needs a public no-argument constructor; a null or unknown name, or a class that is not a
     * BaseDialogFragment, is logged and rethrown as a RuntimeException.
     */
    public final BaseDialogFragment createFragment(String className) {
        try {
            final Class<?> aClass = Class.forName(className);
            return (BaseDialogFragment) aClass.newInstance();
        } catch (Exception e) {
            Logger.logError(WidgetFactory.errorBuilder(e, "create BaseDialogFragment error ").append(e.getMessage()).toString());
            throw new RuntimeException(e);
        }
    }
}
