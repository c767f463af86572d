/*
 * A Room row of check_in_log; guid holds the uid of the owning CheckInItem.
 */
package com.jalnezo.widget.check.in.data.db.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One year of check-ins of the item guid. The log holds 12 comma-separated month segments; a
 * segment has one char per day at the day of month as index (index 0 is unused), CHECK_IN for a
 * day checked in, else '0'.
 */
@Entity(tableName = "check_in_log")
public class CheckInLog {
    public static final char CHECK_IN = '1';

    @PrimaryKey
    @NonNull
    public String uid = "";
    public String guid;
    public int year;
    /**
     * For 5 March, test char 5 of the third segment against CHECK_IN. A 31-day month's segment is
     * 32 chars long.
     */
    public String log;
}
