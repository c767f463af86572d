package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class QuadrantTodoDao_Impl implements QuadrantTodoDao {
    private final RoomDatabase __db;

    public QuadrantTodoDao_Impl(RoomDatabase db) {
        __db = db;
    }

    private SupportSQLiteDatabase writable() {
        return __db.getOpenHelper().getWritableDatabase();
    }

    /**
     * Returns a new list, empty when nothing matches; try-with-resources closes the cursor even
     * when getColumnIndexOrThrow throws for a missing column.
     */
    private List<TodoItem> query(String sql, Object... args) {
        List<TodoItem> items = new ArrayList<>();
        try (Cursor c = __db.query(new SimpleSQLiteQuery(sql, args))) {
            while (c.moveToNext()) {
                TodoItem item = new TodoItem();
                item.id = c.getString(c.getColumnIndexOrThrow("id"));
                item.widgetSerialId = c.getString(c.getColumnIndexOrThrow("widget_serial_id"));
                item.title = c.getString(c.getColumnIndexOrThrow("title"));
                item.status = c.getInt(c.getColumnIndexOrThrow("status"));
                item.createTime = c.getLong(c.getColumnIndexOrThrow("create_time"));
                // The update_time column holds completedTime, and values writes it back to the
                // same column, so the two stay paired.
                item.completedTime = c.getLong(c.getColumnIndexOrThrow("update_time"));
                item.quadrant = c.getInt(c.getColumnIndexOrThrow("quadrant"));
                item.listSort = c.getInt(c.getColumnIndexOrThrow("list_sort"));
                items.add(item);
            }
        }
        return items;
    }

    private static ContentValues values(TodoItem item) {
        ContentValues values = new ContentValues();
        values.put("id", item.id);
        values.put("widget_serial_id", item.widgetSerialId);
        values.put("title", item.title);
        values.put("status", item.status);
        values.put("create_time", item.createTime);
        values.put("update_time", item.completedTime);
        values.put("quadrant", item.quadrant);
        values.put("list_sort", item.listSort);
        return values;
    }

    @Override
    public List<TodoItem> findByQuadrant(int widgetId, int quadrant) {
        // widgetId is matched as text because widget_serial_id stores String.valueOf of the id;
        // e.g. widget 7 matches rows holding "7".
        return query("SELECT * FROM quadrant_todo WHERE widget_serial_id = ? AND quadrant = ?", String.valueOf(widgetId), quadrant);
    }

    @Override
    public TodoItem findById(String id) {
        List<TodoItem> items = query("SELECT * FROM quadrant_todo WHERE id = ?", id);
        // Only the first row counts.
        return items.isEmpty() ? null : items.get(0);
    }

    @Override
    public void insert(TodoItem item) {
        // CONFLICT_REPLACE: inserting an id that already exists replaces that row instead of
        // failing.
        writable().insert("quadrant_todo", SQLiteDatabase.CONFLICT_REPLACE, values(item));
    }

    @Override
    public void update(TodoItem item) {
        writable().update("quadrant_todo", SQLiteDatabase.CONFLICT_REPLACE, values(item), "id = ?", new Object[]{item.id});
    }

    @Override
    public void delete(TodoItem item) {
        writable().delete("quadrant_todo", "id = ?", new Object[]{item.id});
    }

    @Override
    public void notifyChanged(int widgetId) {
        __db.getInvalidationTracker().notifyObserversByTableNames("quadrant_todo");
    }
}
