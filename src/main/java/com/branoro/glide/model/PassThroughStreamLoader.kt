/*
 * Glide model loader that hands an already-open InputStream model to Glide unchanged, wrapping it
 * in an inline DataFetcher. The fetcher delivers the stream in loadData and closes it in cleanup,
 * so once a load starts the stream's lifetime is tied to Glide's cleanup.
 */
package com.branoro.glide.model

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey

import java.io.InputStream
import java.util.UUID

import org.apache.commons.io.IOUtils

class PassThroughStreamLoader : ModelLoader<InputStream, InputStream> {

    override fun buildLoadData(
        model: InputStream,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream> {
        // The key is a random UUID, so each load gets its own key and a stream is never matched
        // to an earlier cache entry.
        return ModelLoader.LoadData(ObjectKey(UUID.randomUUID()),object : DataFetcher<InputStream> {

            override fun getDataClass(): Class<InputStream> {
                return InputStream::class.java
            }

            override fun cleanup() {
                // Closes the caller's stream and ignores any error, so the stream cannot be reused
                // after a load.
                IOUtils.closeQuietly(model)
            }

            override fun getDataSource(): DataSource {
                // Reported as remote data; under Glide's AUTOMATIC disk cache strategy, this value
                // decides whether the source data is cached.
                return DataSource.REMOTE
            }

            override fun loadData(
                priority: Priority,
                callback: DataFetcher.DataCallback<in InputStream>
            ) {
                // Delivered at once on the calling thread; there is no failure path, so
                // onLoadFailed is never called.
                callback.onDataReady(model)
            }

            override fun cancel() {
                //do nothing
            }
        })
    }

    override fun handles(model: InputStream): Boolean {
        // Accepts every InputStream, including one that has already been read.
        return true
    }

    companion object {
        /**
         * Stateless, so build returns a fresh loader and teardown has nothing to release.
         */
        class Factory : ModelLoaderFactory<InputStream,InputStream>{
            override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<InputStream, InputStream> {
                return PassThroughStreamLoader()
            }

            override fun teardown() {
                //do noting
            }

        }
    }
}
