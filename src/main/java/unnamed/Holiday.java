package unnamed;

/**
 * A public holiday: its name and its date (yyyy-MM-dd).
 */
public class Holiday {
    public final String name;
    public final String date;

    public Holiday(String name, String date) {
        this.name = name;
        this.date = date;
    }
}
