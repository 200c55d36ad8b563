/*
 * Maps one group member row for ORMLite and compares members by content. team_id, account and
 * accountApp form the unique combination, the role string drives the owner and manager checks, and
 * getIdentifier turns the account pair plus the nickname into a UserIdentifierInfo.
 */
package com.drarezo.im.api.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

/**
 * 群成员: one row of the GroupMember table. role: "1" owner, "2" manager, "3" member.
 */
@DatabaseTable(tableName = Member.TABLE_NAME)
public class Member implements Serializable {

    public static final String TABLE_NAME = "GroupMember";
    public static final String ROLE_OWNER = "1";
    public static final String ROLE_MANAGER = "2";
    public static final String ROLE_MEMBER = "3";

    @DatabaseField(generatedId = true)
    private int id;
    /**
     * uniqueCombo over these three fields lets the same account with the same app key appear once
     * per team but in any number of teams.
     */
    @DatabaseField(columnName = "team_id", uniqueCombo = true, index = true)
    private String team_id;
    @DatabaseField(columnName = "account", uniqueCombo = true)
    private String account;
    @DatabaseField(columnName = "accountApp", uniqueCombo = true)
    private String accountApp;
    @DatabaseField(columnName = "nick_in_team")
    private String nick_in_team;
    @DatabaseField(columnName = "role")
    private String role;
    @DatabaseField(columnName = "created_at")
    private Date created_at;
    @DatabaseField(columnName = "updated_at")
    private Date updated_at;

    public boolean isOwner() {
        // Putting the constant on the left makes a null role give false instead of throwing.
        return ROLE_OWNER.equals(role);
    }

    public boolean isManager() {
        return ROLE_MANAGER.equals(role);
    }

    /** account and appkey together name a user across apps. */
    public UserIdentifierInfo getIdentifier() {
        // Builds a new identifier on each call with the nickname in the team as its name;
        // identifiers compare by account and app key only.
        return UserIdentifierInfo.ConstantPool.obtain(account, accountApp, nick_in_team);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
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

    public String getNick_in_team() {
        return nick_in_team;
    }

    public void setNick_in_team(String nick_in_team) {
        this.nick_in_team = nick_in_team;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    public Date getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(Date updated_at) {
        this.updated_at = updated_at;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Member)) return false;
        Member other = (Member) o;
        // Equality also compares role and nickname, so the same member before and after a role
        // change compares unequal.
        return equalsText(team_id, other.team_id) && equalsText(account, other.account)
                && equalsText(accountApp, other.accountApp) && equalsText(role, other.role)
                && equalsText(nick_in_team, other.nick_in_team);
    }

    private static boolean equalsText(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        // Hashes only the three key fields, which equal members always share; a null field is
        // joined as the text "null".
        return (team_id + "|" + account + "|" + accountApp).hashCode();
    }
}
