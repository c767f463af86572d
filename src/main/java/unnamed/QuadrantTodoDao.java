/*
 * Declares the storage of quadrant to-dos, found by widget and quadrant or by id;
 * QuadrantTodoDao_Impl carries it out in SQL.
 */
package unnamed;

import java.util.List;

/**
 * The quadrant widget's to-dos (table quadrant_todo).
 */
public interface QuadrantTodoDao {
    /** The to-dos of quadrant of the widget widgetId, in a list that may be changed. */
    List<TodoItem> findByQuadrant(int widgetId, int quadrant);

    /**
     * Null when no to-do has that id.
     */
    TodoItem findById(String id);

    void insert(TodoItem item);

    void update(TodoItem item);

    void delete(TodoItem item);

    /** Tells the database's observers that the to-dos of widgetId changed. */
    void notifyChanged(int widgetId);
}
