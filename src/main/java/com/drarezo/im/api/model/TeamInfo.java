/*
 * Carries one team as an ORMLite row keyed by team_id, as a Parcelable for passing between Android
 * components, and as Serializable. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them. topAccount and topAppkey are held as ArrayList so ORMLite can store
 * them as serialized blobs, and their setters copy incoming lists. recoverOrginalTime brings the
 * three time fields back to seconds, and equality and hash depend on team_id alone.
 */
package com.drarezo.im.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群信息: one row of the TeamInfo table, the JSON shape the server sends a team in. topAccount
 * and topAppkey (the members shown first) are stored as serialized blobs.
 */
@DatabaseTable(tableName = TeamInfo.TABLE_NAME)
public class TeamInfo implements Parcelable, Serializable {

    public static final String TABLE_NAME = "TeamInfo";
    /** business_type of a department group */
    public static final int BUSINESS_TYPE_DEPART = 1;

    /** How a team is joined: 0 anyone, 1 after approval. */
    public enum JoinMode {
        /**
         * These are the strings held in the join_mode column. That field is a plain String, so
         * compare it with getValue() rather than with the enum.
         */
        NO_VERIFY("0"),
        NEED_VERIFY("1");

        private final String value;

        JoinMode(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * id = true makes team_id the primary key, and it is not generated, so it must be set before
     * the row is created or updated; the same team_id always addresses the same row.
     */
    @DatabaseField(columnName = "team_id", id = true)
    private String team_id;
    @DatabaseField(columnName = "name")
    private String name;
    @DatabaseField(columnName = "owner")
    private String owner;
    @DatabaseField(columnName = "ownerApp")
    private String ownerApp;
    @DatabaseField(columnName = "announcement")
    private String announcement;
    @DatabaseField(columnName = "app_key")
    private String app_key;
    /**
     * May hold seconds or milliseconds depending on who set it; recoverOrginalTime turns a
     * millisecond value back into seconds.
     */
    @DatabaseField(columnName = "created_at")
    private long created_at;
    @DatabaseField(columnName = "custom")
    private String custom;
    @DatabaseField(columnName = "enable_member_invite")
    private boolean enable_member_invite;
    @DatabaseField(columnName = "headinfo")
    private String headinfo;
    @DatabaseField(columnName = "intro")
    private String intro;
    @DatabaseField(columnName = "join_mode")
    private String join_mode;
    @DatabaseField(columnName = "level")
    private int level;
    @DatabaseField(columnName = "member_num")
    private int member_num;
    @DatabaseField(columnName = "type")
    private String type;
    @DatabaseField(columnName = "server_custom")
    private String server_custom;
    @DatabaseField(columnName = "inviterule")
    private int inviterule;
    @DatabaseField(columnName = "member_updated_at")
    private long member_updated_at;
    @DatabaseField(columnName = "updated_at")
    private long updated_at;
    @DatabaseField(columnName = "valid")
    private boolean valid;
    @DatabaseField(columnName = "business_type")
    private int business_type;
    @DatabaseField(columnName = "client_custom")
    private String client_custom;
    @DatabaseField(columnName = "taskmng_id")
    private String taskmng_id;
    /**
     * DataType.SERIALIZABLE needs a Serializable field type, which is why the field is an
     * ArrayList while the accessors use List.
     */
    @DatabaseField(columnName = "topAccount", dataType = DataType.SERIALIZABLE)
    private ArrayList<String> topAccount;
    @DatabaseField(columnName = "topAppkey", dataType = DataType.SERIALIZABLE)
    private ArrayList<String> topAppkey;

    /** Free use by screens (e.g. starred mark), not stored. */
    private transient Object tag;
    /** Tags by key (e.g. how a search matched the team), not stored. */
    private transient Map<Integer, Object> tags;

    public TeamInfo() {
    }

    public boolean isDepartGroup() {
        return business_type == BUSINESS_TYPE_DEPART;
    }

    /**
     * The server keeps times in seconds; times set here in milliseconds are put back into seconds
     * before the team is sent.
     */
    public void recoverOrginalTime() {
        // Each time field is converted on its own, so a mix of second and millisecond values all
        // ends up in seconds.
        created_at = toSeconds(created_at);
        updated_at = toSeconds(updated_at);
        member_updated_at = toSeconds(member_updated_at);
    }

    private static long toSeconds(long time) {
        // Anything above 100000000000 is taken as milliseconds. For example, 1600000000000 becomes
        // 1600000000, while a seconds value such as 1600000000 is left alone, so a second run
        // changes nothing. Integer division drops the sub-second part.
        return time > 100000000000L ? time / 1000 : time;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag(int key) {
        // Null when no keyed tag was ever set; the map is created only on the first setTag(int,
        // Object).
        return tags == null ? null : tags.get(key);
    }

    public void setTag(int key, Object tag) {
        if (tags == null) {
            tags = new HashMap<>();
        }
        tags.put(key, tag);
    }

    public List<String> getTopAccount() {
        // Returns the held list itself, so changes made by the caller alter this team directly.
        return topAccount;
    }

    public void setTopAccount(List<String> topAccount) {
        // Copies into a new ArrayList so the field stays Serializable and later changes to the
        // caller's list do not reach it; null stays null.
        this.topAccount = topAccount == null ? null : new ArrayList<>(topAccount);
    }

    public List<String> getTopAppkey() {
        return topAppkey;
    }

    public void setTopAppkey(List<String> topAppkey) {
        this.topAppkey = topAppkey == null ? null : new ArrayList<>(topAppkey);
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getOwnerApp() {
        return ownerApp;
    }

    public void setOwnerApp(String ownerApp) {
        this.ownerApp = ownerApp;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public String getApp_key() {
        return app_key;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public boolean isEnable_member_invite() {
        return enable_member_invite;
    }

    public void setEnable_member_invite(boolean enable_member_invite) {
        this.enable_member_invite = enable_member_invite;
    }

    public String getHeadinfo() {
        return headinfo;
    }

    public void setHeadinfo(String headinfo) {
        this.headinfo = headinfo;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getJoin_mode() {
        return join_mode;
    }

    public void setJoin_mode(String join_mode) {
        this.join_mode = join_mode;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getMember_num() {
        return member_num;
    }

    public void setMember_num(int member_num) {
        this.member_num = member_num;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getServer_custom() {
        return server_custom;
    }

    public void setServer_custom(String server_custom) {
        this.server_custom = server_custom;
    }

    public int getInviterule() {
        return inviterule;
    }

    public void setInviterule(int inviterule) {
        this.inviterule = inviterule;
    }

    public long getMember_updated_at() {
        return member_updated_at;
    }

    public void setMember_updated_at(long member_updated_at) {
        this.member_updated_at = member_updated_at;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public int getBusiness_type() {
        return business_type;
    }

    public void setBusiness_type(int business_type) {
        this.business_type = business_type;
    }

    public String getClient_custom() {
        return client_custom;
    }

    public void setClient_custom(String client_custom) {
        this.client_custom = client_custom;
    }

    public String getTaskmng_id() {
        return taskmng_id;
    }

    public void setTaskmng_id(String taskmng_id) {
        this.taskmng_id = taskmng_id;
    }

    /**
     * Reads in exactly the order and types that writeToParcel writes. Adding, removing or
     * reordering a field must be done in both places, or every later field is read wrong.
     */
    protected TeamInfo(Parcel in) {
        team_id = in.readString();
        name = in.readString();
        owner = in.readString();
        ownerApp = in.readString();
        announcement = in.readString();
        app_key = in.readString();
        created_at = in.readLong();
        custom = in.readString();
        // Booleans travel as one byte: 1 for true, 0 for false.
        enable_member_invite = in.readByte() != 0;
        headinfo = in.readString();
        intro = in.readString();
        join_mode = in.readString();
        level = in.readInt();
        member_num = in.readInt();
        type = in.readString();
        server_custom = in.readString();
        inviterule = in.readInt();
        member_updated_at = in.readLong();
        updated_at = in.readLong();
        valid = in.readByte() != 0;
        business_type = in.readInt();
        client_custom = in.readString();
        taskmng_id = in.readString();
        // createStringArrayList returns null for a list written as null, so a missing top list
        // comes back as null.
        topAccount = in.createStringArrayList();
        topAppkey = in.createStringArrayList();
    }

    /**
     * tag and tags are not written, so a team rebuilt from a Parcel has neither.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(team_id);
        dest.writeString(name);
        dest.writeString(owner);
        dest.writeString(ownerApp);
        dest.writeString(announcement);
        dest.writeString(app_key);
        dest.writeLong(created_at);
        dest.writeString(custom);
        dest.writeByte((byte) (enable_member_invite ? 1 : 0));
        dest.writeString(headinfo);
        dest.writeString(intro);
        dest.writeString(join_mode);
        dest.writeInt(level);
        dest.writeInt(member_num);
        dest.writeString(type);
        dest.writeString(server_custom);
        dest.writeInt(inviterule);
        dest.writeLong(member_updated_at);
        dest.writeLong(updated_at);
        dest.writeByte((byte) (valid ? 1 : 0));
        dest.writeInt(business_type);
        dest.writeString(client_custom);
        dest.writeString(taskmng_id);
        dest.writeStringList(topAccount);
        dest.writeStringList(topAppkey);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Parcelable needs this to rebuild instances; newArray lets Android create typed arrays of
     * teams.
     */
    public static final Creator<TeamInfo> CREATOR = new Creator<TeamInfo>() {
        @Override
        public TeamInfo createFromParcel(Parcel in) {
            return new TeamInfo(in);
        }

        @Override
        public TeamInfo[] newArray(int size) {
            return new TeamInfo[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TeamInfo)) return false;
        // A team with a null team_id equals only itself, not another team whose id is also null.
        return team_id != null && team_id.equals(((TeamInfo) o).team_id);
    }

    @Override
    public int hashCode() {
        // Matches equals: teams with the same id share a hash, and every null id hashes to 0.
        return team_id == null ? 0 : team_id.hashCode();
    }
}
