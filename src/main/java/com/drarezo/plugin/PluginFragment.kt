/*
 * Gives headless plugin fragments a base that binds the WebAidlManger service on attach and holds
 * back work until that service connects. post runs an action at once when the fragment is added
 * and the service is connected; otherwise it queues the action. onServiceConnected drains the
 * queue, and onDestroy unregisters the listener and drops anything still pending.
 * requestPermissions wraps RxPermissions and, after a denial, offers a settings dialog. obtain
 * reuses or creates a fragment of a given class, keyed by its class name.
 */
package com.drarezo.plugin

import android.content.Context
import android.content.pm.PackageManager

import androidx.fragment.app.FragmentManager

import com.drarezo.base.LifecycleFragment
import com.branoro.web.WebAidlManger

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.LinkedList

import kotlin.Unit
import kotlin.jvm.JvmStatic

import com.tbruyelle.rxpermissions2.RxPermissions
import com.branoro.fragment.PermissionSettingDialog

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * WebAidlManger 服务绑定
 */
abstract class PluginFragment : LifecycleFragment(), WebAidlManger.ServiceConnectionListener {

    /**
     * Holds actions posted before the fragment was added or the service connected. It is cleared
     * in onDestroy, so work still pending at destroy is discarded.
     */
    private val mCallbackQueue = LinkedList<() -> Unit>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        WebAidlManger.bindService(context, this)
    }

    override fun onServiceConnected() {
        // add() appends at the tail and pop() takes from the head, so queued actions run oldest
        // first.
        while (mCallbackQueue.isNotEmpty()) {
            mCallbackQueue.pop().invoke()
        }
    }

    override fun onServiceDisconnected() {
    }

    override fun onDestroy() {
        super.onDestroy()
        WebAidlManger.unregisterServiceConnectionListener(this)
        mCallbackQueue.clear()
    }

    protected fun post(callback: () -> Unit) {
        // Both conditions must hold. An action posted while the fragment is not yet added waits in
        // the queue even if the service is already connected.
        if (isAdded && WebAidlManger.isConnected())
            callback.invoke()
        else
            mCallbackQueue.add(callback)
    }

    /**
     * Returns null when the fragment has no activity. Otherwise it emits the RxPermissions result,
     * which is true only when every requested permission was granted.
     */
    protected open fun requestPermissions(vararg permissions: String): Observable<Boolean>? {
        return activity?.let { activity ->
            Observable.just(permissions)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .concatMap { permissions ->
                        RxPermissions(activity).request(*permissions)
                    }
                    .doOnNext { b ->
                        if (b) {
                            return@doOnNext
                        }
                        for (permission in permissions) {
                            // A permission that is still denied and for which the system shows no
                            // rationale is treated as permanently refused. Only the first such
                            // permission gets a settings dialog before the loop exits.
                            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                                val dialog = PermissionSettingDialog()
                                dialog.showDialog(activity.supportFragmentManager, permission)
                                return@doOnNext
                            }
                        }
                    }
        }
    }

    companion object {
        @JvmStatic
        fun  <T : PluginFragment> obtain(manager: FragmentManager, clazz: Class<T>): T {
            // The class name is the tag, so repeated calls with the same FragmentManager find and
            // reuse the existing instance.
            var fragment = manager.findFragmentByTag(clazz.name)
            if(fragment == null){
                // Needs a public no-argument constructor; reflection throws otherwise.
                fragment = clazz.getConstructor().newInstance()
                manager.beginTransaction()
                        .add(fragment, clazz.name)
                        .commitAllowingStateLoss()
            }
            return fragment as T
        }
    }
}
