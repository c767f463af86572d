package com.jalnezo.widget.todo.db;

import androidx.room.RoomDatabase;

import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

import unnamed.QuadrantTodoDao;
import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import unnamed.TodoItemDao;

public abstract class WidgetTodoDatabase extends RoomDatabase {

    public static WidgetTodoDatabase instance;

    /**
     * Creates quadrant_todo and its unique id index for devices still on version 1; "if not
     * exists" lets it run even when the table is already present.
     */
    public static final Migration migration1To2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // 添加 QuadrantTodo 表
            database.execSQL("create table if not exists quadrant_todo(id text not null primary key," +
                    " widget_serial_id text not null," +
                    " title text not null," +
                    " status integer not null default 0," +
                    " create_time integer not null default 0," +
                    " update_time integer not null default 0," +
                    " quadrant integer not null default 0," +
                    " list_sort integer not null default 0);");
            database.execSQL("create unique index if not exists index_quadrant_todo_id on quadrant_todo(id);");
        }
    };

    public static synchronized WidgetTodoDatabase getInstance() {
        if (instance == null) {
            RoomDatabase.Builder<WidgetTodoDatabase> builder = Room.databaseBuilder(
                    UsageStatsUtils.getApp().getApplicationContext(),
                    WidgetTodoDatabase.class,
                    "widget_todo.db");
            // Lets the DAOs run queries on the main thread without Room throwing.
            builder.allowMainThreadQueries();
            // Any upgrade with no registered path drops and recreates the tables, losing their
            // rows; the step from 1 to 2 uses migration1To2 instead.
            builder.fallbackToDestructiveMigration();
            builder.addMigrations(migration1To2);
            instance = builder.build();
        }
        return instance;
    }

    public abstract TodoItemDao todoItemDao();

    public abstract QuadrantTodoDao quadrantTodoDao();

}
