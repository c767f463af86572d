/*
 * Wraps one view of a widget layout and sets its padding, corner radius, margins, gravity and
 * background. Each setting is a setter call on the layout it shares with other views, aimed at
 * viewId.
 */
package unnamed;

import android.graphics.Point;
import android.os.Build;
import android.util.TypedValue;

/**
 * A widget's root or another view group.
 */
public class ContainerView extends CalendarHost {
    public ContainerView(RenderedWidget layout, int viewId) {
        super(layout, viewId);
    }

    /** Applies the widget's padding setting (dp) to the container drawn at size. */
    public void bindSize(Point size, ThemeConfig config, boolean square) {
        // The padding is stored in dp, is 0 when unset, and is converted to px before setOffset.
        int px = IntentLauncher.dpToPx(layout.context, config.get(StyleKeys.PADDING, Integer.class, 0));
        setOffset(px);
    }

    /** Rounds the corners by dp (Android 12 and later clip to the outline). */
    public void setCornerRadius(int dp) {
        // Below Android 12 this method does nothing, so the corners stay square there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            layout.setViewOutlinePreferredRadius(viewId, dp, TypedValue.COMPLEX_UNIT_DIP);
            layout.setBoolean(viewId, "setClipToOutline", true);
        }
    }

    /** Margin of dp on every side. */
    public void setMargin(int dp) {
        // Margin types 0 to 3 are the four sides, and each gets the same dp value.
        for (int type : new int[]{0, 1, 2, 3}) {
            layout.setViewLayoutMargin(viewId, type, dp, TypedValue.COMPLEX_UNIT_DIP);
        }
    }

    public void setGravity(int gravity) {
        layout.setInt(viewId, "setGravity", gravity);
    }

    /** A black layer of alpha (0 to 255) under the container's views. */
    public void setBackgroundAlpha(int alpha) {
        // Shifting alpha into the top byte leaves rgb at 0, so 128 gives 0x80000000,
        // half-transparent black. Keep alpha within 0 to 255, because higher bits are shifted out
        // of the int.
        layout.setInt(viewId, "setBackgroundColor", alpha << 24);
    }
}
