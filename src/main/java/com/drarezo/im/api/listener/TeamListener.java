/*
 * Team event callbacks for membership, ownership, dismissal, info changes, creation, peer-to-peer
 * joins and star-group marking. Each has an empty default body, so an implementation overrides
 * only the events it uses.
 */
package com.drarezo.im.api.listener;

import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.TeamInfo;

import java.util.List;

public interface TeamListener extends ImListener{

    default void membersAdded(List<String> added, String teamId, String teamName, List<String> appKeys, List<String> nicksInTeam){}

    default void quit(String teamId, String userId, String teamName, String nickInTeam){}

    /**
     * Passes both an operator string and an operatorId string, plus the msgId of the related
     * message.
     */
    default void memberLeaved(String accountId, String teamId, String operator, String msgId, String operatorId){}

    default void creatorChange(String oldCreator, String newCreator, String teamId){}

    default void dismissed(String operator, String teamId, String teamName){}

    default void infoChange(TeamInfo teamInfo){}

    default void created(TeamInfo teamInfo){}

    default void p2pJoined(TeamInfo teamInfo, IMMessage message){}

    default void addStarGroup(TeamInfo teamInfo){}
    default void removeStarGroup(TeamInfo teamInfo){}
}
