package com.drarezo.im.core

import com.drarezo.im.api.listener.UnreadListener
import com.drarezo.im.api.loader.SessionLoader
import com.drarezo.im.api.manager.LogManager
import com.drarezo.im.api.manager.MessageManager
import com.drarezo.im.api.manager.SessionManager
import com.drarezo.im.api.model.TeamInfo
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The session loaders of open screens: told to reload when sessions change. Also tells the
 * UnreadListeners the total unread count.
 */
class ImSessionCore private constructor() {

    private val loaders = CopyOnWriteArrayList<SessionLoader>()

    // set while this thread stores a received batch: the loaders are told once, at its end
    private val batching = ThreadLocal<Boolean>()

    companion object {
        private val instance = ImSessionCore()

        @JvmStatic
        fun getInstance(): ImSessionCore = instance
    }

    fun addLoader(loader: SessionLoader) {
        if (!loaders.contains(loader)) {
            loaders.add(loader)
        }
    }

    fun removeLoader(loader: SessionLoader) {
        loaders.remove(loader)
    }

    /** Renames the team's session after a team change; the caller then reloads. */
    fun refreshTeam(teamInfo: TeamInfo): ImSessionCore {
        try {
            SessionManager.get().updateNameByTeam(listOf(teamInfo))
        } catch (e: Exception) {
            LogManager.get().e(e)
        }
        return this
    }

    /** Runs work (a received batch being stored) with this thread's reloads held; then reloads once. */
    fun batch(work: Runnable) {
        batching.set(true)
        try {
            work.run()
        } finally {
            batching.remove()
            notifyLoaders()
        }
    }

    fun notifyLoaders() {
        if (batching.get() != true) {
            loaders.forEach { it.onContentChanged() }
        }
    }

    fun notifyUnread() {
        val count = try {
            MessageManager.get().queryUnread()
        } catch (e: Exception) {
            LogManager.get().e(e)
            return
        }
        ImListeners.builder().flowable(UnreadListener::class.java).ui().subscribe { it.change(count) }
    }
}
