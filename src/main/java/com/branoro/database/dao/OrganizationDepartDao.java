package com.branoro.database.dao;

import com.branoro.OrgSDK;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.model.OrganizationDepart;
import com.branoro.model.OrganizationUser;

import java.sql.SQLException;
import java.util.List;

/**
 * Deprecated. The department queries of the web bridge, answered by the factory's DAOs for
 * OrgSDK.context.
 */
@Deprecated
public final class OrganizationDepartDao {
    private static final OrganizationDepartDao INSTANCE = new OrganizationDepartDao();

    public static OrganizationDepartDao getInstance() {
        return INSTANCE;
    }

    private OrganizationDepartDao() {
    }

    /**
     * The visible child departments of the department.
     */
    public List<OrganizationDepart> queryChildrenDepart2(OrganizationDepart depart) throws SQLException {
        return OrgDaoFactory.getDepartmentDao(OrgSDK.context).queryChildrenDepart(depart);
    }

    /**
     * The visible users of the department.
     */
    public List<OrganizationUser> queryDepartmentUsers(OrganizationDepart depart) throws SQLException {
        return OrgDaoFactory.getUserDao(OrgSDK.context).queryDepartmentUsers(depart);
    }
}
