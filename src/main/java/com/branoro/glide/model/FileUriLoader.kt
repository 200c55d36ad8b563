/*
 * Glide model loader that turns file and content Uris into File data, handing each load to
 * FileUriFetcher. The Factory builds loaders on the application context, so no loader holds on to
 * an Activity.
 */
package com.branoro.glide.model

import android.content.ContentResolver
import android.content.Context
import android.net.Uri

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey

import java.io.File
import java.util.Collections

/**
 * 通过Uri加载，并返回文件的形式
 * scheme 为  file, content
 */
class FileUriLoader(private val context: Context) : ModelLoader<Uri, File> {

    override fun buildLoadData(
        uri: Uri,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<File> {
        // The cache key is the Uri itself, so repeated loads of the same Uri share a key; width,
        // height and options are not used.
        return ModelLoader.LoadData(ObjectKey(uri), FileUriFetcher(context, uri))
    }

    override fun handles(uri: Uri): Boolean {
        // Any other scheme, or a null scheme, returns false, so Glide moves on to other registered
        // loaders.
        return SCHEMES.contains(uri.scheme)
    }

    companion object {
        private val SCHEMES =
            Collections.unmodifiableSet(hashSetOf(ContentResolver.SCHEME_FILE, ContentResolver.SCHEME_CONTENT))

        class Factory(private val context: Context) :
            ModelLoaderFactory<Uri, File> {
            override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<Uri, File> {
                return FileUriLoader(context.applicationContext)
            }

            override fun teardown() {
                //do nothing
            }
        }
    }
}
