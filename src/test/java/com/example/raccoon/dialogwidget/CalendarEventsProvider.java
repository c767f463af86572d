/*
 * Serves one events table from a fresh in-memory SQLite database created in onCreate. The URI
 * never chooses the table: selection and arguments go straight to SQLite. Insert, delete and
 * update then notify observers of the given URI, so open cursors and observers see the change.
 */
package com.example.raccoon.dialogwidget;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * The device's calendar provider as the launcher and the tests have it: the events given to it, in
 * an in-memory table, answering the calendar authority's event queries.
 */
public class CalendarEventsProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // Passing null creates an in-memory database, so each provider instance starts empty and
        // its events are gone when it is.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, title TEXT, dtstart INTEGER, dtend INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return db.query("events", projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db.insert("events", null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        // The caller's URI comes back with the new row id appended, so a row with id 3 gets 3 as
        // its last path segment.
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        int count = db.delete("events", selection, args);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        int count = db.update("events", values, selection, args);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
