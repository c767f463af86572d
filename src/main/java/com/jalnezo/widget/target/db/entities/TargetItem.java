/*
 * A Room row of target_item with a generated id, tied to one app widget by widgetId.
 */
package com.jalnezo.widget.target.db.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A goal of a target widget: currentNum of targetNum units done.
 */
@Entity(tableName = "target_item")
public class TargetItem {
    /** 0 until the goal is saved. */
    @PrimaryKey(autoGenerate = true)
    public long id;
    /**
     * Matches the widgetId passed to the TargetDao queries.
     */
    public int widgetId;
    public String title;
    public String encourage;
    public String unit;
    public int targetNum;
    public int currentNum;
}
