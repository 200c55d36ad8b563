/*
 * Declares the storage contract for departments: inserting them from protocol-buffer Dept messages
 * or OrganizationDepart models, deleting by id or parent id, reading them as lists or as Android
 * Cursors, walking the tree through OrganizationNode arguments, and reading or writing per-id
 * counts and timestamps. Several list queries have a Cursor-returning counterpart. Every method
 * except queryListByKeyword declares SQLException.
 */
package com.branoro.database.dao;

import android.database.Cursor;

import com.j256.ormlite.dao.Dao;
import com.branoro.model.OrganizationDepart;
import com.branoro.model.OrganizationNode;
import com.branoro.model.pb.PbOrganizationDept;

import java.sql.SQLException;
import java.util.List;

public interface DepartmentDao {
    /**
     * Overload resolution picks this version for a primitive boolean argument and the next one for
     * a Boolean object or a null literal, because Java tries matches without boxing first.
     */
    int insertDepartment(PbOrganizationDept.Dept dept, boolean fromServer) throws SQLException;

    int insertDepartment(PbOrganizationDept.Dept dept, Boolean fromServer) throws SQLException;

    /**
     * Takes a list of model objects rather than a message and returns an int, whereas the
     * single-model overload below returns nothing.
     */
    int insertDepartment(List<OrganizationDepart> depts) throws SQLException;

    void insertDepartment(OrganizationDepart department) throws SQLException;

    void updateOrInsertDepartment(OrganizationDepart depart) throws SQLException;

    int updateDepartmentTimestamp(String id, String memo) throws SQLException;

    long updateQueryUserTimestamp(String id, long timestamp) throws SQLException;

    int deleteAll() throws SQLException;

    int deleteDepartment(String id) throws SQLException;

    int deleteDepartmentByParentId(String parentId) throws SQLException;

    List<OrganizationDepart> queryForAll() throws SQLException;

    List<OrganizationDepart> queryUserDepartTree(String uid) throws SQLException;

    Cursor queryForAllByCursor() throws SQLException;

    <T extends OrganizationNode> T queryForId(String id) throws SQLException;

    <T extends OrganizationNode> List<T> queryChildrenDepart(OrganizationNode group) throws SQLException;

    Cursor queryChildrenDepartByCursor(OrganizationNode group) throws SQLException;

    List<OrganizationNode> getRoot(OrganizationNode group) throws SQLException;

    Cursor getRootByCursor() throws SQLException;

    List<OrganizationNode> queryChildrenForId(OrganizationNode group) throws SQLException;

    Cursor queryChildrenForIdByCursor(OrganizationNode group) throws SQLException;

    long getDeptUserCount(String id) throws SQLException;

    long getChildDeptCount(String id) throws SQLException;

    long getDeptUserCountByDeptId(String id) throws SQLException;

    long queryTimeStamp(String id) throws SQLException;

    long queryUserTimestamp(String organizationID) throws SQLException;

    long queryDeptTimestamp(String organizationID) throws SQLException;

    int updateQueryDeptTimestamp(String organizationID, long timestamp) throws SQLException;

    Dao<OrganizationDepart, String> getDao() throws SQLException;

    List<OrganizationDepart> queryListByKeyword(String keyword, long limit, long offset);
}
