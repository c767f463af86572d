/*
 * Registers a content provider under the authority "media" with Robolectric's resolver, so queries
 * against the device's media index read real files. A query takes its first selection argument as
 * a LIKE pattern and removes the '%' signs to get a path prefix. It walks the directory above that
 * prefix and returns one single-column row per image file whose path starts with the prefix.
 * Insert, update, delete and type lookups do nothing.
 */
package com.example.raccoon.dialogwidget;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import unnamed.ImageFilter;

/**
 * The device's media index (MediaStore, authority "media"), which Robolectric lacks: a query for
 * rows whose path is LIKE "prefix%" answers the image files on disk under that prefix.
 */
public class MediaIndex extends ContentProvider {

    public static void register() {
        // Registration must happen before the app queries "media", because the resolver only
        // routes to providers registered by that time.
        ShadowContentResolver.registerProviderInternal("media", new MediaIndex());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        // args[0] must be non-null, and the prefix needs an existing parent. For example,
        // "/sdcard/DCIM/%" becomes "/sdcard/DCIM/"; File drops the trailing slash, so the walk
        // starts at "/sdcard" and keeps only paths beginning with "/sdcard/DCIM/".
        String prefix = args[0].replace("%", "");
        try (Stream<Path> files = Files.walk(new File(prefix).getParentFile().toPath())) {
            files.map(Path::toFile).filter(f -> f.getPath().startsWith(prefix) && ImageFilter.FILTER.accept(f))
                    .forEach(f -> cursor.addRow(new Object[]{f.getPath()}));
        } catch (IOException e) {
            // query cannot throw checked exceptions, so a walk failure surfaces as an unchecked
            // error that fails the test.
            throw new IllegalStateException(e);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
