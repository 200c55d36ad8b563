/*
 * Tests IModuleImpl across a real Binder transaction, as a caller in another process would see it.
 * The setup configures URL and MamSdk, refreshes a session with a unique user id, and stores one
 * web module through ModuleDao. A plain Binder forwards each transaction to the implementation, so
 * IModule.Stub.asInterface returns the marshalling proxy. The test then reads the module and asks
 * for file URLs inside and outside its folder.
 */
package com.branoro.web.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.branoro.common.sdk.util.URL;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.web.IModule;
import com.drarezo.mam.MamSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Process bridge: a web page's process reads a module of the main process through IModule. */
@RunWith(RobolectricTestRunner.class)
public class IModuleImplTest {

    @After
    public void tearDown() {
        // Clears the property even after a failure, so later tests do not see this API address.
        System.clearProperty("config.mamApi");
    }

    @Test
    public void moduleCrossesTheBinderAsStored() throws Exception {
        System.setProperty("config.mamApi", "http://127.0.0.1:1/mam/");
        Context context = RuntimeEnvironment.getApplication();
        // Initializes URL before getModulePath is used in the expected values below.
        URL.init(context, false);
        MamSdk.builder().context(context).appKey("key").mamApi("http://127.0.0.1:1/mam/").init();
        // System.nanoTime() gives each run a different user id.
        MamSdk.refresh("emp" + System.nanoTime(), "token", "uid", "pwd");
        ModuleInfo stored = new ModuleInfo();
        stored.setIdentifier("com.example.todo");
        stored.setName("Todo");
        stored.setModType(1);
        stored.setForeignUrl("https://todo.example/");
        stored.setDisplayType(2);
        ModuleDao.getInstance(context).insertOrUpdate(stored);

        IModuleImpl impl = new IModuleImpl(context);
        // A binder without a local interface makes asInterface return the marshalling proxy, as
        // for a caller in another process.
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Every call is marshalled into Parcels and unmarshalled again, so the result is
                // read back from the Parcel, not returned as the stored object.
                return impl.onTransact(code, data, reply, flags);
            }
        };
        IModule module = IModule.Stub.asInterface(remote);

        ModuleInfo read = module.queryForIdentifier("com.example.todo");
        assertEquals("Todo", read.getName());
        assertEquals(1, read.getModType());
        assertEquals("https://todo.example/", read.getForeignUrl());
        // Reads true although the stored module never set a favorite flag.
        assertEquals(true, read.isFavorite());
        // An identifier with no stored module comes back as null.
        assertNull(module.queryForIdentifier("com.example.none"));
        assertTrue(module.isExits(read)); // a web module has no package to wait for
        assertEquals("file://" + URL.getModulePath("com.example.todo") + "/index.html", module.getSDFile("com.example.todo"));
        // The page path, including its query, is appended unchanged to the module folder.
        assertEquals("file://" + URL.getModulePath("com.example.todo") + "/page/a.html?x=1", module.getSDFile2("com.example.todo", "/page/a.html?x=1"));
        try {
            // An encoded ..%2F that would leave the module folder fails as a RemoteException
            // through the proxy.
            module.getSDFile2("com.example.todo", "/..%2Fcom.example.other/index.html");
            fail("a page outside the module folder must be refused");
        } catch (RemoteException expected) {
            // refused
        }
    }
}
