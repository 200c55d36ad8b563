/*
 * Drives AppGridAdapter directly on identifier-only modules. It checks getSort after moves and
 * removals, that restoreOldSort returns to the last saved list, and that headers get their own
 * span size and stay out of the sort.
 */
package com.drarezo.app.adapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.branoro.map.sdk.model.ModuleHeader;
import com.branoro.map.sdk.model.ModuleInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Editing the favourites grid: drag order, deletions, cancel and category headers. */
@RunWith(RobolectricTestRunner.class)
public class AppGridAdapterTest {

    private static ModuleInfo module(String identifier) {
        ModuleInfo module = new ModuleInfo();
        module.setIdentifier(identifier);
        return module;
    }

    @Test
    public void dragAndDeleteThenCancelRestoresOrder() {
        AppGridAdapter adapter = new AppGridAdapter(ApplicationProvider.getApplicationContext());
        List<Integer> sizes = new ArrayList<>();
        // Records the list size each time the adapter reports a change.
        adapter.setOnDataChangeListener(sizes::add);
        adapter.setData(Arrays.asList(module("a"), module("b"), module("c")));

        // Moving a to index 2 gives b, c, a; removing index 0 then drops b, leaving c, a.
        adapter.onItemMove(0, 2);
        adapter.removeModule(0);
        assertArrayEquals(new String[]{"c", "a"}, adapter.getSort());

        adapter.restoreOldSort();
        assertArrayEquals(new String[]{"a", "b", "c"}, adapter.getSort());
        // Three reports: 3 from setData, 2 after the removal and 3 after the restore; the move
        // reports none.
        assertEquals(Arrays.asList(3, 2, 3), sizes);
    }

    @Test
    public void savedEditBecomesTheNewBaseline() {
        AppGridAdapter adapter = new AppGridAdapter(ApplicationProvider.getApplicationContext());
        adapter.setData(Arrays.asList(module("a"), module("b")));
        adapter.removeModule(1);
        // Makes the current list, a alone, the baseline, so the restore below has nothing to undo.
        adapter.resetOldModules();

        adapter.restoreOldSort();
        assertArrayEquals(new String[]{"a"}, adapter.getSort());
    }

    @Test
    public void headersSpanTheRowAndStayOutOfTheSort() {
        AppGridAdapter adapter = new AppGridAdapter(ApplicationProvider.getApplicationContext());
        adapter.setData(Arrays.asList(new ModuleHeader("Office"), module("a"), module("b")));

        // A header gets -1 from getItemSpanSize and a module gets 1.
        assertEquals(-1, adapter.getItemSpanSize(0));
        assertEquals(1, adapter.getItemSpanSize(1));
        assertArrayEquals(new String[]{"a", "b"}, adapter.getSort());
        // Found by identifier; b sits at position 2 because the header holds position 0.
        adapter.notifyItemTaskCount("b", 4);
        assertEquals(4, adapter.getModules().get(2).getTaskCount());
    }
}
