/*
 * Serves the "media" authority for Robolectric tests. insert records the ContentValues in the
 * shared static rows list and adds a cache-directory file at the same index. It returns a URI
 * whose id is that 1-based position. openFile maps the id back to that file, so the writer's bytes
 * land where a test can compare them. Both lists are cleared in onCreate, so each provider setup
 * starts empty.
 */
package com.prilanix.touchthenotch.storage;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The "media" authority that Robolectric lacks: each insert gets a row and a file of its own, so a
 * test can read what was written into the gallery.
 */
public final class FakeMediaStore extends ContentProvider {
    /**
     * Static so a test can read them without a provider reference; rows.get(i) always pairs with
     * files.get(i).
     */
    public static final List<ContentValues> rows = new ArrayList<>();
    public static final List<File> files = new ArrayList<>();

    @Override
    public boolean onCreate() {
        rows.clear();
        files.clear();
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The file goes in before its row, so a test that sees the row can read the file.
        files.add(new File(getContext().getCacheDir(), "media-" + (files.size() + 1)));
        rows.add(values);
        // Ids are 1-based: the first insert returns uri/1, which openFile turns back into index 0.
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
        // An id that insert never returned, including 0, makes get throw IndexOutOfBoundsException
        // rather than FileNotFoundException.
        File file = files.get((int) ContentUris.parseId(uri) - 1);
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
    @Override public String getType(Uri uri) { return null; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
}
