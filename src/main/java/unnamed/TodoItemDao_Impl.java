package unnamed;

import androidx.room.RoomDatabase;

public final class TodoItemDao_Impl implements TodoItemDao {
    public TodoItemDao_Impl(RoomDatabase db) {
    }
}
