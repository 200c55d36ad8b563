/*
 * Loads sessions through an OrmLite cursor loader over the session DAO, which also serves as its
 * own LoaderManager callbacks, keyed by the filter type's value. The first finished cursor is
 * parsed at once; later ones pass through SessionLoaderObservable, which keeps only the newest per
 * 200 ms. Parsing runs on a background scheduler, and the list reaches builder.loaderListener on
 * the main thread. When loading or parsing fails, the DAO is fetched again and the loader is
 * restarted if it was abandoned. prepare() can cache an unfiltered list that the next loader
 * constructed passes to onPrepare.
 */
package com.drarezo.im.api.loader

import android.os.Bundle
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.j256.ormlite.android.AndroidCipherCompiledStatement
import com.j256.ormlite.android.compat.OrmLiteCipherCursorLoader
import com.j256.ormlite.stmt.StatementBuilder
import com.drarezo.im.api.manager.AndroidManager
import com.drarezo.im.api.manager.SessionManager
import com.drarezo.im.api.model.IMSession
import com.drarezo.im.api.type.SessionFilterType
import com.drarezo.im.api.utils.ImTextUtils
import com.drarezo.im.database.IUserHelper
import com.drarezo.im.database.ImSQLiteOpenHelper
import com.tencent.wcdb.Cursor
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class SessionCursorLoader(builder: SessionLoader.Builder) :
    OrmLiteCipherCursorLoader<IMSession>(
        builder.fragment.context,
        ImSQLiteOpenHelper.getHelper().sessionDao,
        null
    ), LoaderManager.LoaderCallbacks<Cursor>, BaseLoader {

    private var loaderManager = builder.fragment.loaderManager
    /**
     * Only the first onLoadFinished skips the throttle, so the initial list shows without the 200
     * ms wait.
     */
    private var firstLoad = true
    var builder = builder
    @Volatile
    private var parsingCursor = false
    /**
     * Incremented by each parse, and a result is delivered only if no newer parse has started
     * since. For example, if parse 4 starts before parse 3 finishes, only the list from parse 4
     * reaches onFinished.
     */
    private val parseGeneration = AtomicInteger()
    private var hasRegistered = false
    private val disposable = CompositeDisposable()
    private val loaderObservable = SessionLoaderObservable()

    init {
        // preparedList is shared by the companion and consumed once: the first loader built after
        // prepare() hands a copy to onPrepare and clears it, so later loaders get nothing here.
        val list = preparedList
        if (list != null) {
            builder.loaderListener.onPrepare(list.toMutableList())
            preparedList = null
        }
        if (!hasRegistered) {
            hasRegistered = true
            // The loader id is the filter type's value, and onCreateLoader returns this object, so
            // the LoaderManager drives this same instance.
            loaderManager.initLoader(builder.filterType.value, null, this)
        }
        // Throttled cursors are parsed on builder.scheduler, or on AndroidManager's io scheduler
        // when none is set.
        val scheduler = builder.scheduler ?: AndroidManager.get().io()
        disposable.add(
            loaderObservable.throttleLast(200, TimeUnit.MILLISECONDS)
                .doOnNext { info -> parse(info.loader, info.data) }
                .subscribeOn(scheduler)
                .subscribe()
        )
        setQuery(SessionQuery.createQuery(builder.filterType, builder.aidType))
    }

    override fun load(filterType: SessionFilterType) {
        // The old loader is destroyed before filterType changes because its id is derived from the
        // old filter type. A loader for the new id is then started with a query rebuilt for it.
        loaderManager.destroyLoader(builder.filterType.value)
        builder.filterType = filterType
        loaderManager.initLoader(builder.filterType.value, null, this)
        setQuery(SessionQuery.createQuery(filterType, builder.aidType))
        SessionManager.get().notifyChanged()
    }

    override fun load() {
    }

    /**
     * Disposing the CompositeDisposable also disposes anything added to it later, so this instance
     * delivers no further parse results after release.
     */
    override fun release() {
        loaderManager.destroyLoader(builder.filterType.value)
        disposable.dispose()
    }


    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return this
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        if (firstLoad) {
            firstLoad = false
            parse(loader, data)
        } else {
            loaderObservable.notifyChange(loader, data)
        }
    }

    /**
     * Builds the IMSession list from the cursor off the main thread and hands it to onFinished on
     * the main thread.
     */
    private fun parse(loader: Loader<Cursor>, data: Cursor?) {
        val scheduler = builder.scheduler ?: AndroidManager.get().io()
        val generation = parseGeneration.incrementAndGet()
        disposable.add(Flowable.just(data)
            .filter {
                // Drops cursors that belong to a loader for an earlier filter type, and cursors
                // that are already closed.
                loader.id == builder.filterType.value &&
                        !it.isClosed
            }
            .map { cursor ->
                parsingCursor = true
                val list = ArrayList<IMSession>()
                // The count check means an empty cursor yields an empty list, and that list is
                // still delivered to onFinished.
                if (cursor.count > 0 && cursor.moveToFirst()) {
                    do {
                        list.add(SessionQuery.parseCursor(cursor))
                    } while (cursor.moveToNext())
                }
                list
            }
            .subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { parsingCursor = false }
            .subscribe({ list ->
                if (generation == parseGeneration.get()) {
                    list?.let { builder.loaderListener.onFinished(loader.id, list) }
                }
            }, {
                // On a parse error nothing is reported to the listener; the DAO and loader are
                // checked instead, so a later load can succeed.
                checkDaoAvailable()
                checkLoaderAvailable()
            }))
    }

    /**
     * A reset from a loader destroyed by load(filterType) is ignored, because by then filterType
     * already holds the new value.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
        if (loader.id == builder.filterType.value) {
            builder.loaderListener.onReset(loader.id)
        }
    }

    /**
     * If the superclass query throws a RuntimeException, the loader and DAO are renewed and the
     * query is rebuilt. A cursor is then compiled directly from a read-only connection, stored in
     * cursor and returned.
     */
    override fun loadInBackground(): Cursor? {
        return try {
            super.loadInBackground()
        } catch (e: RuntimeException) {
            checkLoaderAvailable()
            checkDaoAvailable()
            setQuery(SessionQuery.createQuery(builder.filterType, builder.aidType))
            val connectionSource = dao.connectionSource
            val databaseConnection =
                connectionSource.getReadOnlyConnection(dao.tableName)
            val statement = query.compile(
                databaseConnection,
                StatementBuilder.StatementType.SELECT
            ) as AndroidCipherCompiledStatement
            cursor = statement.cursor
            cursor
        }
    }

    /**
     * Makes sure a usable DAO is in place before the superclass starts loading.
     */
    override fun onStartLoading() {
        checkDaoAvailable()
        super.onStartLoading()
    }

    /**
     * Fetches the session DAO again when the DAO is null, has no connection source or table name,
     * or its read-only connection is closed.
     */
    private fun checkDaoAvailable() {
        if (dao == null || dao.connectionSource == null || ImTextUtils.isEmpty(dao.tableName) || dao.connectionSource.getReadOnlyConnection(
                dao.tableName
            )!!
                .isClosed
        ) {
            dao = null
            dao = ImSQLiteOpenHelper.getHelper().getDao(IMSession::class.java)
        }
    }

    /**
     * Restarts the loader under the current filter id when LoaderManager has no loader for that id
     * or the loader was abandoned.
     */
    private fun checkLoaderAvailable() {
        val loader = loaderManager.getLoader<Cursor>(builder.filterType.value)
        if (loader == null || loader.isAbandoned) {
            loaderManager.restartLoader(builder.filterType.value, null, this)
        }
    }

    /**
     * The loader and DAO are checked before the superclass handles the change, so the reload it
     * triggers runs against ones that are still usable.
     */
    override fun onContentChanged() {
        checkLoaderAvailable()
        checkDaoAvailable()
        super.onContentChanged()
    }

    companion object {

        /**
         * Filled by prepare() and taken by the next SessionCursorLoader constructed.
         */
        private var preparedList: MutableList<IMSession>? = null

        fun prepare() {
            preparedList = fetchInitList()
        }

        private fun fetchInitList(): MutableList<IMSession> {
            // Unfiltered query with aidType 0, run synchronously on the caller's thread against
            // IUserHelper's session DAO.
            val query = SessionQuery.createQuery(SessionFilterType.ALL, 0)
            return IUserHelper.get().sessionDao.query(query)
        }
    }

}
