/*
 * Plain mutable holder with public fields; callers fill item, checked and count directly.
 */
package unnamed;

import com.jalnezo.widget.check.in.data.db.entities.CheckInItem;

/**
 * A row of the check-in widget: the item, whether today is checked in and the check-ins in all.
 */
public class CheckInEntry {
    public CheckInItem item;
    public boolean checked;
    public long count;
}
