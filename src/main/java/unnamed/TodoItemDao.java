package unnamed;

/**
 * The to-do database's todo_item table, which no screen reads or writes.
 */
public interface TodoItemDao {
}
