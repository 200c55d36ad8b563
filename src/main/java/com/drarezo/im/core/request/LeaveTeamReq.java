/*
 * Builds the complete envelope for leaving a team: sid "team", cid "leave_team", a fresh sq, and a
 * LeaveTeam payload naming the team, the member leaving and that member's app. The resulting
 * BaseInfo is ready for RequestBytesWrapper.
 */
package com.drarezo.im.core.request;

import com.drarezo.im.api.manager.SqManager;
import com.drarezo.im.api.model.BaseInfo;

/** Envelope of the team command "leave_team". */
public class LeaveTeamReq {

    static final String CID = "leave_team";

    /**
     * Because the sq is already filled in, assembleRequestWrapper does not replace it. Calling
     * build twice gives two envelopes with different sqs, even when the data object is the same.
     */
    public static BaseInfo<LeaveTeam> build(LeaveTeam data) {
        BaseInfo<LeaveTeam> baseInfo = new BaseInfo<>();
        baseInfo.setSid("team");
        baseInfo.setCid(CID);
        baseInfo.setSq(SqManager.get().generateSq());
        baseInfo.setData(data);
        return baseInfo;
    }

    /**
     * Payload serialized under "data" with the keys id, from and fApp. Any field left unset stays
     * null.
     */
    public static class LeaveTeam {
        private String id;
        private String from;
        private String fApp;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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
    }
}
