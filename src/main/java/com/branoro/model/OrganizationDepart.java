/*
 * Maps a department to a row of OrganizationDepartTable and fits it into the organization tree as
 * an OrganizationNode. deptId is the primary key and serves as both the node id and the
 * organization id; parentId is indexed so child departments can be looked up by their parent.
 * getName prefers the display name over the department name. parent is an in-memory link to the
 * parent department that is neither a column nor serialized.
 */
package com.branoro.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A department of the organization. isRoot is "1" for a root of the visible tree, "0" otherwise.
 * deptTimestamp and userTimestamp record when its child departments and its users were last
 * fetched.
 */
@DatabaseTable(tableName = "OrganizationDepartTable")
public class OrganizationDepart extends OrganizationNode {
    /**
     * The Java field deptId is stored under the column name "id", so queries on it must name "id",
     * not "deptId".
     */
    @DatabaseField(columnName = "id", id = true)
    private String deptId;
    @DatabaseField(index = true)
    private String parentId;
    @DatabaseField
    private String departmentName;
    @DatabaseField
    private String departmentNameEn;
    @DatabaseField
    private String displayName;
    /**
     * deptIdPath is stored in the column "code", so queries on it name "code".
     */
    @DatabaseField(columnName = "code")
    private String deptIdPath;
    @DatabaseField
    private String isRoot;
    /**
     * The column is created with the default "true", but an object made with new still starts with
     * false until it is set.
     */
    @DatabaseField(defaultValue = "true")
    private boolean visible;
    @DatabaseField
    private int empCount;
    @DatabaseField
    private int hasSubs;
    @DatabaseField
    private boolean removed;
    @DatabaseField
    private String uniqueKey;
    @DatabaseField
    private String memo;
    @DatabaseField
    private long deptTimestamp;
    @DatabaseField
    private long userTimestamp;

    /**
     * transient keeps parent out of Java serialization, and with no DatabaseField it is not stored
     * either, so after a load or a deserialization it is null until set again.
     */
    private transient OrganizationDepart parent;

    @Override
    public String getId() {
        // getId and getOrgId both give deptId, so a department's node id and organization id are
        // the same.
        return deptId;
    }

    @Override
    public String getOrgId() {
        return deptId;
    }

    /**
     * The display name when set, else the department name.
     */
    @Override
    public String getName() {
        // An empty display name counts as unset: displayName "" with departmentName "Sales" gives
        // "Sales"; with neither set, null comes back.
        return displayName != null && displayName.length() > 0 ? displayName : departmentName;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getDepartmentNameEn() {
        return departmentNameEn;
    }

    public void setDepartmentNameEn(String departmentNameEn) {
        this.departmentNameEn = departmentNameEn;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDeptIdPath() {
        return deptIdPath;
    }

    public void setDeptIdPath(String deptIdPath) {
        this.deptIdPath = deptIdPath;
    }

    public String getIsRoot() {
        return isRoot;
    }

    public void setIsRoot(String isRoot) {
        this.isRoot = isRoot;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public int getEmpCount() {
        return empCount;
    }

    public void setEmpCount(int empCount) {
        this.empCount = empCount;
    }

    public int getHasSubs() {
        return hasSubs;
    }

    public void setHasSubs(int hasSubs) {
        this.hasSubs = hasSubs;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public long getDeptTimestamp() {
        return deptTimestamp;
    }

    public void setDeptTimestamp(long deptTimestamp) {
        this.deptTimestamp = deptTimestamp;
    }

    public long getUserTimestamp() {
        return userTimestamp;
    }

    public void setUserTimestamp(long userTimestamp) {
        this.userTimestamp = userTimestamp;
    }

    public OrganizationDepart getParent() {
        return parent;
    }

    public void setParent(OrganizationDepart parent) {
        this.parent = parent;
    }
}
