/*
 * Plain data holder for an apply_private_group request, with no logic beyond getters and setters.
 * When Gson serializes it with default naming, as RequestBytesWrapper's Gson does, each JSON key
 * is the field name exactly as written (group_id, app_key, nickName). Renaming a field therefore
 * changes the key sent on the wire.
 */
package com.drarezo.im.core.request;

/** Data of apply_private_group. */
public class ApplyPrivateGroupReq {
    private String id;
    private String group_id;
    private String app_key;
    private String from;
    private String nickName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getApp_key() {
        return app_key;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
