/*
 * Lazily created process-wide facade over the organization SDK. Organization implements both
 * OrganizationCore and OrganizationCoreCompat, and each interface method is a one-line forward to
 * a single OrganizationCoreImpl built in the private constructor. The first getInstance call fixes
 * the application context: it stores it in OrgSDK.context and hands it to the implementation.
 * Static helpers register extra REST interceptors and choose a user's main position name without
 * needing the instance.
 */
package com.branoro.core.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import androidx.fragment.app.FragmentActivity;

import com.drarezo.http.result.Result;
import com.branoro.IOrgContext;
import com.branoro.OrgSDK;
import com.branoro.core.OrganizationCore;
import com.branoro.core.OrganizationCoreCompat;
import com.branoro.model.ContactGroup;
import com.branoro.model.OrganizationDepart;
import com.branoro.model.OrganizationNode;
import com.branoro.model.OrganizationUser;
import com.branoro.model.PagerUserData;
import com.branoro.model.SearchPage;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.branoro.rest.OrgRestClient;
import com.branoro.rest.interceptor.OrgExtInterceptors;

import io.reactivex.Observable;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import okhttp3.Interceptor;

public final class Organization implements OrganizationCore, OrganizationCoreCompat {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to threads that read it without holding the lock.
     */
    private static volatile Organization INSTANCE;
    /**
     * Shared public formatter for the pattern yyyy-MM-dd HH:mm:ss in the device's default locale
     * at class-load time.
     */
    public static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * The single delegate that does all the real work; every interface method forwards to it
     * unchanged, except the three-argument getUser, which adds a null appKey.
     */
    private OrganizationCoreImpl impl;

    /**
     * Sets OrgSDK.context before building the implementation, so the static context is already
     * assigned while OrganizationCoreImpl is being constructed.
     */
    private Organization(Context context) {
        OrgSDK.context = context;
        impl = new OrganizationCoreImpl(context.getApplicationContext());
    }

    /**
     * Adds the interceptor to the static OrgExtInterceptors collection rather than to this
     * instance, so it can be called before getInstance.
     */
    public static void addRestInterceptos(Interceptor interceptor) {
        OrgExtInterceptors.add(interceptor);
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument. The outer null check skips the lock after initialisation, and the inner one
     * stops two threads that both saw null from creating two instances.
     */
    public static Organization getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (Organization.class) {
                if (INSTANCE == null) {
                    INSTANCE = new Organization(context.getApplicationContext());
                }
            }
        }
        return INSTANCE;
    }


    /**
     * 初始化部门及人员
     *
     * @param curUser 当前用户
     * @return 部门列表
     */
    @Override
    public Observable<List<OrganizationDepart>> deptsAndEmpsInit(OrgRequestHeaderBuilder builder, OrganizationUser curUser) {
        return impl.deptsAndEmpsInit(builder, curUser);
    }

    /**
     * 获取部门部门列表
     *
     * @param id 部门ID
     * @return 部门列表
     */
    @Override
    public Observable<List<OrganizationDepart>> getDepartments(String id) {
        return impl.getDepartments(id);
    }


    /**
     * 获取部门人员列表
     */
    @Override
    public Observable<List<OrganizationUser>> getUsersByDepart(OrgRequestHeaderBuilder builder, String deptId) {
        return impl.getUsersByDepart(builder, deptId);
    }

    /**
     * 批量获取用户信息
     */
    @Override
    public Observable<List<OrganizationUser>> getUsers(String[] empIds, String[] deptIds, String[] sourceIds) {
        return impl.getUsers(empIds, deptIds, sourceIds);
    }

    @Override
    public IOrgContext getOrgContext() {
        return impl.getOrgContext();
    }

    /**
     * 获取单个用户信息
     */
    @Override
    public Observable<OrganizationUser> getUser(OrgRequestHeaderBuilder builder, String id, String idType) {
        // Delegates to the four-argument implementation method with a null appKey, so both getUser
        // overloads share one code path.
        return impl.getUser(builder, id, idType, null);
    }


    /**
     * 获取单个用户信息
     * */
    @Override
    public Observable<OrganizationUser> getUser(OrgRequestHeaderBuilder builder, String id, String idType, String appKey) {
        return impl.getUser(builder, id, idType, appKey);
    }


    /**
     * 批量获取用户信息
     */
    @Override
    @Deprecated
    public Observable<List<OrganizationUser>> getUsers(OrgRequestHeaderBuilder builder, String[] id) {
        // Deprecated batch lookup by a single id array; the three-array getUsers overload above is
        // the alternative in the interface.
        return impl.getUsers(builder, id);
    }

    /**
     * 获取部门人员联系人Cursor
     */
    @Override
    public Observable<Cursor> getChildrenCursor(OrgRequestHeaderBuilder builder, OrganizationDepart depart) {
        return impl.getChildrenCursor(builder, depart);
    }

    @Override
    public Observable<Cursor> getChildrenCursorByPage(PagerUserData.PageUserDataStorage storage,
                                                      OrganizationDepart depart, int pageSize) {
        // The third argument is named pageSize here but page in OrganizationCore; the value is
        // passed through unchanged.
        return impl.getChildrenCursorByPage(storage, depart, pageSize);
    }

    /**
     * 获取部门人员联系人列表
     */
    @Override
    public Observable<List<OrganizationNode>> getChildren(OrgRequestHeaderBuilder builder, OrganizationDepart depart) {
        return impl.getChildren(builder, depart);
    }

    /**
     * 获取下级部门列表Cursor
     */
    @Override
    public Observable<Cursor> getChildrenDeptCursor(OrganizationDepart depart) {
        return impl.getChildrenDeptCursor(depart);
    }

    /**
     * 获取下级部门列表List
     */
    @Override
    public Observable<List<OrganizationNode>> getChildrenDept(OrganizationDepart depart) {
        return impl.getChildrenDept(depart);
    }

    /**
     * 搜索用户
     */
    @Override
    public Observable<List<OrganizationUser>> searchUser(OrgRequestHeaderBuilder builder, final String queryStr, String parentId, long startNum, long offset) {
        // The arguments pass through unchanged in the same order: queryStr, parentId, startNum and
        // offset map onto the interface's queryStr, queryType, offset and limit.
        return impl.searchUser(builder, queryStr, parentId, startNum, offset);
    }

    @Override
    public Observable<SearchPage<OrganizationUser>> searchUserCursor(OrgRequestHeaderBuilder builder, String queryStr,
                                                                     String parentId, long offset, long limit) {
        return impl.searchUserCursor(builder, queryStr, parentId, offset, limit);
    }


    @Override
    public Observable<Result<Integer>> userCount(String tenantId) {
        return impl.userCount(tenantId);
    }

    @Override
    public OrgRestClient getOrgClient() {
        return impl.getOrgClient();
    }

    @Override
    public void redirect() {
        impl.redirect();
    }

    @Override
    public Observable<Boolean> accessFilter() {
        return impl.accessFilter();
    }


    /**
     * 重置用户登录信息
     */
    @Override
    public void reset() {
        // Resets the stored login information by delegating to the implementation; it is part of
        // the OrganizationCoreCompat contract rather than OrganizationCore.
        impl.reset();
    }

    //获取单位根节点树
    @Override
    public OrganizationNode getRoot() {
        return impl.getRoot();
    }

    //获取所有子节点
    @Override
    public List<OrganizationNode> getChildren(com.branoro.model.OrganizationNode parent) throws SQLException {
        // Synchronous lookup that returns a list directly instead of an Observable and propagates
        // the SQLException thrown by the implementation.
        return impl.getChildren(parent);
    }

    //仅获取部门
    @Override
    public List<OrganizationNode> getChildrenDepart(com.branoro.model.OrganizationNode parent) throws SQLException {
        // Same as getChildren(parent) but limited to departments, with the SQLException again
        // passed on to the caller.
        return impl.getChildrenDepart(parent);
    }

    @Override
    public List<OrganizationNode> getCurUserDeptList(String userId, String appKey) {
        return impl.getCurUserDeptList(userId, appKey);
    }

    @Override
    public List<OrganizationUser> getUsersByIds(String... userIds) {
        return impl.getUsersByIds(userIds);
    }


    @Override
    public void showProgressDialog(FragmentActivity activity) {
        impl.showProgressDialog(activity);
    }

    /**
     * The filterDuplicate flag is passed straight through, so the implementation decides what
     * counts as a duplicate dialog.
     */
    @Override
    public void showProgressDialog(FragmentActivity activity, boolean filterDuplicate) {
        impl.showProgressDialog(activity, filterDuplicate);
    }

    @Override
    public void syncOrganization(boolean fullsync) {
        // The fullsync flag selects the implementation's full versus partial synchronisation, so
        // this facade holds no sync state of its own.
        impl.syncOrganization(fullsync);
    }

    @Override
    public SharedPreferences config() {
        return impl.config();
    }

    @Override
    public String getConfigContactAccess() {
        return impl.getConfigContactAccess();
    }

    @Override
    public boolean orgHasNew() {
        return impl.orgHasNew();
    }

    @Override
    public void unzipLocalOrgPackage() {
        impl.unzipLocalOrgPackage();
    }

    @Override
    public Observable<Result<List<ContactGroup>>> getListContactsGroup(OrgRequestHeaderBuilder builder) {
        return impl.getListContactsGroup(builder);
    }

    @Override
    public int version() {
        return impl.version();
    }

    @Override
    public List<OrganizationNode> getDeptParents(String deptId) {
        return impl.getDeptParents(deptId);
    }

    @Override
    public Set<String> getParentIds() {
        return impl.getParentIds();
    }

    @Override
    public Observable<OrganizationUser> getUser5(OrgRequestHeaderBuilder builder, String id, String idType, String appKey) {
        return impl.getUser5(builder, id, idType, appKey);
    }

    @Override
    public Observable<List<OrganizationDepart>> searchDept(String orgCode, long offset, long limit) {
        return impl.searchDept(orgCode, offset, limit);
    }

    @Override
    public Observable<List<OrganizationUser>> getUsersByEmpIds(OrgRequestHeaderBuilder builder, String[] ids) {
        return impl.getUsersByEmpIds(builder, ids);
    }

    /**
     * Chooses a position name in a fixed order: the user's own position if it is flagged as main,
     * then the first flagged entry in otherPositions, and otherwise the user's own position name.
     * For example, if the user is not main and otherPositions holds A (not main) and B (main,
     * "Manager"), the result is "Manager". If no entry is main, the user's own name is returned. A
     * null user yields null.
     */
    public static String getMainPosition(OrganizationUser organizationUser) {

        String positionName = null;
        if(organizationUser != null) {
            if (organizationUser.isMainPosition()) {
                return organizationUser.getPositionname();
            }

            List<OrganizationUser> otherPositions = organizationUser.getOtherPositions();

            if (otherPositions != null) {
                for (OrganizationUser user : otherPositions) {
                    if (user.isMainPosition()) {
                        return user.getPositionname();
                    }
                }
            }

            return organizationUser.getPositionname();
        }

        return positionName;
    }


}
