/*
 * Serves a mini-program host through ContentProvider.call() rather than through data queries, so
 * any process can reach it with just a method name and a Bundle. On each call it records or
 * forgets running mini-program bundles in an in-memory map and saves or returns a recent-task
 * bundle. It also shows or hides the floating button, exits every tracked activity, and launches
 * web pages. To launch, it either opens the web activity or picks a mini-program activity slot: it
 * reuses a running instance, then takes an idle slot, and otherwise evicts another task. The
 * companion's contentUri() and call() let clients reach it.
 */
package com.drarezo.appbrand

import android.app.ActivityManager
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import com.drarezo.base.AppManager
import com.drarezo.log.MLog
import com.drarezo.util.BuildConfigHelper
import com.drarezo.util.URLParser
import com.branoro.bean.ModuleUIHelper

/**
 * 小程序
 */
class AppBrandContentProvider : ContentProvider() {
    private var mUri: Uri? = null

    /**
     * Looks up this provider's own manifest entry by component name; any exception is logged and
     * yields null, which makes onCreate report failure.
     */
    private fun queryAuthority(context: Context): String? {
        return try {
            val componentName = ComponentName(context, AppBrandContentProvider::class.java.name)
            context.packageManager?.getProviderInfo(componentName, 0)?.authority
        } catch (e: Exception) {
            MLog.e(e)
            null
        }
    }

    /**
     * Returns true only when both a context and a manifest authority are available.
     */
    override fun onCreate(): Boolean {
        MLog.i("AppBrandContentProvider onCreate")
        context?.let {
            queryAuthority(it)?.let {
                if (mUri == null) {
                    mUri = Uri.parse("content://$it")
                }
                return true
            }
        }
        return false
    }

    /**
     * Query, insert, delete and update all throw, so clients must go through call(); getType
     * always answers null.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        throw UnsupportedOperationException("Not implement in AppBrand")
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw UnsupportedOperationException("Not implement in AppBrand")
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        throw UnsupportedOperationException("Not implement in AppBrand")
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        throw UnsupportedOperationException("Not implement in AppBrand")
    }

    /**
     * Keys are APP_BRAND_ID values from METHOD_ONCREATE extras plus the RECENT_TASK_NAME slot; it
     * lives only in this provider instance's memory.
     */
    private val appBrandBundleMap = hashMapOf<String, Bundle?>()

    /**
     * Every branch returns null except METHOD_RESTORE_RECENT_TASK, which hands back the saved
     * bundle, or null if none was saved or METHOD_EXIT_TASK cleared it.
     */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        when (method) {
            METHOD_ONCREATE -> {
                //小程序创建
                extras?.getString(APP_BRAND_ID)?.let {
                    appBrandBundleMap[it] = extras
                }
            }
            METHOD_ONDESTROY -> {
                //小程序销毁
                extras?.getString(APP_BRAND_ID)?.let {
                    appBrandBundleMap.remove(it)
                }
            }
            METHOD_SHOW_FLOAT_WINDOW -> {
                //显示/隐藏悬浮按钮
                FloatButton.visible(true)
            }
            METHOD_HIDE_FLOAT_WINDOW -> {
                //显示/隐藏悬浮按钮
                FloatButton.visible(false)
                FloatButton.hideTaskView()
            }
            METHOD_SAVE_RECENT_TASK -> {
                //保存最近任务的悬浮按钮
                appBrandBundleMap[RECENT_TASK_NAME] = extras
            }
            METHOD_RESTORE_RECENT_TASK -> {
                //恢复最近任务的悬浮按钮
                val bundle = appBrandBundleMap[RECENT_TASK_NAME]
                return bundle
            }
            METHOD_OPEN_WEBVIEW -> {
                //跳转H5
                context?.run {
                    // Gives the Bundle this class's loader so any custom Parcelable extras can be
                    // unmarshalled when read.
                    extras?.classLoader = this@AppBrandContentProvider.javaClass.classLoader
                    // When this check is false, every request goes straight to the web activity.
                    if (BuildConfigHelper.fAppBrand()) {
                        MLog.i(extras)
                        val intent = Intent()
                        intent.putExtras(extras ?: Bundle.EMPTY)

                        if (intent.getBooleanExtra("singlePage", false)) {
                            startWebActivity(this, extras)
                            return null
                        }

                        var appBrandId: String? = intent.getStringExtra(APP_BRAND_ID)
                        val url = intent.getStringExtra("url")
                        var identifier = intent.getStringExtra("identifier")
                        // Falls back to the mc_widget_identifier query parameter of the url and
                        // copies it into the intent for the launched activity.
                        if (TextUtils.isEmpty(identifier) && url != null && url.contains("mc_widget_identifier")) {
                            identifier = URLParser(url).getParam("mc_widget_identifier")
                            intent.putExtra("identifier", identifier)
                        }
                        //微云应用 小钱包今日卡包等白名单
                        if (!TextUtils.isEmpty(identifier) && !WHITE_LIST.contains(identifier)) {
                            // When ModuleUIHelper.filter rejects the identifier, nothing is
                            // opened.
                            if (!TextUtils.isEmpty(identifier) && !ModuleUIHelper.filter(this@AppBrandContentProvider.context!!, identifier)) {
                                return null
                            }
                            // Without a caller-given id, the target is chosen in order: the
                            // floating button's program, a running instance for the same target,
                            // an idle slot, and finally an evicted task.
                            if (TextUtils.isEmpty(appBrandId)) {
                                if (FloatButton.isSameAppBrandTarget(intent)) { //相同小应用只启动一次，通过悬浮按钮恢复
                                    FloatButton.floatButton?.callOnClick()
                                    FloatButton.floatButton?.resumeAppBrand()
                                    return null
                                }
                                //寻找一个最近的同一小应用运行实例
                                for (entry in appBrandBundleMap) {
                                    val key = entry.key
                                    val value = entry.value
                                    // Entries whose key differs from the stored bundle's own
                                    // APP_BRAND_ID are skipped.
                                    if (TextUtils.equals(key, value?.getString(APP_BRAND_ID)) && FloatButton.isSameAppBrandTarget(intent, entry.value)) {
                                        intent.action = entry.value?.getString(APP_BRAND_ID)
                                        // With the component cleared, the intent resolves by its
                                        // action, the chosen instance's id.
                                        intent.component = null
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        startActivity(intent)
                                        return null
                                    }
                                }
                                val idleAppBrandId = getIdleAppBrandId()
                                //没有空闲组件时销毁无用组件
                                if (idleAppBrandId == null) {
                                    appBrandId = finishAndRemoveUselessTask()
                                } else {
                                    // For example, an idle "AppBrandUI3" becomes
                                    // "<packageName>.AppBrandUI3", the same form used as the
                                    // launch action.
                                    appBrandId = "$packageName.$idleAppBrandId"
                                }
                            }
                            intent.action = appBrandId
                            intent.putExtra(APP_BRAND_ID, appBrandId)
                            intent.component = null
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        } else {
                            startWebActivity(this, extras)
                        }
                    } else {
                        startWebActivity(this, extras)
                    }
                }
            }
            METHOD_EXIT_TASK -> {
                //销毁任务栈
                FloatButton.floatButton?.dismissAndFinishTarget()
                // Clears the saved recent task so a later restore returns null.
                appBrandBundleMap[RECENT_TASK_NAME] = null
                for (activity in AppManager.getActivityStack()) {
                    // From API 21 the task is also removed from the recents list; older versions
                    // can only finish the affinity.
                    if (Build.VERSION.SDK_INT >= 21) {
                        activity.finishAndRemoveTask()
                    } else {
                        activity.finishAffinity()
                    }
                }
            }
        }
        return null
    }

    /**
     * 销毁无用组件
     */
    private fun finishAndRemoveUselessTask(): String {
        // Walks app tasks from the last index down and finishes the first whose base intent
        // carries a non-empty APP_BRAND_ID other than the floating button's, returning that id for
        // reuse; with no such task, slot AppBrandUI1 is returned.
        val am = context?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        if (am != null) {
            for (i in am.appTasks.indices.reversed()) {
                val task = am.appTasks[i]
                val appBrandId = task.taskInfo.baseIntent.getStringExtra(APP_BRAND_ID)
                //找到不属于悬浮按钮对应小程序的组件
                val playingBrandId = FloatButton.floatButton?.bundle?.getString(APP_BRAND_ID)
                if (!appBrandId.isNullOrEmpty() && playingBrandId != appBrandId) {
                    task.finishAndRemoveTask()
                    return appBrandId
                }
            }
        }
        return "${context?.packageName}.AppBrandUI1"
    }

    private fun startWebActivity(context: Context, extras: Bundle?) {
        // Targets the web activity by the implicit action "<package>.ModuleWebActivity".
        val webViewIntent = Intent("${context.packageName}.ModuleWebActivity")
        webViewIntent.putExtras(extras ?: Bundle.EMPTY)
        AppManager.getCurrentActivity()?.let {
            // getInt yields 0 for a missing key and null for null extras, so such requests take
            // the new-task branch; a match starts from the current activity to stay in its task.
            if (extras?.getInt("appTaskId") == it.taskId) {//在任务栈内跳转
                it.startActivity(webViewIntent)
            } else {
                webViewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(webViewIntent)
            }
        } ?: run {
            // NEW_TASK is required because the provider's context is not an activity.
            webViewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(webViewIntent)
        }
    }

    companion object {

        const val METHOD_ONCREATE = "onCreate"

        const val METHOD_ONDESTROY = "onDestroy"

        const val METHOD_SHOW_FLOAT_WINDOW = "showFloatWindow"

        const val METHOD_HIDE_FLOAT_WINDOW = "hideFloatWindow"

        const val METHOD_SAVE_RECENT_TASK = "saveRecentTask"

        /**
         * The string differs from the method name, so callers must pass this constant.
         */
        const val METHOD_RESTORE_RECENT_TASK = "storeRecentTask"

        const val METHOD_OPEN_WEBVIEW = "openWebview"

        const val METHOD_EXIT_TASK = "exitTask"

        /**
         * 白名单列表
         */
        val WHITE_LIST = arrayOf("com.branoro.wallet.ecard", "cn.midea.ecc.meifu")

        /**
         * 获取ContentProvider的Uri
         *
         * @param context   上下文
         */
        fun contentUri(context: Context): Uri {
            return try {
                val componentName = ComponentName(context, AppBrandContentProvider::class.java.name)
                val packageManager = context.packageManager
                packageManager?.run {
                    val authority = getProviderInfo(componentName, 0).authority
                    Uri.parse("content://$authority")
                } ?: Uri.parse("content://" + context.packageName + "." + AppBrandContentProvider::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
                Uri.parse("content://" + context.packageName + "." + AppBrandContentProvider::class.java.name)
            }
        }

        fun call(context: Context, method: String, arg: String?, extras: Bundle?): Bundle? {
            return try {
                // Any Throwable is logged and turned into null, so callers cannot tell a failure
                // from an empty reply.
                context.contentResolver.call(contentUri(context), method, arg, extras)
            } catch (e: Throwable) {
                MLog.e(e)
                null
            }
        }
    }
}
