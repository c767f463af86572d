/*
 * Builds widget_target.db once, lazily, with goals in target_item and progress records in
 * target_record, both scoped by app-widget id, and hands out a DAO for each table. Removing a
 * widget's data takes clearByWidgetId on both DAOs, since neither delete query touches the other
 * table.
 */
package com.jalnezo.widget.target.db;

import androidx.room.Dao;
import androidx.room.Database;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.Update;

import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.jalnezo.widget.target.db.entities.TargetItem;
import com.jalnezo.widget.target.db.entities.TargetRecord;

import java.util.List;

/**
 * The goals of the target widgets and the records of their progress.
 */
@Database(entities = {TargetItem.class, TargetRecord.class}, version = 1, exportSchema = false)
public abstract class TargetWidgetDatabase extends RoomDatabase {
    // Null until the first getInstance call.
    public static TargetWidgetDatabase instance;

    public static synchronized TargetWidgetDatabase getInstance() {
        if (instance == null) {
            // The widget and its edit screen read and write on the main thread.
            instance = Room.databaseBuilder(UsageStatsUtils.getAppContext(), TargetWidgetDatabase.class, "widget_target.db")
                    .allowMainThreadQueries().build();
        }
        return instance;
    }

    public abstract TargetDao targetDao();

    public abstract RecordDao recordDao();

    @Dao
    public interface TargetDao {
        /**
         * With autoGenerate ids, ordering by id keeps goals in the order they were inserted.
         */
        @Query("SELECT * FROM target_item WHERE widgetId = :widgetId ORDER BY id")
        List<TargetItem> getByWidgetId(int widgetId);

        @Insert
        long insert(TargetItem item);

        @Update
        void update(TargetItem item);

        @Query("DELETE FROM target_item WHERE widgetId = :widgetId")
        void clearByWidgetId(int widgetId);
    }

    @Dao
    public interface RecordDao {
        @Insert
        void insert(TargetRecord record);

        @Query("DELETE FROM target_record WHERE widgetId = :widgetId")
        void clearByWidgetId(int widgetId);
    }
}
