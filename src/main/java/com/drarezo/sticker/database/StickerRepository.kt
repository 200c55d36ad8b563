/*
 * Serves sticker data by combining local DAOs with remote calls through StickerCore's sticker
 * client. Remote fetches pass through StickerRetry and an error handler that does not report, and
 * successful results are written to the DAOs so later reads can come from the database.
 * getStickerList decides per package whether to use stored stickers or refetch, by comparing a
 * saved PackageConfig timestamp with the package's lastUpdateTime. Custom stickers are kept under
 * the package id "-1", and one shared instance lives in the companion until destroy clears it.
 */
package com.drarezo.sticker.database

import android.content.Context

import androidx.lifecycle.LiveData

import com.drarezo.http.result.Result
import com.drarezo.http.rx.OnHttpErrorNoReport
import com.drarezo.log.MLog
import com.drarezo.sticker.core.StickerCore
import com.drarezo.sticker.core.StickerRetry
import com.drarezo.sticker.emojicon.Emoticon
import com.drarezo.sticker.emojicon.Normal
import com.drarezo.sticker.model.PackageConfig
import com.drarezo.sticker.model.ReplySticker
import com.drarezo.sticker.model.Sticker
import com.drarezo.sticker.model.StickerChangeLiveData

import io.reactivex.Observable

class StickerRepository private constructor(private val context: Context) {
    companion object {
        @Volatile
        private var sInstance: StickerRepository? = null
        @JvmStatic
        fun getInstance(context: Context): StickerRepository = sInstance ?: synchronized(this) {
            sInstance ?: StickerRepository(context.applicationContext).also { sInstance = it }
        }
    }

    private val stickerDao: StickerDao = StickerDaoFactory.getStickerDao(context)
    private val replyStickerDao: ReplyStickerDao =
        StickerDatabase.getInstance(context).replyStickerDao()
    /**
     * Built from the static Normal.DATA list, so it emits at once with no database or network
     * work.
     */
    fun getEmojiStickerList(): Observable<List<Emoticon>> = Observable.just(Normal.DATA)

    fun getCustomStickerList(): Observable<Result<List<Sticker>>> {
        return StickerCore.getInstance().stickerClient
            .listCustomEmoticon()
            .compose(StickerRetry())
            .onErrorResumeNext(
                OnHttpErrorNoReport(context)
            )
            .doOnNext {
                if (it.isSuccess) {
                    // Each returned sticker is given packageId "-1" before saving, which is the id
                    // getCustomStickerLiveData reads back.
                    stickerDao.insertCustomSticker("-1",
                        it.data.map { sticker ->
                            sticker.apply {
                                packageId = "-1"
                            }
                        })
                }
            }
    }

    fun getStickerList(packageId: String): Observable<List<Sticker>> {
        return Observable.fromCallable {
            val config = StickerDaoFactory.getStickerPackageDao(context).getPackageConfig(packageId)
            val dbPackage =
                StickerDaoFactory.getStickerPackageDao(context).getPackage(packageId)

            // Stored stickers are used only when the saved timestamp's text equals lastUpdateTime
            // exactly, e.g. 1700 and "1700"; with no saved config the left side is the text
            // "null".
            if (config?.lastQueryTimestamp.toString() == dbPackage.lastUpdateTime) {
                MLog.i("getStickerList lastQueryTimestamp:${dbPackage.lastUpdateTime}")
                config to stickerDao.queryForPackageId(packageId)
            } else {
                // The config takes the package's lastUpdateTime, or 0 if that is not a number.
                // It is saved only after a successful fetch, so a failed fetch is retried on the
                // next call.
                val newConfig = (config ?: PackageConfig().apply {
                    id = packageId
                }).apply {
                    lastQueryTimestamp = dbPackage.lastUpdateTime.toLongOrNull() ?: 0
                }
                MLog.i("getStickerList lastQueryTimestamp:${newConfig.lastQueryTimestamp}")
                newConfig to emptyList<Sticker>()
            }
        }.concatMap { pair ->
            if (pair.second.isEmpty()) {
                MLog.i("showEmoticonList from remote")
                StickerCore.getInstance().stickerClient.showEmoticonList(packageId)
                    .compose(StickerRetry())
                    .onErrorResumeNext(
                        OnHttpErrorNoReport(context)
                    )
                    .map {
                        if (it.isSuccess) {
                            MLog.i("showEmoticonList success")
                            stickerDao.insert(it.data)
                            StickerDaoFactory.getStickerPackageDao(context).updatePackageConfig(
                                pair.first!!
                            )
                        }
                        // The database is read whether or not the fetch succeeded, so a failure
                        // emits whatever stickers are already stored for the package.
                        stickerDao.queryForPackageId(packageId)
                    }
            } else Observable.just(pair.second)

        }
    }
    fun getCustomStickerLiveData() =
        stickerDao.getStickersForLiveData("-1")


    fun insertAndResort(stickerList: List<Sticker>) {
        if (stickerList.isNotEmpty()) {
            // All stickers are filed under the first sticker's packageId.
            val packageId = stickerList[0].packageId
            val max = stickerDao.getMaxSeq(packageId)
            if (max + stickerList.size > Int.MAX_VALUE) {
                val queryForPackageId = stickerDao.queryForPackageId(packageId)
                // The existing stickers are added in reverse order, then the new ones; the set
                // keeps first insertion order and drops any new sticker equal to one already
                // added.
                val set = LinkedHashSet<Sticker>()
                for (index in queryForPackageId.lastIndex downTo 0) {
                    set.add(queryForPackageId[index])
                }
                set.addAll(stickerList)
                stickerList.forEachIndexed { i, s -> s.seq = i }
                stickerDao.insert(set.toMutableList())
            } else {
                // New stickers get descending seq values above the current maximum, e.g. max 5
                // with three stickers gives 8, 7, 6 in list order.
                var seq = max + stickerList.size
                stickerList.forEach {
                    it.seq = seq--
                }
                stickerDao.insert(stickerList)
            }
        }
    }

    fun getReplyStickerList(mid: String): LiveData<List<ReplySticker>> {
        return replyStickerDao.getReplyStickerList(mid)
    }

    /**
     * Unlike the other fetches, this one has no retry or error handler; successful data is saved
     * through the same DAO that getReplyStickerList reads.
     */
    fun pullRemoteReplyStickerList(mid: String): Observable<Result<List<ReplySticker>>> {
        return StickerCore.getInstance()
            .stickerClient
            .getReplyStickerList(mid)
            .doOnNext {
                if (it.isSuccess) {
                    replyStickerDao.insertReplySticker(it.data)
                }
            }
    }

    fun insertReplySticker(list: List<ReplySticker>) {
        replyStickerDao.insertReplySticker(list)
    }


    /**
     * Only the shared reference is cleared; the next getInstance builds a new repository with its
     * own DAOs, while callers holding this one can keep using it.
     */
    fun destroy() {
        sInstance = null
    }

    /**
     * Created on first access and shared by all users of this repository instance.
     */
    val stickerChange: StickerChangeLiveData by lazy {
        StickerChangeLiveData()
    }
}
