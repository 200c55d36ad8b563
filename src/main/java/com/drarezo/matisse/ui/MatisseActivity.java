/*
 * Shows the picker and reports its outcome through setResult. onCreate reads the shared
 * SelectionSpec, seeds the selection from the preselected extra, loads matching MediaStore rows
 * into mItems, and wires the grid, original toggle and the capture, edit and apply buttons. A tap
 * runs toggle, which on adding checks mime type, media-type exclusivity and the count limit before
 * changing mSelected; selectionChanged then redraws the grid and bottom bar and tells the
 * listener. Apply, a finished capture or a finished edit each finish with RESULT_OK and a path
 * list, while back returns RESULT_CANCELED with the selection.
 */
package com.drarezo.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.branoro.map.en.R;
import com.drarezo.matisse.MimeType;
import com.drarezo.matisse.internal.entity.Item;
import com.drarezo.matisse.internal.entity.SelectionSpec;
import com.drarezo.matisse.internal.utils.PathUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The picker: a grid of the images/videos of MediaStore that the {@link SelectionSpec} asks for, an
 * "original" toggle, camera and edit buttons when enabled, and a confirm button that returns the selection.
 */
public class MatisseActivity extends Activity {

    /**
     * Intent keys shared with callers: EXTRA_SELECTED carries preselected items in, the others
     * carry results out, and Matisse.obtainPathResult reads the path key.
     */
    public static final String EXTRA_SELECTED = "extra_selected";
    public static final String EXTRA_RESULT_SELECTION = "state_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    public static final String EXTRA_RESULT_ORIGINAL_ENABLE = "extra_result_original_enable";
    public static final String EXTRA_RESULT_CAPTURE = "extra_result_capture";
    public static final String EXTRA_RESULT_EDIT_SEND = "editSend";

    /**
     * Request codes for the camera and editor started from here; only this activity's
     * onActivityResult compares them.
     */
    private static final int REQUEST_CODE_CAPTURE = 24;
    private static final int REQUEST_CODE_EDIT = 25;
    private static final int SPAN_COUNT = 4;
    private static final String STATE_CAPTURE_FILE = "state_capture_file";

    /**
     * The columns Item.valueOf reads; DURATION and ORIENTATION are optional there, so rows lacking
     * them still load.
     */
    private static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DURATION,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.ORIENTATION,
    };

    private SelectionSpec mSpec;
    private final List<Item> mItems = new ArrayList<>();
    /**
     * Kept in tap order: the index drives the number a countable cell shows, and the first item
     * sets the media type under exclusivity.
     */
    private final ArrayList<Item> mSelected = new ArrayList<>();
    private MediaAdapter mAdapter;
    private CheckBox mOriginal;
    private Button mEdit;
    private Button mApply;
    /**
     * Target of a pending camera shot, kept in saved state so onActivityResult still has it if the
     * activity is recreated while the camera runs.
     */
    private File mCaptureFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSpec = SelectionSpec.getInstance();
        if (savedInstanceState != null) {
            // Restored first so a camera result delivered after recreation finds its file.
            mCaptureFile = (File) savedInstanceState.getSerializable(STATE_CAPTURE_FILE);
        }
        // Unspecified leaves rotation to the system; any other value locks it.
        if (mSpec.orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            setRequestedOrientation(mSpec.orientation);
        }
        setContentView(R.layout.activity_matisse);

        // Preselected items count toward maxSelectable and are matched by Item.equals, so they
        // show as checked once their rows load.
        ArrayList<Item> preselected = getIntent().getParcelableArrayListExtra(EXTRA_SELECTED);
        if (preselected != null) {
            mSelected.addAll(preselected);
        }
        // Loaded before the adapter is attached because getCount reads mItems directly.
        loadMedia();

        GridView grid = findViewById(R.id.matisse_grid);
        grid.setNumColumns(SPAN_COUNT);
        mAdapter = new MediaAdapter();
        grid.setAdapter(mAdapter);
        // position indexes mItems since the adapter serves mItems in the same order.
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(mItems.get(position)));

        mOriginal = findViewById(R.id.matisse_original);
        mOriginal.setVisibility(mSpec.originalable ? View.VISIBLE : View.GONE);
        mOriginal.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mSpec.onCheckedListener != null) {
                mSpec.onCheckedListener.onCheck(isChecked);
            }
        });

        Button capture = findViewById(R.id.matisse_capture);
        capture.setVisibility(mSpec.capture ? View.VISIBLE : View.GONE);
        capture.setOnClickListener(v -> startCapture());

        mEdit = findViewById(R.id.matisse_edit);
        // The button is shown only when exactly one image is selected, so the first selected item
        // is the one edited.
        mEdit.setOnClickListener(v -> startEdit(mSelected.get(0)));

        mApply = findViewById(R.id.matisse_apply);
        if (mSpec.actionText != null) {
            mApply.setText(mSpec.actionText);
        }
        // Returns both the Item list and their paths, built from copies so the result does not
        // share the live list.
        mApply.setOnClickListener(v -> {
            Intent result = resultIntent();
            result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, new ArrayList<>(mSelected));
            ArrayList<String> paths = new ArrayList<>();
            for (Item item : mSelected) {
                paths.add(item.path);
            }
            result.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths);
            setResult(RESULT_OK, result);
            finish();
        });
        // Sets the initial apply and edit state from the preselected items before any tap.
        updateBottomBar();
    }

    /** Only the chosen media type when showSingleMediaType asks so, else all images and videos. */
    private void loadMedia() {
        String selection;
        String[] args;
        // With showSingleMediaType on and a set of only images (or only videos), one media type
        // loads; otherwise both do. Zero-size rows are excluded either way.
        if (mSpec.onlyShowImages() || mSpec.onlyShowVideos()) {
            selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND " + MediaStore.Files.FileColumns.SIZE + ">0";
            args = new String[]{String.valueOf(mSpec.onlyShowImages()
                    ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE : MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
        } else {
            selection = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR "
                    + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?) AND " + MediaStore.Files.FileColumns.SIZE + ">0";
            args = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                    String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
        }
        // Newest first by modification date; the cursor closes when the block ends, and a null
        // cursor leaves the grid empty.
        try (Cursor cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"), PROJECTION,
                selection, args, MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                mItems.add(Item.valueOf(cursor));
            }
        }
    }

    private void toggle(Item item) {
        // Tapping a selected item removes it before any check below, so deselecting is never
        // refused.
        if (mSelected.remove(item)) {
            selectionChanged();
            return;
        }
        if (!MimeType.matches(mSpec.mimeTypeSet, item.mimeType)) {
            Toast.makeText(this, R.string.matisse_error_file_type, Toast.LENGTH_SHORT).show();
            return;
        }
        // Compares against the first selected item: with an image selected, tapping a video is
        // refused.
        if (mSpec.mediaTypeExclusive && !mSelected.isEmpty() && mSelected.get(0).isVideo() != item.isVideo()) {
            Toast.makeText(this, R.string.matisse_error_type_conflict, Toast.LENGTH_SHORT).show();
            return;
        }
        // With maxSelectable 3 and three items chosen, a fourth tap shows the over-count message
        // naming 3.
        if (mSelected.size() >= mSpec.maxSelectable) {
            Toast.makeText(this, getString(R.string.matisse_error_over_count, mSpec.maxSelectable), Toast.LENGTH_SHORT).show();
            return;
        }
        mSelected.add(item);
        selectionChanged();
    }

    private void selectionChanged() {
        mAdapter.notifyDataSetChanged();
        updateBottomBar();
        if (mSpec.onSelectedListener != null) {
            // The listener receives a copy, so it cannot change the picker's own list.
            mSpec.onSelectedListener.onSelected(new ArrayList<>(mSelected));
        }
    }

    private void updateBottomBar() {
        mApply.setEnabled(!mSelected.isEmpty());
        // Edit needs the flag plus exactly one non-GIF image; apply needs at least one item.
        boolean editable = mSpec.editEnable && mSelected.size() == 1
                && mSelected.get(0).isImage() && !mSelected.get(0).isGif();
        mEdit.setVisibility(editable ? View.VISIBLE : View.GONE);
    }

    /**
     * Every result, cancel included, carries the original toggle's state.
     */
    private Intent resultIntent() {
        Intent result = new Intent();
        result.putExtra(EXTRA_RESULT_ORIGINAL_ENABLE, mOriginal.isChecked());
        return result;
    }

    private void startCapture() {
        // isPublic writes to the shared Pictures directory, otherwise to the app's external
        // Pictures directory; mkdirs creates it if missing before the camera writes.
        File dir = mSpec.captureStrategy.isPublic
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                : getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
        mCaptureFile = new File(dir, name);
        // The camera gets a FileProvider Uri under the spec's authority, with read and write
        // grants, rather than a file path.
        Uri uri = FileProvider.getUriForFile(this, mSpec.captureStrategy.authority, mCaptureFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CODE_CAPTURE);
    }

    private void startEdit(Item item) {
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setDataAndType(item.uri, item.mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CODE_EDIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or editor run leaves the picker open with its selection unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_CAPTURE) {
            String path = mCaptureFile.getAbsolutePath();
            // Only public files are scanned into MediaStore; a private app file is returned by
            // path alone.
            if (mSpec.captureStrategy.isPublic) {
                MediaScannerConnection.scanFile(this, new String[]{path}, null, null);
            }
            Intent result = resultIntent();
            // A capture returns just the new photo's path with the capture flag, whatever the grid
            // selection is.
            result.putExtra(EXTRA_RESULT_CAPTURE, true);
            ArrayList<String> paths = new ArrayList<>();
            paths.add(path);
            result.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths);
            setResult(RESULT_OK, result);
            finish();
        } else if (requestCode == REQUEST_CODE_EDIT) {
            // The editor names the saved picture in its result; the original item stands when it names none.
            Uri edited = data != null && data.getData() != null ? data.getData() : mSelected.get(0).uri;
            Intent result = resultIntent();
            result.putExtra(EXTRA_RESULT_EDIT_SEND, true);
            ArrayList<String> paths = new ArrayList<>();
            // The Uri is turned into a path; when PathUtils cannot resolve it, the list holds
            // null.
            paths.add(PathUtils.getPath(this, edited));
            result.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths);
            setResult(RESULT_OK, result);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved even when null, in which case the restore in onCreate gives null again.
        outState.putSerializable(STATE_CAPTURE_FILE, mCaptureFile);
    }

    /** Back hands the current selection and the original flag to the caller, which restores them. */
    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives it.
        Intent result = resultIntent();
        result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, new ArrayList<>(mSelected));
        setResult(RESULT_CANCELED, result);
        super.onBackPressed();
    }

    private class MediaAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public Item getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return mItems.get(position).id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Before layout the parent width is 0, so the screen width is used; 1080 pixels gives
            // 270-pixel cells.
            int cellSize = parent.getWidth() > 0 ? parent.getWidth() / SPAN_COUNT
                    : getResources().getDisplayMetrics().widthPixels / SPAN_COUNT;
            FrameLayout cell = (FrameLayout) convertView;
            // New cells get the thumbnail as child 0 and a check badge a quarter of the cell wide
            // as child 1; recycled cells are read back by those indices.
            if (cell == null) {
                cell = new FrameLayout(MatisseActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
                ImageView thumb = new ImageView(MatisseActivity.this);
                thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(thumb, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                TextView check = new TextView(MatisseActivity.this);
                check.setGravity(Gravity.CENTER);
                check.setTextColor(getResources().getColor(R.color.matisse_check_text));
                int checkSize = cellSize / 4;
                cell.addView(check, new FrameLayout.LayoutParams(checkSize, checkSize, Gravity.TOP | Gravity.END));
            }
            Item item = mItems.get(position);
            ImageView thumb = (ImageView) cell.getChildAt(0);
            // Decoded size follows thumbnailScale and never drops below 1 pixel.
            int thumbSize = Math.max(1, (int) (cellSize * mSpec.thumbnailScale));
            Glide.with(MatisseActivity.this).load(item.uri).override(thumbSize, thumbSize).centerCrop().into(thumb);
            TextView check = (TextView) cell.getChildAt(1);
            // indexOf uses Item.equals; the badge shows index+1 when countable, a check mark
            // otherwise, and stays blank for unselected items.
            int index = mSelected.indexOf(item);
            if (index < 0) {
                check.setText("");
                check.setBackgroundColor(getResources().getColor(R.color.matisse_check_unselected));
            } else {
                check.setText(mSpec.countable ? String.valueOf(index + 1) : "\u2713");
                check.setBackgroundColor(getResources().getColor(R.color.matisse_check_selected));
            }
            return cell;
        }
    }
}
