/*
 * Checks the sticker store under Robolectric by writing rows through the DAOs and reading them
 * back. setUp initialises StickerCore and sets a user before any DAO is used, and tearDown
 * destroys the core after each test. The round trip writes custom stickers and reorders them, then
 * deprecates a store package and revives it, and finally reads that package's stickers through
 * StickerRepository.
 */
package com.drarezo.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.drarezo.sticker.core.StickerCore;
import com.drarezo.sticker.database.StickerDao;
import com.drarezo.sticker.database.StickerDaoFactory;
import com.drarezo.sticker.database.StickerPackageDao;
import com.drarezo.sticker.database.StickerRepository;
import com.drarezo.sticker.model.PackageConfig;
import com.drarezo.sticker.model.Sticker;
import com.drarezo.sticker.model.StickerLocaleMap;
import com.drarezo.sticker.model.StickerPackage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * The sticker store: custom stickers and store packages written through the hand-written Room DAOs
 * and read back as the sticker panel reads them, a package's stickers served from the database
 * while its config says they are current (no server asked).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StickerStoreTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The core is initialised in every setUp and destroyed in tearDown, so each test starts
        // with a fresh StickerCore that has user u1 set.
        StickerCore.init(app, "http://localhost:1/", "appKey");
        StickerCore.getInstance().setUserId("u1");
    }

    @After
    public void tearDown() {
        StickerCore.getInstance().destroy();
    }

    /**
     * Every sticker from this helper has the same size, 120 by 90, and update time 5, and its
     * content holds the given name.
     */
    private static Sticker sticker(String id, String packageId, String name) {
        Sticker sticker = new Sticker();
        sticker.setId(id);
        sticker.setPackageId(packageId);
        sticker.setContent(name);
        sticker.setWidth(120);
        sticker.setHeight(90);
        sticker.setUpdateTime(5L);
        return sticker;
    }

    /** Room refuses queries on the main thread; the panel runs them on io threads. */
    @Test
    public void customStickersAndCachedPackageRoundTrip() throws Exception {
        // Future.get blocks until the worker finishes and rethrows a failed assertion wrapped in
        // ExecutionException, so a failure on the worker thread still fails the test.
        Executors.newSingleThreadExecutor().submit(this::roundTrip).get();
    }

    /**
     * Returning Void makes the method reference a Callable, which lets submit hand back a Future
     * whose get waits for the result.
     */
    private Void roundTrip() {
        StickerDao stickerDao = StickerDaoFactory.getStickerDao(app);
        // Custom stickers use package id "-1", set on each sticker and also passed to
        // insertCustomSticker.
        Sticker smile = sticker("s1", "-1", "Smile");
        StickerLocaleMap names = new StickerLocaleMap();
        names.put("en", "Big smile");
        smile.setNames(names);
        smile.setSeq(1);
        Sticker wave = sticker("s2", "-1", "Wave");
        wave.setSeq(2);
        stickerDao.insertCustomSticker("-1", Arrays.asList(smile, wave));
        // A newly added custom sticker goes above the others.
        StickerRepository.getInstance(app).insertAndResort(Collections.singletonList(sticker("s3", "-1", "Nod")));

        // The query returns rows ordered by ascending seq. The stickers had seqs 1 and 2, so
        // insertAndResort gave s3 seq 3 and it sits at index 2.
        List<Sticker> custom = stickerDao.queryForPackageId("-1");
        assertEquals(3, custom.size());
        assertEquals("s3", custom.get(2).getId());
        assertEquals(3, custom.get(2).getSeq());
        // The "en" entry of the names map wins over the content "Smile", and the height of 90 from
        // the helper survives the write.
        assertEquals("Big smile", custom.get(0).getDisplayName(app));
        assertEquals(90, custom.get(0).getHeight());

        StickerPackageDao packageDao = StickerDaoFactory.getStickerPackageDao(app);
        StickerPackage pack = new StickerPackage();
        pack.setId("100");
        pack.setName("Cats");
        pack.setLastUpdateTime("1700");
        packageDao.insertOrUpdateList(Collections.singletonList(pack));
        packageDao.updatePackageUserAdd("100", true);
        assertTrue(packageDao.getPackage("100").isUserAdd());
        // deprecatedAll returns how many packages it marked, here one, and queryForAll then leaves
        // deprecated packages out.
        assertEquals(1, packageDao.deprecatedAll());
        assertTrue(packageDao.queryForAll().isEmpty());
        // Inserting the same package again clears its deprecated flag.
        packageDao.insertOrUpdateList(Collections.singletonList(pack));
        assertFalse(packageDao.queryForAll().get(0).isDeprecated());

        stickerDao.insert(Collections.singletonList(sticker("c1", "100", "Cat")));
        PackageConfig config = new PackageConfig();
        config.setId("100");
        // The timestamp 1700 equals the package's lastUpdateTime of "1700", so the config counts
        // as current when the repository is read.
        config.setLastQueryTimestamp(1700L);
        packageDao.updatePackageConfig(config);
        // blockingFirst waits for the repository's first emission and returns it.
        List<Sticker> cats = StickerRepository.getInstance(app).getStickerList("100").blockingFirst();
        assertEquals(1, cats.size());
        assertEquals("Cat", cats.get(0).getContent());
        return null;
    }
}
