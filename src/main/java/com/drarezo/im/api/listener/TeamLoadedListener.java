/*
 * Team-list load callbacks with empty defaults: failed carries no detail, success carries the
 * TeamInfo list.
 */
package com.drarezo.im.api.listener;

import com.drarezo.im.api.model.TeamInfo;

import java.util.List;

public interface TeamLoadedListener extends ImListener{

    default void failed(){

    }

    default void success(List<TeamInfo> teamInfo){

    }

}
