package com.branoro.job

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Process
import android.preference.PreferenceManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.drarezo.log.MLog
import com.drarezo.mam.MamSdk
import java.io.File

/**
 * Remote data erase on this device. MainHelper stores the id of a pending erase task under
 * "DataErase"; the login screens then run this job, which deletes the app's local data
 * (databases, files, caches, preferences) and tells the server the task is done.
 */
class DataEraseJob(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        val context = applicationContext
        val taskId = PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_TASK_ID, null)
        return try {
            eraseLocalData(context)
            MamSdk.restClient().dataEraseComplete(taskId).blockingFirst()
            Result.success()
        } catch (e: Throwable) {
            MLog.e(e)
            runCatching { MamSdk.restClient().dataEraseError(taskId, e.message).blockingFirst() }
            Result.failure()
        }
    }

    private fun eraseLocalData(context: Context) {
        for (name in context.databaseList()) {
            context.deleteDatabase(name)
        }
        val prefsDir = File(context.applicationInfo.dataDir, "shared_prefs")
        prefsDir.listFiles()?.forEach { file ->
            val name = file.name.removeSuffix(".xml")
            context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit()
            file.delete()
        }
        deleteContents(context.filesDir)
        deleteContents(context.cacheDir)
        context.externalCacheDir?.let { deleteContents(it) }
        context.getExternalFilesDir(null)?.let { deleteContents(it) }
    }

    private fun deleteContents(dir: File) {
        dir.listFiles()?.forEach { it.deleteRecursively() }
    }

    companion object {
        const val TAG = "DataEraseJob"
        private const val KEY_TASK_ID = "DataErase"

        /**
         * Whether an erase task is waiting on this device.
         */
        @JvmStatic
        fun enable(context: Context): Boolean {
            return !PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_TASK_ID, null).isNullOrEmpty()
        }

        @JvmStatic
        fun scheduleJob(context: Context): LiveData<WorkInfo> {
            val request = OneTimeWorkRequest.Builder(DataEraseJob::class.java)
                .addTag(TAG)
                .build()
            val workManager = WorkManager.getInstance(context)
            // A task already waiting or running is kept; the screen follows whichever one runs.
            workManager.enqueueUniqueWork(TAG, ExistingWorkPolicy.KEEP, request)
            return Transformations.map(workManager.getWorkInfosForUniqueWorkLiveData(TAG)) { it.lastOrNull() }
        }

        /**
         * Starts the app afresh in a new task and ends this process.
         */
        @JvmStatic
        fun restartApp(application: Application) {
            val intent = application.packageManager.getLaunchIntentForPackage(application.packageName)
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                application.startActivity(intent)
            }
            Process.killProcess(Process.myPid())
        }
    }
}
