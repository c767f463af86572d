/*
 * Orders to-dos by status and then by createTime, both ascending; the comparator holds no state,
 * so the one INSTANCE serves every sort.
 */
package unnamed;

import java.util.Comparator;

/**
 * Open to-dos before done ones, each in the order they were added.
 */
public final class TodoItemComparator implements Comparator<TodoItem> {
    public static final TodoItemComparator INSTANCE = new TodoItemComparator();

    @Override
    public int compare(TodoItem a, TodoItem b) {
        // Integer.compare and Long.compare avoid subtraction overflow. Items with equal status and
        // createTime compare as 0, so a stable sort keeps them in their list order.
        return a.status != b.status ? Integer.compare(a.status, b.status) : Long.compare(a.createTime, b.createTime);
    }
}
