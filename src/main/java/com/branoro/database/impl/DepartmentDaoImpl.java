/*
 * Stores and queries departments through ORMLite on the shared OrgDatabaseHelper, fetching the
 * helper and its DAO on every call instead of keeping them. The list methods return mapped
 * objects. The ByCursor methods run raw SQL on the readable database and return cursors that the
 * caller must close. The merged child cursor puts department rows before user rows, so
 * CursorUtils.parse can tell them apart by the uid column. Most reads keep only rows with visible
 * set. Per-department fetch times (deptTimestamp and userTimestamp) are written and read here by
 * department id.
 */
package com.branoro.database.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.MergeCursor;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.branoro.database.OrgDatabaseHelper;
import com.branoro.database.dao.DepartmentDao;
import com.branoro.model.OrganizationDepart;
import com.branoro.model.OrganizationNode;
import com.branoro.model.OrganizationUser;
import com.branoro.model.pb.PbOrganizationDept;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class DepartmentDaoImpl implements DepartmentDao {
    /**
     * The raw SQL uses these names, so they must match the tables ORMLite maps for
     * OrganizationDepart and OrganizationUser.
     */
    private static final String TABLE = "OrganizationDepartTable";
    private static final String USER_TABLE = "OrganizationUserTable";

    private Context mContext;

    public DepartmentDaoImpl(Context context) {
        mContext = context;
    }

    @Override
    public Dao<OrganizationDepart, String> getDao() throws SQLException {
        return OrgDatabaseHelper.getHelper(mContext).getDao(OrganizationDepart.class);
    }

    /**
     * Every ? placeholder is bound from args rather than pasted into the SQL; the returned cursor
     * belongs to the caller, who must close it.
     */
    private Cursor rawQuery(String sql, String... args) {
        return OrgDatabaseHelper.getHelper(mContext).getReadableDatabase().rawQuery(sql, args);
    }

    @Override
    public int insertDepartment(PbOrganizationDept.Dept dept, boolean fromServer) throws SQLException {
        OrganizationDepart depart = new OrganizationDepart();
        // Numeric package ids are stored as strings, so id 12 becomes "12" and parent ids use the
        // same form.
        depart.setDeptId(String.valueOf(dept.getId()));
        depart.setParentId(String.valueOf(dept.getParentId()));
        depart.setDeptIdPath(dept.getDeptIdPath());
        depart.setDepartmentName(dept.getDepartmentName());
        depart.setDepartmentNameEn(dept.getDepartmentNameEn());
        depart.setEmpCount(dept.getEmpCount());
        depart.setHasSubs(dept.getHasSubs());
        depart.setIsRoot(fromServer ? "1" : "0");
        depart.setVisible(true);
        return getDao().createOrUpdate(depart).getNumLinesChanged();
    }

    @Override
    public int insertDepartment(PbOrganizationDept.Dept dept, Boolean fromServer) throws SQLException {
        // A null fromServer counts as false, so the department is stored with isRoot "0".
        return insertDepartment(dept, fromServer != null && fromServer);
    }

    @Override
    public int insertDepartment(List<OrganizationDepart> depts) throws SQLException {
        int result = 0;
        for (OrganizationDepart depart : depts) {
            result += getDao().create(depart);
        }
        return result;
    }

    @Override
    public void insertDepartment(OrganizationDepart department) throws SQLException {
        getDao().create(department);
    }

    /**
     * A department from the server carries no fetch times: those of the stored row are kept.
     */
    @Override
    public void updateOrInsertDepartment(OrganizationDepart depart) throws SQLException {
        OrganizationDepart stored = getDao().queryForId(depart.getDeptId());
        if (stored != null) {
            // Example: if the stored deptTimestamp is 5000 and the incoming one is 0, the row is
            // saved with 5000; an incoming nonzero value replaces the stored one.
            if (depart.getDeptTimestamp() == 0) {
                depart.setDeptTimestamp(stored.getDeptTimestamp());
            }
            if (depart.getUserTimestamp() == 0) {
                depart.setUserTimestamp(stored.getUserTimestamp());
            }
        }
        getDao().createOrUpdate(depart);
    }

    @Override
    public int updateDepartmentTimestamp(String id, String memo) throws SQLException {
        UpdateBuilder<OrganizationDepart, String> builder = getDao().updateBuilder();
        builder.where().eq("id", new SelectArg(id));
        builder.updateColumnValue("memo", new SelectArg(memo));
        return builder.update();
    }

    @Override
    public long updateQueryUserTimestamp(String id, long timestamp) throws SQLException {
        UpdateBuilder<OrganizationDepart, String> builder = getDao().updateBuilder();
        builder.where().eq("id", new SelectArg(id));
        builder.updateColumnValue("userTimestamp", timestamp);
        return builder.update();
    }

    @Override
    public int updateQueryDeptTimestamp(String organizationID, long timestamp) throws SQLException {
        UpdateBuilder<OrganizationDepart, String> builder = getDao().updateBuilder();
        builder.where().eq("id", new SelectArg(organizationID));
        builder.updateColumnValue("deptTimestamp", timestamp);
        return builder.update();
    }

    @Override
    public int deleteAll() throws SQLException {
        // No where clause is set, so every department row is deleted.
        return getDao().deleteBuilder().delete();
    }

    @Override
    public int deleteDepartment(String id) throws SQLException {
        return getDao().deleteById(id);
    }

    @Override
    public int deleteDepartmentByParentId(String parentId) throws SQLException {
        DeleteBuilder<OrganizationDepart, String> builder = getDao().deleteBuilder();
        builder.where().eq("parentId", new SelectArg(parentId));
        return builder.delete();
    }

    @Override
    public List<OrganizationDepart> queryForAll() throws SQLException {
        return getDao().queryForAll();
    }

    /**
     * The department and its parents, root first; the walk stops at a root or a department not
     * stored.
     */
    @Override
    public List<OrganizationDepart> queryUserDepartTree(String uid) throws SQLException {
        List<OrganizationDepart> tree = new ArrayList<>();
        // seen ends the walk when a parentId chain comes back to an id already visited, and an
        // empty id ends it too.
        Set<String> seen = new HashSet<>();
        String id = uid;
        while (!TextUtils.isEmpty(id) && seen.add(id)) {
            OrganizationDepart depart = getDao().queryForId(id);
            if (depart == null) {
                break;
            }
            // Prepending keeps the topmost department first. The entry added in the previous round
            // now sits at index 1 and is the child of this department, so it gets this department
            // as its parent. Example: for A whose parent is root B, the tree after two rounds is
            // [B, A], A's parent is B, and the walk stops at B.
            tree.add(0, depart);
            if (tree.size() > 1) {
                tree.get(1).setParent(depart);
            }
            // A department marked isRoot "1" ends the walk even when its parentId is set.
            if ("1".equals(depart.getIsRoot())) {
                break;
            }
            id = depart.getParentId();
        }
        return tree;
    }

    @Override
    public Cursor queryForAllByCursor() throws SQLException {
        return rawQuery("SELECT * FROM " + TABLE);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends OrganizationNode> T queryForId(String id) throws SQLException {
        return (T) getDao().queryForId(id);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends OrganizationNode> List<T> queryChildrenDepart(OrganizationNode group) throws SQLException {
        // no department (OrganizationCoreImpl.getDepartments(null)): the top level
        if (group == null) {
            return (List<T>) (List<?>) getRoot(null);
        }
        // Direct children only: rows whose parentId equals the group's org id and whose visible
        // flag is set.
        return (List<T>) getDao().queryBuilder().where().eq("parentId", new SelectArg(group.getOrgId()))
                .and().eq("visible", true).query();
    }

    @Override
    public Cursor queryChildrenDepartByCursor(OrganizationNode group) throws SQLException {
        // Requires a non-null group, because getOrgId is called on it directly.
        return rawQuery("SELECT * FROM " + TABLE + " WHERE parentId = ? AND visible = 1", group.getOrgId());
    }

    @Override
    public List<OrganizationNode> getRoot(OrganizationNode group) throws SQLException {
        // The top level is every visible department stored with isRoot "1", copied into a list of
        // nodes.
        return new ArrayList<OrganizationNode>(getDao().queryBuilder().where().eq("isRoot", "1")
                .and().eq("visible", true).query());
    }

    @Override
    public Cursor getRootByCursor() throws SQLException {
        return rawQuery("SELECT * FROM " + TABLE + " WHERE isRoot = ? AND visible = 1", "1");
    }

    /**
     * The child departments of the node, then its users.
     */
    @Override
    public List<OrganizationNode> queryChildrenForId(OrganizationNode group) throws SQLException {
        // The user part takes rows whose deptId equals the group's id, so only direct members are
        // included, and they are ordered by ascending positionIdx. A user with two positions here
        // shows once per position row.
        List<OrganizationNode> children = new ArrayList<>(queryChildrenDepart(group));
        Dao<OrganizationUser, String> userDao = OrgDatabaseHelper.getHelper(mContext).getDao(OrganizationUser.class);
        children.addAll(userDao.queryBuilder().orderBy("positionIdx", true).where()
                .eq("deptId", new SelectArg(group.getOrgId())).and().eq("visible", true).query());
        return children;
    }

    /**
     * Departments first, then users: rows with a uid column are users.
     */
    @Override
    public Cursor queryChildrenForIdByCursor(OrganizationNode group) throws SQLException {
        // Closing the merged cursor also closes both part cursors, so the caller closes only the
        // one returned.
        Cursor users = rawQuery("SELECT * FROM " + USER_TABLE + " WHERE deptId = ? AND visible = 1 ORDER BY positionIdx",
                group.getOrgId());
        return new MergeCursor(new Cursor[]{queryChildrenDepartByCursor(group), users});
    }

    @Override
    public long getDeptUserCount(String id) throws SQLException {
        Dao<OrganizationUser, String> userDao = OrgDatabaseHelper.getHelper(mContext).getDao(OrganizationUser.class);
        // A prefix match on codeDept counts users of sub-departments as well; for example, id "10"
        // matches codeDept "10" and "10/3".
        return userDao.queryBuilder().where().like("codeDept", new SelectArg(id + "%")).and().eq("visible", true).countOf();
    }

    @Override
    public long getChildDeptCount(String id) throws SQLException {
        // The ne on code leaves out the department itself, so only the departments below it are
        // counted.
        return getDao().queryBuilder().where().like("code", new SelectArg(id + "%")).and()
                .ne("code", new SelectArg(id)).and().eq("visible", true).countOf();
    }

    @Override
    public long getDeptUserCountByDeptId(String id) throws SQLException {
        Dao<OrganizationUser, String> userDao = OrgDatabaseHelper.getHelper(mContext).getDao(OrganizationUser.class);
        // Counts direct members only, matched on deptId, unlike the prefix count in
        // getDeptUserCount.
        return userDao.queryBuilder().where().eq("deptId", new SelectArg(id)).and().eq("visible", true).countOf();
    }

    /**
     * The later of the two fetch times.
     */
    @Override
    public long queryTimeStamp(String id) throws SQLException {
        // Example: with deptTimestamp 1000 and userTimestamp 3000 the result is 3000; a department
        // that is not stored gives 0 from both lookups, so the result is 0.
        return Math.max(queryDeptTimestamp(id), queryUserTimestamp(id));
    }

    @Override
    public long queryUserTimestamp(String organizationID) throws SQLException {
        OrganizationDepart depart = getDao().queryForId(organizationID);
        return depart == null ? 0 : depart.getUserTimestamp();
    }

    @Override
    public long queryDeptTimestamp(String organizationID) throws SQLException {
        OrganizationDepart depart = getDao().queryForId(organizationID);
        return depart == null ? 0 : depart.getDeptTimestamp();
    }

    @Override
    public List<OrganizationDepart> queryListByKeyword(String keyword, long limit, long offset) {
        try {
            // The keyword is wrapped in % signs for a contains match, and each placeholder gets
            // its own SelectArg; limit and offset select one page of results.
            SelectArg key = new SelectArg("%" + keyword + "%");
            SelectArg displayKey = new SelectArg("%" + keyword + "%");
            return getDao().queryBuilder().limit(limit).offset(offset).where()
                    .like("departmentName", key).or().like("displayName", displayKey)
                    .and().eq("visible", true).query();
        } catch (SQLException e) {
            // A SQL failure gives an empty list rather than an exception.
            return Collections.emptyList();
        }
    }
}
