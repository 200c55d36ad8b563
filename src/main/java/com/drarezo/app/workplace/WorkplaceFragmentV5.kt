/*
 * Shows the workplace tab as a sorted list of card views built from stored module records, and
 * keeps each module's task badge in step with a count fetched from the network. A
 * `RefreshModuleEvent` triggers a rebuild: `handleData` reads every module on an IO thread, sorts
 * the modules into banner, app grid, card pager and empty cards, and hands the list to the
 * scaffold on the main thread. `getTaskCount` queries modules, fetches counts through
 * `GetTaskCount`, stores them, then updates the card badges and the tab badge total. If a rebuild
 * event arrives while the fragment is not resumed, the rebuild waits for `onResume`.
 */
package com.drarezo.app.workplace

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jakewharton.rxbinding2.view.RxView
import com.drarezo.app.activity.CardEditActivity
import com.drarezo.app.card.AppGridCardView
import com.drarezo.app.card.BannerCardView
import com.drarezo.app.card.CardPagerView
import com.drarezo.app.card.CardScaffold
import com.drarezo.app.card.CardView
import com.drarezo.app.card.EmptyCardView
import com.drarezo.base.StatusBarUtil
import com.drarezo.http.rx.McObserver
import com.drarezo.log.MLog
import com.drarezo.main.MainTabHelper
import com.drarezo.mam.MamSdk
import com.drarezo.muc.api.MucSdk
import com.drarezo.search.V5SearchActivity
import com.drarezo.util.ResUtils
import com.branoro.events.RefreshModuleTaskCountEvent
import com.branoro.fragment.McLazyFragment
import com.branoro.map.en.R
import com.branoro.map.sdk.bean.ModuleBean
import com.branoro.map.sdk.database.dao.ModuleDao
import com.branoro.map.sdk.event.MdEvent
import com.branoro.map.sdk.event.RefreshModuleProgressEvent
import com.branoro.map.sdk.model.ModuleInfo

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import java.util.concurrent.TimeUnit

class WorkplaceFragmentV5 : McLazyFragment() {

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return layoutInflater.inflate(R.layout.p_app_fragment_workplace_v5, container, false)
    }

    override fun doOnViewCreated(view: View, savedInstanceState: Bundle?) {
        super.doOnViewCreated(view, savedInstanceState)

        // Insert a status bar placeholder view at the top of the layout
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val decorViewGroup = view as ViewGroup
            // API 21 and 22 get a grey placeholder. KitKat and API 23 or later get a white one.
            if (Build.VERSION.SDK_INT in Build.VERSION_CODES.LOLLIPOP until Build.VERSION_CODES.M) {
                val statusBarView = StatusBarUtil.createStatusBarView(activity, Color.rgb(189, 189, 189))
                decorViewGroup.addView(statusBarView, 0)
            } else {
                val statusBarView = StatusBarUtil.createStatusBarView(activity, Color.WHITE)
                decorViewGroup.addView(statusBarView, 0)
            }
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout).setColorSchemeColors(ResUtils.getAttrColor(view.context,R.attr.colorPrimary))
        // A pull only asks `ModuleBean` to load widgets. The spinner is stopped only in
        // `handleData`'s `onFinal`.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            fetchData()
        }

        // `throttleFirst` lets only the first click in each one-second window open search, so a
        // double tap starts one activity.
        RxView.clicks(requireView().findViewById<ImageView>(R.id.btn_more)).throttleFirst(1,TimeUnit.SECONDS).subscribe{
            V5SearchActivity.IntentBuilder(context).tabPosition(6).start()
        }
        getTaskCount()
    }

    override fun onResume() {
        super.onResume()
        // The flag is set by the `RefreshModuleEvent` handler when the event came while the
        // fragment was not resumed.
        if (mShouldDoRefreshData) {
            handleData()
        }
    }

    /**
     * Makes `ModuleBean.fixState` run on the first `handleData` call of this fragment instance
     * only.
     */
    private var fixState = true
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Refreshes badges each time the tab becomes visible again, but not on the first lazy
        // load.
        if (isVisibleToUser && !isFirstLoad) {
            getTaskCount()
        }
        // Uses a null-safe view, since the visibility hint can arrive before the view exists.
        view?.findViewById<CardScaffold>(R.id.scaffold)?.setUserVisibleHint(isVisibleToUser)
    }

    override fun fetchData() {
        ModuleBean.getInstance(context).getWidgetsWithCardInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MdEvent.RefreshModuleEvent) {
        if (isResumed) {
            handleData()
        } else {
            mShouldDoRefreshData = true
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshModuleProgressEvent) {
        // Only progress events with state 3 reach the scaffold. Other states are ignored.
        if (event.state == 3) {
            requireView().findViewById<CardScaffold>(R.id.scaffold)?.updateModule(event.moduleInfo)
        }
    }

    private var mShouldDoRefreshData = false
    private fun handleData() {
        Observable.fromCallable {
            if (fixState) {
                ModuleBean.getInstance(context!!).fixState()
                fixState = false
            }
            val infos = ModuleDao.getInstance(context!!).queryAll()
            return@fromCallable infos
        }.map {
            val banner = arrayListOf<CardView>()
            val opens = arrayListOf<ModuleInfo>()
            val cardInfos = arrayListOf<ModuleInfo>()
            var appCardView: AppGridCardView? = null
            // Modules with the ad identifier become banners. The app identifier becomes the grid,
            // which is also kept for `setData`. Other modules go to both lists if `isFavCard`,
            // only to `opens` if `isFavorite`, and are dropped otherwise.
            it.forEach {
                if (it.identifier == "com.drarezo.native.ad") {
                    banner += BannerCardView(this, it)
                } else if (it.identifier == "com.drarezo.native.app") {
                    appCardView = AppGridCardView(this, it)
                    banner += appCardView!!
                } else {
                    if (it.isFavCard) {
                        cardInfos += it
                        opens += it
                    } else if (it.isFavorite) {
                        opens += it
                    }
                }
            }
            appCardView?.let {
                // Sorts by descending `seq`, so seq values 3, 1, 2 become 3, 2, 1 in the grid.
                if (opens.size > 1) {
                    opens.sortWith(Comparator { o1, o2 -> o2.seq.compareTo(o1.seq) })
                }
                it.setData(opens)
            }
            // The pager is added even when `cardInfos` is empty, and in that case `EmptyCardView`
            // is added too.
            val appCardsView = CardPagerView(this, cardInfos)
            appCardsView.setOnAddButtonClickListener {
                val intent = Intent(activity, CardEditActivity::class.java)
                startActivity(intent)
            }
            banner += appCardsView
            if (cardInfos.isEmpty()) {
                banner += EmptyCardView(this)
            }
            // Final positions come from `CardView`'s natural ordering, not from insertion order.
            banner.sort()
            banner
        }.subscribeOn(Schedulers.io())
                .compose(bindToLifecycle<ArrayList<CardView>>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : McObserver<ArrayList<CardView>>(requireContext()) {
                    override fun report(context: Context, e: Throwable) {

                    }

                    override fun onSuccess(t: ArrayList<CardView>) {
                        requireView().findViewById<CardScaffold>(R.id.scaffold)?.setData(t)
                        // Refreshes badges after the cards are replaced, so the new cards show
                        // counts.
                        getTaskCount()
                    }

                    override fun onFailed(e: Throwable) {
                        MLog.e(e)
                    }

                    override fun onFinal() {
                        // Runs after success or failure, so the pull-to-refresh spinner always
                        // stops.
                        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false
                    }
                })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshModuleTaskCountEvent) {
        getTaskCount(event.identifier)
    }

    /**
     * With a null or empty identifier, all favorite modules are counted and their sum goes on the
     * tab badge. With an identifier, only that module is fetched, and then a full call recomputes
     * the total.
     */
    private fun getTaskCount(identifier: String? = null) {
        val list = Observable.fromCallable {
            if (!TextUtils.isEmpty(identifier)) {
                return@fromCallable arrayListOf(ModuleDao.getInstance(context!!).queryForIdentifier(identifier))
            } else {
                return@fromCallable ModuleDao.getInstance(context!!).queryForFavorite()
            }
        }
        list.subscribeOn(Schedulers.io())
                .concatMap {
                    Observable.fromIterable(it)
                }
                .compose(GetTaskCount())
                .doOnNext {
                    // Stores each count on the IO thread before the switch to the main thread.
                    ModuleDao.getInstance(context!!).updateBadgeCount(it.identifier, it.taskCount)
                }
                .compose(bindToLifecycle<ModuleInfo>())
                .observeOn(AndroidSchedulers.mainThread())
                .toList()
                .subscribe({
                    var sum = 0
                    val map = hashMapOf<String, Int>()
                    it.forEach {
                        // For example, counts 2 and 5 give 7 on the tab badge.
                        sum += it.taskCount
                        map[it.identifier] = it.taskCount
                    }
                    requireView().findViewById<CardScaffold>(R.id.scaffold)?.updateBadge(map)
                    if (TextUtils.isEmpty(identifier)) {
                        MainTabHelper.getBadge(this@WorkplaceFragmentV5)?.also { badge ->
                            badge.setBadgeNumber(sum)
                        }
                    } else {
                        getTaskCount()
                    }
                }, {
                    MLog.e(it)
                })

    }

    inner class GetTaskCount : ObservableTransformer<ModuleInfo, ModuleInfo> {
        override fun apply(upstream: Observable<ModuleInfo>): ObservableSource<ModuleInfo> {
            // Modules without a count URL are skipped and produce no emission.
            return upstream.filter {
                !TextUtils.isEmpty(it.taskCountUrl)
            }.flatMap { moduleInfo ->
                var link = ""
                // Picks the separator for the token parameter. `"h/c?x=1"` gets `"&"`, and `"h/c"`
                // gets `"?"`.
                if (moduleInfo.taskCountUrl.contains("?")) {
                    link = "&"
                } else {
                    link = "?"
                }

                MamSdk.restClient().getFromUrl(getTaskCountUrl(moduleInfo.taskCountUrl, link))
                        .filter {
                            MLog.i("GetTaskCount:${it}")
                            // Only responses that report success or carry code 1 or 0 go on. Other
                            // responses give this module no count.
                            it.isSuccess || it.code == 1 || it.code == 0
                        }
                        .map {
                            // Reads `"count"` from the data object if it is present, else
                            // `"data"`. `optInt` yields 0 when the value is missing or is not a
                            // number.
                            val dataObj = JSONObject(it.toString()).getJSONObject("data")
                            val taskCount = if (dataObj.has("count")) dataObj.optInt("count") else dataObj.optInt("data")
                            // The same `ModuleInfo` instance is changed and passed on, so the DAO
                            // update and the badge map both see the new count.
                            moduleInfo.taskCount = taskCount
                            moduleInfo
                        }
                        .onErrorResumeNext(Observable.empty<ModuleInfo>())
            }
        }
    }


    /**
     * Appends the current MUC access token as a query parameter. For example, `"h/c"` with `"?"`
     * becomes `"h/c?accessToken=<token>"`.
     */
    internal fun getTaskCountUrl(taskCountUrl: String, link: String): String {
        return "$taskCountUrl${link}accessToken=${MucSdk.accessToken()}"
    }

}
