/*
 * Lets the user browse the shared storage folder tree and check several files, then returns their
 * absolute paths. The files list holds the current folder's entries and feeds the adapter.
 * selectedPaths holds the checked paths across folders, so picks made in one folder stay checked
 * after moving to another. open refreshes the list, the path text and the adapter together, and
 * refreshSend must follow each change to the selection.
 */
package com.branoro.filepicker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.branoro.filepicker.R;
import com.branoro.filepicker.utils.PickerUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks local files: browses the folders of the shared storage (folders first, then files, by
 * name), a tap on a file checks or unchecks it, "send" returns RESULT_OK with the checked paths
 * as the string list extra "data". Back goes up a folder, and leaves from the top one.
 */
public class FilePickerAcitivty extends AppCompatActivity {

    public static final String EXTRA_DATA = "data";

    /**
     * Kept in the order files were checked; a path appears at most once because a second tap
     * removes it.
     */
    private final ArrayList<String> selectedPaths = new ArrayList<>();
    private final List<File> files = new ArrayList<>();
    /**
     * Top folder for browsing: back from here leaves the activity instead of going up.
     */
    private File root;
    private File current;
    private TextView pathView;
    private Button sendBtn;
    private FileAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mc_file_picker_activity);
        pathView = findViewById(R.id.file_picker_path);
        sendBtn = findViewById(R.id.file_picker_send);
        ListView listView = findViewById(R.id.file_picker_list);
        adapter = new FileAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            File file = files.get(position);
            if (file.isDirectory()) {
                open(file);
            } else {
                String path = file.getAbsolutePath();
                // remove returns false when the path was not yet picked, so one tap adds it and
                // the next removes it.
                if (!selectedPaths.remove(path)) {
                    selectedPaths.add(path);
                }
                adapter.notifyDataSetChanged();
                refreshSend();
            }
        });
        sendBtn.setOnClickListener(v -> {
            Intent data = new Intent();
            // A new list is handed out, so the result does not share this activity's list.
            data.putStringArrayListExtra(EXTRA_DATA, new ArrayList<>(selectedPaths));
            setResult(RESULT_OK, data);
            finish();
        });
        root = Environment.getExternalStorageDirectory();
        // Opening the top folder and then refreshing the button starts the screen with send
        // disabled, since nothing is checked yet.
        open(root);
        refreshSend();
    }

    private void open(File dir) {
        current = dir;
        files.clear();
        // A folder that can't be read lists as empty.
        if (dir.canRead() && dir.listFiles() != null) {
            files.addAll(PickerUtil.orderByName(dir.getAbsolutePath(), false));
        }
        pathView.setText(dir.getAbsolutePath());
        adapter.notifyDataSetChanged();
    }

    private void refreshSend() {
        sendBtn.setEnabled(!selectedPaths.isEmpty());
        // With three files checked the label reads the send text followed by "(3)"; with none it
        // is the plain send text.
        sendBtn.setText(selectedPaths.isEmpty() ? getString(R.string.send)
                : getString(R.string.send) + "(" + selectedPaths.size() + ")");
    }

    @Override
    public void onBackPressed() {
        // getParentFile is null at the top of the file system, which also ends browsing there.
        File parent = current == null ? null : current.getParentFile();
        if (parent != null && !current.equals(root)) {
            open(parent);
        } else {
            super.onBackPressed();
        }
    }

    private class FileAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public File getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so each branch below resets every view it touches; otherwise a
            // reused row would keep the icon, size or check of another file.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.mc_file_picker_item, parent, false);
            File file = getItem(position);
            ImageView icon = view.findViewById(R.id.file_picker_item_icon);
            TextView name = view.findViewById(R.id.file_picker_item_name);
            TextView size = view.findViewById(R.id.file_picker_item_size);
            CheckBox check = view.findViewById(R.id.file_picker_item_check);
            name.setText(file.getName());
            if (file.isDirectory()) {
                icon.setImageResource(R.drawable.mc_file_folder);
                // Folders show no size and cannot be checked; tapping them opens them instead.
                size.setText(null);
                check.setVisibility(View.GONE);
            } else {
                icon.setImageResource(PickerUtil.getFileIcon(PickerUtil.getExtFromFilename(file.getName())));
                size.setText(PickerUtil.formatFileSize(file.length()));
                check.setVisibility(View.VISIBLE);
                // The check mirrors selectedPaths, so after a tap notifyDataSetChanged redraws the
                // row with its new state.
                check.setChecked(selectedPaths.contains(file.getAbsolutePath()));
            }
            return view;
        }
    }
}
