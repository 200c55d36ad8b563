/*
 * Declares the smaller user contract that the deprecated OrganizationUserDao implements and its
 * getInstance returns. It repeats several UserDao signatures but adds queryForId, by id alone or
 * by id and tenant id.
 */
package com.branoro.database.dao;

import com.j256.ormlite.dao.Dao;
import com.branoro.model.OrganizationUser;
import com.branoro.model.pb.PbOrganizationUser;

import java.sql.SQLException;
import java.util.List;

public interface UserDaoCompat {
    List<OrganizationUser> searchUserByName(String name);

    OrganizationUser searchUserByUid(String uid, String appKey);

    OrganizationUser queryForId(String id, String tenantId);

    OrganizationUser queryForId(String id);

    String[] queryNamesForIds(String... ids) throws SQLException;

    List<OrganizationUser> queryListByKeyword(String keyword, String tenantId) throws SQLException;

    List<OrganizationUser> queryListByKeyword(String keyword, String tenantId, long limit, long offset) throws SQLException;

    OrganizationUser queryForPhoneNumber(String phoneNumber) throws SQLException;

    void clearCache();

    /**
     * The second argument is named tenantId here, while OrganizationUserDao names it appKey in its
     * implementation.
     */
    int deleteUser(String uid, String tenantId) throws SQLException;

    int deleteAll() throws SQLException;

    int insertUser(PbOrganizationUser.User user, boolean fromServer) throws SQLException;

    Dao<OrganizationUser, String> getDao() throws SQLException;

}
