/*
 * Builds check_in.db once, lazily, from the app context and hands out its DAO. getInstance is
 * synchronized, so two first callers cannot build two instances.
 */
package com.jalnezo.widget.check.in.data.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.jalnezo.widget.check.in.data.db.entities.CheckInItem;
import com.jalnezo.widget.check.in.data.db.entities.CheckInLog;

/**
 * The app's check-in database, which a sync replaces with the server's copy.
 */
@Database(entities = {CheckInItem.class, CheckInLog.class}, version = 1, exportSchema = false)
public abstract class CheckInDatabase extends RoomDatabase {
    // Null until the first getInstance call; read it through that method.
    public static CheckInDatabase instance;

    public static synchronized CheckInDatabase getInstance() {
        if (instance == null) {
            // The widget's sync and the screens' answers write on the main thread.
            instance = Room.databaseBuilder(UsageStatsUtils.getAppContext(), CheckInDatabase.class, "check_in.db")
                    .allowMainThreadQueries().build();
        }
        return instance;
    }

    // Room generates the body; callers reach it as getInstance().getCheckInDao().
    public abstract CheckInDao getCheckInDao();
}
