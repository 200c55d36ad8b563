/*
 * Receives Huawei push callbacks. Only a new token is acted on: it is reported through
 * UnifiedPushDispatcher as a successful register result (2021, 200) and then passed to
 * UnifiedPush.bind. The other callbacks defer to HmsMessageService.
 */
package com.drarezo.push.hms

import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import com.drarezo.push.core.UnifiedPush
import com.drarezo.push.core.UnifiedPushDispatcher

/**
 * 华为推送监听服务
 */
class HmsPushService : HmsMessageService() {
    override fun onMessageReceived(message: RemoteMessage?) {
        super.onMessageReceived(message)
    }

    override fun onNewToken(token: String?) {
        // 2021: register command, 200: success
        UnifiedPushDispatcher.dispatchCommandResult(application, 2021, 200, token, null, null)
        UnifiedPush.bind(token)
    }

    override fun onSendError(msg: String?, exception: Exception?) {
        super.onSendError(msg, exception)
    }
}
