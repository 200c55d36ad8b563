/*
 * Gives ViewModelProvider a StickerViewModel over the held repository. modelClass is ignored and
 * the cast is unchecked, so request only that class.
 */
package com.drarezo.sticker.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drarezo.sticker.database.StickerRepository

class StickerViewModelFactory(private val repository: StickerRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return StickerViewModel(repository) as T
    }
}
