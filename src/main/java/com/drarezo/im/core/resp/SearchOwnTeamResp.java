package com.drarezo.im.core.resp;

import java.util.List;

/** Answer to search_own_teams: team ids whose name matches, and whose name contains the text. */
public class SearchOwnTeamResp {
    private List<String> nameMatchList;
    private List<String> nameIncludedList;

    public List<String> getNameMatchList() {
        return nameMatchList;
    }

    public void setNameMatchList(List<String> nameMatchList) {
        this.nameMatchList = nameMatchList;
    }

    public List<String> getNameIncludedList() {
        return nameIncludedList;
    }

    public void setNameIncludedList(List<String> nameIncludedList) {
        this.nameIncludedList = nameIncludedList;
    }
}
