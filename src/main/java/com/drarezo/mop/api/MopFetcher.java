/*
 * Lets the host app supply the employee ID and device ID added to reports.
 */
package com.drarezo.mop.api;

import android.content.Context;

/**
 * 客户端状态收集器接口, 用于收集一些客户端的信息
 */
public interface MopFetcher {
    String UNKNOWN_EMP_ID = "unknown";
    /**
     * 获取员工ID
     */
    String fetchEmpId();

    /**
     * 获取设备唯一标识
     */
    String fetchDeviceId(Context context);
}
