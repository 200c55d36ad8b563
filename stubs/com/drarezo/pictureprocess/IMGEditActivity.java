// Stand-in for com.drarezo.pictureprocess.IMGEditActivity, the image editor module (not in the sources, not
// served). Here there is no editor: it returns the image it was given, unchanged, as the edited image
// (request code 1001), with the result extras its callers read: IMAGE_SAVE_PATH and the MediaStore columns
// _ID, DATA, MIME_TYPE, SIZE, DATE_MODIFIED, ORIENTATION (from the image's MediaStore row when it has one, else
// from the file). A missing or empty file gives RESULT_CANCELED.
package com.drarezo.pictureprocess;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import androidx.fragment.app.Fragment;

import java.io.File;

public class IMGEditActivity extends Activity {

    private static final int REQUEST_CODE = 1001;
    private static final String EXTRA_IMAGE_PATH = "IMAGE_PATH";
    private static final String EXTRA_DONE_TEXT = "DONE_TEXT";
    private static final String EXTRA_IMAGE_SAVE_PATH = "IMAGE_SAVE_PATH";

    public static void startForResult(Activity activity, String path, String doneText) {
        activity.startActivityForResult(intent(activity, path, doneText), REQUEST_CODE);
    }

    public static void startForResult(Fragment fragment, String path, String doneText) {
        fragment.startActivityForResult(intent(fragment.requireContext(), path, doneText), REQUEST_CODE);
    }

    private static Intent intent(android.content.Context context, String path, String doneText) {
        return new Intent(context, IMGEditActivity.class)
                .putExtra(EXTRA_IMAGE_PATH, path)
                .putExtra(EXTRA_DONE_TEXT, doneText);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra(EXTRA_IMAGE_PATH);
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile() || file.length() == 0) {
            Log.w("IMGEdit", "no image to return: " + path);
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent result = new Intent()
                .putExtra(EXTRA_IMAGE_SAVE_PATH, path)
                .putExtra(MediaStore.MediaColumns.DATA, path)
                .putExtra(MediaStore.MediaColumns.SIZE, file.length())
                .putExtra(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        result.putExtra(MediaStore.MediaColumns.MIME_TYPE, bounds.outMimeType);
        String[] columns = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.ORIENTATION};
        try (Cursor row = getContentResolver().query(MediaStore.Files.getContentUri("external"), columns,
                MediaStore.MediaColumns.DATA + "=?", new String[]{path}, null)) {
            if (row != null && row.moveToFirst()) {
                result.putExtra(MediaStore.MediaColumns._ID, row.getLong(0));
                if (row.getString(1) != null) {
                    result.putExtra(MediaStore.MediaColumns.MIME_TYPE, row.getString(1));
                }
                result.putExtra(MediaStore.MediaColumns.DATE_MODIFIED, row.getLong(2));
                result.putExtra(MediaStore.MediaColumns.ORIENTATION, row.getInt(3));
            }
        } catch (RuntimeException e) {
            Log.w("IMGEdit", "no MediaStore row for " + path, e);
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
