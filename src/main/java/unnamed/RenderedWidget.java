/*
 * Extends RemoteViews with helpers that set up taps, list adapters, backgrounds, images and text
 * for a widget or one of its list rows. The position decides how a tap travels: a negative one
 * means the whole widget, which gets broadcast or activity PendingIntents, while a row's views
 * carry fill-in intents that merge into the list template setViewTag sets. Every helper only
 * records actions on these RemoteViews; nothing shows until the caller hands them to the widget
 * host.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.widget.RemoteViews;

import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.comm.widget.sdk.WidgetListService;

import java.io.File;

/**
 * A widget's RemoteViews, or one list row's when position is 0 or more. Bare intents given to
 * {@link #setClickIntent} make a view's tap reach the widget's click hooks.
 */
public class RenderedWidget extends RemoteViews {
    public final AbstractWidget owner;
    public final Context context;
    /**
     * The owner's widgetId, or 0 for a view group that belongs to no widget.
     */
    public final int appWidgetId;
    public final int position;

    /**
     * Shared by all instances and raised on every broadcast tap, so each of these PendingIntents
     * gets a request code of its own.
     */
    private static int requestCode;

    public RenderedWidget(AbstractWidget owner, int layoutId, int position) {
        this(owner, owner.context, layoutId, position);
    }

    /** A view group of no widget's own, such as a row of a grid that a widget's cells go into. */
    public RenderedWidget(Context context, int layoutId, int position) {
        this(null, context, layoutId, position);
    }

    private RenderedWidget(AbstractWidget owner, Context context, int layoutId, int position) {
        super(context.getPackageName(), layoutId);
        this.owner = owner;
        this.context = context;
        this.appWidgetId = owner == null ? 0 : owner.widgetId;
        this.position = position;
    }

    /**
     * A tap on viewId sends intent's extras to the widget's click hook, or in a row, to its row
     * hook. An intent that names a screen (SDKFunctionActivity's) opens it instead. The app's
     * preview shows its rows in its own list, where a row's views take their own tap actions.
     */
    public void setClickIntent(int viewId, Intent intent) {
        boolean preview = owner != null && owner.isPreview();
        // A live row: the view id and position extras tell the click hook which view of which row
        // was tapped.
        if (position >= 0 && !preview) {
            setOnClickFillInIntent(viewId, new Intent(intent).setComponent(null)
                    .putExtra(AppWidgetCenter.EXTRA_VIEW_ID, viewId)
                    .putExtra(AppWidgetCenter.EXTRA_POSITION, position));
        } else if (intent.getComponent() != null) {
            // A named screen opens directly; viewId as request code keeps the intents of different
            // views apart, and FLAG_UPDATE_CURRENT refreshes the extras of an earlier intent with
            // the same code.
            setOnClickPendingIntent(viewId, PendingIntent.getActivity(context, viewId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        } else {
            // Everything else is broadcast to the widget's click hook with the caller's extras
            // added; reaching here with a position of 0 or more means a preview row, which also
            // carries its position.
            Intent click = AppWidgetCenter.INSTANCE.clickIntent(owner, viewId).putExtras(intent);
            if (position >= 0) {
                click.putExtra(AppWidgetCenter.EXTRA_POSITION, position);
            }
            // Its own request code, so that cells of a grid, which share a view id, keep their extras.
            setOnClickPendingIntent(viewId, PendingIntent.getBroadcast(context, requestCode++, click,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
    }

    /** Fills the list listViewId with the rows of the widget's adapter for tag. */
    public void setViewTag(int listViewId, String tag) {
        Intent service = new Intent(context, WidgetListService.class)
                .putExtra(AppWidgetCenter.EXTRA_SYSTEM_ID, appWidgetId)
                .putExtra(WidgetListService.EXTRA_TAG, tag);
        // Setting the data to the intent's own URI makes the intents differ by widget and tag,
        // since Intent equality ignores extras; without it, lists of different widgets or tags
        // would be taken for one list and share one adapter.
        service.setData(Uri.parse(service.toUri(Intent.URI_INTENT_SCHEME)));
        setRemoteAdapter(listViewId, service);
        Intent click = AppWidgetCenter.INSTANCE.clickIntent(owner, listViewId)
                .putExtra(AppWidgetCenter.EXTRA_LIST_ID, listViewId);
        // A row's fill-in extras do not replace the template's: the row gives the view id.
        click.removeExtra(AppWidgetCenter.EXTRA_VIEW_ID);
        // FLAG_MUTABLE lets each row's fill-in intent be merged into this template when a row is
        // tapped.
        setPendingIntentTemplate(listViewId, PendingIntent.getBroadcast(context, 0, click,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
    }

    /**
     * The background viewId: rounded by the radius setting (default radius dp), in the background
     * colour setting (default color rgb), at the alpha setting (default alpha).
     */
    public void setBackgroundImage(int viewId, RenderRequest request, int color, int alpha, int radius) {
        ButtonView background = new ButtonView(this, viewId);
        // Each setting falls back to the default passed in; e.g. with no BG_RADIUS setting and
        // radius 12, the drawable for 12 is used.
        background.setBackgroundResource(ThemeTextColors.backgroundDrawable(request.config.get(StyleKeys.BG_RADIUS, Integer.class, radius)));
        background.setTint(StyleKeys.color(request.config, StyleKeys.BG_COLOR, color, 0xFF));
        background.setBackgroundAlpha(request.config.get(StyleKeys.BG_ALPHA, Integer.class, alpha));
    }

    /**
     * The widget's background on viewId from the request, as ButtonView#bindBackground draws it; a
     * shape shown over it is the caller's own view.
     */
    public void setBackgroundImage(int viewId, RenderRequest request, boolean shape) {
        new ButtonView(this, viewId).bindBackground(request);
    }

    /** The root viewId takes the padding setting. */
    public void applyTheme(int viewId, RenderRequest request) {
        // Reads request.size, so the size must be set before this is called.
        new ContainerView(this, viewId).bindSize(request.size, request.config, false);
    }

    /**
     * Shows image, a "color://#RRGGBB" fill or a "file://" path under the app's files, on viewId;
     * placeholder when it is null, empty or cannot be read.
     */
    public void setImage(int viewId, String image, int placeholder) {
        Bitmap bitmap = null;
        if (image != null && image.startsWith("color://")) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.parseColor(image.substring(8)));
        } else if (image != null && image.startsWith("file://")) {
            bitmap = BitmapFactory.decodeFile(new File(context.getFilesDir(), image.substring(7)).getPath());
        }
        // Any other prefix, or a null image, leaves bitmap null, and the placeholder shows.
        if (bitmap != null) {
            setImageViewBitmap(viewId, bitmap);
        } else {
            setImageViewResource(viewId, placeholder);
        }
    }

    /** A tap on viewId opens the widget's default action, its design page. */
    public void setDefaultClick(int viewId, RenderRequest request) {
        // owner must be set; a view group built from a bare context has none.
        setOnClickPendingIntent(viewId, owner.defaultIntent());
    }

    public void setColorFilter(int viewId, int color) {
        // Calls setColorFilter(int) on the view by name, so viewId must be an ImageView.
        setInt(viewId, "setColorFilter", color);
    }

    /** Tints the image viewId with the opaque rgb. */
    public void setImage(int viewId, int rgb) {
        // Forces full alpha: e.g. rgb 0x3366CC becomes 0xFF3366CC, and any alpha bits in rgb
        // become FF.
        setColorFilter(viewId, 0xFF000000 | rgb);
    }

    /** Padding of px on every side. */
    public void setPadding(int viewId, int px) {
        setViewPadding(viewId, px, px, px, px);
    }

    /** Sets text, bold when bold is positive. */
    public void setStyledText(int viewId, CharSequence text, int bold) {
        // 0 and negative values give normal weight.
        new TextElement(this, viewId).setText(text, bold > 0);
    }
}
