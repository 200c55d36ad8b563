/*
 * Maps one position of an organization user to a row of OrganizationUserTable and fits it into the
 * organization tree as an OrganizationNode and an avchat User. The primary key userKey is built by
 * key() from uid, appkey and deptId, so a person with several positions has several rows that
 * share one uid, which is indexed for lookup by person. getId gives the employee id stored in
 * column "id", getOrgId the uid and getName the name. otherPositions and tag are held in memory
 * only.
 */
package com.branoro.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

/**
 * A user of the organization, one row per position: the same uid stands once for each
 * department it holds a position in (userKey = uid, appkey and deptId).
 */
@DatabaseTable(tableName = "OrganizationUserTable")
public class OrganizationUser extends OrganizationNode implements com.branoro.avchat.model.User {
    /**
     * Nothing in this class derives userKey from the other fields; it must be set, as by key(uid,
     * appkey, deptId), for each position row to have its own key.
     */
    @DatabaseField(id = true)
    private String userKey;
    @DatabaseField(index = true)
    private String uid;
    /**
     * empId is stored under the column name "id" while userKey is the primary key, so "id" here is
     * not this table's key.
     */
    @DatabaseField(columnName = "id")
    private String empId;
    @DatabaseField
    private String appkey;
    @DatabaseField
    private String deptId;
    /**
     * deptIdPath lives in the column "codeDept"; getDeptIdPath and getDepartmentIdPath both read
     * it.
     */
    @DatabaseField(columnName = "codeDept")
    private String deptIdPath;
    @DatabaseField
    private String departmentNumber;
    @DatabaseField
    private String cn;
    @DatabaseField
    private String en;
    /**
     * name is what getName hands to the tree; cn and en are separate columns that getName does not
     * read.
     */
    @DatabaseField
    private String name;
    @DatabaseField
    private String py;
    @DatabaseField
    private String mail;
    @DatabaseField
    private String mobile;
    @DatabaseField
    private String telephonenumber;
    @DatabaseField
    private String positionname;
    @DatabaseField
    private String departmentname;
    @DatabaseField
    private String departmentPathName;
    @DatabaseField
    private String employeenumber;
    @DatabaseField
    private String empstatus;
    @DatabaseField
    private String gender;
    @DatabaseField
    private String signature;
    @DatabaseField
    private String photo;
    @DatabaseField
    private String extras;
    @DatabaseField
    private String contactExtras;
    @DatabaseField
    private String privateExtras;
    @DatabaseField
    private String sourceId;
    /**
     * mainPosition and positionIdx are stored per row, so each of a person's positions carries its
     * own flag and index; nothing in this class keeps only one row marked main.
     */
    @DatabaseField
    private boolean mainPosition;
    @DatabaseField
    private int positionIdx;
    /**
     * The column is created with the default "true", but an object made with new still starts with
     * false until it is set.
     */
    @DatabaseField(defaultValue = "true")
    private boolean visible;
    /**
     * Stored in the column "isLocalRoot", so queries must use that name, not "localRoot".
     */
    @DatabaseField(columnName = "isLocalRoot")
    private boolean localRoot;
    @DatabaseField
    private boolean removed;
    @DatabaseField
    private long timestamp;
    @DatabaseField
    private String modifytimestamp;
    @DatabaseField
    private String lastQueryHeader;

    /**
     * With no DatabaseField, otherPositions is not stored; it is not transient, so Java
     * serialization carries it along with every OrganizationUser it lists.
     */
    private List<OrganizationUser> otherPositions;

    /**
     * Transient and not a column, so tag is lost on serialization and on reload and lives only
     * with one in-memory object.
     */
    private transient Object tag;

    /**
     * Joins the three parts with "|": key("u1", "app", "d7") gives "u1|app|d7", and a null part
     * becomes the text "null", as in "u1|null|d7".
     */
    public static String key(String uid, String appkey, String deptId) {
        return uid + "|" + appkey + "|" + deptId;
    }

    @Override
    public String getId() {
        // getId gives the employee id, not the primary key userKey, while getOrgId gives the uid
        // shared by all of the person's rows.
        return empId;
    }

    @Override
    public String getOrgId() {
        return uid;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptIdPath() {
        return deptIdPath;
    }

    public void setDeptIdPath(String deptIdPath) {
        this.deptIdPath = deptIdPath;
    }

    public String getDepartmentNumber() {
        return departmentNumber;
    }

    public void setDepartmentNumber(String departmentNumber) {
        this.departmentNumber = departmentNumber;
    }

    public String getCn() {
        return cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public String getPy() {
        return py;
    }

    public void setPy(String py) {
        this.py = py;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTelephonenumber() {
        return telephonenumber;
    }

    public void setTelephonenumber(String telephonenumber) {
        this.telephonenumber = telephonenumber;
    }

    public String getPositionname() {
        return positionname;
    }

    public void setPositionname(String positionname) {
        this.positionname = positionname;
    }

    public String getDepartmentname() {
        return departmentname;
    }

    public void setDepartmentname(String departmentname) {
        this.departmentname = departmentname;
    }

    public String getDepartmentPathName() {
        return departmentPathName;
    }

    public void setDepartmentPathName(String departmentPathName) {
        this.departmentPathName = departmentPathName;
    }

    public String getEmployeenumber() {
        return employeenumber;
    }

    public void setEmployeenumber(String employeenumber) {
        this.employeenumber = employeenumber;
    }

    public String getEmpstatus() {
        return empstatus;
    }

    public void setEmpstatus(String empstatus) {
        this.empstatus = empstatus;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public String getContactExtras() {
        return contactExtras;
    }

    public void setContactExtras(String contactExtras) {
        this.contactExtras = contactExtras;
    }

    public String getPrivateExtras() {
        return privateExtras;
    }

    public void setPrivateExtras(String privateExtras) {
        this.privateExtras = privateExtras;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public boolean isMainPosition() {
        return mainPosition;
    }

    public void setMainPosition(boolean mainPosition) {
        this.mainPosition = mainPosition;
    }

    public int getPositionIdx() {
        return positionIdx;
    }

    public void setPositionIdx(int positionIdx) {
        this.positionIdx = positionIdx;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isLocalRoot() {
        return localRoot;
    }

    public void setLocalRoot(boolean localRoot) {
        this.localRoot = localRoot;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getModifytimestamp() {
        return modifytimestamp;
    }

    public void setModifytimestamp(String modifytimestamp) {
        this.modifytimestamp = modifytimestamp;
    }

    public String getLastQueryHeader() {
        return lastQueryHeader;
    }

    public void setLastQueryHeader(String lastQueryHeader) {
        this.lastQueryHeader = lastQueryHeader;
    }

    /**
     * Same field as getDeptIdPath under another name.
     */
    public String getDepartmentIdPath() {
        return deptIdPath;
    }

    /**
     * Null unless set; nothing in this class fills it from the other rows of the same uid.
     */
    public List<OrganizationUser> getOtherPositions() {
        return otherPositions;
    }

    public void setOtherPositions(List<OrganizationUser> otherPositions) {
        this.otherPositions = otherPositions;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
