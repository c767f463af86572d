/*
 * Immutable: every field is final and set once in the constructor. CellStyle reads timeMillis
 * through DateUtils.isToday to pick today's cell, and padding cells carry hasDate false.
 */
package unnamed;

/**
 * One cell of a month grid: the day's text and its lunar text, the day's time; blank padding cells
 * have no date.
 */
public class CalendarCell {
    public final String dayText;
    public final String lunarText;
    public final long timeMillis;
    public final int type;
    public final boolean hasDate;

    public CalendarCell(String dayText, String lunarText, long timeMillis, int type, boolean hasDate) {
        this.dayText = dayText;
        this.lunarText = lunarText;
        this.timeMillis = timeMillis;
        this.type = type;
        this.hasDate = hasDate;
    }
}
