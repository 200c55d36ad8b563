/*
 * Shows a white banner of time-limited ads. onViewCreated feeds two sources into one handler: JSON
 * cached in preferences, and a retried network request that writes its result back under the same
 * key. Each accepted result is filtered by display flag, build setting and time window, then
 * flattened into adapter items. The banner area becomes visible only when there are items.
 */
package com.drarezo.app.card

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.drarezo.base.McLifecycleProvider
import com.drarezo.http.result.Result
import com.drarezo.log.MLog
import com.drarezo.mam.MamSdk
import com.drarezo.muc.api.MucSdk
import com.drarezo.muc.rx.Retry
import com.drarezo.session.widget.ChatBubbleLayout
import com.drarezo.util.BuildConfigHelper
import com.drarezo.util.McPreferences
import com.branoro.commonui.type.From
import com.branoro.commonui.type.UserAgentType
import com.branoro.commonui.util.WebHelper
import com.branoro.connect.R as R_2
import com.branoro.map.en.R
import com.branoro.map.sdk.model.AdPage
import com.branoro.map.sdk.model.ModuleInfo
import com.branoro.map.sdk.rest.result.MapObserver
import com.branoro.widget.banner.BannerViewOne
import com.branoro.widget.banner.BannerViewOneAdapter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BannerCardView(provider: McLifecycleProvider, module: ModuleInfo) : AbsCardView(provider, module) {

    private var bannerAdapter: BannerViewOneAdapter? = null

    override fun onCreateView(controller: CardController): View {
        // Overrides the base setup entirely, so no empty layout is created for this card.
        this.controller = controller
        container = FrameLayout(provider.context)
        View.inflate(provider.context, R.layout.p_workplace_card_banner, container)

        container!!.setBackgroundColor(Color.WHITE)
        // Stays hidden until refreshBanners receives at least one item.
        container!!.findViewById<ChatBubbleLayout>(R_2.id.banner_layout).visibility = View.GONE
        container!!.findViewById<BannerViewOne>(R_2.id.banner).initial(10000)
        container!!.findViewById<BannerViewOne>(R_2.id.banner)
                .setOvalLayout(container!!.findViewById<LinearLayout>(R_2.id.indicator), R.layout.view_banner_item, R.id.banner_item_v, R.drawable.banner_focused_bg, R.drawable.banner_normal_bg)
        bannerAdapter = BannerViewOneAdapter(null)
        // Clicks on untagged views are ignored. Any tag that is not a BannerItem makes the cast
        // throw.
        container!!.findViewById<BannerViewOne>(R_2.id.banner).setMyOnClickListener(View.OnClickListener { v ->
            val tag = v.tag ?: return@OnClickListener

            val item = tag as BannerViewOneAdapter.BannerItem
            // 类型2为应用，其余按网页打开
            if (item.type != 2) {
                if (!TextUtils.isEmpty(item.linkUrl)) {
                    // The default title is written into the item itself, so later clicks on it
                    // reuse that title.
                    if (TextUtils.isEmpty(item.title)) {
                        item.title = "广告"
                    }
                    WebHelper.intent(provider.context)
                            .url(item.linkUrl)
                            .from(From.WEB)
                            .userAgent(UserAgentType.AppStore)
                            .title(item.title)
                            .start()
                }
            } else {
                // For type 2 the link is passed as an identifier rather than a URL, together with
                // the item's extra.
                if (!TextUtils.isEmpty(item.linkUrl)) {
                    WebHelper.intent(provider.context)
                            .identifier(item.linkUrl)
                            .from(From.MAIN)
                            .userAgent(UserAgentType.AppStore)
                            .extra(item.extra)
                            .start()

                }
            }
        })



        if (bannerAdapter != null) {
            bannerAdapter!!.attach(container!!.findViewById<BannerViewOne>(R_2.id.banner))
        }


        return container!!
    }

    override fun onViewCreated() {
        //先加载SP里缓存的广告数据
        val local = Observable.fromCallable {
            McPreferences.newInstance(MucSdk.empId(), 2)
                    .getString("user_app_ad", "")
        }
                .subscribeOn(Schedulers.io())
                .filter { s -> !TextUtils.isEmpty(s) }

                .map { s ->
                    val type = object : TypeToken<Result<AdPage>>() {

                    }.type
                    Gson().fromJson<Result<AdPage>>(s, type)
                }
        handlerBannerData(local)

        //请求广告地址，并将返回结果存到sp
        val restClient = MamSdk.restClient()
        val request = restClient.homePage
                .subscribeOn(Schedulers.io())
                .compose(Retry())
                .map { result ->
                    McPreferences.newInstance(MucSdk.empId(), 2)
                            .putString("user_app_ad", Gson().toJson(result))
                    result
                }
        // The two sources are handled independently, so each successful emission may replace the
        // items shown.
        handlerBannerData(request)
    }

    private fun handlerBannerData(adPageObservable: Observable<Result<AdPage>>) {
        // Composes the provider's lifecycle transformer, then moves to the main thread because
        // refreshBanners touches views.
        adPageObservable.compose<Result<AdPage>>(provider.bindToLifecycle<Result<AdPage>>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : MapObserver<Result<AdPage>>() {
                    override fun onSuccess(response: Result<AdPage>) {
                        // If ads are not to be displayed, or the build helper hides the banner,
                        // the previous banner state stays.
                        if (response.data.isAdDisplay) {
                            if (!BuildConfigHelper.fDefaultHideAppBanner()) {
                                val ads = ArrayList<AdPage.Advertisement>()
                                val curTime = System.currentTimeMillis()
                                for (ad in response.data.adList) {
                                    // Both bounds are exclusive. With startTime 1000 and endTime
                                    // 2000, an ad is kept at curTime 1500 but dropped at 2000.
                                    if (curTime > ad.startTime.toLong() && ad.endTime.toLong() > curTime) {
                                        ads.add(ad)
                                    }
                                }
                                refreshBanners(ads)
                            }
                        }
                    }

                    // Failures are only logged, and the banner keeps what it showed.
                    override fun onFailed(e: Throwable) {
                        MLog.e(e)
                    }
                })
    }


    private fun refreshBanners(data: ArrayList<AdPage.Advertisement>) {
        val lists = ArrayList<BannerViewOneAdapter.BannerItem>()
        // Each medium becomes one item carrying its ad's title, so ads with 3 and 1 media give 4
        // items.
        for (ad in data) {
            for (medium in ad.medias) {
                val item = BannerViewOneAdapter.BannerItem()
                item.imageUrl = medium.url
                item.linkUrl = medium.link
                item.type = medium.type
                item.title=ad.title
                lists.add(item)
            }
        }

        if (lists.isEmpty()) {
            container!!.findViewById<ChatBubbleLayout>(R_2.id.banner_layout).visibility = View.GONE
        } else {
            if (bannerAdapter != null) {
                bannerAdapter!!.dataList = lists
            }
            container!!.findViewById<ChatBubbleLayout>(R_2.id.banner_layout).visibility = View.VISIBLE
        }
    }

    /**
     * Re-reads the cache and repeats the request, which adds two new subscriptions.
     */
    override fun onRefresh() {
        onViewCreated()
    }

    override fun visible(): Boolean {
        return (if (bannerAdapter != null) bannerAdapter!!.count else 0) > 0
    }

    override fun getView(): View? {
        return container
    }

    override fun onDestroy() {
    }

    /**
     * Matches any CardView with the same id and identifier, ignoring seq and concrete class.
     */
    override fun equals(other: Any?): Boolean {
        return other is CardView && id() == other.id() && identifier() == other.identifier()
    }

}
