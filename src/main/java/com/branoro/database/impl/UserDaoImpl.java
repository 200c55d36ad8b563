/*
 * Stores and looks up organization users through ORMLite, one row per position, with an in-memory
 * cache of each uid's main-position row keyed by uid and app key. Every write path here either
 * drops the matching cache entry or clears the whole cache, so getUserFromCache only returns rows
 * loaded after the last write made through this DAO. Lookups that can match several positions sort
 * main positions first and then by positionIdx, and firstPerUid keeps the first row per uid; that
 * is how the main position is picked. The cursor methods run raw SQL on the readable database and
 * return cursors the caller must close.
 */
package com.branoro.database.impl;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.branoro.database.OrgDatabaseHelper;
import com.branoro.database.dao.UserDao;
import com.branoro.database.dao.UserDaoCompat;
import com.branoro.model.ContactUserMap;
import com.branoro.model.OrganizationDepart;
import com.branoro.model.OrganizationNode;
import com.branoro.model.OrganizationUser;
import com.branoro.model.pb.PbOrganizationUser;
import com.branoro.rest.OrgRequestHeaderBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Users are stored one row per position (key uid, appkey and deptId). Lookups by uid answer the
 * main position when there is one.
 */
public final class UserDaoImpl implements UserDao, UserDaoCompat {
    /**
     * The raw SQL uses this name, so it must match the table ORMLite maps for OrganizationUser.
     */
    private static final String TABLE = "OrganizationUserTable";

    private final Context mContext;
    /**
     * Keys come from cacheKey(uid, appKey). Values are the rows searchUserByUid found, and only
     * non-null users are put.
     */
    private final Map<String, OrganizationUser> mCache = new ConcurrentHashMap<>();

    public UserDaoImpl(Context context) {
        mContext = context;
    }

    @Override
    public Dao<OrganizationUser, String> getDao() throws SQLException {
        return OrgDatabaseHelper.getHelper(mContext).getDao(OrganizationUser.class);
    }

    private Cursor rawQuery(String sql, String... args) {
        return OrgDatabaseHelper.getHelper(mContext).getReadableDatabase().rawQuery(sql, args);
    }

    /**
     * Example: ("u1", "k") gives "u1|k". A null app key becomes "u1|null" through string
     * concatenation, which is a different entry from an empty app key.
     */
    private static String cacheKey(String uid, String appKey) {
        return uid + "|" + appKey;
    }

    private int save(OrganizationUser user) throws SQLException {
        // The primary key is built from uid, app key and department before each write, so one
        // person in two departments has two rows and createOrUpdate replaces only the matching
        // position.
        user.setUserKey(OrganizationUser.key(user.getUid(), user.getAppkey(), user.getDeptId()));
        int lines = getDao().createOrUpdate(user).getNumLinesChanged();
        // The entry is dropped whichever position was written, because the cached row may be that
        // position.
        mCache.remove(cacheKey(user.getUid(), user.getAppkey()));
        return lines;
    }

    /**
     * Stores a user of the organization package; localRoot marks a user whose department is not
     * in the visible tree.
     */
    @Override
    public int insertUser(PbOrganizationUser.User pb, boolean localRoot) throws SQLException {
        OrganizationUser user = new OrganizationUser();
        user.setUid(pb.getUid());
        user.setEmpId(pb.getEmpId());
        user.setAppkey(pb.getAppkey());
        user.setCn(pb.getCn());
        user.setEn(pb.getEn());
        // name takes the cn value as well.
        user.setName(pb.getCn());
        user.setPy(pb.getPy());
        user.setMail(pb.getMail());
        user.setMobile(pb.getMobile());
        user.setTelephonenumber(pb.getTelephonenumber());
        user.setEmployeenumber(pb.getEmployeenumber());
        user.setEmpstatus(pb.getEmpstatus());
        user.setGender(pb.getGender());
        user.setSignature(pb.getSignature());
        user.setPhoto(pb.getPhoto());
        user.setExtras(pb.getExtras());
        user.setContactExtras(pb.getContactExtras());
        user.setSourceId(pb.getSourceId());
        user.setDeptId(String.valueOf(pb.getDepartmentId()));
        user.setDeptIdPath(pb.getDepartmentIdPath());
        user.setDepartmentname(pb.getDepartmentName());
        user.setDepartmentNumber(pb.getDepartmentNumber());
        user.setDepartmentPathName(pb.getDepartmentPathName());
        user.setMainPosition(pb.getMainPosition());
        user.setPositionIdx(pb.getPositionIdx());
        user.setPositionname(pb.getPositionName());
        // Rows are stored as visible so that the visible-filtered queries and cursors return them.
        user.setLocalRoot(localRoot);
        user.setVisible(true);
        return save(user);
    }

    @Override
    public int insertUser(OrganizationUser user) throws SQLException {
        return save(user);
    }

    @Override
    public int insertUser(List<OrganizationUser> users) throws SQLException {
        int result = 0;
        for (OrganizationUser user : users) {
            result += save(user);
        }
        return result;
    }

    @Override
    public int updateUser(OrganizationUser user) throws SQLException {
        user.setUserKey(OrganizationUser.key(user.getUid(), user.getAppkey(), user.getDeptId()));
        int lines = getDao().update(user);
        mCache.remove(cacheKey(user.getUid(), user.getAppkey()));
        return lines;
    }

    private int updateColumn(String uid, String appkey, String column, String value) throws SQLException {
        UpdateBuilder<OrganizationUser, String> builder = getDao().updateBuilder();
        // The where clause has no deptId, so the column changes on every position row of that uid
        // and app key; for a user in two departments this returns 2.
        builder.where().eq("uid", new SelectArg(uid)).and().eq("appkey", new SelectArg(appkey));
        builder.updateColumnValue(column, new SelectArg(value));
        int lines = builder.update();
        mCache.remove(cacheKey(uid, appkey));
        return lines;
    }

    @Override
    public int updateUserPhoto(String uid, String appkey, String photoID) throws SQLException {
        return updateColumn(uid, appkey, "photo", photoID);
    }

    @Override
    public int updateUserSignature(String uid, String appkey, String signature) throws SQLException {
        return updateColumn(uid, appkey, "signature", signature);
    }

    /**
     * Records when the row was written (timestamp), which the cache expiry is measured from.
     */
    @Override
    public int updateOrInsertUser(OrganizationUser user) throws SQLException {
        user.setTimestamp(System.currentTimeMillis());
        return save(user);
    }

    @Override
    public int deleteUser(OrganizationUser user) throws SQLException {
        // The cache entry goes first, then only the position row keyed by this user's deptId is
        // deleted, leaving the user's other positions stored.
        mCache.remove(cacheKey(user.getUid(), user.getAppkey()));
        return getDao().deleteById(OrganizationUser.key(user.getUid(), user.getAppkey(), user.getDeptId()));
    }

    /**
     * Deletes the uid's position in the given department (the organization package names deleted
     * positions by uid and department id).
     */
    @Override
    public int deleteUser(String uid, String deptId) throws SQLException {
        DeleteBuilder<OrganizationUser, String> builder = getDao().deleteBuilder();
        builder.where().eq("uid", new SelectArg(uid)).and().eq("deptId", new SelectArg(deptId));
        // The whole cache is cleared because its keys include an app key, which this call does not
        // have.
        clearCache();
        return builder.delete();
    }

    @Override
    public int deleteAll() throws SQLException {
        clearCache();
        return getDao().deleteBuilder().delete();
    }

    @Override
    public OrganizationUser queryForPhoneNumber(String phoneNumber) throws SQLException {
        // Equality on mobile or telephone number with no visible filter and no order, so when
        // several rows match, any one of them may come back; null when none matches.
        return getDao().queryBuilder().where().eq("mobile", new SelectArg(phoneNumber)).or()
                .eq("telephonenumber", new SelectArg(phoneNumber)).queryForFirst();
    }

    @Override
    public List<OrganizationUser> searchUserByName(String name) {
        try {
            // No ordering is set here, so the row kept for each uid is whichever the database
            // returns first, not necessarily the main position.
            return firstPerUid(getDao().queryBuilder().where().like("cn", new SelectArg("%" + name + "%")).or()
                    .like("en", new SelectArg("%" + name + "%")).query());
        } catch (SQLException e) {
            // A SQL failure gives an empty list.
            return new ArrayList<>();
        }
    }

    @Override
    public OrganizationUser searchUserByUid(String uid, String appKey) {
        return searchUserByUid(uid, appKey, null, null);
    }

    @Override
    public OrganizationUser searchUserByUid(String uid, String appKey, OrgRequestHeaderBuilder builder) {
        return searchUserByUid(uid, appKey, null, builder);
    }

    /**
     * The position in deptId when given, else the main position. A builder asking for other
     * positions gets the uid's other rows attached.
     */
    @Override
    public OrganizationUser searchUserByUid(String uid, String appKey, String deptId, OrgRequestHeaderBuilder builder) {
        return searchUser("uid", uid, appKey, deptId, builder);
    }

    @Override
    public OrganizationUser searchUserByEmpId(String empId, String appKey, String deptId, OrgRequestHeaderBuilder builder) {
        return searchUser("id", empId, appKey, deptId, builder);
    }

    private OrganizationUser searchUser(String column, String value, String appKey, String deptId,
                                        OrgRequestHeaderBuilder builder) {
        // An empty or null value returns null without running a query.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            QueryBuilder<OrganizationUser, String> query = getDao().queryBuilder();
            // Sorting descending on mainPosition puts main-position rows first, and then lower
            // positionIdx comes first, so rows.get(0) is the main position.
            query.orderBy("mainPosition", false).orderBy("positionIdx", true);
            Where<OrganizationUser, String> where = query.where().eq(column, new SelectArg(value));
            // With no app key, rows of every app key are considered.
            if (!TextUtils.isEmpty(appKey)) {
                where.and().eq("appkey", new SelectArg(appKey));
            }
            List<OrganizationUser> rows = query.query();
            if (rows.isEmpty()) {
                return null;
            }
            OrganizationUser user = rows.get(0);
            // If deptId is given but none of the rows is in it, the main-position row stays the
            // result.
            if (!TextUtils.isEmpty(deptId)) {
                for (OrganizationUser row : rows) {
                    if (deptId.equals(row.getDeptId())) {
                        user = row;
                        break;
                    }
                }
            }
            // Example: rows [main in D1, D2] with deptId D2 give the D2 row as the user, with
            // otherPositions holding the D1 row.
            if (builder != null && builder.hasOtherPosition()) {
                List<OrganizationUser> others = new ArrayList<>(rows);
                others.remove(user);
                user.setOtherPositions(others);
            }
            return user;
        } catch (SQLException e) {
            // A SQL failure reads the same as no user found.
            return null;
        }
    }

    /**
     * One user per uid, in the order of the ids, the main position first.
     */
    @Override
    public List<OrganizationUser> searchUserByUids(String... uids) throws SQLException {
        // An empty id list returns at once, without a query.
        if (uids.length == 0) {
            return new ArrayList<>();
        }
        List<OrganizationUser> found = firstPerUid(getDao().queryBuilder().orderBy("mainPosition", false)
                .orderBy("positionIdx", true).where().in("uid", selectArgs(uids)).query());
        // Results are rebuilt in the order of the ids. remove means a repeated id yields its user
        // once, and unknown ids are skipped; for example, ["b","a","b","x"] with b and a stored
        // gives [b, a].
        Map<String, OrganizationUser> byUid = new LinkedHashMap<>();
        for (OrganizationUser user : found) {
            byUid.put(user.getUid(), user);
        }
        List<OrganizationUser> result = new ArrayList<>();
        for (String uid : uids) {
            OrganizationUser user = byUid.remove(uid);
            if (user != null) {
                result.add(user);
            }
        }
        return result;
    }

    @Override
    public List<OrganizationUser> searchUserByEmpIds(String... userIds) throws SQLException {
        if (userIds.length == 0) {
            return new ArrayList<>();
        }
        // Matches the id column. Results follow the query order, main positions first, rather than
        // the order of userIds, with one row per uid.
        return firstPerUid(getDao().queryBuilder().orderBy("mainPosition", false).orderBy("positionIdx", true)
                .where().in("id", selectArgs(userIds)).query());
    }

    /**
     * Users with one of the uids or one of the mail addresses.
     */
    @Override
    public List<OrganizationUser> searchUserByUids(String[] uids, String[] emails) throws SQLException {
        // When both arrays are empty, no query runs.
        if (uids.length == 0 && emails.length == 0) {
            return new ArrayList<>();
        }
        Where<OrganizationUser, String> where = getDao().queryBuilder().orderBy("mainPosition", false)
                .orderBy("positionIdx", true).where();
        // Only a non-empty array adds its IN clause, and when both are given the two clauses are
        // joined by OR.
        if (uids.length > 0 && emails.length > 0) {
            where.in("uid", selectArgs(uids)).or().in("mail", selectArgs(emails));
        } else if (uids.length > 0) {
            where.in("uid", selectArgs(uids));
        } else {
            where.in("mail", selectArgs(emails));
        }
        return firstPerUid(where.query());
    }

    /**
     * Each value becomes its own bound parameter of the IN list.
     */
    private static Object[] selectArgs(String[] values) {
        Object[] args = new Object[values.length];
        for (int i = 0; i < values.length; i++) {
            args[i] = new SelectArg(values[i]);
        }
        return args;
    }

    /**
     * The first row seen for each uid is kept, and first-seen order is preserved; for example,
     * [u1/D1, u2/D1, u1/D2] gives [u1/D1, u2/D1].
     */
    private static List<OrganizationUser> firstPerUid(List<OrganizationUser> rows) {
        Map<String, OrganizationUser> users = new LinkedHashMap<>();
        for (OrganizationUser row : rows) {
            if (!users.containsKey(row.getUid())) {
                users.put(row.getUid(), row);
            }
        }
        return new ArrayList<>(users.values());
    }

    /**
     * The followed contacts (in the contact groups) matching the keyword, but the user uid.
     */
    @Override
    public List<OrganizationUser> queryContactUsers(String keyword, String uid) throws SQLException {
        Dao<ContactUserMap, Integer> mapDao = OrgDatabaseHelper.getHelper(mContext).getDao(ContactUserMap.class);
        // A subquery selecting uid from the contact map, used below as uid IN (SELECT uid ...).
        QueryBuilder<ContactUserMap, Integer> contacts = mapDao.queryBuilder().selectColumns("uid");
        Where<OrganizationUser, String> where = getDao().queryBuilder().where();
        // With no keyword, the only conditions are that the user is a mapped contact and is not
        // the given uid. Otherwise cn, py or mail must also contain the keyword. No visible filter
        // is applied.
        if (TextUtils.isEmpty(keyword)) {
            where.and(where.in("uid", contacts), where.ne("uid", new SelectArg(uid)));
        } else {
            String key = "%" + keyword + "%";
            where.and(where.in("uid", contacts), where.ne("uid", new SelectArg(uid)),
                    where.or(where.like("cn", new SelectArg(key)), where.like("py", new SelectArg(key)),
                            where.like("mail", new SelectArg(key))));
        }
        return firstPerUid(where.query());
    }

    @Override
    public List<OrganizationUser> queryDepartmentUsers(OrganizationNode department) throws SQLException {
        // Only direct members are matched, on deptId, and visible rows come in positionIdx order,
        // one per position.
        return getDao().queryBuilder().orderBy("positionIdx", true).where()
                .eq("deptId", new SelectArg(department.getOrgId())).and().eq("visible", true).query();
    }

    /**
     * A node that is not an OrganizationDepart is cast to OrganizationUser, so callers must pass
     * one of the two; for a user, the path of its own department is used.
     */
    private static String path(OrganizationNode department) {
        return department instanceof OrganizationDepart ? ((OrganizationDepart) department).getDeptIdPath()
                : ((OrganizationUser) department).getDeptIdPath();
    }

    /**
     * The users of the department and of every department under it.
     */
    @Override
    public List<OrganizationUser> queryDepartmentAllUsers(OrganizationNode department) throws SQLException {
        // A prefix match on codeDept with the department path, so path "1/4" covers codeDept "1/4"
        // and "1/4/9".
        return getDao().queryBuilder().orderBy("positionIdx", true).where()
                .like("codeDept", new SelectArg(path(department) + "%")).and().eq("visible", true).query();
    }

    @Override
    public long queryDepartmentUserCount(OrganizationNode department) throws SQLException {
        // Counts the visible rows of direct members, so a person with two positions in that
        // department counts twice.
        return getDao().queryBuilder().where().eq("deptId", new SelectArg(department.getOrgId()))
                .and().eq("visible", true).countOf();
    }

    @Override
    public List<OrganizationUser> queryListByKeyword(String keyword, String tenantId) throws SQLException {
        return keywordQuery(keyword, tenantId).query();
    }

    @Override
    public List<OrganizationUser> queryListByKeyword(String keyword, String tenantId, long limit, long offset) throws SQLException {
        // The same filter as the unpaged call, with limit and offset applied to the py-ordered
        // rows.
        return keywordQuery(keyword, tenantId).limit(limit).offset(offset).query();
    }

    private QueryBuilder<OrganizationUser, String> keywordQuery(String keyword, String tenantId) throws SQLException {
        // Builds (cn, en, py, mail or uid contains the keyword) AND visible, adding AND appkey
        // equals tenantId when a tenant is given, ordered by py. Every matching position row is
        // returned, with no merging per uid.
        String key = "%" + keyword + "%";
        QueryBuilder<OrganizationUser, String> query = getDao().queryBuilder().orderBy("py", true);
        Where<OrganizationUser, String> where = query.where();
        Where<OrganizationUser, String> matches = where.or(where.like("cn", new SelectArg(key)),
                where.like("en", new SelectArg(key)), where.like("py", new SelectArg(key)),
                where.like("mail", new SelectArg(key)), where.like("uid", new SelectArg(key)));
        if (TextUtils.isEmpty(tenantId)) {
            where.and(matches, where.eq("visible", true));
        } else {
            where.and(matches, where.eq("visible", true), where.eq("appkey", new SelectArg(tenantId)));
        }
        return query;
    }

    /**
     * When the department's users were last written.
     */
    @Override
    public long queryTimeStamp(String organizationID) throws SQLException {
        // Sorting by timestamp descending and taking the first row gives the latest write among
        // rows with that deptId, visible or not; 0 when the department has no users.
        OrganizationUser latest = getDao().queryBuilder().orderBy("timestamp", false).where()
                .eq("deptId", new SelectArg(organizationID)).queryForFirst();
        return latest == null ? 0 : latest.getTimestamp();
    }

    @Override
    public String[] queryNamesForIds(String... ids) throws SQLException {
        // Names come from searchUserByUids, so each uid's name is the cn of its main position.
        Map<String, String> names = new LinkedHashMap<>();
        for (OrganizationUser user : searchUserByUids(ids)) {
            names.put(user.getUid(), user.getCn());
        }
        // The result is aligned with ids by index, and unknown ids stay null; for example,
        // ["a","x"] with only a stored gives [cn of a, null].
        String[] result = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            result[i] = names.get(ids[i]);
        }
        return result;
    }

    @Override
    public Cursor getDeptUser(OrganizationNode deptPK) throws SQLException {
        // Direct visible members of the department in positionIdx order; the caller must close the
        // cursor.
        return rawQuery("SELECT * FROM " + TABLE + " WHERE deptId = ? AND visible = 1 ORDER BY positionIdx",
                deptPK.getOrgId());
    }

    @Override
    public List<OrganizationUser> getUserByDeptCode(String... codes) throws SQLException {
        // An exact codeDept match against any of the codes, with no visible filter, returning
        // every matching position row.
        return getDao().queryBuilder().where().in("codeDept", selectArgs(codes)).query();
    }

    @Override
    public Cursor getDeptAllUser(OrganizationNode deptPK) throws SQLException {
        // The same prefix rule as queryDepartmentAllUsers, applied through raw SQL; the node must
        // be a department or a user.
        return rawQuery("SELECT * FROM " + TABLE + " WHERE codeDept LIKE ? AND visible = 1 ORDER BY positionIdx",
                path(deptPK) + "%");
    }

    /**
     * Visible users whose name, pinyin, mail or uid holds the keyword, one row per uid, ordered by
     * orderByField when it names a column of the table (else by pinyin).
     */
    @Override
    public Cursor queryByKeyword(String keyword, String orderByField) throws SQLException {
        String order = "py";
        // Only a value equal to one of the table's column names replaces py, so the text placed in
        // ORDER BY is either a real column name or py; for example, "cn" orders by cn, while "cn
        // DESC" falls back to py.
        for (FieldType field : ((BaseDaoImpl<OrganizationUser, String>) getDao()).getTableInfo().getFieldTypes()) {
            if (field.getColumnName().equals(orderByField)) {
                order = orderByField;
            }
        }
        String key = "%" + keyword + "%";
        // The same key is bound to all five placeholders. GROUP BY uid returns one row per uid,
        // but the query does not fix which position row of that uid comes back.
        return rawQuery("SELECT * FROM " + TABLE + " WHERE visible = 1 AND (cn LIKE ? OR en LIKE ? OR py LIKE ?"
                + " OR mail LIKE ? OR uid LIKE ?) GROUP BY uid ORDER BY " + order, key, key, key, key, key);
    }

    @Override
    public void clearCache() {
        mCache.clear();
    }

    /**
     * Puts the extras the user has as a followed contact on the user.
     */
    @Override
    public OrganizationUser queryUserPrivateExtras(OrganizationUser user) {
        try {
            Dao<ContactUserMap, Integer> mapDao = OrgDatabaseHelper.getHelper(mContext).getDao(ContactUserMap.class);
            // Takes the first map row for the user's uid and app key; when there is none, the user
            // is returned as it was.
            ContactUserMap map = mapDao.queryBuilder().where().eq("uid", new SelectArg(user.getUid())).and()
                    .eq("appKey", new SelectArg(user.getAppkey())).queryForFirst();
            if (map != null) {
                // The given object is changed and returned, not a copy.
                user.setPrivateExtras(map.getExtras());
            }
        } catch (SQLException e) {
            // A SQL failure also returns the user unchanged.
            return user;
        }
        return user;
    }

    @Override
    public int deleteUsersByDepartment(String departmentCode) throws SQLException {
        DeleteBuilder<OrganizationUser, String> builder = getDao().deleteBuilder();
        // Deletes every position row in that department, then clears the whole cache because
        // several uids may be affected.
        builder.where().eq("deptId", new SelectArg(departmentCode));
        clearCache();
        return builder.delete();
    }

    @Override
    public OrganizationUser getUserFromCache(String uid, String appKey) {
        String key = cacheKey(uid, appKey);
        OrganizationUser user = mCache.get(key);
        // On a miss, the main-position row is loaded through searchUserByUid and cached only if it
        // is found, so an unknown user is queried on every call. Entries stay until a write or
        // clearCache; nothing here expires them.
        if (user == null) {
            user = searchUserByUid(uid, appKey);
            if (user != null) {
                mCache.put(key, user);
            }
        }
        return user;
    }

    @Deprecated
    @Override
    public OrganizationUser queryForId(String id, String appKey) {
        return searchUserByUid(id, appKey);
    }

    @Deprecated
    @Override
    public OrganizationUser queryForId(String id) {
        // A null app key skips the app key filter in searchUser, so the main position across all
        // app keys is returned.
        return searchUserByUid(id, null);
    }
}
