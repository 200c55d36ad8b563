/*
 * Shows a header row only while the user's PC client is online, with a button whose label says
 * whether alerts are muted for that case. The adapter registers itself for IM callbacks tied to
 * the given lifecycle. pcChange shows or hides the row. onResult re-reads the mute setting on the
 * main thread and rebinds row 0 only when the value changed. onBindViewHolder reads the cached
 * flag, and tapping the row opens MuteAlertsActivity.
 */
package com.drarezo.session.activity

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.drarezo.im.api.MIMClient
import com.drarezo.im.api.listener.ImSetCacheListener
import com.drarezo.im.api.listener.OnlineStatusListener
import com.drarezo.im.api.manager.SettingManager
import com.drarezo.im.api.manager.UserManager
import com.drarezo.im.api.model.DiffCacheInfo
import com.drarezo.im.api.model.UserOnlineStatus
import com.drarezo.muc.api.MucSdk
import com.drarezo.widget.McButton
import com.branoro.adapter.HeaderAdapter
import com.branoro.map.en.R

/**
 * 屏蔽Pc登陆时候的通知
 *
 */
class MuteAlertsAdapter(lifecycle: Lifecycle) : HeaderAdapter.HeaderViewAdapter(R.layout.p_session_layout_pc_online),
        OnlineStatusListener,
        ImSetCacheListener {
    private var isOnline: Boolean = false
    /**
     * Cached mute setting that onResult compares against, so the row is redrawn only on a real
     * change.
     */
    private var isMuteAlerts: Boolean
    private val handler: Handler

    init {
        // Registers this adapter for the online-status and cache callbacks, bound to the lifecycle
        // passed in.
        MIMClient.listener(this).lifecycle(lifecycle).register()
        setOnItemClickListener(HeaderAdapter.OnItemClickListener { view ->
            val context = view.context
            context.startActivity(Intent(context, MuteAlertsActivity::class.java))
            (view.context as Activity).overridePendingTransition(com.branoro.wrap.R.anim.matisse_slide_in_up, android.R.anim.fade_out)
        })
        isOnline = UserManager.get().isPcOnline
        setVisible(isOnline)
        // Without an employee id the setting is not read and alerts count as not muted.
        isMuteAlerts = if (MucSdk.empId() != null) SettingManager.get().isMuteAlerts else false
        // Bound to the main looper so onResult can update state and notify the adapter on the UI
        // thread whatever thread calls it.
        handler = Handler(Looper.getMainLooper())
    }

    override fun change(status: UserOnlineStatus) {
        super<OnlineStatusListener>.change(status)
    }

    override fun pcChange(isOnline: Boolean) {
        // Ignores repeated reports of the same state, so visibility is only toggled on an actual
        // change.
        if (this.isOnline != isOnline) {
            this.isOnline = isOnline
            setVisible(isOnline)
        }
    }

    override fun onResult(event: DiffCacheInfo) {
        handler.post {
            val muteAlerts = SettingManager.get().isMuteAlerts
            // 数据有变动才更新界面
            if (isMuteAlerts != muteAlerts) {
                isMuteAlerts = muteAlerts
                // The header holds a single item, so position 0 is the whole row.
                notifyItemChanged(0)
            }
        }
    }


    override fun onBindViewHolder(holder: HeaderAdapter.HeaderViewAdapter.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val button = holder.itemView.findViewById<McButton>(com.branoro.connect.R.id.button)!!
        button.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(button.context, R.drawable.p_session_pc_login_icon), null, null, null)
        // Muted gives the "notify off" text, otherwise the "notify on" text.
        button.setText(if (isMuteAlerts) R.string.p_session_msg_notify_off_for_pc_login else R.string.p_session_msg_notify_on_for_pc_login)
    }
}
