package unnamed;

import android.graphics.Point;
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
        int px = IntentLauncher.dpToPx(layout.context, config.get(StyleKeys.PADDING, Integer.class, 0));
        setOffset(px);
    }

    public void setGravity(int gravity) {
        layout.setInt(viewId, "setGravity", gravity);
    }

    /** Margin of dp on every side. */
    public void setMargin(int dp) {
        for (int type : new int[]{0, 1, 2, 3}) {
            layout.setViewLayoutMargin(viewId, type, dp, TypedValue.COMPLEX_UNIT_DIP);
        }
    }
}
