/*
 * Forwards a widget's tap to the screen it names. intentFor builds an intent to this activity
 * carrying the screen's class name and, when a widget is given, its ids and settings. onCreate
 * then resolves the class, starts it or DialogActivity with all those extras, and finishes at
 * once. The many static helpers are aliases that all end in intentFor, start or one of the two
 * PendingIntent builders.
 */
package com.jalnezo.comm.widget.sdk.activity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.comm.widget.sdk.dialogactivity.DialogActivity;

import unnamed.AbstractWidget;
import unnamed.BaseDialogFragment;
import unnamed.BaseFragment;

/**
 * Opens a screen that a widget names (extra "_class_name"), an activity or a BaseDialogFragment
 * in DialogActivity, handing on the widget's ids, its settings ("_extras") and the caller's
 * extras; then closes.
 */
public class SDKFunctionActivity extends Activity {
    public static final String EXTRA_CLASS_NAME = "_class_name";

    /** The intent that opens screen for widget (null: for whichever widget's row sends it). */
    public static Intent intentFor(AbstractWidget widget, Class<?> screen) {
        // Built with the application context, so it can be made without any screen at hand.
        Intent intent = new Intent(UsageStatsUtils.getAppContext(), SDKFunctionActivity.class)
                .putExtra(EXTRA_CLASS_NAME, screen.getName());
        if (widget != null) {
            intent.putExtra(AppWidgetCenter.EXTRA_SYSTEM_ID, widget.widgetId)
                    .putExtra(AppWidgetCenter.EXTRA_SERIAL_ID, widget.serialId)
                    .putExtra("_extras", widget.getConfig().toString())
                    .setData(Uri.parse("widget://" + widget.widgetId + "/" + screen.getName()));
        }
        return intent;
    }

    public static void start(AbstractWidget widget, Context context, Class<?> screen, Intent extras) {
        Intent intent = intentFor(widget, screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // NEW_TASK is added because the context may be a receiver or the application.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * launch, launchActivity, launchFragment, open and startFunction all go through start; whether
     * the screen is an activity or a fragment is decided only in onCreate.
     */
    public static void launch(AbstractWidget widget, Context context, Class<?> screen, Intent extras) {
        start(widget, context, screen, extras);
    }

    public static void launchActivity(AbstractWidget widget, Context context, Class<?> screen, Intent extras) {
        start(widget, context, screen, extras);
    }

    public static void launchFragment(AbstractWidget widget, Context context, Class<?> screen, Intent extras) {
        start(widget, context, screen, extras);
    }

    public static PendingIntent buildLaunchIntent(AbstractWidget widget, Class<?> screen) {
        // FLAG_UPDATE_CURRENT replaces the extras of a matching earlier pending intent, and
        // FLAG_IMMUTABLE stops the home screen from filling any in.
        return PendingIntent.getActivity(widget.context, 0, intentFor(widget, screen),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static PendingIntent createPendingIntent(AbstractWidget widget, Class<?> screen) {
        return buildLaunchIntent(widget, screen);
    }

    public static Intent createIntent(AbstractWidget widget, Class<?> screen) {
        return intentFor(widget, screen);
    }

    public static Intent newIntent(AbstractWidget widget, Class<?> screen) {
        return intentFor(widget, screen);
    }

    /**
     * The one-argument helpers pass no widget, so their intents carry only the class name.
     */
    public static Intent createIntent(Class<?> screen) {
        return intentFor(null, screen);
    }

    public static Intent createActivityIntent(Class<?> screen) {
        return intentFor(null, screen);
    }

    public static Intent createFragmentIntent(Class<?> screen) {
        return intentFor(null, screen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Class<?> screen = Class.forName(getIntent().getStringExtra(EXTRA_CLASS_NAME));
            // A BaseDialogFragment is shown in DialogActivity, with the action telling whether it
            // is also a BaseFragment; any other class is started as an activity itself.
            Intent intent = BaseDialogFragment.class.isAssignableFrom(screen)
                    ? new Intent(this, DialogActivity.class).setAction(BaseFragment.class.isAssignableFrom(screen) ? "action_launch_fragment" : "action_launch_dialog_fragment")
                    : new Intent(this, screen);
            // Every extra passes on, including the class name, ids and settings.
            startActivity(intent.putExtras(getIntent()));
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        // Finishing right after forwarding takes this activity off the back stack.
        finish();
    }

    public static void startFunction(AbstractWidget widget, Context context, Class<?> screen, Intent extras) {
        start(widget, context, screen, extras);
    }

    /** A tap action that opens screen for widget with the extras of extras (may be null). */
    public static PendingIntent createPendingIntent(AbstractWidget widget, Class<?> screen, Intent extras) {
        // Extras are added after intentFor, so they may overwrite its ids or settings.
        Intent intent = intentFor(widget, screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Actions that differ only in their extras are told apart by their data.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        // Needs a non-null widget because widget.context is read, as buildLaunchIntent does too.
        return PendingIntent.getActivity(widget.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * getPendingIntentWithExtras, createClickIntentWithExtras, getPendingIntent and
     * createClickIntent all land in createPendingIntent, the last two with no extras, so their
     * data still encodes the whole intent, unlike buildLaunchIntent's.
     */
    public static PendingIntent getPendingIntentWithExtras(AbstractWidget widget, Class<?> screen, Intent extras) {
        return createPendingIntent(widget, screen, extras);
    }

    public static PendingIntent createClickIntentWithExtras(AbstractWidget widget, Class<?> screen, Intent extras) {
        return createPendingIntent(widget, screen, extras);
    }

    public static PendingIntent getPendingIntent(AbstractWidget widget, Class<?> screen) {
        return createPendingIntent(widget, screen, null);
    }

    public static PendingIntent createClickIntent(AbstractWidget widget, Class<?> screen) {
        return createPendingIntent(widget, screen, null);
    }

    public static void open(AbstractWidget widget, Context context, Class<?> screen, Intent extras) {
        start(widget, context, screen, extras);
    }

    public static PendingIntent getLaunchIntent(AbstractWidget widget, Class<?> screen) {
        return buildLaunchIntent(widget, screen);
    }
}
