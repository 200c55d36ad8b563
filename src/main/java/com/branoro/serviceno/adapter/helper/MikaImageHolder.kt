/*
 * Takes the image URL from the answer's image_url field, or null when the answer is missing.
 */
package com.branoro.serviceno.adapter.helper

import com.branoro.serviceno.info.ServicePushInfo

class MikaImageHolder : ImageHolder() {

    override fun getImgUrl(message: ServicePushInfo): String? {
        return message.serviceMikaInfo?.answerData?.optString("image_url")
    }

}
