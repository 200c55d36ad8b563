/*
 * Holds the Bundle and storage keys shared by the mini-program code, and maps its five activity
 * slots to one-bit masks in a stored TASK_STATE integer. getIdleAppBrandId reads that integer and
 * returns the first slot whose bit is clear. getAppBrandIndex and getAppBrandClass map an id's
 * last character to the same slot's mask and activity class.
 */
package com.drarezo.appbrand

import com.drarezo.util.MMKVExtension

//TaskState定义
const val TASK_STATE = "taskState" //小程序运行状态

const val URL = "appBrandUrl" //网页地址

const val ICON = "appBrandIcon" //小应用图标

const val NAME = "appBrandName" //小应用名称

const val EMP_ID = "empId"

const val FLOAT_BUTTON_X = "locationX"

const val FLOAT_BUTTON_Y = "locationY"

/**
 * Also used as the map key for the saved recent-task bundle.
 */
const val RECENT_TASK_NAME = "recentTaskName"

const val FORCE_HIDE = "forceHide"

const val TASK_ID = "taskId" //任务ID

const val FROM_FLOAT_BUTTON = "fromFloatButton" //是否在悬浮按钮中启动

const val APP_BRAND_ID = "appBrandId"

const val APP_BRAND_TAG = "AppBrandUI"

/**
 * 获取idle的小程序
 */
fun getIdleAppBrandId(): String? {
    //多进程模式
    val sp = MMKVExtension.mmkvWithIDcrypt(APP_BRAND_TAG, 2)
    // For example, 0x11000 has slots 1 and 2 busy, so "AppBrandUI3" is returned; 0x11111 returns
    // null.
    var taskState = sp.getInt(TASK_STATE, 0)
    return when {
        taskState and 0x10000 == 0 -> {
            APP_BRAND_TAG + 1
        }
        taskState and 0X1000 == 0 -> {
            APP_BRAND_TAG + 2
        }
        taskState and 0x100 == 0 -> {
            APP_BRAND_TAG + 3
        }
        taskState and 0x10 == 0 -> {
            APP_BRAND_TAG + 4
        }
        taskState and 0x1 == 0 -> {
            APP_BRAND_TAG + 5
        }
        else -> {
            null
        }
    }
}

/**
 * 获取小程序索引
 */
fun getAppBrandIndex(appBrandId: String): Int {
    // Matches on the last character only, so a bare name or a package-prefixed id both work;
    // anything not ending in 1 to 4 maps to slot 5's 0x1.
    return when {
        appBrandId.endsWith('1', true) -> {
            0x10000
        }
        appBrandId.endsWith('2', true) -> {
            0X1000
        }
        appBrandId.endsWith('3', true) -> {
            0x100
        }
        appBrandId.endsWith('4', true) -> {
            0x10
        }
        else -> {
            0x1
        }
    }
}

/**
 * 获取小程序所属类
 */
fun getAppBrandClass(appBrandId: String): Class<*> {
    // Uses the same suffix rule as getAppBrandIndex, so any unmatched id falls back to
    // AppBrandUI5.
    return when {
        appBrandId.endsWith('1', true) -> {
            AppBrandUI1::class.java
        }
        appBrandId.endsWith('2', true) -> {
            AppBrandUI2::class.java
        }
        appBrandId.endsWith('3', true) -> {
            AppBrandUI3::class.java
        }
        appBrandId.endsWith('4', true) -> {
            AppBrandUI4::class.java
        }
        else -> {
            AppBrandUI5::class.java
        }
    }
}
