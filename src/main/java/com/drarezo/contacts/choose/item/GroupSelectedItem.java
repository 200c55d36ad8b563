/*
 * Wraps a team as a selectable chooser item, keyed by team id and carrying the team's own app key.
 */
package com.drarezo.contacts.choose.item;

import com.drarezo.im.api.model.TeamInfo;

import java.util.Locale;

public class GroupSelectedItem implements SelectedItem {
    private TeamInfo teamInfo;

    public GroupSelectedItem(TeamInfo teamInfo) {
        this.teamInfo = teamInfo;
    }

    @Override
    public String uniqueKey() {
        return teamInfo.getTeam_id();
    }

    @Override
    public String name() {
        // Shows the team name and member count, e.g. "Project(5)".
        return String.format(Locale.getDefault(), "%s(%d)", teamInfo.getName(), teamInfo.getMember_num());
    }

    @Override
    public String appkey() {
        return teamInfo.getApp_key();
    }

    @Override
    public Object avatarKey() {
        // The avatar key is the TeamInfo object itself, not a string as in user items.
        return teamInfo;
    }

    @Override
    public int hashCode() {
        return uniqueKey().hashCode();
    }

    public TeamInfo getTeamInfo() {
        return teamInfo;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SelectedItem) {
            return uniqueKey().equals(((SelectedItem) obj).uniqueKey());
        }
        return false;
    }

    @Override
    public int getGroupType() {
        // Group type 2 sorts groups after users and departments.
        return 2;
    }
}
