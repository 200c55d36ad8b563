/*
 * Exposes the repository's packageList and myPackageList streams as LiveData, read once when the
 * view model is constructed.
 */
package com.drarezo.sticker.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.drarezo.sticker.database.PackageRepository
import com.drarezo.sticker.model.StickerPackage

class PackageListViewModel(packageRepository: PackageRepository) : ViewModel() {

    val packageList: LiveData<List<StickerPackage>> = packageRepository.packageList
    val myPackageList: LiveData<List<StickerPackage>> = packageRepository.myPackageList
}
