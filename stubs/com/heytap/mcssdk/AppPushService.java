// Part of the OPPO push SDK stand-in (com.heytap.mcssdk, not served; see PushManager).
// Replaces com.heytap.mcssdk.AppPushService, the service variant for newer systems; it handles
// the same three kinds of message as PushService.
package com.heytap.mcssdk;

public class AppPushService extends PushService {
}
