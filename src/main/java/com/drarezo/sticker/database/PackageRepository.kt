/*
 * A singleton that hands out LiveData lists of sticker packages from StickerPackageDao. The DAO is
 * taken once from StickerDatabase when the repository is built. The instance therefore keeps that
 * database until destroy clears it and the next getInstance builds a fresh repository.
 */
package com.drarezo.sticker.database

import android.content.Context

import androidx.lifecycle.LiveData

import com.drarezo.sticker.model.StickerPackage

class PackageRepository private constructor(context: Context) {
  
  private val packageDao: StickerPackageDao =
    StickerDatabase.getInstance(context).packageDao()
  
  /**
   * Every read queries the DAO again and returns the LiveData from that call.
   */
  val packageList: LiveData<List<StickerPackage>>
    get() = packageDao.queryPackageList()
  
  val myPackageList: LiveData<List<StickerPackage>>
    get() = packageDao.queryMyPackageList()

  companion object {
  
    @Volatile
    private var sInstance: PackageRepository? = null
    
    @JvmStatic
    fun getInstance(context: Context): PackageRepository {
      return sInstance ?: synchronized(this) {
        sInstance ?: PackageRepository(context.applicationContext).also { sInstance = it }
      }
    }
  }
  
  fun destroy() {
    sInstance = null
  }
  
}
