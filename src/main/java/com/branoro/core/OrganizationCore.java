/*
 * Declares the organization-directory contract: the REST client, access checks, department trees,
 * user lookup and search, contact groups and user counts. Most queries return RxJava Observables,
 * so the work runs when a caller subscribes. The implementation shown in this document,
 * Organization, forwards every method to a shared OrganizationCoreImpl. Several queries come in
 * pairs: one emits a Cursor or a paged result, the other emits a List of model objects.
 */
package com.branoro.core;

import android.database.Cursor;

import com.drarezo.http.result.Result;
import com.branoro.IOrgContext;
import com.branoro.model.ContactGroup;
import com.branoro.model.OrganizationDepart;
import com.branoro.model.OrganizationNode;
import com.branoro.model.OrganizationUser;
import com.branoro.model.PagerUserData;
import com.branoro.model.SearchPage;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.branoro.rest.OrgRestClient;

import io.reactivex.Observable;

import java.util.List;

public interface OrganizationCore {

    OrgRestClient getOrgClient();

    void redirect();

    /**
     * Emits a Boolean from an Observable rather than returning it directly, so the check can
     * involve asynchronous work before the caller learns the outcome.
     */
    Observable<Boolean> accessFilter();

    Observable<Cursor> getChildrenCursor(OrgRequestHeaderBuilder builder, OrganizationDepart depart);

    /**
     * Paged variant of getChildrenCursor: a page index and a PageUserDataStorage holder replace
     * the request header builder.
     */
    Observable<Cursor> getChildrenCursorByPage(PagerUserData.PageUserDataStorage storage, OrganizationDepart depart, int page);

    Observable<List<OrganizationNode>> getChildren(OrgRequestHeaderBuilder builder, OrganizationDepart depart);

    Observable<Cursor> getChildrenDeptCursor(OrganizationDepart depart);

    Observable<List<OrganizationNode>> getChildrenDept(OrganizationDepart depart);

    /**
     * Emits a plain user list for the given offset and limit, while searchUserCursor below wraps
     * the same kind of query in a SearchPage.
     */
    Observable<List<OrganizationUser>> searchUser(OrgRequestHeaderBuilder builder, String queryStr, String queryType, long offset, long limit);

    Observable<SearchPage<OrganizationUser>> searchUserCursor(OrgRequestHeaderBuilder builder, String queryStr, String queryType, long offset, long limit);

    Observable<List<OrganizationDepart>> getDepartments(String queryStr);

    Observable<List<OrganizationDepart>> searchDept(String queryStr, long offset, long limit);

    Observable<List<OrganizationUser>> getUsersByDepart(OrgRequestHeaderBuilder builder, String id);

    Observable<List<OrganizationUser>> getUsersByEmpIds(OrgRequestHeaderBuilder builder, String[] empIds);

    Observable<OrganizationUser> getUser(OrgRequestHeaderBuilder builder, String id, String id_type);

    /**
     * Organization's three-argument getUser forwards to its implementation with a null appKey, so
     * this overload is the one that lets a caller choose the app key.
     */
    Observable<OrganizationUser> getUser(OrgRequestHeaderBuilder builder, String id, String id_type, String appKey);

    Observable<OrganizationUser> getUser5(OrgRequestHeaderBuilder builder, String id, String id_type, String appKey);

    /**
     * 批量获取用户信息
     */
    Observable<List<OrganizationUser>> getUsers(OrgRequestHeaderBuilder builder, String[] ids);

    /**
     * Looks users up by three parallel identifier arrays and, unlike the other getUsers overload,
     * takes no request header builder.
     */
    Observable<List<OrganizationUser>> getUsers(String[] userIds, String[] platformIds, String[] accounts);

    Observable<List<OrganizationDepart>> deptsAndEmpsInit(OrgRequestHeaderBuilder builder, OrganizationUser curUser);

    Observable<Result<List<ContactGroup>>> getListContactsGroup(OrgRequestHeaderBuilder builder);

    Observable<Result<Integer>> userCount(String key);

    IOrgContext getOrgContext();

    /**
     * Reports an int version from the implementation; Organization returns whatever its
     * OrganizationCoreImpl reports.
     */
    int version();
}
