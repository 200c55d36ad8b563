package com.drarezo.decorate

import android.widget.TextView
import io.reactivex.functions.Consumer

/**
 * Runs when the typing indicator's timer fires: the indicator text is taken away again.
 */
internal class InputStopConsumer(private val textView: TextView) : Consumer<Long> {

    override fun accept(tick: Long) {
        textView.text = null
    }
}
