/*
 * Links a user to a contact group as a row of ContactUserMapTable: groupId holds the group's id,
 * uid and appKey name the user, and user holds a resolved OrganizationUser in memory only, since
 * it has no DatabaseField.
 */
package com.branoro.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "ContactUserMapTable")
public class ContactUserMap implements Serializable {
    /**
     * ORMLite assigns key when the row is created through its DAO, so it stays null on a new
     * object until then, and there is no setter.
     */
    @DatabaseField(generatedId = true)
    private Integer key;
    @DatabaseField
    private String uid;
    @DatabaseField
    private String appKey;
    @DatabaseField
    private String groupId;
    @DatabaseField
    private String extras;

    private OrganizationUser user;

    public Integer getKey() {
        return key;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public OrganizationUser getUser() {
        return user;
    }

    public void setUser(OrganizationUser user) {
        this.user = user;
    }
}
