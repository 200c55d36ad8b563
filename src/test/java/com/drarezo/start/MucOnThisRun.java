package com.drarezo.start;

import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.core.MucCoreImpl;
import com.drarezo.util.BuildConfigHelper;

import java.lang.reflect.Field;

/**
 * MucSdk is made once per process and keeps the login server address of the first Application;
 * Robolectric makes an Application per test in one JVM, so a test on its own stand-in servers
 * points the SDK at this run's address, as a process started with these settings would have it.
 */
public final class MucOnThisRun {

    private MucOnThisRun() {
    }

    public static void point() throws Exception {
        MucSdk sdk = MucSdk.getInstance();
        String host = BuildConfigHelper.mucApi();
        if (host.equals(sdk.getOption().host)) {
            return;
        }
        sdk.getOption().host = host;
        Field core = MucSdk.class.getDeclaredField("mMucCoreImpl");
        core.setAccessible(true);
        Field client = MucCoreImpl.class.getDeclaredField("mucRestClient");
        client.setAccessible(true);
        client.set(core.get(sdk), null);
    }
}
