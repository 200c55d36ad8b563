/*
 * Holds one team member and keeps it current while the LiveData has active observers. On
 * activation, a MemberObserver is registered both as a content observer on the team's member URI
 * and as a DAO observer. Each change re-queries the member, and a changed result is posted from a
 * background HandlerThread. Deactivation unregisters both. The thread is quit only when the
 * observing owner is already destroyed.
 */
package com.drarezo.im.model

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.drarezo.im.api.manager.GroupManager
import com.drarezo.im.api.manager.LogManager
import com.drarezo.im.api.model.Member
import com.drarezo.im.api.type.DataFetchType
import com.drarezo.im.database.ImSQLiteOpenHelper
import com.drarezo.im.provider.ImProvider

/**
 * 内部Api调用请小心,返回值可能为NULL
 */
class GroupMemberLiveData internal constructor(private val context: Context, private val teamId: String, private val uid: String, private val appkey: String?) :
        LiveData<Member>() {
    /**
     * The URI names the whole team, and it is registered with notifyForDescendants set to true, so
     * changes to deeper member URIs also reach the observer.
     */
    private val uri = Uri.parse("content://${ImProvider.getAuthority(context)}/member/$teamId")
    private var handlerThread: HandlerThread? = null
    private var mOwner: LifecycleOwner? = null

    private var mObserver: MemberObserver? = null

    override fun onActive() {
        super.onActive()
        if (handlerThread == null) {
            handlerThread = HandlerThread(GroupMemberLiveData::class.java.simpleName).apply { start() }
        }
        // A null observer means nothing is registered, so a second onActive without an onInactive
        // in between does not register twice.
        if (mObserver == null) {
            val handler = Handler(handlerThread!!.looper)
            val observer = object : MemberObserver(handler) {
                override fun onChange() {
                    // Query the latest member and publish it only when it changed
                    val newValue = query()
                    // The check uses Member equality, so an unchanged member, or a repeated null
                    // from a failed query, is not posted again.
                    handler.post {
                        if (value != newValue) {
                            postValue(newValue)
                        }
                    }
                }
            }
            context.contentResolver.registerContentObserver(uri, true, observer)
            ImSQLiteOpenHelper.getHelper().groupMemberDao.dao.registerObserver(observer)
            // Forces an initial load right after registration. Because the ContentObserver was
            // built with the handler, onChange runs on the background thread.
            observer.dispatchChange(true,uri)
            this.mObserver = observer
        }

    }

    override fun onInactive() {
        super.onInactive()
        mObserver?.let {
            context.contentResolver.unregisterContentObserver(it)
            ImSQLiteOpenHelper.getHelper().groupMemberDao.dao.unregisterObserver(it)
        }
        mObserver = null
        // mOwner is set only through observe. With observeForever it stays null, and the thread is
        // not quit here.
        if (mOwner?.lifecycle?.currentState == Lifecycle.State.DESTROYED) {
            handlerThread?.quitSafely()
        }
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in Member>) {
        super.observe(owner, observer)
        mOwner = owner
    }

    /**
     * The fetch goes through GroupManager with LOCAL_REMOTE. Any exception is logged and becomes
     * null, which onChange then compares and posts like a member.
     */
    internal fun query(): Member? {
        return try {
            GroupManager.get().getMember(teamId, uid, appkey, DataFetchType.LOCAL_REMOTE)
        } catch (e: Exception) {
            LogManager.get().e(e)
            null
        }
    }
}
