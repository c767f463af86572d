/*
 * Holds an event's title and time text, both fixed at construction.
 */
package unnamed;

/**
 * One of today's calendar events: its title and its time span.
 */
public class EventItem {
    private final String title;
    /**
     * Already formatted text, not a timestamp.
     */
    private final String time;

    public EventItem(String title, String time) {
        this.title = title;
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }
}
