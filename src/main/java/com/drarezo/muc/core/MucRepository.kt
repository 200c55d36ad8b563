/*
 * Persists login state in a key-value McPreferences store named muc_store, and every read and
 * write goes through queryForValue, saveInfo or removeInfo. LoginInfo, UserDetail and IdmInfo are
 * kept as Gson JSON strings and parsed again on read. The manual password passes through
 * AlgorithmUtils.MdCipher, and the other values are stored as plain strings. migrateToKvStore
 * copies rows from an older SQLite table into the same store and then removes the database file.
 * It has to run before the getters, or values that were only in the database read as null.
 */
package com.drarezo.muc.core

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.google.gson.Gson
import com.drarezo.IReport
import com.drarezo.log.MLog
import com.drarezo.muc.api.MucSdk
import com.drarezo.muc.api.model.IdmInfo
import com.drarezo.muc.api.model.LoginInfo
import com.drarezo.muc.api.model.UserDetail
import com.drarezo.util.AlgorithmUtils
import com.drarezo.util.McPreferences

object MucRepository {
    private const val DATABASE_NAME = "muc.db"
    private const val LAST_LOGIN_INFO = "last_login_info"
    private const val LAST_ACCOUNT = "last_account"
    private const val LAST_PW = "last_pw"
    private const val LAST_AUTO_PW = "last_auto_pw"
    private const val LAST_IDM = "last_idm"
    private const val LAST_USER_DETAIL = "last_user_detail"
    private const val LAST_EMP_ID = "last_emp_id"
    private const val LAST_UID = "last_uid"

    /**
     * The store is created lazily, on first access.
     */
    private val mucPreference: McPreferences by lazy {
        McPreferences.newInstance("muc_store", 2)
    }
    private val gson: Gson by lazy { Gson() }

    // 迁移原mucinfo db存储到mcPreference存储中
    @JvmStatic
    fun migrateToKvStore(context: Context) {
        val dbFile = context.getDatabasePath(DATABASE_NAME)
        // This does nothing when the file is absent, so once the file is deleted, later calls are
        // no-ops.
        if (dbFile.exists()) {
            try {
                val db = SQLiteDatabase.openDatabase(dbFile.path, null, SQLiteDatabase.CREATE_IF_NECESSARY)
                db.use {
                    // Rows with a null key are skipped. Each pair is copied unchanged, and a later
                    // row with the same key overwrites an earlier one.
                    db.rawQuery("SELECT `key`, `value` FROM mucinfo WHERE `key` IS NOT NULL", null).use { cursor ->
                        if (cursor.moveToFirst()) {
                            do {
                                val key = cursor.getString(0)
                                val value = cursor.getString(1)
                                mucPreference.putString(key, value)
                            } while (cursor.moveToNext())
                        }
                    }
                }
            } catch (e: Throwable) {
                MLog.e(e)
            } finally {
                // The file is deleted in finally, whether the copy finished or threw, so rows that
                // weren't copied before an error are never read again.
                dbFile.delete()
            }
        }
    }

    @JvmStatic
    fun queryForValue(key: String): String? {
        return mucPreference.getString(key, null)
    }

    @JvmStatic
    fun saveInfo(key: String, value: String?) {
        mucPreference.putString(key, value)
    }

    @JvmStatic
    fun removeInfo(vararg key: String) {
        key.forEach {
            mucPreference.remove(it)
        }
    }

    @JvmStatic
    fun storeLoginInfo(loginInfo: LoginInfo?) {
        // Login info is saved only when both uid and empId are non-empty. Otherwise an exception
        // is reported through the SDK context, if that context implements IReport.
        if (isValidLoginInfo(loginInfo)) {
            MLog.i("storeLoginInfo")
            // The uid and empId are also stored on their own, so lastUid and lastEmpId need no
            // JSON parsing.
            saveInfo(LAST_UID, loginInfo?.userInfo?.uid)
            saveInfo(LAST_EMP_ID, loginInfo?.userInfo?.empId)
            saveInfo(LAST_LOGIN_INFO, gson.toJson(loginInfo))
            //存储自动登录密码
            loginInfo?.tokenPwdInfo?.tokenPwd?.let { storeAutoPassword(it) }
        } else {
            val context = MucSdk.getInstance().context
            if (context is IReport) {
                // The message carries only booleans about which fields are missing, never their
                // values.
                context.reportException(IllegalStateException("Invalid login info : userInfo=${loginInfo?.userInfo != null}, uidEmpty=${loginInfo?.userInfo?.uid.isNullOrEmpty()}, empIdEmpty=${loginInfo?.userInfo?.empId.isNullOrEmpty()}"))
            }
        }
    }

    @JvmStatic
    fun storeIdmInfo(idmInfo: String?) {
        // The string is stored as given, but lastIdmInfo parses it as IdmInfo JSON, so it must be
        // in that shape.
        saveInfo(LAST_IDM, idmInfo)
    }

    private fun isValidLoginInfo(loginInfo: LoginInfo?): Boolean {
        val uid = loginInfo?.userInfo?.uid
        val empid = loginInfo?.userInfo?.empId
        // For example, uid "u1" with empId "" gives false.
        return !uid.isNullOrEmpty() && !empid.isNullOrEmpty()
    }

    private fun storeAutoPassword(password: String) {
        MLog.i("storeAutoPassword")
        saveInfo(LAST_AUTO_PW, password)
    }

    @JvmStatic
    fun storeUserInfo(userDetail: UserDetail?) {
        // A null detail is saved as the JSON text "null", which userInfo parses back to null.
        saveInfo(LAST_USER_DETAIL, gson.toJson(userDetail))
    }

    @JvmStatic
    fun userInfo(): UserDetail? {
        // Gson returns null for a null string, so a missing key yields null rather than an
        // exception.
        return gson.fromJson(
            queryForValue(LAST_USER_DETAIL),
            UserDetail::class.java
        )
    }

    @JvmStatic
    fun lastLoginInfo(): LoginInfo? {
        return gson.fromJson(queryForValue(LAST_LOGIN_INFO), LoginInfo::class.java)
    }

    @JvmStatic
    fun storeLastAccount(username: String?) {
        saveInfo(LAST_ACCOUNT, username)
    }

    @JvmStatic
    fun lastAccount(): String? {
        return queryForValue(LAST_ACCOUNT)
    }

    @JvmStatic
    fun clearPW() {
        // Both the manual and the auto-login password are removed.
        removeInfo(LAST_PW, LAST_AUTO_PW)
    }

    @JvmStatic
    fun clearLoginInfo() {
        MLog.i("clearLoginInfo")
        // The last uid, emp id, account and IDM info are kept. Only the login info, the user
        // detail and both passwords are removed.
        removeInfo(LAST_LOGIN_INFO, LAST_USER_DETAIL, LAST_PW, LAST_AUTO_PW)
    }

    @JvmStatic
    fun lastIdmInfo(): IdmInfo? {
        return gson.fromJson(
            queryForValue(LAST_IDM),
            IdmInfo::class.java
        )
    }

    @JvmStatic
    fun lastAutoPassword(): String? {
        return queryForValue(LAST_AUTO_PW)
    }

    @JvmStatic
    fun storePassword(password: String?) {
        MLog.i("storePassword")
        // The stored value is the output of MdCipher.encryptString, and lastPassword reverses it
        // with decryptString. Anything written to LAST_PW by another path would be passed through
        // decryptString too.
        saveInfo(LAST_PW, AlgorithmUtils.MdCipher.encryptString(password))
    }

    @JvmStatic
    fun lastPassword(): String? {
        return AlgorithmUtils.MdCipher.decryptString(queryForValue(LAST_PW))
    }

    @JvmStatic
    fun lastUid(): String? {
        return queryForValue(LAST_UID)
    }

    @JvmStatic
    fun lastEmpId(): String? {
        return queryForValue(LAST_EMP_ID)
    }
}
