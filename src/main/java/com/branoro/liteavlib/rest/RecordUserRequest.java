/*
 * Setter-only holder for the viewer's uid, staff number, department and name within a report. Any
 * field left unset stays null.
 */
package com.branoro.liteavlib.rest;

/**
 * Viewer part of an actionReport.
 */
public class RecordUserRequest {
    private String uid;
    private String staffNo;
    private String dept;
    private String userName;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setStaffNo(String staffNo) {
        this.staffNo = staffNo;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
