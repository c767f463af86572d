package unnamed;

import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.R;

/**
 * The month grid's cell renderer, under the name some widgets use: day text of size sp, lunar
 * text of calSize sp, today on the theme colour, its mark 2 dp inside its cell when padding.
 */
public class HolidayCellRenderer extends CalendarCellViewFactory {
    public final boolean padding;

    public HolidayCellRenderer(AbstractWidget widget, int textColor, int size, int calSize, boolean padding, ThemeConfig config) {
        super(widget, size, textColor, calSize, ThemeColorUtil.withAlpha(config, 0xDC4D0E, 255), textColor);
        this.padding = padding;
    }

    @Override
    public RemoteViews createRemoteViews(int position, Object item) {
        RemoteViews views = super.createRemoteViews(position, item);
        if (padding && views != null) {
            int px = IntentLauncher.dpToPx(widget.context, 2);
            views.setViewPadding(R.id.calendar_day_bg_img, px, px, px, px);
        }
        return views;
    }
}
