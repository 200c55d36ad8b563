/*
 * Checks the image picker under Robolectric with a ContentProvider registered for the MediaStore
 * authority, so every query the picker makes gets the same two image rows. A plain Activity asks
 * Matisse for at most one image; the test takes the intent that would have started, builds
 * MatisseActivity from it, clicks grid items and reads the result intent. A second picker built
 * from that intent is left by back instead of apply, to show the selection still comes back.
 */
package com.drarezo.matisse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import com.branoro.map.en.R;
import com.drarezo.matisse.internal.entity.Item;
import com.drarezo.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MatissePickerTest {

    /** MediaStore as the picker sees it: two images, newest first. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Returning true marks the provider ready for queries.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(row(projection, 11L, "/sdcard/DCIM/a.jpg"));
            cursor.addRow(row(projection, 12L, "/sdcard/DCIM/b.png"));
            return cursor;
        }

        /**
         * Fills values by column name for whatever projection the picker asks for. The MIME type
         * follows the extension: b.png gives image/png and a.jpg gives image/jpeg. SIZE is always
         * 2048 and any other column gets 0.
         */
        private static Object[] row(String[] projection, long id, String path) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case MediaStore.MediaColumns._ID: row[i] = id; break;
                    case MediaStore.MediaColumns.DATA: row[i] = path; break;
                    case MediaStore.MediaColumns.MIME_TYPE: row[i] = path.endsWith(".png") ? "image/png" : "image/jpeg"; break;
                    case MediaStore.MediaColumns.SIZE: row[i] = 2048L; break;
                    default: row[i] = 0; break;
                }
            }
            return row;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void pickerReturnsChosenItemAndRefusesMoreThanMax() {
        // Registered before the picker starts, so its media queries reach this provider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Request code 7; maxSelectable(1) lets only one image be selected at a time.
        Matisse.from(caller).choose(MimeType.ofImage()).maxSelectable(1).forResult(7);
        // The caller's shadow holds the intent for the result instead of launching the picker.
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;

        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, started).setup().get();
        GridView grid = picker.findViewById(R.id.matisse_grid);
        // b.png (position 1, id 12) is selected first; the second click on a.jpg goes over the
        // limit of one, and the result expects only b.png.
        grid.performItemClick(null, 1, 12L);
        grid.performItemClick(null, 0, 11L);
        picker.findViewById(R.id.matisse_apply).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Collections.singletonList("/sdcard/DCIM/b.png"), Matisse.obtainPathResult(result));
        // The selected Items travel under the "state_selection" key; each content URI ends in the
        // row's id, here 12.
        ArrayList<Item> items = result.getParcelableArrayListExtra("state_selection");
        assertEquals(Uri.parse("content://media/external/images/media/12"), items.get(0).getContentUri());

        // Back hands the selection to the caller under the selection key, so it can be restored.
        MatisseActivity back = Robolectric.buildActivity(MatisseActivity.class, started).setup().get();
        ((GridView) back.findViewById(R.id.matisse_grid)).performItemClick(null, 0, 11L);
        back.onBackPressed();
        ArrayList<Item> kept = shadowOf(back).getResultIntent().getParcelableArrayListExtra("state_selection");
        // Back returns the single selection, whose URI ends in id 11.
        assertEquals(Uri.parse("content://media/external/images/media/11"), kept.get(0).getContentUri());
    }
}
