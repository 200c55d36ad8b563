/*
 * Wraps a REST favorites client and adds the app-side steps around it: filtering fetched
 * favorites, building favorite payloads from share info, chat messages and service events, and
 * copying attached files into favorite storage. The constructor builds the HTTP client and
 * registers the object on the default EventBus, so posted ServiceFavEvent objects reach onEvent.
 * Each add path builds an Observable around the inherited addFavorite call and hands it to
 * subscribeAddFavorite. That method runs the work on the io scheduler, shows loading, binds to the
 * caller's lifecycle and reports back on the main thread. Instances normally come from
 * getInstance, a lazily created singleton.
 */
package com.drarezo.favorites

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.drarezo.base.AppManager
import com.drarezo.base.BaseActivity
import com.drarezo.base.ITipsDialog
import com.drarezo.base.McLifecycleProvider
import com.drarezo.http.core.HttpClientFactory
import com.drarezo.http.interceptor.McLanguageInterceptor
import com.drarezo.http.result.Result
import com.drarezo.http.rx.McObserver
import com.drarezo.im.api.model.IMMessage
import com.drarezo.im.api.type.MessageType
import com.drarezo.im.api.utils.ImMessageFileHelper
import com.drarezo.imfile.FileSDK
import com.drarezo.muc.api.MucSdk
import com.drarezo.muc.api.interceptor.MucRestInterceptor
import com.drarezo.muc.rx.Retry
import com.drarezo.util.BuildConfigHelper
import com.branoro.bean.MessageBuilder
import com.branoro.map.en.R
import com.branoro.model.ShareInfo
import com.branoro.serviceno.event.ServiceFavEvent
import com.branoro.web.WebAidlManger
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.io.IOException

/**
 * Implements FavoritesClient by delegating the three network calls to restClient, adding list
 * filtering on the way back.
 */
class Favorites(context: Context) : FavoritesClient {

    /**
     * Generated client for the same FavoritesClient interface, so every override here can forward
     * to it unchanged.
     */
    private val restClient: FavoritesClient

    init {
        val okHttpClientBuilder = OkHttpClient.Builder()
        // OkHttp runs application interceptors in the order added, so the token interceptor sees
        // the request after MucRestInterceptor and before McLanguageInterceptor.
        okHttpClientBuilder.addInterceptor(MucRestInterceptor())
                .addInterceptor(object : Interceptor {
                    @Throws(IOException::class)
                    override fun intercept(chain: Interceptor.Chain): Response {
                        var request = chain.request()
                        try {
                            // An accessToken header already on the request is kept, and a new one
                            // is added only when the looked-up token is non-empty.
                            if (request.header("accessToken") == null) {
                                val accessToken = WebAidlManger.getInterface().iApplication.accessToken
                                if (!TextUtils.isEmpty(accessToken)) {
                                    request = request.newBuilder()
                                            .addHeader("accessToken", accessToken)
                                            .build()
                                }
                            }
                        } catch (e: Exception) {
                        }
                        return chain.proceed(request)
                    }
                })
                .addInterceptor(McLanguageInterceptor(context))
        // The base URL comes from BuildConfigHelper.mamApi() and the builder carries the
        // interceptors configured above.
        restClient = HttpClientFactory.Builder()
                .url(BuildConfigHelper.mamApi())
                .okHttpClientBuilder(okHttpClientBuilder)
                .build(FavoritesClient::class.java)
        // Registration happens once per instance; with the singleton this means one subscriber for
        // ServiceFavEvent.
        EventBus.getDefault().register(this)
    }

    override fun getFavoriteList(params: FavoritesParam): Observable<Result<Page>> {
        // doOnNext edits the page's list in place before subscribers see it, so the list must
        // support iterator removal.
        return restClient.getFavoriteList(params).doOnNext {
            it.data?.list?.let { items ->
                val iterator = items.iterator()
                var favorites: Favorite

                while (iterator.hasNext()) {
                    favorites = iterator.next()
                    // Keeps an item only if its favoriteSubtype equals the value of one of the
                    // nine ADDABLE_SUBTYPE entries; for example, a subtype absent from that list
                    // is dropped.
                    if (ADDABLE_SUBTYPE.none { favorites.favoriteSubtype == it.value }) {
                        //类型不支持，删除此消息
                        iterator.remove()
                        continue
                    }

                    // An item is also dropped when its own serial() throws, or when the result is
                    // an IMMessage whose serial() throws.
                    try {
                        val serial = favorites.serial()
                        if (serial is IMMessage) {
                            serial.serial()
                        }
                    } catch (e: Throwable) {
                        //解析错误，删除此消息
                        iterator.remove()
                        continue
                    }
                }
            }
        }
    }

    override fun addFavorite(mip: String?, userName: String?, type: Int, subtype: Int, title: String?, content: String, sourceName: String?): Observable<Result<String>> {
        return restClient.addFavorite(mip, userName, type, subtype, title, content, sourceName)
    }

    override fun delFavorite(vararg id: String?): Observable<Result<Any>> {
        return restClient.delFavorite(*id)
    }

    /**
     * 添加链接收藏
     */
    fun <T> addFavorite(activity: T, shareInfo: ShareInfo, action: Action? = null) where T : McLifecycleProvider, T : ITipsDialog {
        // Falls back to shareInfo.title when sharePageTitle is empty; that title is sent both as
        // the second argument and as the source name.
        val pageTitle = if (TextUtils.isEmpty(shareInfo.sharePageTitle)) shareInfo.title else shareInfo.sharePageTitle
        // The whole ShareInfo is stored as its Gson JSON in the content field, under type
        // Favorite.SUBSCRIPTION and the chat share subtype.
        subscribeAddFavorite(activity, addFavorite(
                shareInfo.sid,
                pageTitle,
                Favorite.SUBSCRIPTION,
                MessageType.SubType.MESSAGE_CHAT_SHARE.value,
                shareInfo.title,
                Gson().toJson(shareInfo),
                pageTitle), action)
    }

    fun addFavorite(activity: BaseActivity<*>, name: String?, action: Action? = null, vararg messages: IMMessage) {
        // No messages means nothing is sent and action never runs.
        if (messages.isEmpty()) {
            return
        }
        // Several messages become one merged favorite; they are sorted by ascending timestamp
        // first, so the stored order is chronological whatever order the caller passed.
        if (messages.size > 1) {
            //合并转发
            val observable = Observable.just(messages.sortedBy { it.timestamp })
                    .concatMap(Function<List<IMMessage>, ObservableSource<Result<String>>> { list ->
                        list.forEach {
                            //把消息序列化
                            it.serial()
                            //复制文件到收藏文件夹
                            copyFileKey(it)
                        }
                        // The merge message's body is the JSON of the already serialized list, and
                        // its type and subType are reused as the favorite's type and subtype.
                        val message = MessageBuilder.builder()
                                .subType(MessageType.SubType.MESSAGE_CHAT_MERGE)
                                .body(IMMessage.getGson().toJson(list))
                                .build()
                        // Attributed to the current user from MucSdk with a null title, and the
                        // caller's name as the source name.
                        getInstance(activity).addFavorite(
                                MucSdk.uid(),
                                MucSdk.curUserInfo().name,
                                message.type,
                                message.subType,
                                null,
                                message.toString(),
                                name)
                    })
            // The concatMap body runs only on subscription, so serialization and file copying
            // happen on the io scheduler set in subscribeAddFavorite.
            subscribeAddFavorite(activity, observable, action)
        } else {
            val observable = Observable.just(messages[0])
                    .concatMap(Function<IMMessage, ObservableSource<Result<String>>> { message ->
                        //把消息序列化
                        message.serial()
                        // Collects a readable summary that is sent as the favorite's title;
                        // subtypes not listed below leave it empty.
                        val originMessage = StringBuilder()
                        when (message.messageSubType) {
                            MessageType.SubType.MESSAGE_CHAT_COMMON -> {
                                //追加文本
                                if (!TextUtils.isEmpty(message.body))
                                    originMessage.append(message.body)
                            }

                            // Joins every element's non-empty text with no separator, for example
                            // elements "Hi " and "there" give "Hi there".
                            MessageType.SubType.MESSAGE_CHAT_RICHTEXT -> {
                                message.elementContents.forEach {
                                    //追加文本
                                    if (!TextUtils.isEmpty(it.text))
                                        originMessage.append(it.text)
                                }
                            }

                            // File messages are summarized by the file name read through
                            // ImMessageFileHelper.
                            MessageType.SubType.MESSAGE_CHAT_FILE -> {
                                //追加文件名
                                val fileName = ImMessageFileHelper.elementFile(message).fName
                                if (!TextUtils.isEmpty(fileName))
                                    originMessage.append(fileName)
                            }

                            // Share messages are summarized by the shared item's title.
                            MessageType.SubType.MESSAGE_CHAT_SHARE -> {
                                //追加分享主体标题
                                if (!TextUtils.isEmpty(message.elementShareInfo.title))
                                    originMessage.append(message.elementShareInfo.title)
                            }
                            else -> {
                            }
                        }

                        //复制文件到收藏文件夹
                        copyFileKey(message)

                        // When the caller gives no name, the message's sId is used as the source
                        // name instead.
                        val nameTemp = if (TextUtils.isEmpty(name)) message.sId else name
                        getInstance(activity).addFavorite(
                                message.fId,
                                message.fName,
                                message.type,
                                message.subType,
                                originMessage.toString(),
                                message.toString(),
                                nameTemp)
                    })
            subscribeAddFavorite(activity, observable, action)
        }
    }

    /**
     * Copies the files referenced by a message into favorite storage, and only for messages
     * ImMessageFileHelper reports as carrying V5 files.
     */
    private fun copyFileKey(message: IMMessage) {
        if (!ImMessageFileHelper.isWithV5File(message)) {
            return
        }
        // Three parallel lists: entry i of each describes one copy from a chat key to a favor key
        // within a bucket.
        val bucketIds: ArrayList<Int> = ArrayList()
        val fileKeys: ArrayList<String> = ArrayList()
        val favorKeys: ArrayList<String> = ArrayList()
        if (message.messageSubType == MessageType.SubType.MESSAGE_CHAT_RICHTEXT) {
            //富文本中如果有文件
            message.elementContents?.forEach {
                // Elements lacking either a bucketId or a fileKey are skipped; toInt throws on a
                // non-numeric bucketId, which surfaces as an error of the surrounding Observable.
                if (!TextUtils.isEmpty(it.bucketId) && !TextUtils.isEmpty(it.fileKey)) {
                    bucketIds.add(it.bucketId.toInt())
                    fileKeys.add(it.fileKey)
                    // Every "/chat" in the key is replaced, for example "/chat/a.png" becomes
                    // "/favor/a.png".
                    favorKeys.add(it.fileKey.replace("/chat", "/favor"))
                }
            }
        } else if (message.messageSubType == MessageType.SubType.MESSAGE_CHAT_FILE
                || message.messageSubType == MessageType.SubType.MESSAGE_CHAT_AUDIO
                || message.messageSubType == MessageType.SubType.MESSAGE_CHAT_IMAGE) {
            //文件、语音、图片消息
            val file = ImMessageFileHelper.elementFile(message)
            if (!TextUtils.isEmpty(file.bucketId) && !TextUtils.isEmpty(file.fileKey)) {
                bucketIds.add(file.bucketId.toInt())
                fileKeys.add(file.fileKey)
            }
            favorKeys.add(file.fileKey.replace("/chat", "/favor"))
        }
        // The copy request is issued only when all three lists have entries.
        if (bucketIds.isNotEmpty() && fileKeys.isNotEmpty() && favorKeys.isNotEmpty()) {
            FileSDK.getImFileManagerV5().copy(bucketIds, fileKeys, favorKeys)
        }
    }

    /**
     * Uses EventBus's default thread mode, so this runs on the posting thread.
     */
    @Subscribe
    fun onEvent(event: ServiceFavEvent) {
        // Nothing happens unless the current activity is a BaseActivity, since it supplies the
        // lifecycle and dialogs the subscription needs.
        AppManager.getCurrentActivity()?.let { activity ->
            if (activity is BaseActivity<*>) {
                subscribeAddFavorite(activity, addFavorite(
                        event.serviceInfo.sid.toString(),
                        event.serviceInfo.title,
                        2,
                        MessageType.SubType.MESSAGE_CHAT_IMAGE.value,
                        null,
                        event.servicePushInfo.content,
                        event.serviceInfo.title))
            }
        }
    }

    /**
     * Runs an add request and reports the outcome through the activity, which must offer both
     * lifecycle binding and tips dialogs.
     */
    private fun <T> subscribeAddFavorite(activity: T, observable: Observable<Result<String>>, action: Action? = null) where T : McLifecycleProvider, T : ITipsDialog {
        // doOnSubscribe sits after subscribeOn, so showLoading runs on the thread that calls
        // subscribe, while the request itself runs on io.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe { activity.showLoading() }
                .compose(Retry())
                .compose(activity.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : McObserver<Result<String>>(activity.context) {
                    // Delivered on the main thread because of observeOn; the success tip is shown
                    // before the optional action runs.
                    override fun onSuccess(result: Result<String>) {
                        activity.showTips(2, activity.context.getString(R.string.p_session_added_favorites))
                        action?.run()
                    }

                    // Returns true for every error, whatever the error is.
                    override fun showToast(e: Throwable): Boolean {
                        return true
                    }

                    // On failure the loading dialog is closed and action is not run.
                    override fun onFailed(e: Throwable) {
                        activity.hideTipsDialog()
                    }
                })
    }

    companion object {

        /**
         * 收藏支持的子类型列表
         */
        internal val ADDABLE_SUBTYPE = arrayListOf(
                MessageType.SubType.MESSAGE_CHAT_FILE,
                MessageType.SubType.MESSAGE_CHAT_IMAGE,
                MessageType.SubType.MESSAGE_CHAT_SHARE,
                MessageType.SubType.MESSAGE_CHAT_RICHTEXT,
                MessageType.SubType.MESSAGE_CHAT_LOCATION,
                MessageType.SubType.MESSAGE_CHAT_COMMON,
                MessageType.SubType.MESSAGE_CHAT_AUDIO,
                MessageType.SubType.MESSAGE_CHAT_MERGE,
                MessageType.SubType.MESSAGE_CHAT_VIDEO)

        /**
         * Answers whether a subtype is one of the nine listed in ADDABLE_SUBTYPE.
         */
        @JvmStatic
        fun canFav(target: MessageType.SubType) = ADDABLE_SUBTYPE.contains(target)

        /**
         * Volatile so the double-checked read outside the lock sees a fully constructed instance.
         */
        @Volatile
        private var instance: Favorites? = null

        @JvmStatic
        fun getInstance(context: Context): Favorites {
            if (instance == null) {
                synchronized(Favorites::class) {
                    if (instance == null) {
                        // Stores the application context, so the singleton never holds an
                        // Activity; the context passed on later calls is ignored.
                        instance = Favorites(context.applicationContext)
                    }
                }
            }

            return instance!!
        }
    }
}
