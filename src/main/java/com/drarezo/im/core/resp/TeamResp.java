/*
 * Holds the team list from get_teams. The list is null when "teamlist" is absent from the answer.
 */
package com.drarezo.im.core.resp;

import com.drarezo.im.api.model.TeamInfo;

import java.util.List;

/** Answer to get_teams. */
public class TeamResp {
    private List<TeamInfo> teamlist;

    public List<TeamInfo> getTeamlist() {
        return teamlist;
    }

    public void setTeamlist(List<TeamInfo> teamlist) {
        this.teamlist = teamlist;
    }
}
