/*
 * Surfaces the repository's custom sticker list and sticker change stream. Both getters call the
 * repository on every read, so observers should keep the object they receive.
 */
package com.drarezo.sticker.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.drarezo.sticker.database.StickerRepository
import com.drarezo.sticker.model.Sticker
import com.drarezo.sticker.model.StickerChangeLiveData

class StickerViewModel(private val stickerRepository: StickerRepository) : ViewModel() {

    val customStickerLiveData: LiveData<List<Sticker>>
        get() = stickerRepository.getCustomStickerLiveData()

    val stickerChangeLiveData: StickerChangeLiveData
        get() = stickerRepository.stickerChange

}
