/*
 * Holds a user's uid, cn, department name and position name as mutable fields with plain getters
 * and setters; nothing is checked, and every field stays null until its setter is called.
 */
package com.branoro.commonui.model;

/**
 * A user as the common UI shows it.
 */
public class UserInfo {

    private String uid;
    private String cn;
    private String departmentName;
    private String positionName;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCn() {
        return cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }
}
