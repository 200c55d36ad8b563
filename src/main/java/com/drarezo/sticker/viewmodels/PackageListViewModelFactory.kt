/*
 * Gives ViewModelProvider a PackageListViewModel over the held repository. modelClass is ignored
 * and the cast is unchecked, so request only that class.
 */
package com.drarezo.sticker.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drarezo.sticker.database.PackageRepository

class PackageListViewModelFactory(private val repository: PackageRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PackageListViewModel(repository) as T
    }
}
