package com.drarezo.decorate

import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent
import io.reactivex.functions.Consumer

/**
 * Tells the chat peer of [sid] that the user is typing, once per throttled edit.
 */
internal class InputNotifyBindConsumer(private val sid: String) : Consumer<TextViewAfterTextChangeEvent> {

    override fun accept(event: TextViewAfterTextChangeEvent) {
        InputNotifyHelper.notify(sid)
    }
}
