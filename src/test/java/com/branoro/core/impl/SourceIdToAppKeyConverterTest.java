/*
 * Runs SourceIdToAppKeyConverterImpl against servers whose config under app key base maps src1 to
 * appA. It checks lookups before and after a refresh, the map a fresh instance restores, and how
 * many users are stored. RxJava's io scheduler is swapped for trampoline, so a refresh finishes on
 * the calling thread before the next assert. setUp sets OrgSDK.context and initializes MMKV before
 * any converter exists. tearDown stops the servers, resets the RxJava hooks and closes the
 * database helper.
 */
package com.branoro.core.impl;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.branoro.IOrgContext;
import com.branoro.OrgSDK;
import com.branoro.database.OrgDatabaseHelper;
import com.branoro.database.dao.UserDao;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.model.pb.PbOrganizationUser;
import com.drarezo.http.rx.AbsRequestReLoginFunction;
import com.google.protobuf.CodedOutputStream;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;

import standin.server.StandInServers;

/**
 * On-login organization setup: the sourceId-to-appKey map comes from the app host's server config
 * (the stand-in's, for the app key and key the converter asks),
 * is kept for the next start, and a changed map wipes the stored users.
 */
@RunWith(RobolectricTestRunner.class)
public class SourceIdToAppKeyConverterTest {
    /**
     * Started in each setUp and stopped in tearDown.
     */
    private StandInServers servers;
    /**
     * The servers' baseHost setting, handed to the converter as both host and org server URL.
     */
    private String base;

    @Before
    public void setUp() throws Exception {
        // Trampoline runs io work inline, so refreshSourceIdToAppKeyCache has returned its result
        // before the asserts read it.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        JsonObject map = new JsonObject();
        map.addProperty("src1", "appA");
        // The config holds one entry, src1 to appA, under app key base and the key
        // sourceid_to_app.
        servers = StandInServers.start().setServerConfig("base", "sourceid_to_app", map);
        base = servers.setting("baseHost");
        OrgSDK.context = RuntimeEnvironment.getApplication();
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        servers.stop();
        RxJavaPlugins.reset();
        OrgDatabaseHelper.getHelper(RuntimeEnvironment.getApplication()).close();
    }

    /**
     * reportException throws an AssertionError, so any error the converter reports fails the test
     * instead of passing quietly. getOrgServerUrl adds a trailing slash to base; getHost returns
     * it bare.
     */
    private IOrgContext orgContext() {
        Context app = RuntimeEnvironment.getApplication();
        return new IOrgContext() {
            @Override public Context getApplicationContext() { return app; }
            @Override public String getBaseAppKey() { return "base"; }
            @Override public int getOrgVersion() { return 2; }
            @Override public String getUid() { return "me"; }
            @Override public String getEmpId() { return "E0"; }
            @Override public String getAccessToken() { return "token"; }
            @Override public void reportException(Throwable throwable) { throw new AssertionError(throwable); }
            @Override public String getOrgServerUrl() { return base + "/"; }
            @Override public String getContactAccessList() { return null; }
            @Override public boolean isDebug() { return false; }
            @Override public String getHost() { return base; }
            @Override public boolean isFullPathMode() { return true; }
            @Override public AbsRequestReLoginFunction getReLoginFunction() { return null; }
        };
    }

    /**
     * Builds a User from raw protobuf fields, one of which is appA, the app key the map gives
     * src1, and stores it. The test counts rows and doesn't read them back.
     */
    private static void storeUser(UserDao userDao) throws Exception {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(body);
        out.writeString(1, "alice");
        out.writeString(2, "E1");
        out.writeString(3, "appA");
        out.writeString(4, "Alice");
        out.writeInt64(20, 1);
        out.writeString(21, "_1_");
        out.writeBool(28, true);
        out.flush();
        userDao.insertUser(PbOrganizationUser.User.parseFrom(body.toByteArray()), false);
    }

    @Test
    public void refreshMapsSourceIdsKeepsTheMapAndWipesUsersOnChange() throws Exception {
        UserDao userDao = OrgDaoFactory.getUserDao(RuntimeEnvironment.getApplication());
        // Clears rows left by earlier runs so that the count starts from the one user stored next.
        userDao.deleteAll();
        storeUser(userDao);
        assertEquals(1, userDao.getDao().countOf());

        SourceIdToAppKeyConverterImpl converter = new SourceIdToAppKeyConverterImpl();
        converter.init(orgContext());
        // Before any refresh there is no entry, so src1 falls back to the base app key.
        assertEquals("base", converter.toAppKey("src1"));

        converter.refreshSourceIdToAppKeyCache();

        assertEquals("appA", converter.toAppKey("src1"));
        // A source id missing from the map still falls back to base after the refresh.
        assertEquals("base", converter.toAppKey("unknown"));
        // The map differed from the (empty) cached one, so the users mapped under it are gone.
        assertEquals(0, userDao.getDao().countOf());

        // The next start restores the map without asking the server.
        SourceIdToAppKeyConverterImpl restored = new SourceIdToAppKeyConverterImpl();
        // A new instance with the same context reads the kept map back in init.
        restored.init(orgContext());
        assertEquals("appA", restored.toAppKey("src1"));

        // The same map again keeps the stored users.
        storeUser(userDao);
        // This refresh gets the same map again, so the count stays at 1.
        restored.refreshSourceIdToAppKeyCache();
        assertEquals(1, userDao.getDao().countOf());
    }
}
