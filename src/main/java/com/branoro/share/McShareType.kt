/*
 * Enumerates share platforms, each tagged with an integer code held in value.
 */
package com.branoro.share

enum class McShareType(val value: Int) {
    WEIXIN(1),
    QQ(2),
    WEIXIN_MOMENTS(3),
    Qzone(4),
    FACEBOOK(5),
    ZALO(6),
    INSTAGRAM(7),
    SYSTEM(9);
}
