/*
 * Holds one team bulletin as a plain Serializable record: its id, the team it belongs to, its
 * text, the posting account and app, and a creation time. It has no logic beyond getters and
 * setters.
 */
package com.drarezo.im.api.model;

import java.io.Serializable;

/** A team bulletin. */
public class BulletinInfo implements Serializable {
    private String id;
    /**
     * The getters and setters keep the underscore names of these fields, as in getTeam_id and
     * getCreated_at.
     */
    private String team_id;
    private String content;
    private String account;
    private String accountApp;
    private long created_at;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccountApp() {
        return accountApp;
    }

    public void setAccountApp(String accountApp) {
        this.accountApp = accountApp;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }
}
