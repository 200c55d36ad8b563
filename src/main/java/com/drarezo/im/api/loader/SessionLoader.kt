/*
 * Builds a session-list loader and ties it to an Android lifecycle. The Builder collects the
 * filter, listener, scheduler and mode. build creates the SessionLoader, which picks a
 * cursor-based or direct loader and observes the lifecycle, so each ON_START reloads and
 * ON_DESTROY unregisters and releases it. A static list filled by prepare lets the first loader
 * built afterwards hand data to its listener at construction, before any query runs.
 */
package com.drarezo.im.api.loader

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.j256.ormlite.stmt.PreparedQuery
import com.drarezo.im.api.listener.SessionLoaderListener
import com.drarezo.im.api.model.IMSession
import com.drarezo.im.api.type.SessionFilterType
import com.drarezo.im.core.ImSessionCore
import com.drarezo.im.database.IUserHelper
import io.reactivex.Scheduler

/**
 * 注意,Loader绑定的生命周期会影响接收回话更新消息，请注意维护loader的生命周期
 * 可以选择将loader放在application里面维护生命周期，随application同步销毁
 */
public class SessionLoader private constructor(
    var builder: Builder
) : LifecycleObserver {
    private var loader: BaseLoader? = null

    //全局共用的预处理会话列表
    companion object {
        /**
         * Set by prepare and consumed by the next SessionLoader construction; null at all other
         * times.
         */
        private var preparedList: MutableList<IMSession>? = null
        fun builder(context: Context): Builder {
            // Keeps the application context rather than the caller's, so the builder does not hold
            // an Activity.
            return Builder(context.applicationContext)
        }

        private fun fetchInitList(): MutableList<IMSession> {
            // Gives the unfiltered list for aid type 0, in the order that createQuery sets.
            val select: PreparedQuery<IMSession> = SessionQuery.createQuery(SessionFilterType.ALL, 0)
            val userHelper = IUserHelper.get()
            val list = userHelper.sessionDao.query(select)
            list.forEach { session: IMSession ->
                SessionQuery.decorate(session)
            }
            return list
        }

        fun prepare() {
            // The query runs synchronously on the calling thread.
            preparedList = fetchInitList()
        }
    }

    init {
        //会话列表预处理,全局共用列表数据
        preparedList?.let {
            val list = it.toMutableList()
            builder.loaderListener.onPrepare(list)
            preparedList = null
        }
        // Both loaders get this same builder, so later changes to its fields reach them.
        loader = if (builder.cursorLoaderMode) {
            SessionCursorLoader(builder)
        } else {
            SessionDirectUpdate(builder)
        }
    }

    fun load(filterType: SessionFilterType) {
        loader?.load(filterType)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Reloads each time the owner starts, including the first start after build.
        onContentChanged()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        ImSessionCore.getInstance().removeLoader(this)
        loader?.release()
    }


    fun onContentChanged() {
        loader?.load()
    }

    public class Builder(context: Context) {
        var aidType: Int = 0
        /**
         * filterType and loaderListener are lateinit and must be set before the first start or
         * load, or reading them throws.
         */
        lateinit var filterType: SessionFilterType
        lateinit var loaderListener: SessionLoaderListener
        lateinit var fragment: Fragment
        var context: Context
        var cursorLoaderMode: Boolean = false
        var scheduler: Scheduler? = null

        init {
            this.context = context
        }

        fun filterType(filterType: SessionFilterType): Builder {
            this.filterType = filterType
            return this
        }

        fun listener(loaderListener: SessionLoaderListener): Builder {
            this.loaderListener = loaderListener
            return this
        }

        fun aidType(aidType: Int): Builder {
            this.aidType = aidType
            return this
        }

        fun scheduler(scheduler: Scheduler?): Builder {
            this.scheduler = scheduler
            return this
        }

        fun useCursorLoader(fragment: Fragment): Builder {
            this.cursorLoaderMode = true
            this.fragment = fragment
            return this
        }

        fun build(lifecycle: Lifecycle): SessionLoader {
            var loader = SessionLoader(this)
            // Adding an observer to a lifecycle that has already started replays ON_START, which
            // triggers the first load at once.
            lifecycle.addObserver(loader)
            return loader
        }
    }
}
