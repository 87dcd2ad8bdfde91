/*
 * Stand-in for the store app's content provider, authority "com.common.bgainfo.provider" (not the
 * real app), written from the SDK's calls. It records each query (path and selection args) in a
 * public list and returns null.
 */
package com.common.bgainfo;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Register in tests with Robolectric.setupContentProvider(BgaInfoProvider.class,
 * "com.common.bgainfo.provider").
 */
public class BgaInfoProvider extends ContentProvider {

    /** One query received. */
    public static final class Query {
        /** The URI path, e.g. "/track" or "/openHalfPage". */
        public final String path;
        /** A copy of the selection args, or null. */
        public final String[] selectionArgs;

        Query(String path, String[] selectionArgs) {
            this.path = path;
            this.selectionArgs = selectionArgs;
        }

        @Override
        public String toString() {
            return path + " " + Arrays.toString(selectionArgs);
        }
    }

    /** Every query received, oldest first. */
    public static final List<Query> QUERIES = Collections.synchronizedList(new ArrayList<>());

    /** Empties QUERIES (for tests). */
    public static void clear() {
        QUERIES.clear();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        QUERIES.add(new Query(uri.getPath(), selectionArgs == null ? null : selectionArgs.clone()));
        return null;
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
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
