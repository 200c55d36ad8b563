/*
 * Data holder for a remove_team_sharefile request: the team, the requester and the name of the
 * shared file to remove. It has no logic, and Gson keys follow the field names, underscores
 * included.
 */
package com.drarezo.im.core.request;

/** Data of remove_team_sharefile. */
public class RemoveTeamShareFileReq {
    private String team_id;
    private String from;
    private String file_name;

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }
}
