/*
 * Declares the Retrofit calls of the organization server: department and employee lookups that
 * answer Observable of Result, contact and group changes sent as form posts, and one raw Call for
 * an arbitrary address. Calls that take header put it in the HEADER request header, so each
 * answered OrganizationUser carries the optional fields that header names. List lookups answer a
 * plain list, while search and paging calls answer a SearchPage for the page asked for.
 */
package com.branoro.rest;

import com.branoro.model.ContactGroup;
import com.branoro.model.EmpExtInfo;
import com.branoro.model.OrganizationDepart;
import com.branoro.model.OrganizationUser;
import com.branoro.model.SearchPage;
import com.branoro.model.VCardExtInfo;
import com.branoro.rest.result.UserAccess;
import com.drarezo.http.result.Result;
import com.google.gson.JsonObject;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The organization server (base IOrgContext.getOrgServerUrl(), ending in "/"). header is an
 * OrgRequestHeaderBuilder's build(): the optional user fields asked for. The access token is
 * added by OrgInterceptor.
 */
public interface OrgRestClient {
    /**
     * The header carries an OrgRequestHeaderBuilder's build(); for example
     * min().withDepartmentName().withPositionName() sends "departmentName,positionName".
     */
    String HEADER = "orgFields";

    /**
     * Departments under deptId as a plain list, with neither a field header nor a timestamp.
     */
    @GET("depts/init")
    Observable<Result<List<OrganizationDepart>>> deptsForInit(@Query("deptId") String deptId);

    /**
     * Same department list as deptsForInit but with the caller's timestamp sent as a query
     * parameter.
     */
    @GET("depts")
    Observable<Result<List<OrganizationDepart>>> getDepts(@Query("deptId") String deptId,
                                                          @Query("timestamp") long timestamp);

    /**
     * Keyword search over departments; page and size go as query parameters and the answer is one
     * SearchPage.
     */
    @GET("depts/search")
    Observable<Result<SearchPage<OrganizationDepart>>> searchDept(@Query("keyword") String keyword,
                                                                  @Query("page") long page,
                                                                  @Query("size") long size);

    /**
     * Employees of deptId with the optional fields named by header.
     */
    @GET("emps/init")
    Observable<Result<List<OrganizationUser>>> empsForInit(@Header(HEADER) String header,
                                                           @Query("deptId") String deptId);

    /**
     * Employees of deptId with the field header and the caller's timestamp as a query parameter.
     */
    @GET("emps/dept")
    Observable<Result<List<OrganizationUser>>> getEmpsByDept(@Header(HEADER) String header,
                                                             @Query("deptId") String deptId,
                                                             @Query("timestamp") long timestamp);

    /**
     * Sends no field header, and page is an int here while the search calls take long page
     * numbers.
     */
    @GET("emps/page")
    Observable<Result<SearchPage<OrganizationUser>>> pageEmpsByDept(@Query("deptId") String deptId,
                                                                    @Query("page") int page);

    /**
     * uids: comma separated.
     */
    @GET("emps")
    Observable<Result<List<OrganizationUser>>> getEmps(@Header(HEADER) String header,
                                                       @Query("appKey") String appKey,
                                                       @Query("uids") String uids,
                                                       @Query("uid") String myUid);

    /**
     * Each a comma separated list; a user is answered when it matches any.
     */
    @GET("emps/query")
    Observable<Result<List<OrganizationUser>>> getEmps(@Query("uids") String uids,
                                                       @Query("emails") String emails,
                                                       @Query("empIds") String empIds);

    /**
     * Users looked up by a list of employee ids, with the field header, the app key and the
     * caller's own uid.
     */
    @GET("emps/empIds")
    Observable<Result<List<OrganizationUser>>> getEmpsByEmpids(@Header(HEADER) String header,
                                                               @Query("appKey") String appKey,
                                                               @Query("empIds") String empIds,
                                                               @Query("uid") String myUid);

    /**
     * Paged keyword search over employees; the field header decides which optional fields each
     * result carries.
     */
    @GET("emps/search")
    Observable<Result<SearchPage<OrganizationUser>>> search(@Header(HEADER) String header,
                                                            @Query("keyword") String keyword,
                                                            @Query("page") long page,
                                                            @Query("size") long size);

    /**
     * A single user found by uid, with the field header, a department, a timestamp and the app
     * key.
     */
    @GET("emp/uid")
    Observable<Result<OrganizationUser>> getEmpByUid(@Header(HEADER) String header,
                                                     @Query("uid") String uid,
                                                     @Query("deptId") String deptId,
                                                     @Query("timestamp") long timestamp,
                                                     @Query("appKey") String appKey);

    /**
     * A single user found by empId rather than uid, with the same header, department and timestamp
     * parameters.
     */
    @GET("emp")
    Observable<Result<OrganizationUser>> getEmp(@Header(HEADER) String header,
                                                @Query("empId") String empId,
                                                @Query("deptId") String deptId,
                                                @Query("timestamp") long timestamp);

    /**
     * Extended personal information of one user of app appKey.
     */
    @GET("emp/ext")
    Observable<Result<EmpExtInfo>> getPersonalExtInfoObservable(@Query("appKey") String appKey,
                                                                @Query("uid") String uid);

    /**
     * Whether the logged-in user may see the detail of employee empId, answered in the given
     * locale.
     */
    @GET("emp/detailAccess")
    Observable<Result<VCardExtInfo>> checkUserDetailAccess(@Query("locale") String locale,
                                                           @Query("empId") String empId);

    /**
     * The access rules that UserAccess models; the call takes no parameters, so the server answers
     * for the user the interceptor's headers name.
     */
    @GET("access")
    Observable<Result<List<UserAccess>>> getUserAccessList();

    /**
     * The logged-in user's contact groups, again identified only by the interceptor's headers.
     */
    @GET("contacts/groups")
    Observable<Result<List<ContactGroup>>> getListContactsGroupByEmpId();

    /**
     * myAppKey and myUid name the owner of the contact list, uid and appKey the contact added, and
     * groupId the group it goes into.
     */
    @FormUrlEncoded
    @POST("contacts/add")
    Observable<Result<Object>> addContact(@Field("myAppKey") String myAppKey, @Field("myUid") String myUid,
                                          @Field("uid") String uid, @Field("appKey") String appKey,
                                          @Field("groupId") String groupId);

    /**
     * Same owner and contact fields as addContact, without a group.
     */
    @FormUrlEncoded
    @POST("contacts/remove")
    Observable<Result<Object>> removeContact(@Field("myAppKey") String myAppKey, @Field("myUid") String myUid,
                                             @Field("uid") String uid, @Field("appKey") String appKey);

    /**
     * Removes contact group id of app appKey.
     */
    @FormUrlEncoded
    @POST("contacts/groups/remove")
    Observable<Result<Object>> removeGroup(@Field("appKey") String appKey, @Field("id") String id);

    /**
     * A GET of another server's address; the data is kept as JSON.
     */
    @GET
    Call<Result<JsonObject>> queryFromUrl(@Url String url);
}
