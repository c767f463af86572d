/*
 * Builds on the shared cell factory. It sets each cell's background image from the corner radius,
 * and can hide the lunar line entirely.
 */
package unnamed;

import android.view.View;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.R;

/**
 * The month grid's cell renderer, under the name some widgets use: day text of dayTextSize sp, its
 * lunar text 5 sp smaller (none when showRealDay: the day alone), today on eventColor in a square of
 * corner dp corners.
 */
public class CellRenderer extends CalendarCellViewFactory {
    public final int corner;
    public final boolean showRealDay;

    public CellRenderer(AbstractWidget widget, int textColor, int dayTextSize, int corner, boolean showRealDay, int eventColor) {
        // Lunar size is dayTextSize minus 5, for example 14 gives 9 sp. textColor fills both the
        // text slot and the weekend slot.
        super(widget, dayTextSize, textColor, dayTextSize - 5, eventColor, textColor);
        this.corner = corner;
        this.showRealDay = showRealDay;
    }

    @Override
    public RemoteViews createRemoteViews(int position, Object item) {
        RemoteViews views = super.createRemoteViews(position, item);
        // super may return null, and then nothing is restyled.
        if (views != null) {
            views.setImageViewResource(R.id.calendar_day_bg_img, ThemeTextColors.backgroundDrawable(corner));
            // GONE, not INVISIBLE, so the hidden lunar line takes no space and the day text alone
            // fills the cell.
            views.setViewVisibility(R.id.lunar_tv, showRealDay ? View.GONE : View.VISIBLE);
        }
        return views;
    }
}
