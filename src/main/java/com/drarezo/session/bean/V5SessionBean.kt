package com.drarezo.session.bean

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.branoro.bean.SettingBean
import com.branoro.commonui.CommonApplication
import com.branoro.map.en.R
import com.branoro.serviceno.event.ServiceDisableEvent
import com.branoro.serviceno.event.ServiceInSessionEvent
import com.branoro.serviceno.event.ServiceRecModeChangeRequestEvent
import com.branoro.serviceno.event.ServiceSavePushEvent
import com.branoro.serviceno.event.ServiceSubscribeChangeEvent
import com.drarezo.im.api.manager.SessionManager
import com.drarezo.im.api.manager.SidManager
import com.drarezo.im.impl.SessionManagerImpl
import com.drarezo.util.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Process-wide view of the session list used by the main screen: the unread total, clearing it,
 * and renaming a session. It follows the main screen's lifecycle once setMainContext is called, and
 * keeps the list in step with the service numbers (EventBus, from its creation on).
 */
class V5SessionBean private constructor() : LifecycleObserver {

    private var mainContext: Context? = null

    init {
        EventBus.getDefault().register(this)
    }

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

    /** A service number's push was saved or deleted: the list reloads. */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: ServiceSavePushEvent) {
        SessionManager.get().notifyChanged()
    }

    /** A disabled service number's session leaves the list. */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: ServiceDisableEvent) {
        SessionManager.get().delete(SidManager.PREFIX_SERVICE_NO + event.serviceInfo.sid)
        SessionManager.get().notifyChanged()
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: ServiceSubscribeChangeEvent) {
        SessionManager.get().notifyChanged()
    }

    /**
     * The settings' sync has moved the number's session (SettingManager.syncCache): into the
     * service-number assistant or out of it, which the user is told; the lists reload.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: ServiceRecModeChangeRequestEvent) {
        if (event.mode == SettingBean.REC_MODE_AID) {
            ToastUtils.showShort(CommonApplication.getAppContext(), R.string.session_tip_add_sn_aid)
        } else if (event.previousMode == SettingBean.REC_MODE_AID) {
            ToastUtils.showShort(CommonApplication.getAppContext(), R.string.session_tip_remove_sn_aid)
        }
        SessionManager.get().notifyChanged()
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: ServiceInSessionEvent) {
        SessionManager.get().notifyChanged()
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
