/*
 * Drives the module store through a server resync: a module is stored at build 1, given local
 * state, and then every row is deprecated and the module arrives again at build 2. The test
 * expects the resync to keep the local state and the old build and version, and to mark the module
 * updatable. It then checks that removing the favourite empties the favourite list and clears the
 * row's flag. setUp initialises the SDK, then sets the current employee, and only then fetches the
 * DAO.
 */
package com.branoro.map.sdk.database.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import com.branoro.map.sdk.model.ModuleInfo;
import com.drarezo.mam.MamSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** App store: modules synced from the MAM server are kept per employee with their local state. */
@RunWith(RobolectricTestRunner.class)
public class ModuleDaoTest {
    private ModuleDao dao;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        MamSdk.builder().context(context).appKey("key").mamApi("http://127.0.0.1:1/mam/").init();
        // A new employee id on every setUp, taken from nanoTime, so modules kept per employee
        // start empty for this test.
        MamSdk.refresh("emp" + System.nanoTime(), "token", "uid", "pwd");
        dao = ModuleDao.getInstance(context);
    }

    /**
     * Builds the module as the server would send it; the identifier is fixed, so every call
     * targets the same row, and the version follows the build, so "2" gives "1.2".
     */
    private static ModuleInfo serverModule(String buildNo) {
        ModuleInfo module = new ModuleInfo();
        module.setIdentifier("com.example.todo");
        module.setName("Todo");
        module.setBuildNo(buildNo);
        module.setVersion("1." + buildNo);
        module.setDisplayType(2);
        return module;
    }

    @Test
    public void resyncKeepsLocalStateAndMarksNewBuildUpdatable() throws Exception {
        dao.insertOrUpdate(serverModule("1"));
        ModuleInfo stored = dao.queryForIdentifier("com.example.todo");
        // Local state set on the stored copy is written back through update() before the resync,
        // so the resync has something to keep.
        stored.setState(3);
        stored.setOldBuildNo("1");
        dao.update(stored);

        // Deprecating every row first and then inserting the newer server copy reproduces a full
        // sync.
        dao.deprecateAll();
        dao.insertOrUpdate(serverModule("2"));

        ModuleInfo resynced = dao.queryForIdentifier("com.example.todo");
        assertEquals(3, resynced.getState());
        assertEquals("1", resynced.getOldBuildNo());
        // The old version is the one build 1 carried, "1." + "1" = "1.1", while the resynced
        // module now carries "1.2".
        assertEquals("1.1", resynced.getOldVersion());
        assertTrue(resynced.isUpdatable());
        // The one stored module counts as a favourite before removeFav; afterwards both the list
        // and the row's flag must show it gone.
        assertEquals(1, dao.queryForFavorite().size());

        dao.removeFav(resynced);
        assertTrue(dao.queryForFavorite().isEmpty());
        assertFalse(dao.queryForIdentifier("com.example.todo").isFavorite());
    }
}
