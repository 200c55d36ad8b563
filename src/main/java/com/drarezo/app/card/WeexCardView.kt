/*
 * Shows a module's card by rendering a local Weex bundle, installing or updating the module first
 * when needed. onViewCreated creates the Weex instance once, then runs one RxJava pipeline at a
 * time: subscribed on the IO scheduler, it either emits the module straight away or waits for a
 * ModuleUpdateListener to report completion, and on the main thread it renders index.js from
 * path() or shows the empty layout. The render listener swaps the rendered view into the
 * container. Host lifecycle events are forwarded to the Weex instance, and onDestroy tears
 * everything down so the next onViewCreated starts fresh, which onBind relies on when the module
 * changes.
 */
package com.drarezo.app.card

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.drarezo.base.McLifecycleProvider
import com.drarezo.http.rx.McObserver
import com.drarezo.log.MLog
import com.branoro.map.sdk.bean.ModuleBean
import com.branoro.map.sdk.core.ModuleUpdateListener
import com.branoro.map.sdk.model.ModuleInfo

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

import org.apache.weex.IWXRenderListener
import org.apache.weex.RenderContainer
import org.apache.weex.WXSDKInstance
import org.apache.weex.common.WXRenderStrategy

/**
 * Weex 应用卡片
 */
@SuppressLint("CheckResult")
class WeexCardView constructor(provider: McLifecycleProvider, module: ModuleInfo) :
        AbsCardView(provider, module),
        LifecycleObserver {
    /**
     * Stops a second load pipeline from starting while one is running; cleared in onFinal or onDestroy.
     */
    private var mLock: AtomicBoolean
    private var mWXSDKInstance: WXSDKInstance? = null
    private var observer: McObserver<ModuleInfo>? = null
    /**
     * Set when loading fails or index.js is missing, so hasRendered still reports the attempt as
     * finished; reset by onDestroy.
     */
    private var tryRenderButFailed = false
    /**
     * onViewCreated unregisters any previous listener before replacing it and onDestroy
     * unregisters and clears it, keeping at most one listener per card.
     */
    var mModuleUpdateListener: ModuleUpdateListener? = null

    /**
     * Location of the card bundle: external files dir, then www/<identifier>/card/index.js;
     * getExternalFilesDir must return non-null when this is called.
     */
    fun path() =
            "${provider.context.getExternalFilesDir(null)!!.path}/www/${identifier()}/card/index.js"


    /**
     * True once the Weex instance has finished rendering (mEnd) or a load attempt ended in the
     * empty state; a null instance counts as not rendered unless the failure flag is set.
     */
    fun hasRendered(): Boolean {
        return mWXSDKInstance?.mEnd ?: false || tryRenderButFailed
    }

    /**
     * Compares only the first entry: same identifier, buildNo and name means the same card, so an
     * update that changes buildNo alone counts as different; an empty list is never the same.
     */
    override fun areItemsTheSame(data: ArrayList<ModuleInfo>): Boolean {
        if (data.isEmpty())return false
        return module.identifier == data[0].identifier && module.buildNo == data[0].buildNo && module.name == data[0].name
    }

    override fun onViewCreated() {
        if (mWXSDKInstance == null) {
            mWXSDKInstance = WXSDKInstance(provider.context)
            mWXSDKInstance?.onActivityCreate()
            mWXSDKInstance?.registerRenderListener(object : IWXRenderListener {
                override fun onRefreshSuccess(
                        instance: WXSDKInstance?,
                        width: Int,
                        height: Int
                ) {
                    MLog.i("weex onRefreshSuccess : width:$width,height:$height")
                }

                override fun onException(
                        instance: WXSDKInstance?,
                        errCode: String?,
                        msg: String?
                ) {
                    MLog.d("weex-->error:$msg")
                }


                // Drops any earlier RenderContainer children before adding the new view, so a
                // re-render does not stack views; the empty layout is then hidden.
                override fun onViewCreated(instance: WXSDKInstance?, view: View) {

                    MLog.i("weex onViewCreated : width:${view?.width},height:${view?.height}")
                    container!!.apply {
                        for (index in 0..childCount) {
                            val child = getChildAt(index)
                            if (child is RenderContainer) {
                                removeView(child)
                            }
                        }
                    }
                    addView(view)
                    emptyLayout?.visibility = View.GONE
                }

                override fun onRenderSuccess(instance: WXSDKInstance?, width: Int, height: Int) {
                    MLog.i("weex onRenderSuccess : width:$width,height:$height")
                }

            })
        }

        // The lock is taken before subscribing and released in onFinal, so repeated onViewCreated
        // calls during a load are ignored rather than starting a second install or render.
        if (!mLock.get()) {
            mLock.set(true)
            observer = object : McObserver<ModuleInfo>(provider.context) {
                override fun onSuccess(result: ModuleInfo) {
                    // An emitted module does not by itself mean the bundle exists, so the file is
                    // checked before rendering; a missing file ends in the empty state just like a
                    // failure.
                    if (File(path()).exists()) {
                        mWXSDKInstance?.renderByUrl(
                                identifier(),
                                "file://${path()}",
                                null,
                                null,
                                WXRenderStrategy.APPEND_ASYNC
                        )
                    } else {
                        showNoContent()
                    }
                }

                override fun onFailed(e: Throwable) {
                    MLog.e(e)
                    showNoContent()
                }

                // Shows the empty layout and sets tryRenderButFailed, so hasRendered returns true
                // after a failed load too.
                fun showNoContent() {
                    emptyLayout?.setState(0)
                    emptyLayout?.visibility = View.VISIBLE
                    tryRenderButFailed = true
                }

                // Releasing the lock here lets a later onViewCreated start a new load.
                override fun onFinal() {
                    super.onFinal()
                    mLock.set(false)
                }

                // Overridden with an empty body, so the base class's reporting is skipped for this
                // card.
                override fun report(context: Context, e: Throwable) {
                    //unreported
                }

            }
            // Emits the module at once only when its bundle file exists, ModuleBean knows the
            // module and it is not updatable; any other case goes through install or update and
            // emits from the listener's onComplete.
            Observable.create<ModuleInfo> { emitter ->
                if (File(path()).exists() && ModuleBean.getInstance(provider.context)
                                .isExits(module) && !module.isUpdatable
                ) {
                    emitter.onNext(module)
                    emitter.onComplete()
                } else {
                    MLog.i("Module card start to install:${module.identifier}")
                    // The previous listener is unregistered first, so only the newest one stays
                    // registered.
                    mModuleUpdateListener?.unregister()
                    mModuleUpdateListener = object :
                            ModuleUpdateListener(provider.lifecycleOwner.lifecycle, module) {
                        override fun onInstall(moduleInfo: ModuleInfo) {
                        }

                        override fun onProcess(moduleInfo: ModuleInfo, progress: Int) {
                        }

                        override fun onWaiting(moduleInfo: ModuleInfo) {
                        }

                        override fun onComplete(moduleInfo: ModuleInfo) {
                            emitter.onNext(moduleInfo)
                            emitter.onComplete()
                        }

                        override fun onFailed(moduleInfo: ModuleInfo, throwable: Throwable?) {
                            // A failure without a throwable becomes a NullPointerException so the
                            // stream still terminates with an error.
                            emitter.onError(throwable ?: NullPointerException())
                        }

                    }
                    // An update is requested only when the stored entry is not marked busy; a
                    // missing entry (null) counts as not busy.
                    if (ModuleBean.getInstance(provider.context)
                                    .getModuleByIdentifier(module.identifier)?.isBusy != true) {
                        ModuleBean.getInstance(provider.context)
                                .update(module, mModuleUpdateListener)
                    }
                }
            }
                    .subscribeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        // Sets the empty layout's state as soon as the pipeline is subscribed,
                        // before any install or render result arrives.
                        emptyLayout?.setState(6)
                    }
                    .compose(provider.bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer!!)
        }
    }

    /**
     * Called by the host lifecycle because init registered this card as its observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        mWXSDKInstance?.onActivityResume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        mWXSDKInstance?.onActivityPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        mWXSDKInstance?.onActivityStop()
    }

    /**
     * Registers this card with the host lifecycle, which drives onResume, onPause, onStop and
     * onDestroy; mLock must be created here because its declaration has no initializer.
     */
    init {
        provider.lifecycleOwner.lifecycle.addObserver(this)
        mLock = AtomicBoolean(false)
    }

    /**
     * Runs on host ON_DESTROY and also from onBind when the module changes; it releases the Weex
     * instance and listener and resets the lock and failure flag, so the next onViewCreated builds
     * a new instance and reloads.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onDestroy() {
        mWXSDKInstance?.registerRenderListener(null)
        mWXSDKInstance?.destroy()
        mWXSDKInstance = null
        mModuleUpdateListener?.unregister()
        mModuleUpdateListener = null
        mLock.set(false)
        tryRenderButFailed = false
    }

    override fun seq(): Int {
        return module.cardSeq
    }

    override fun visible(): Boolean {
        return true
    }

    override fun getView(): View? = container

    /**
     * Only a non-empty list describing a different card replaces the module; the old instance is
     * destroyed first so rendering restarts for the new one.
     */
    override fun onBind(data: ArrayList<ModuleInfo>) {
        if (!areItemsTheSame(data) && data.isNotEmpty()) {
            onDestroy()
            module = data[0]
        }
    }

    /**
     * Refresh and visibility changes reach the Weex page as named global events; with no instance
     * they are dropped.
     */
    override fun onRefresh() {
        mWXSDKInstance?.fireGlobalEventCallback("mcCardRefreshEvent", null)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            mWXSDKInstance?.fireGlobalEventCallback("mcCardAppearEvent", null)
        } else {
            mWXSDKInstance?.fireGlobalEventCallback("mcCardDisappearEvent", null)
        }
    }

    /**
     * Takes the count keyed by this card's identifier, keeping the current one when absent: with
     * {"a":3}, card a gets 3 and card b is unchanged.
     */
    override fun updateBadge(map: Map<String, Int>) {
        module.taskCount = map[module.identifier] ?: module.taskCount
    }
}
