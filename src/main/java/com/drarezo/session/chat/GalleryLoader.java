/*
 * Runs a CursorLoader over the MediaStore Files table for images, videos or both, keeping only
 * entries with a positive size, newest DATE_TAKEN first. Three static factories build the loader
 * and register its content observer on the matching media URIs so that changes force a reload;
 * abandon unregisters that observer. filter copies a loaded cursor into a MatrixCursor, keeping
 * only rows whose file still exists on disk, writes a flag into the source cursor's extras and
 * positions the result by a selected id. getUriCursor queries any uri with the same projection.
 */
package com.drarezo.session.chat;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import java.io.File;

public class GalleryLoader extends CursorLoader {

    /**
     * The Files table on the external volume holds both images and videos, so one query can select
     * either or both by MEDIA_TYPE.
     */
    private static final Uri QUERY_URI = MediaStore.Files.getContentUri("external");

    /**
     * filter builds its MatrixCursor from this array and adds row values in this exact order, so
     * the two must change together.
     */
    private static final String[] PROJECTION = new String[]{
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.DURATION,
            MediaStore.Files.FileColumns.ORIENTATION,
    };

    /**
     * The two placeholders are filled from SELECTION_ALL_ARGS, image then video. SIZE>0 drops
     * zero-byte entries.
     */
    private static final String SELECTION_ALL = "(" +
            MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" +
            " OR " +
            MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" +
            ") AND " +
            MediaStore.Files.FileColumns.SIZE + ">0";

    private static final String SELECTION_ALL_FOR_SINGLE_MEDIA_TYPE =
            MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" + " AND " + MediaStore.Files.FileColumns.SIZE + ">0";

    private static final String[] SELECTION_ALL_ARGS = {
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};

    private static final String ORDER_BY = MediaStore.Files.FileColumns.DATE_TAKEN + " DESC ";
    /**
     * Appended to the sort order, giving "... DESC LIMIT 200 OFFSET 0", which caps results at 200
     * rows on the SDK levels that beforeAndroid10 accepts.
     */
    private static final String LIMIT = "LIMIT 200 OFFSET 0";//限制前200条数据
    /**
     * One observer per loader is shared by every registration, and a change on any watched URI
     * forces this loader to reload.
     */
    private final Loader<Cursor>.ForceLoadContentObserver mObserver = new Loader.ForceLoadContentObserver();

    private static String[] getSelectionArgsForSingleMediaType(int mediaType) {
        return new String[]{String.valueOf(mediaType)};
    }

    private GalleryLoader(Context context, String selection, String[] selectionArgs) {
        super(context, QUERY_URI, PROJECTION, selection, selectionArgs,
                ORDER_BY + (beforeAndroid10() ? LIMIT : ""));
    }

    private static boolean beforeAndroid10() {
        // The comparison is <= Q, so API 29 itself is included and gets the row limit.
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q;
    }

    public static CursorLoader showAll(Context context) {
        GalleryLoader cursorLoader = new GalleryLoader(context, SELECTION_ALL, SELECTION_ALL_ARGS);
        // The true flag makes the observer also fire for changes to descendant URIs of the images
        // and videos collections.
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.getContentUri("external"), true, cursorLoader.mObserver);
        context.getContentResolver().registerContentObserver(MediaStore.Video.Media.getContentUri("external"), true, cursorLoader.mObserver);
        return cursorLoader;
    }

    public static CursorLoader onlyShowImages(Context context) {
        String[] selectionArgsForImageType = getSelectionArgsForSingleMediaType(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        GalleryLoader cursorLoader = new GalleryLoader(context, SELECTION_ALL_FOR_SINGLE_MEDIA_TYPE,
                selectionArgsForImageType);
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.getContentUri("external"), true, cursorLoader.mObserver);
        return cursorLoader;
    }

    public static CursorLoader onlyShowVideos(Context context) {
        String[] selectionArgsForVideoType = getSelectionArgsForSingleMediaType(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        GalleryLoader cursorLoader = new GalleryLoader(context, SELECTION_ALL_FOR_SINGLE_MEDIA_TYPE,
                selectionArgsForVideoType);
        context.getContentResolver().registerContentObserver(MediaStore.Video.Media.getContentUri("external"), true, cursorLoader.mObserver);
        return cursorLoader;
    }

    /**
     * 1.经过过滤掉文件已经被删除的,形成新的Cursor!
     *
     * 2.对于新Cursor被打上“flag”的标志位,便于判断是否是脏数据.
     *
     * 选中项的位置从1开始计数.
     */
    public static Cursor filter(Cursor originalCursor, Cursor filedCursor, long selectedId) {
        // A null result, or one whose extras already carry the flag, is passed over and the
        // original cursor is returned unchanged.
        if (filedCursor == null || isDirtyCursor(filedCursor)) {
            return originalCursor;
        }
        Bundle extras = filedCursor.getExtras();
        // isDirtyCursor reads this flag back from the extras to decide whether the cursor has
        // already been through filter.
        extras.putBoolean("flag", true);

        // count is the 1-based rank among kept rows. Example: kept ids 5, 9 and 12 with selectedId
        // 9 give findex 2; with no match, findex stays 0.
        int count = 1;
        MatrixCursor globalCursor = new MatrixCursor(PROJECTION);
        String filePath;
        int findex = 0;
        if (filedCursor.moveToFirst()) {
            do {
                filePath = filedCursor.getString(filedCursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                File file = new File(filePath);
                // Only existence of the DATA path is checked; rows for deleted files are skipped
                // and do not advance count.
                if (file.exists()) {
                    long fileId = filedCursor.getLong(filedCursor.getColumnIndex(MediaStore.Files.FileColumns._ID));
                    long fileSize = filedCursor.getLong(filedCursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE));
                    String fileName = filedCursor.getString(filedCursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME));
                    String fileMineType = filedCursor.getString(filedCursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE));
                    long fileAddTime = filedCursor.getLong(filedCursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED));
                    long fileModifyTime = filedCursor.getLong(filedCursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED));
                    long duration = filedCursor.getLong(filedCursor.getColumnIndex(MediaStore.Files.FileColumns.DURATION));
                    int orientation = filedCursor.getInt(filedCursor.getColumnIndex(MediaStore.Files.FileColumns.ORIENTATION));
                    // The values are listed in PROJECTION order to match the MatrixCursor columns.
                    globalCursor.addRow(new Object[]{fileId, fileName, filePath, fileSize, fileAddTime, fileModifyTime, fileMineType, duration, orientation});

                    if (selectedId == fileId) {
                        findex = count;
                    }
                    count++;
                }
            } while (filedCursor.moveToNext());
        }

        // The result is left at position findex, so the caller can read the current position to
        // locate the selection.
        globalCursor.moveToPosition(findex);
        return globalCursor;
    }

    /**
     * 是否是脏数据
     */
    public static boolean isDirtyCursor(Cursor cursor) {
        // Returns false when the extras carry no flag, which is the case for any cursor that
        // filter has not marked.
        return cursor.getExtras().getBoolean("flag", false);
    }

    @Override
    public void abandon() {
        super.abandon();
        // The observer registered by the factories is removed here; abandon is the only place it
        // is unregistered.
        getContext().getContentResolver().unregisterContentObserver(mObserver);
    }

    public static Cursor getUriCursor(Context context, Uri uri) {
        // A null selection and sort order return every row at the uri in the provider's default
        // order, using the same column set as the loader.
        return context.getContentResolver().query(uri, PROJECTION, null, null, null);
    }
}
