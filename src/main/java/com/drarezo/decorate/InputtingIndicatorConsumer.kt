/*
 * Consumer that runs on subscription and puts the inputting string resource on a TextView,
 * ignoring the Disposable it receives.
 */
package com.drarezo.decorate

import android.widget.TextView
import com.branoro.map.en.R
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class InputtingIndicatorConsumer(private val textView: TextView) : Consumer<Disposable> {

    override fun accept(disposable: Disposable) {
        textView.setText(R.string.mc_chat_notify_inputting)
    }
}
