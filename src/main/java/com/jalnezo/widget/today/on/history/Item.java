/*
 * A plain cached event record whose public fields the widget sets and reads directly.
 */
package com.jalnezo.widget.today.on.history;

/**
 * An event of today in history, as the widget caches it: its date ("YYYY年M月D日"), title and id.
 */
public class Item {
    public String date;
    public String title;
    public String eid;
}
