/*
 * Checks PickerUtil's static helpers: mapping an extension to an icon, formatting a size, listing
 * a folder by name, and querying a category through the content resolver.
 */
package com.branoro.filepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import com.branoro.filepicker.type.CategoryType;
import com.branoro.filepicker.type.SortType;
import com.branoro.filepicker.utils.PickerUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** File picker rows: the icon by extension, the size text and the listing by name. */
@RunWith(RobolectricTestRunner.class)
public class PickerUtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void rowsShowIconSizeAndNameOrder() throws Exception {
        // DOCX maps to the Word icon, so the extension match ignores case. A name with no dot gets
        // the unknown icon.
        assertEquals(R.drawable.mc_file_word, PickerUtil.getFileIcon(PickerUtil.getExtFromFilename("Plan.DOCX")));
        assertEquals(R.drawable.mc_file_unknown, PickerUtil.getFileIcon(PickerUtil.getExtFromFilename("README")));

        Locale locale = Locale.getDefault();
        // Pinned to US so that the decimal separator is a dot. The finally block puts the old
        // locale back for other tests.
        Locale.setDefault(Locale.US);
        try {
            // 1536 bytes is 1536 / 1024 = 1.5 KB, printed with two decimals as 1.50K. Zero gives
            // 0B.
            assertEquals("1.50K", PickerUtil.formatFileSize(1536));
            assertEquals("0B", PickerUtil.formatFileSize(0));
        } finally {
            Locale.setDefault(locale);
        }

        // The files are created in the order b, a, .hidden, yet the listing must skip .hidden and
        // return a.pdf before b.txt.
        for (String name : new String[]{"b.txt", "a.pdf", ".hidden"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder.getRoot(), name))) {
                out.write(1);
            }
        }
        List<String> names = new ArrayList<>();
        for (File f : PickerUtil.orderByName(folder.getRoot().getPath(), false)) {
            names.add(f.getName());
        }
        assertEquals("[a.pdf, b.txt]", names.toString());
    }

    @Test
    public void apkCategoryQueriesTheFilesTable() {
        // An empty BaseCursor is registered so that the shadow resolver has a cursor to return for
        // the query.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(new BaseCursor());
        assertNotNull(PickerUtil.query(RuntimeEnvironment.getApplication(), CategoryType.APK, SortType.NAME));
    }
}
