package com.drarezo.session.bean

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.drarezo.im.api.manager.SessionManager
import com.drarezo.im.impl.SessionManagerImpl

/**
 * Process-wide view of the session list used by the main screen: the unread total, clearing it,
 * and renaming a session. It follows the main screen's lifecycle once setMainContext is called.
 */
class V5SessionBean private constructor() : LifecycleObserver {

    private var mainContext: Context? = null

    /** Unread messages of the sessions in the main list, muted sessions not counted. */
    val unReads: Int
        get() = SessionManager.get().queryUnreadByAid(SessionManagerImpl.AID_NONE)

    /** Keeps the main screen's context and releases it when that screen is destroyed. */
    fun setMainContext(context: Context) {
        mainContext?.let { (it as? LifecycleOwner)?.lifecycle?.removeObserver(this) }
        mainContext = context
        (context as? LifecycleOwner)?.lifecycle?.addObserver(this)
    }

    /** Marks every session read. */
    fun clearUnread() {
        SessionManager.get().clearUnread()
    }

    /** Renames the session with this sid, then lets the session list reload. */
    fun updateSessionNameBySid(sid: String, name: String) {
        if (SessionManager.get().updateSessionName(sid, name) > 0) {
            SessionManager.get().notifyChanged()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        (mainContext as? LifecycleOwner)?.lifecycle?.removeObserver(this)
        mainContext = null
    }

    companion object {
        private val INSTANCE: V5SessionBean by lazy { V5SessionBean() }

        @JvmStatic
        fun getInstance(): V5SessionBean = INSTANCE
    }
}
