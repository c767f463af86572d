package unnamed;

/**
 * One to-do of the quadrant widget: a row of quadrant_todo. completedTime is its update_time
 * column (the time it was checked, negated when it was reopened).
 */
public class TodoItem {
    public String id;
    /** The system id of the widget it belongs to, as text. */
    public String widgetSerialId;
    public String title;
    /** 0 open, 1 done. */
    public int status;
    public long createTime;
    public long completedTime;
    /** 0 to 3. */
    public int quadrant;
    public int listSort;
}
