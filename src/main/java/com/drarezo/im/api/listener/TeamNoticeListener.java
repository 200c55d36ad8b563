/*
 * Single-method callback that receives the team notice as an IMMessage.
 */
package com.drarezo.im.api.listener;

import com.drarezo.im.api.model.IMMessage;

public interface TeamNoticeListener extends ImListener{

    void onResult(IMMessage message);

}
