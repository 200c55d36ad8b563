package com.drarezo.sticker.model

/**
 * What changed: the user's packages (favPacketChange) or the custom stickers must be fetched again
 * (forceUpdate).
 */
class StickerChange {
    var favPacketChange: Boolean = false
    var forceUpdate: Boolean = false
}
