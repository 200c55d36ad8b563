/*
 * Seeds the app with a stored erase order, a preference file, a nested file and a database, then
 * schedules DataEraseJob through WorkManager. Before that it clears WorkManager's static instances
 * by reflection, so the work runs against this test's Application. A LiveData observer captures
 * the work's state while the test idles the looper until the state is finished. The checks then
 * cover both sides: the server marks the order complete, and the seeded data and the enable flag
 * are gone.
 */
package com.branoro.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.lifecycle.LiveData;
import androidx.work.WorkInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import standin.server.StandInServers;

/**
 * A remote data erase: with an erase order stored for the device, the login screen's job deletes
 * the app's files, databases and preferences and tells the server the order is done.
 */
@RunWith(RobolectricTestRunner.class)
public class DataEraseJobTest {

    /**
     * Started once for the class and shared by its tests; the erase order is registered here and
     * its state read back after the job.
     */
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws java.io.IOException {
        servers = StandInServers.start();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @Test
    public void erasesLocalDataAndReportsDone() throws java.lang.Exception {
        Application app = RuntimeEnvironment.getApplication();
        // WorkManager keeps the first Application it saw; this test's Application is a new one.
        for (String name : new String[]{"sDelegatedInstance", "sDefaultInstance"}) {
            Field field = androidx.work.impl.WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        // The server side of the order, under the same id that is stored locally below; the job
        // reports completion against it.
        servers.orderErase("erase-1");
        // As the main screen stores the order it was given by waitingExecute.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("DataErase", "erase-1").commit();
        // Seeded data in three forms, a named preference file, a nested file and a database, each
        // checked as erased at the end.
        app.getSharedPreferences("chat_settings", 0).edit().putString("draft", "secret").commit();
        File kept = new File(app.getFilesDir(), "notes/today.txt");
        kept.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(kept)) {
            out.write("private".getBytes());
        }
        app.openOrCreateDatabase("mail.db", 0, null).close();

        // enable() reports true while an order is stored; after the job it reports false, so the
        // job clears the stored order too.
        assertTrue(DataEraseJob.enable(app));
        // The job's LiveData drives the wait below; a null info is recorded as a null state and
        // keeps the loop going.
        LiveData<WorkInfo> work = DataEraseJob.scheduleJob(app);
        WorkInfo.State[] state = new WorkInfo.State[1];
        work.observeForever(info -> state[0] = info == null ? null : info.getState());
        // Up to 500 rounds of 20 ms, ending as soon as the state is finished, which covers
        // success, failure and cancellation.
        for (int i = 0; i < 500 && (state[0] == null || !state[0].isFinished()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state[0]);
        assertEquals("complete", servers.eraseState("erase-1"));
        assertFalse(kept.exists());
        // The parent directory must go too, not just the file inside it.
        assertFalse(new File(app.getFilesDir(), "notes").exists());
        assertFalse(app.getDatabasePath("mail.db").exists());
        assertFalse(app.getSharedPreferences("chat_settings", 0).contains("draft"));
        assertFalse(DataEraseJob.enable(app));
    }
}
