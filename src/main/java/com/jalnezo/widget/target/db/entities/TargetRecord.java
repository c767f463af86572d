/*
 * A Room row of target_record: targetId holds a TargetItem id, widgetId holds its widget, and
 * currentNum holds that goal's count at time.
 */
package com.jalnezo.widget.target.db.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The progress of a goal as it was saved at time.
 */
@Entity(tableName = "target_record")
public class TargetRecord {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public int widgetId;
    public long targetId;
    public int currentNum;
    public long time;
}
