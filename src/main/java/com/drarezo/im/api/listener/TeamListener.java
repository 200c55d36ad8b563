package com.drarezo.im.api.listener;

import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.TeamInfo;

import java.util.List;

public interface TeamListener extends ImListener{

    default void membersAdded(List<String> added, String teamId, String operator, List<String> fails, List<String> overs){}

    default void quit(String teamId, String account, String operator, String opcode){}

    default void memberLeaved(String accountId, String teamId, String operator, String msgId, String operatorId){}

    default void creatorChange(String teamId, String newCreator, String oldCreator){}

    default void dismissed(String teamId, String operator, String msgId){}

    default void infoChange(TeamInfo teamInfo){}

    default void created(TeamInfo teamInfo){}

    default void p2pJoined(TeamInfo teamInfo, IMMessage message){}

    default void addStarGroup(TeamInfo teamInfo){}
    default void removeStarGroup(TeamInfo teamInfo){}
}
