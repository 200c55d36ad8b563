/*
 * Bulletin callbacks with empty defaults, one for publishing and one for fetching, both passing
 * the team id and BulletinInfo.
 */
package com.drarezo.im.api.listener;

import com.drarezo.im.api.model.BulletinInfo;

public interface TeamBulletinListener extends ImListener{
    default void publishSuccess(String teamId, BulletinInfo bulletinInfo) {

    }
    default void getSuccess(String teamId, BulletinInfo bulletinInfo) {

    }
}
