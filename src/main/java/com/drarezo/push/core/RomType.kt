/*
 * Fixed set of eleven ROM kind constants, the last of which is OTHER.
 */
package com.drarezo.push.core

enum class RomType {
    MIUI,
    EMUI,
    FLYME,
    OPPO,
    SMARTISAN,
    VIVO,
    QIKU,
    SAMSUNG,
    ZTE,
    HTC,
    OTHER
}
