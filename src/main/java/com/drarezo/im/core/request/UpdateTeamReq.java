/*
 * Builds the complete envelope for updating a team: sid "team", cid "update_team", a fresh sq, and
 * an UpdateTeamInfo payload. That payload wraps the full TeamInfo together with the requester and
 * the requester's app.
 */
package com.drarezo.im.core.request;

import com.drarezo.im.api.manager.SqManager;
import com.drarezo.im.api.model.BaseInfo;
import com.drarezo.im.api.model.TeamInfo;

/** Envelope of the team command "update_team". */
public class UpdateTeamReq {

    static final String CID = "update_team";

    /**
     * Each call generates a new sq, which assembleRequestWrapper keeps because it is not null.
     */
    public static BaseInfo<UpdateTeamInfo> build(UpdateTeamInfo data) {
        BaseInfo<UpdateTeamInfo> baseInfo = new BaseInfo<>();
        baseInfo.setSid("team");
        baseInfo.setCid(CID);
        baseInfo.setSq(SqManager.get().generateSq());
        baseInfo.setData(data);
        return baseInfo;
    }

    /**
     * The TeamInfo is serialized as a nested JSON object under the key teamInfo, so every non-null
     * field of it is sent.
     */
    public static class UpdateTeamInfo {
        private String from;
        private String fApp;
        private TeamInfo teamInfo;

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public String getfApp() {
            return fApp;
        }

        public void setfApp(String fApp) {
            this.fApp = fApp;
        }

        public TeamInfo getTeamInfo() {
            return teamInfo;
        }

        public void setTeamInfo(TeamInfo teamInfo) {
            this.teamInfo = teamInfo;
        }
    }
}
