/*
 * A Room row of check_in_item keyed by uid, and Serializable so the whole item can be passed as
 * one serialized object.
 */
package com.jalnezo.widget.check.in.data.db.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A check-in item of the user, as the server keeps it: status 1 once finished; times in ms.
 */
@Entity(tableName = "check_in_item")
public class CheckInItem implements Serializable {
    @PrimaryKey
    @NonNull
    public String uid = "";
    public String title;
    public int status;
    public long createTime;
    public long finishTime;
}
