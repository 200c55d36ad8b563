/*
 * Maps a contact group to a row of ContactGroupTable through ORMLite: id is the primary key, and
 * name, type and members are stored columns. The list of ContactUserMap entries has no
 * DatabaseField, so it lives in memory only and is empty after a load until set.
 */
package com.branoro.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

@DatabaseTable(tableName = "ContactGroupTable")
public class ContactGroup implements Serializable {
    @DatabaseField(id = true)
    private String id;
    @DatabaseField
    private String name;
    /**
     * 1 is the group of followed contacts.
     */
    @DatabaseField
    private int type;
    /**
     * members is its own stored int; nothing in this class ties it to the size of contactUserMaps.
     */
    @DatabaseField
    private int members;

    private List<ContactUserMap> contactUserMaps;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMembers() {
        return members;
    }

    public void setMembers(int members) {
        this.members = members;
    }

    public List<ContactUserMap> getContactUserMaps() {
        return contactUserMaps;
    }

    public void setContactUserMaps(List<ContactUserMap> contactUserMaps) {
        this.contactUserMaps = contactUserMaps;
    }
}
