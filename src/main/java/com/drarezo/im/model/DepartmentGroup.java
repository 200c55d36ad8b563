/*
 * A mutable holder for a department, its member count and its group, filled only through setters
 * with no checks between fields.
 */
package com.drarezo.im.model;

/** A department and its group (groupId empty until the department group is created). */
public class DepartmentGroup {
    private String deptId;
    private String deptName;
    private String groupId;
    /**
     * Kept as a String; nothing here parses it as a number.
     */
    private String deptMemberCount;
    /**
     * This flag is separate from groupId, and the setters do not keep the two in step.
     */
    private boolean existGroup;

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getDeptMemberCount() {
        return deptMemberCount;
    }

    public void setDeptMemberCount(String deptMemberCount) {
        this.deptMemberCount = deptMemberCount;
    }

    public boolean isExistGroup() {
        return existGroup;
    }

    public void setExistGroup(boolean existGroup) {
        this.existGroup = existGroup;
    }
}
