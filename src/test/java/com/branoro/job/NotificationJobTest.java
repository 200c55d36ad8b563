/*
 * Schedules reminders through NotificationJob with times one second in the past, so each is due at
 * once. WorkManager is then polled by id until the work succeeds. Before scheduling, the
 * notification helper's and WorkManager's static instances are cleared by reflection, so both
 * start on this test's Application. The checks read the posted notifications from the
 * NotificationManager shadow: the first reminder's channel and text, the channel's existence, and
 * a second reminder without a link raising the count to two.
 */
package com.branoro.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.drarezo.notification.V5NotificationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.UUID;

/**
 * A calendar reminder whose time has come: the scheduled job runs and posts the reminder on the
 * reminder channel, with the text it was given.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobTest {

    @Test
    public void dueReminderIsNotified() throws java.lang.Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The helper keeps the first Application it saw; this test's Application is a new one.
        Field instance = V5NotificationHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // So does WorkManager: it starts afresh on this one.
        for (String name : new String[]{"sDelegatedInstance", "sDefaultInstance"}) {
            Field field = androidx.work.impl.WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }

        // A due time 1000 ms before now makes the work eligible as soon as WorkManager picks it
        // up.
        UUID id = NotificationJob.scheduleJob(app, "Standup in room 4", "https://meet.example/1",
                System.currentTimeMillis() - 1000, -1, 0x11, NotificationJob.TAG);
        WorkManager workManager = WorkManager.getInstance(app);
        WorkInfo.State state = null;
        // Each round idles the looper, sleeps 20 ms, then blocks on the info future for the work's
        // current state, for at most 500 rounds.
        for (int i = 0; i < 500 && state != WorkInfo.State.SUCCEEDED; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            state = workManager.getWorkInfoById(id).get().getState();
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Exactly one notification, so the job posts once per reminder.
        assertEquals(1, posted.size());
        // The channel id is the package name with ".reminder" appended; the channel itself must
        // also be registered with the manager.
        assertEquals(app.getPackageName() + ".reminder", posted.get(0).getChannelId());
        assertEquals("Standup in room 4", shadowOf(posted.get(0)).getContentText().toString());
        assertNotNull(manager.getNotificationChannel(app.getPackageName() + ".reminder"));

        // a reminder without a link is shown too
        UUID plain = NotificationJob.scheduleJob(app, "Call Bob", null,
                System.currentTimeMillis() - 1000, -1, 0x11, NotificationJob.TAG);
        // state is reset, so the loop waits for this work rather than ending at once on the
        // earlier success.
        state = null;
        // FAILED also ends the wait, so a failing job stops the loop early and is reported by the
        // assertion below.
        for (int i = 0; i < 500 && state != WorkInfo.State.SUCCEEDED && state != WorkInfo.State.FAILED; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            state = workManager.getWorkInfoById(plain).get().getState();
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state);
        // Two in all: the first reminder stays posted beside the new one.
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
    }
}
