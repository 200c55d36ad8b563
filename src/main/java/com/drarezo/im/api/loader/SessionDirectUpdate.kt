/*
 * Loads the session list straight from the database on a background scheduler and hands it to the
 * builder's listener on the main thread. Before switching threads, it asks the most recently
 * registered SessionUpdateListener to refresh sessions whose stored locale differs from the
 * current language. The builder is the same instance SessionLoader holds, so a filter set here is
 * used by later loads.
 */
package com.drarezo.im.api.loader

import com.j256.ormlite.stmt.PreparedQuery
import com.drarezo.im.api.listener.SessionUpdateListener
import com.drarezo.im.api.manager.AndroidManager
import com.drarezo.im.api.model.IMSession
import com.drarezo.im.api.type.SessionFilterType
import com.drarezo.im.core.ImListeners
import com.drarezo.im.database.ImSQLiteOpenHelper
import com.drarezo.util.LocaleHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Locale

open class SessionDirectUpdate(
        builder: SessionLoader.Builder
) : BaseLoader {
    var builder: SessionLoader.Builder = builder
    var disposable: Disposable? = null

    /**
     * Runs on the subscribing scheduler, and every session it returns has already been through
     * SessionQuery.decorate, so its message comes from the extra data.
     */
    private fun loadList(): List<IMSession> {
        val select: PreparedQuery<IMSession> = SessionQuery.createQuery(builder.filterType, builder.aidType)
        val userHelper = ImSQLiteOpenHelper.getHelper()
        val list = userHelper.sessionDao.query(select)
        list.forEach { session: IMSession ->
            SessionQuery.decorate(session)
        }
        return list
    }

    override fun load() {
        val list = Observable.fromCallable {
            return@fromCallable loadList()
        }
        val scheduler = builder.scheduler ?: AndroidManager.get().io()

        // Cancels any load still in flight, so only the newest list reaches onFinished.
        disposable?.dispose()
        disposable = list.subscribeOn(scheduler).doOnNext {
            // Re-render sessions whose stored locale differs from the current language
            val loaderListeners = ImListeners.getInstance().getList(SessionUpdateListener::class.java)
            // At least one SessionUpdateListener must be registered, because last() throws on an
            // empty list; the error handler below only prints it, and onFinished is not called.
            val loaderListener = loaderListeners.last()
            var language = LocaleHelper.getLanguage(builder.context)
            it.forEach { session ->
                var message = session.message
                var localeLanguage = session.extraMap[Locale::class.java.simpleName] as String?
                if (language != localeLanguage) {
                    if (message != null) {
                        loaderListener.update(session, message)
                    }
                }
            }
        }.observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    builder.loaderListener.onFinished(0, it)
                }, {
                    it.printStackTrace()
                })


    }

    override fun load(filterType: SessionFilterType) {
        // The new filter stays in the shared builder, so a later load() from onStart reuses it.
        builder.filterType = filterType
        load()
    }

    override fun release() {
        disposable?.dispose()
    }
}
