/*
 * Sends throttled typing notices for a chat session and shows a timed typing indicator. bind and
 * show each start their own Rx subscription.
 */
package com.drarezo.decorate

import android.widget.EditText
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.drarezo.im.api.manager.ChatManager
import com.branoro.ConnectApplication
import io.reactivex.Observable
import android.widget.TextView
import java.util.concurrent.TimeUnit

object InputNotifyHelper {

    fun bind(editText: EditText, sid: String) {
        // Skips the initial emission, forwards only the latest change in each 4-second window, and
        // stops when the EditText detaches.
        RxTextView.afterTextChangeEvents(editText).skipInitialValue().throttleLast(4, TimeUnit.SECONDS)
            .takeUntil(RxView.detaches(editText))
            .subscribe(InputNotifyBindConsumer(sid))
    }

    fun show(textView: TextView) {
        Observable.timer(5, TimeUnit.SECONDS).doOnSubscribe(InputtingIndicatorConsumer(textView)).subscribe(InputStopConsumer(textView))
    }

    internal fun notify(sid: String) {
        ChatManager.get().notifyInput(sid, ConnectApplication.getApp().lastName)
    }
}
