/*
 * Builds on the shared cell factory, with a separate lunar text size. With ring set, today's cell
 * is drawn in outline instead of the base style.
 */
package unnamed;

import android.text.format.DateUtils;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.R;

/**
 * The month grid's cell renderer, under the name some widgets use: day text of dayTextSize sp,
 * lunar text of lunarTextSize sp, today on todayColor, or in a ring of todayColor when ring.
 */
public class CellStyle extends CalendarCellViewFactory {
    public final boolean ring;

    public CellStyle(AbstractWidget widget, int textColor, int dayTextSize, int lunarTextSize, boolean ring, int todayColor) {
        super(widget, dayTextSize, textColor, lunarTextSize, todayColor, textColor);
        this.ring = ring;
    }

    @Override
    public RemoteViews createRemoteViews(int position, Object item) {
        RemoteViews views = super.createRemoteViews(position, item);
        // Assumes item is a CalendarCell. Only today's cell, and only when ring is set, gets the
        // ring drawable in place of the fill.
        if (ring && views != null && DateUtils.isToday(((CalendarCell) item).timeMillis)) {
            views.setImageViewResource(R.id.calendar_day_bg_img, R.drawable.appwidget_calendar_today_ring);
            // With the ring there is no filled background behind the text, so both texts take
            // todayColor to stand out.
            views.setTextColor(R.id.calendar_day_tv, todayColor);
            views.setTextColor(R.id.lunar_tv, todayColor);
        }
        return views;
    }
}
