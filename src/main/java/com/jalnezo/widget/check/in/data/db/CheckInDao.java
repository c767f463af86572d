/*
 * Room builds these declarations into queries on check_in_item and check_in_log, where a log's
 * guid holds its item's uid. Clearing both tables and then inserting the server's lists replaces
 * the local copy. delete removes only the item row, so deleteLogs with the same uid has to go with
 * it.
 */
package com.jalnezo.widget.check.in.data.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.jalnezo.widget.check.in.data.db.entities.CheckInItem;
import com.jalnezo.widget.check.in.data.db.entities.CheckInLog;

import java.util.List;

/**
 * The local copy of the user's check-in items and logs.
 */
@Dao
public interface CheckInDao {
    @Query("DELETE FROM check_in_item")
    void clearItems();

    @Query("DELETE FROM check_in_log")
    void clearLogs();

    /**
     * REPLACE drops any row with the same uid first, so within one list the last duplicate wins.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertItems(List<CheckInItem> items);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertLogs(List<CheckInLog> logs);

    /** A year's log replaces the one of its uid. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertLog(CheckInLog log);

    @Query("SELECT * FROM check_in_item ORDER BY createTime")
    List<CheckInItem> getAllItems();

    /**
     * Null when no item has that uid.
     */
    @Query("SELECT * FROM check_in_item WHERE uid = :uid")
    CheckInItem getItem(String uid);

    @Query("SELECT * FROM check_in_log WHERE guid = :uid")
    List<CheckInLog> getLogsByItem(String uid);

    @Delete
    void delete(CheckInItem item);

    @Query("DELETE FROM check_in_log WHERE guid = :uid")
    void deleteLogs(String uid);

    @Update
    void update(CheckInItem item);

    @Query("UPDATE check_in_item SET title = :title WHERE uid = :uid")
    void updateTitle(String uid, String title);
}
