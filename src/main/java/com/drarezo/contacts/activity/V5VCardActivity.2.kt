package com.drarezo.contacts.activity

/**
 * Intent extra keys. Senders and readers must use these same strings.
 */
const val UID_EXTRA = "uid"

const val APPKEY_EXTRA = "appkey"

const val DEPT_ID_EXTRA = "deptId"
