/*
 * Creates a docs folder with a.pdf and b.txt under external storage, then drives
 * FilePickerAcitivty through its list. The send button starts disabled. Clicking the docs row
 * opens it and changes the path label, and clicking row 1 checks a file. Going back returns to the
 * storage root while the checked file stays selected for send.
 */
package com.branoro.filepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.branoro.filepicker.activity.FilePickerAcitivty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

/** Picking a file to send: open a folder, check a file, send returns its path; back goes up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FilePickerActivityTest {

    @Test
    public void picksFileInFolderAndReturnsItsPath() throws Exception {
        File docs = new File(Environment.getExternalStorageDirectory(), "docs");
        // mkdirs returns false when the folder already exists, so either outcome passes.
        assertTrue(docs.mkdirs() || docs.isDirectory());
        File picked = new File(docs, "b.txt");
        // Each file gets one byte so that neither is empty.
        for (File f : new File[]{new File(docs, "a.pdf"), picked}) {
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(1);
            }
        }

        FilePickerAcitivty picker = Robolectric.buildActivity(FilePickerAcitivty.class).setup().get();
        ListView list = picker.findViewById(R.id.file_picker_list);
        assertFalse(picker.findViewById(R.id.file_picker_send).isEnabled());
        // The row is found by name because the root listing's order isn't fixed here. The last
        // match wins, and the value stays -1 if there is none.
        int docsRow = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((File) list.getAdapter().getItem(i)).getName().equals("docs")) {
                docsRow = i;
            }
        }
        list.performItemClick(null, docsRow, docsRow);
        assertEquals(docs.getAbsolutePath(), ((TextView) picker.findViewById(R.id.file_picker_path)).getText().toString());
        // Row 1 in docs must be b.txt, as the returned path confirms below.
        list.performItemClick(null, 1, 1);

        // Going up changes only the folder shown; the file checked inside docs stays selected.
        picker.onBackPressed();
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(),
                ((TextView) picker.findViewById(R.id.file_picker_path)).getText().toString());
        picker.findViewById(R.id.file_picker_send).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The result carries the checked paths as a string list under data, here one entry.
        assertEquals(Collections.singletonList(picked.getAbsolutePath()),
                shadowOf(picker).getResultIntent().getStringArrayListExtra("data"));
    }
}
