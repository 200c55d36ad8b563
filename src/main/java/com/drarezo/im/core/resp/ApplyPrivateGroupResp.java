/*
 * Holds the team that comes back from apply_private_group. The team is null when the answer has no
 * "team" key.
 */
package com.drarezo.im.core.resp;

import com.drarezo.im.api.model.TeamInfo;

/** Answer to apply_private_group. */
public class ApplyPrivateGroupResp {
    private TeamInfo team;

    public TeamInfo getTeam() {
        return team;
    }

    public void setTeam(TeamInfo team) {
        this.team = team;
    }
}
