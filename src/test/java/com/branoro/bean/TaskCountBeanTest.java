/*
 * Starts a StandInServers instance with task counts for two module identifiers, logs in, stores
 * two modules with task-count URLs and asks TaskCountBean for each count. The answers come back
 * through a callback and are collected in a blocking queue, so the test can wait for each one with
 * a time limit. The servers are stopped in finally whatever the outcome.
 */
package com.branoro.bean;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.model.ModuleInfo;
import com.drarezo.mam.MamSdk;
import com.branoro.TestHost;
import com.drarezo.muc.api.MucSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.server.StandInServers;

/**
 * The workplace badge: TaskCountBean asks a module's task-count service (the stand-in's, on the base
 * host) for the user's count; a relative URL goes to the base host, an absolute one as it is.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskCountBeanTest {

    @Test
    public void countIsFetchedFromRelativeAndAbsoluteUrls() throws Exception {
        StandInServers servers = StandInServers.start().addUser("alice", "secret-a", "alice", "100", "Alice")
                .setTaskCount("alice", "com.example.relative", 7).setTaskCount("alice", "com.example.absolute", 2);
        try {
            Context context = TestHost.launched();
            MucSdk.getInstance().pwdLogin("alice", "secret-a").blockingFirst().check(true);
            // MamSdk gets a fresh emp-prefixed id on each run, together with the access token from
            // the login.
            MamSdk.refresh("emp" + System.nanoTime(), MucSdk.accessToken(), "alice", "pwd");
            ModuleDao dao = ModuleDao.getInstance(context);
            // A relative path, which the bean resolves against the base host.
            dao.insertOrUpdate(module("com.example.relative", "/taskcount/com.example.relative"));
            // An absolute URL built from the servers' baseHost setting, which is used as it is.
            dao.insertOrUpdate(module("com.example.absolute", servers.setting("baseHost") + "/taskcount/com.example.absolute"));

            BlockingQueue<String> counts = new LinkedBlockingQueue<>();
            TaskCountBean.getTaskCount(context, "com.example.relative", counts::add);
            // Counts arrive as text; poll waits up to 10 seconds and returns null on timeout,
            // which fails the comparison.
            assertEquals("7", counts.poll(10, TimeUnit.SECONDS));
            TaskCountBean.getTaskCount(context, "com.example.absolute", counts::add);
            assertEquals("2", counts.poll(10, TimeUnit.SECONDS));
        } finally {
            servers.stop();
        }
    }

    private static ModuleInfo module(String identifier, String taskCountUrl) {
        ModuleInfo module = new ModuleInfo();
        module.setIdentifier(identifier);
        module.setName(identifier);
        module.setBuildNo("1");
        module.setVersion("1.0");
        module.setTaskCountUrl(taskCountUrl);
        return module;
    }
}
