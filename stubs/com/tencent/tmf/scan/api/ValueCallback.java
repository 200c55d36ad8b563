/*
 * Stand-in for com.tencent.tmf.scan.api.ValueCallback of the Tencent TMF scan SDK (not served):
 * receives a scan or decode result (null or empty when nothing was found).
 */
package com.tencent.tmf.scan.api;

public interface ValueCallback<T> {
    void onResult(T t);
}
