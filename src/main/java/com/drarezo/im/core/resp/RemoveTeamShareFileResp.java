/*
 * Answer to a share-file removal. If the answer has no "result" key, Gson leaves result at false.
 */
package com.drarezo.im.core.resp;

/** Answer to remove_team_sharefile. */
public class RemoveTeamShareFileResp {
    private String team_id;
    private boolean result;

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
