/*
 * Kept as a deprecated access point for the UserDaoCompat contract. Its private constructor stops
 * outside code from creating it, and getInstance hands out whatever object OrgDaoFactory builds
 * for OrgSDK.context. The method bodies of this class itself return 0 or null, or do nothing.
 */
package com.branoro.database.dao;

import com.j256.ormlite.dao.Dao;
import com.branoro.OrgSDK;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.model.OrganizationUser;
import com.branoro.model.pb.PbOrganizationUser;

import java.sql.SQLException;
import java.util.List;

@Deprecated
public final class OrganizationUserDao implements UserDaoCompat {
    /**
     * The cast to UserDaoCompat passes null through unchanged and throws ClassCastException at
     * runtime if the factory returns an object that does not implement that interface.
     */
    public static UserDaoCompat getInstance() {
        return (UserDaoCompat) OrgDaoFactory.getUserDao(OrgSDK.context);
    }

    private OrganizationUserDao() {
    }

    @Override
    public int insertUser(PbOrganizationUser.User user, boolean fromServer) throws SQLException {
        // The fromServer flag has no effect here, and every call reports zero rows inserted.
        return 0;
    }

    @Override
    public void clearCache() {

    }

    @Override
    public int deleteUser(String uid, String appKey) throws SQLException {
        return 0;
    }

    @Override
    public int deleteAll() throws SQLException {
        return 0;
    }

    @Override
    public Dao<OrganizationUser, String> getDao() {
        return null;
    }

    @Override
    public OrganizationUser queryForPhoneNumber(String phoneNumber) throws SQLException {
        return null;
    }

    @Override
    public List<OrganizationUser> searchUserByName(String name) {
        return null;
    }

    @Override
    public OrganizationUser searchUserByUid(String uid, String appKey) {
        return null;
    }

    @Deprecated
    @Override
    public OrganizationUser queryForId(String id, String appKey) {
        return null;
    }

    @Deprecated
    @Override
    public OrganizationUser queryForId(String id) {
        return null;
    }

    @Override
    public String[] queryNamesForIds(String... ids) throws SQLException {
        return null;
    }

    @Override
    public List<OrganizationUser> queryListByKeyword(String keyword, String tenantId) throws SQLException {
        return null;
    }

    @Override
    public List<OrganizationUser> queryListByKeyword(String keyword, String tenantId, long limit, long offset) throws SQLException {
        return null;
    }
}
