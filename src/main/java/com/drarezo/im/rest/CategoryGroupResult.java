package com.drarezo.im.rest;

import com.drarezo.im.api.model.TeamInfo;

import java.util.List;

/** data of category/list: the user's starred groups. */
public class CategoryGroupResult {
    private List<TeamInfo> categoryTeams;

    public List<TeamInfo> getCategoryTeams() {
        return categoryTeams;
    }
}
