package com.branoro.rest.interceptor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Interceptor;

/**
 * Interceptors the app adds to the organization client (Organization.addRestInterceptos); they
 * reach the clients built after they were added.
 */
public final class OrgExtInterceptors {
    private static final List<Interceptor> INTERCEPTORS = new CopyOnWriteArrayList<>();

    private OrgExtInterceptors() {
    }

    public static void add(Interceptor interceptor) {
        INTERCEPTORS.add(interceptor);
    }

    public static List<Interceptor> get() {
        return INTERCEPTORS;
    }
}
