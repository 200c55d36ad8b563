package com.branoro.map.sdk.rest;

/**
 * MAM system endpoints, made by MapSDK.provideSysRestClient on the same base URL and headers as
 * MapRestClient. Its callers use no endpoint of it yet.
 */
public interface SysRestClient {
}
