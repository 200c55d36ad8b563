/*
 * Loads a push's image into the R.id.image view with Glide and forwards taps and long presses to
 * the holder's callbacks. Subclasses change only where the URL comes from, by overriding
 * getImgUrl.
 */
package com.branoro.serviceno.adapter.helper

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.drarezo.util.ScreenUtils
import com.branoro.serviceno.R
import com.branoro.serviceno.info.ServiceInfo
import com.branoro.serviceno.info.ServicePushInfo

open class ImageHolder : ContentHolder() {
    override fun bindData(push: ServicePushInfo?, serviceInfo: ServiceInfo?, isHistory: Boolean) {
        super.bindData(push, serviceInfo, isHistory)
        // Layouts with no image view skip binding entirely.
        itemView.findViewById<ImageView>(R.id.image) ?: return
        val screenWidth = ScreenUtils.getScreenWidth(itemView.context)
        val glide = Glide.with(itemView.context)
        // push must be non-null here, or the call throws.
        val url = getImgUrl(push!!)
        glide.load(url)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.chat_image_downloading9)
                    .error(R.drawable.chat_image_download_failed9)
                    .override(screenWidth, (screenWidth * 1.2).toInt())
            )
            .into(itemView.findViewById<ImageView>(R.id.image))

        itemView.findViewById<ImageView>(R.id.image)
            .setOnClickListener {
                onClick?.invoke(it, push, null)
            }

        itemView.findViewById<ImageView>(R.id.image)
            .setOnLongClickListener {
                onLongClick?.invoke(it, push, null)
                // Returning true consumes the long press, so no click fires after it.
                true
            }
    }

    /**
     * Defaults to the push content as the URL.
     */
    open fun getImgUrl(message: ServicePushInfo): String? {
        return message.content
    }

}
