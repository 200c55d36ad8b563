package com.drarezo.sticker.model

import androidx.lifecycle.MutableLiveData

/**
 * Carries sticker changes to the open sticker screens; update() may be called from any thread.
 */
class StickerChangeLiveData : MutableLiveData<StickerChange>() {
    fun update(change: StickerChange) {
        postValue(change)
    }
}
