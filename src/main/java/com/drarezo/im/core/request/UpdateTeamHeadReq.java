/*
 * Builds the complete envelope for changing a team's head: sid "team", cid "update_team_head", a
 * fresh sq, and an UpdateTeamHead payload. The payload carries the team id, the requester, the
 * requester's app and the new headinfo string.
 */
package com.drarezo.im.core.request;

import com.drarezo.im.api.manager.SqManager;
import com.drarezo.im.api.model.BaseInfo;

/** Envelope of the team command "update_team_head". */
public class UpdateTeamHeadReq {

    static final String CID = "update_team_head";

    /**
     * Sets sid, cid and a newly generated sq, so the wrapper leaves the sq alone. The data object
     * is stored by reference: changing it before the envelope is serialized changes what is sent.
     */
    public static BaseInfo<UpdateTeamHead> Build(UpdateTeamHead data) {
        BaseInfo<UpdateTeamHead> baseInfo = new BaseInfo<>();
        baseInfo.setSid("team");
        baseInfo.setCid(CID);
        baseInfo.setSq(SqManager.get().generateSq());
        baseInfo.setData(data);
        return baseInfo;
    }

    /**
     * Payload serialized under "data"; headinfo is passed through as a plain string without any
     * checks.
     */
    public static class UpdateTeamHead {
        private String id;
        private String from;
        private String fApp;
        private String headinfo;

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

        public String getHeadinfo() {
            return headinfo;
        }

        public void setHeadinfo(String headinfo) {
            this.headinfo = headinfo;
        }
    }
}
