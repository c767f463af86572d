/*
 * Carries an event's title and time text unchanged to EventItem.
 */
package unnamed;

/**
 * One of today's calendar events, under the name some widgets use.
 */
public class CalendarEvent extends EventItem {
    public CalendarEvent(String title, String time) {
        super(title, time);
    }
}
