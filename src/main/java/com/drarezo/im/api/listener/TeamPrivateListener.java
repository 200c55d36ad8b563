/*
 * Single callback that reports a team id, a status and an operator id, all as strings.
 */
package com.drarezo.im.api.listener;

public interface TeamPrivateListener extends ImListener{

    void onResult(String teamId, String status, String operatoruid);

}
