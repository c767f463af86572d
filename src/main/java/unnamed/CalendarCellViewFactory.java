/*
 * Builds the RemoteViews for one day cell of a calendar grid, or null for an empty slot. A cell
 * shows its day number and a second line taken from the solar festival, else the lunar festival,
 * else the Chinese lunar day. A coloured background appears only on today. Other days get the
 * weekend colour on Saturday and Sunday and the normal text colour otherwise.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.calendar.Calendar1Style2x2Widget;
import com.nlf.calendar.ExactDate;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CalendarCellViewFactory implements GridAdapter.CellFactory {
    public final AbstractWidget widget;
    public final int dayTextSize;
    public final int textColor;
    public final int lunarTextSize;
    public final int todayColor;
    public final int weekendColor;

    public CalendarCellViewFactory(AbstractWidget widget, int dayTextSize, int textColor, int lunarTextSize, int todayColor, int weekendColor) {
        this.widget = widget;
        this.dayTextSize = dayTextSize;
        this.textColor = textColor;
        this.lunarTextSize = lunarTextSize;
        this.todayColor = todayColor;
        this.weekendColor = weekendColor;
    }

    @Override
    public RemoteViews createRemoteViews(int position, Object item) {
        CalendarCell cell = (CalendarCell) item;
        WidgetLayout remoteViews;
        // A null item yields a null view rather than an error.
        if (cell == null) {
            remoteViews = null;
        } else {
            remoteViews = new WidgetLayout(widget, R.layout.appwidget_calendar_style_1_2x2_cell);
            HashMap<Integer, Object> remoteViewsWrapperHashMap = new HashMap<>();
            CalendarHostView calendarHostView = new CalendarHostView(remoteViews, R.id.parent_layout);
            remoteViewsWrapperHashMap.put(R.id.parent_layout, calendarHostView);
            ButtonView buttonView = new ButtonView(remoteViews, R.id.calendar_day_bg_img);
            remoteViewsWrapperHashMap.put(R.id.calendar_day_bg_img, buttonView);
            TextElement textElement = new TextElement(remoteViews, R.id.calendar_day_tv);
            remoteViewsWrapperHashMap.put(R.id.calendar_day_tv, textElement);
            TextElement textElement2 = new TextElement(remoteViews, R.id.lunar_tv);
            remoteViewsWrapperHashMap.put(R.id.lunar_tv, textElement2);
            textElement.setText(cell.dayText);
            // Day text is sized in dp, unlike the lunar line in sp, so it ignores the user's font
            // scale.
            textElement.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dayTextSize);
            // Cells without a date keep their day text but clear the lunar line.
            if (cell.hasDate) {
                Date date = new Date(cell.timeMillis);
                Solar calendarDay = new Solar(date);
                List<String> solarFestivals = calendarDay.getFestivals();
                String lunar;
                if (solarFestivals.isEmpty()) {
                    Lunar lunarDate = calendarDay.getLunar();
                    // An empty festival list gives an empty string, which the next check replaces
                    // with the lunar day name.
                    lunar = lunarDate.getFestivals().isEmpty() ? "" : lunarDate.getFestivals().get(0);
                    if (TextUtils.isEmpty(lunar)) {
                        lunar = lunarDate.getDayInChinese();
                    }

                } else {
                    lunar = solarFestivals.get(0);
                }
                textElement2.setText(lunar);
                // Alpha 102 of 255 draws the lunar line at about 40% opacity of the text colour.
                textElement2.setTextColor(ColorBlender.withAlpha(textColor, 102));
                textElement2.layout.setTextViewTextSize(textElement2.viewId, TypedValue.COMPLEX_UNIT_SP, lunarTextSize);
            } else {
                textElement2.layout.setTextViewText(textElement2.viewId, "");
            }
            if (cell.hasDate && DateUtils.isToday(cell.timeMillis)) {
                // Text on today's highlight takes a contrast colour chosen by whether todayColor
                // is light.
                int dayColor = ContrastUtils.contrastColor(ContrastUtils.isLight(todayColor));
                textElement.setTextColor(dayColor);
                textElement2.setTextColor(dayColor);
                // OR-ing 0xFF000000 makes the tint opaque; the alpha of todayColor is applied
                // separately as the background alpha.
                buttonView.setTint(-16777216 | todayColor);
                buttonView.setBackgroundAlpha(Color.alpha(todayColor));
            } else {
                // Also reached for cells without a date, whose timeMillis still picks the day
                // colour.
                Date date2 = new Date(cell.timeMillis);
                Calendar instance = ExactDate.fromDate(date2);
                instance.setTime(date2);
                instance.set(Calendar.MILLISECOND, 0);
                // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so subtracting one gives 0 for
                // Sunday and 6 for Saturday.
                int dayOfWeek = instance.get(Calendar.DAY_OF_WEEK);
                int dayOfWeek2 = dayOfWeek - 1;
                if (dayOfWeek2 == 0 || dayOfWeek2 == 6) {
                    textElement.layout.setTextColor(textElement.viewId, weekendColor);
                } else {
                    textElement.layout.setTextColor(textElement.viewId, textColor);
                }
                // Cells other than today hide the background image entirely.
                buttonView.setBackgroundAlpha(0);
            }
        }
        return remoteViews;
    }
}
