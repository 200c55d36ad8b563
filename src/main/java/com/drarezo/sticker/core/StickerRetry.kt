/*
 * An ExpiredRetry over Result types, given the relogin function read from the StickerCore
 * singleton whenever one is constructed.
 */
package com.drarezo.sticker.core

import com.drarezo.http.result.Result
import com.drarezo.http.rx.ExpiredRetry

class StickerRetry<T : Result<*>> : ExpiredRetry<T>(StickerCore.getInstance().requestReLoginFunction)
