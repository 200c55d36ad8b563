/*
 * Keeps SDK state in static fields; init stores the application context and initializes the shared
 * converter from the given org context, so it must run before either is used.
 */
package com.branoro;

import android.content.Context;

import com.branoro.api.SourceIdToAppKeyConverter;
import com.branoro.core.impl.SourceIdToAppKeyConverterImpl;

public class OrgSDK {


     public static boolean NO_PERMISSION;

     public static Context context;

    public static SourceIdToAppKeyConverter sourceIdToAppKeyConverter = new SourceIdToAppKeyConverterImpl();

    public static void init(IOrgContext orgContext) {
        OrgSDK.context = orgContext.getApplicationContext();
        sourceIdToAppKeyConverter.init(orgContext);
    }
}
