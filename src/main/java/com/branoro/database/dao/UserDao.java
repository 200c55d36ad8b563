/*
 * Declares the full storage contract for organization users. It covers inserting from a
 * protocol-buffer User message, a model or a list; updating a user or a single photo or signature
 * by uid and app key; looking users up by phone number, name, uid, employee id or department;
 * keyword search with optional paging; and cache access. Department queries come as lists, counts
 * or Android Cursors, and several uid lookups also accept an OrgRequestHeaderBuilder or tenant id.
 */
package com.branoro.database.dao;

import android.database.Cursor;

import com.j256.ormlite.dao.Dao;
import com.branoro.model.OrganizationNode;
import com.branoro.model.OrganizationUser;
import com.branoro.model.pb.PbOrganizationUser;
import com.branoro.rest.OrgRequestHeaderBuilder;

import java.sql.SQLException;
import java.util.List;

public interface UserDao {
    int insertUser(PbOrganizationUser.User user, boolean fromServer) throws SQLException;

    int insertUser(OrganizationUser user) throws SQLException;

    int insertUser(List<OrganizationUser> user) throws SQLException;

    int updateUser(OrganizationUser user) throws SQLException;

    /**
     * updateUserPhoto and updateUserSignature identify the user by uid plus app key rather than by
     * a model object as updateUser does.
     */
    int updateUserPhoto(String uid, String appkey, String photoID) throws SQLException;

    int updateUserSignature(String uid, String appkey,  String signature) throws SQLException;

    int updateOrInsertUser(OrganizationUser user) throws SQLException;

    int deleteUser(OrganizationUser user) throws SQLException;

    /**
     * The second argument is a department id, whereas updateUserPhoto and searchUserByUid take an
     * app key in that position.
     */
    int deleteUser(String uid, String deptId) throws SQLException;

    int deleteAll() throws SQLException;

    Dao<OrganizationUser, String> getDao() throws SQLException;

    OrganizationUser queryForPhoneNumber(String phoneNumber) throws SQLException;

    List<OrganizationUser> searchUserByName(String name);

    /**
     * The three searchUserByUid overloads, like searchUserByName and searchUserByEmpId, declare no
     * SQLException, so callers need no checked-exception handling for them.
     */
    OrganizationUser searchUserByUid(String uid, String appKey);

    OrganizationUser searchUserByUid(String uid, String appKey, String tenantId, OrgRequestHeaderBuilder builder);

    OrganizationUser searchUserByUid(String uid, String appKey, OrgRequestHeaderBuilder builder);

    /**
     * Unlike the uid lookups, this takes an access token alongside the tenant id and header
     * builder.
     */
    OrganizationUser searchUserByEmpId(String empId, String accessToken, String tenantId, OrgRequestHeaderBuilder builder);

    /**
     * A single String[] argument binds here as varargs. Passing two arrays selects the
     * uids/emails overload below.
     */
    List<OrganizationUser> searchUserByUids(String... uids) throws SQLException;

    List<OrganizationUser> searchUserByEmpIds(String... userIds) throws SQLException;

    List<OrganizationUser> searchUserByUids(String[] uids, String[] emails) throws SQLException;

    List<OrganizationUser> queryContactUsers(String keyword, String uid) throws SQLException;

    List<OrganizationUser> queryDepartmentUsers(OrganizationNode department) throws SQLException;

    List<OrganizationUser> queryDepartmentAllUsers(OrganizationNode department) throws SQLException;

    long queryDepartmentUserCount(OrganizationNode department) throws SQLException;

    List<OrganizationUser> queryListByKeyword(String keyword, String tenantId) throws SQLException;

    List<OrganizationUser> queryListByKeyword(String keyword, String tenantId, long limit, long offset) throws SQLException;

    long queryTimeStamp(String organizationID) throws SQLException;

    String[] queryNamesForIds(String... ids) throws SQLException;

    /**
     * The parameter is named deptPK but is an OrganizationNode, the same type queryDepartmentUsers
     * takes.
     */
    Cursor getDeptUser(OrganizationNode deptPK) throws SQLException;

    List<OrganizationUser> getUserByDeptCode(String... codes) throws SQLException;

    Cursor getDeptAllUser(OrganizationNode deptPK) throws SQLException;

    Cursor queryByKeyword(String keyword, String orderByField) throws SQLException;

    void clearCache();

    /**
     * 查询用户私有扩展信息
     */
    OrganizationUser queryUserPrivateExtras(OrganizationUser user);

    /**
     * Removes users by a department code string, while deleteUser(String, String) takes a uid and
     * a department id.
     */
    int deleteUsersByDepartment(String departmentCode) throws SQLException;

    OrganizationUser getUserFromCache(String uid, String appKey);
}
