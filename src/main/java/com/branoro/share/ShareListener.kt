package com.branoro.share

/**
 * Callbacks for a share attempt, each tagged with the platform it went to.
 */
interface ShareListener {
    /**
     * 分享操作开始
     *
     * @param platform The platform of sharing
     */
    fun onStart(platform: McShareType)

    /**
     * 分享结果回调
     *
     * @param platform The platform of sharing
     */
    fun onResult(platform: McShareType)

    /**
     * 取消分享回调
     *
     * @param platform The platform of sharing
     */
    fun onCancel(platform: McShareType)

    /**
     * 分享出错回调
     *
     * @param platform The platform of sharing
     * @param throwable The cause of the error
     */
    fun onError(platform: McShareType, throwable: Throwable?)
}
