package com.drarezo.im.api.listener

import com.drarezo.im.api.model.IMSession

/**
 * 会话加载监听
 */
interface SessionLoaderListener : ImListener {
    /**
     * 初始化会话,此时会话列表的数据为从本地缓存加载
     *
     */
    fun onPrepare(list: MutableList<IMSession>)

    /**
     * 加载完成
     *
     */
    fun onFinished(id: Int, list: List<IMSession>)

    /**
     * 重设会话列表
     */
    fun onReset(id: Int)
}
