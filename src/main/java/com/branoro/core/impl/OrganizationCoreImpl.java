/*
 * Keeps a local copy of an organization's departments and users, fetched from the org REST service
 * and stored through ORMLite DAOs, and marks each row visible or hidden from the signed-in user's
 * contact-access rules. Most lookups follow one pattern: read a stored fetch timestamp or row,
 * pass it through Verify with an expiry time, call the server only when the holder is not
 * effective, write the reply in a transaction, then answer from the database. A full sync instead
 * downloads a department package and then a user package, parses their length-delimited protobuf
 * records into the tables and reapplies access filtering. The access rules are parsed once into
 * lazily built fields that stay cached until reset(), and an AtomicBoolean lets only one sync run
 * at a time.
 */
package com.branoro.core.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.DatabaseConnection;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.drarezo.contacts.R;
import com.drarezo.filedownloader.MideaFileDownloadListener;
import com.drarezo.filedownloader.MideaFileDownloader;
import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.core.UnsafeOkHttpClient;
import com.drarezo.http.interceptor.CacheInterceptor;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.util.AlgorithmUtils;
import com.drarezo.util.FileUtils;
import com.drarezo.util.PropertiesUtils;
import com.drarezo.util.SqlUtils;
import com.drarezo.util.TimeUtil;
import com.drarezo.util.URLParser;
import com.drarezo.util.ZipUtils;
import com.branoro.IOrgContext;
import com.branoro.OrgSDK;
import com.branoro.core.OrganizationCore;
import com.branoro.core.OrganizationCoreCompat;
import com.branoro.core.function.Verify;
import com.branoro.database.CursorUtils;
import com.branoro.database.OrgDatabaseHelper;
import com.branoro.database.dao.ContactGroupDao;
import com.branoro.database.dao.ContactUserMapDao;
import com.branoro.database.dao.DepartmentDao;
import com.branoro.database.dao.UserDao;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.events.HideSyncLoadingEvent;
import com.branoro.events.SyncOrganizationEvent;
import com.branoro.fragment.OrgProgressFragment;
import com.branoro.model.ContactGroup;
import com.branoro.model.ContactUserMap;
import com.branoro.model.OrganizationDepart;
import com.branoro.model.OrganizationNode;
import com.branoro.model.OrganizationUser;
import com.branoro.model.PagerUserData;
import com.branoro.model.SearchPage;
import com.branoro.model.pb.PbOrganizationDept;
import com.branoro.model.pb.PbOrganizationUser;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.branoro.rest.OrgRestClient;
import com.branoro.rest.interceptor.OrgExtInterceptors;
import com.branoro.rest.interceptor.OrgInterceptor;
import com.branoro.rest.result.OnHttpError;
import com.branoro.rest.result.OrgExpiredRetry;
import com.branoro.rest.result.OrgObserver;
import com.branoro.rest.result.UserAccess;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * The access-rule caches below are filled on first use from the context's access JSON and kept
 * until reset(), so a changed access list in the context is only seen after reset() is called.
 */
class OrganizationCoreImpl implements OrganizationCore, OrganizationCoreCompat {
    private Context mContext;
    private IOrgContext mOrgContext;
    private DepartmentDao mDepartmentDao;
    private UserDao mUserDao;
    private ContactGroupDao mContactGroupDao;
    private ContactUserMapDao mContactUserMapDao;
    private PropertiesUtils mPropertiesUtil;
    private String baseImContactUrl;
    private String deptDownloadUrl;
    private String userDownloadUrl;
    private OrgRestClient orgClient;
    /**
     * Preference key for the yyyyMMdd date of the last sync that downloaded packages; orgHasNew()
     * compares it with today's date.
     */
    private static final String ORG_SYNC_DAY = "org_sync_day";
    /**
     * User access codes as returned by UserAccess.getCode(); for these entries the identifier is
     * taken from getValue(), not from getDeptIdPath().
     */
    private static final String CONTACT_USER_INCLUDE = "CONTACT_USER_INCLUDE";
    private static final String CONTACT_USER_EXCLUDE = "CONTACT_USER_EXCLUDE";
    private static final String CONTACT_USER_HIDE = "CONTACT_USER_HIDE";

    /**
     * Department access codes; these entries carry a department id path in getDeptIdPath(), which
     * is matched against stored paths by prefix or substring depending on the caller.
     */
    private static final String CONTACT_DEPART_INCLUDE = "CONTACT_DEPART_INCLUDE";
    private static final String CONTACT_DEPART_EXCLUDE = "CONTACT_DEPART_EXCLUDE";
    private static final String CONTACT_DEPART_HIDE = "CONTACT_DEPART_HIDE";
    /**
     * Parsed and sorted access list; null means it has not been loaded since construction or the
     * last reset().
     */
    private List<UserAccess> mAccessList;
    /**
     * Lazily built rule lists; each getter builds its list once when the field is null and reset()
     * sets them back to null.
     */
    private List<String> mIncludeUserList;
    private List<String> mHideUserList;

    /**
     * Department rule lists; the include and exclude lists are length-sorted by lengthSort, the
     * hide list keeps access-list order.
     */
    private List<String> mIncludeDeptList;
    private List<String> mExcludeDeptList;
    private List<String> mHideDeptList;

    /**
     * Every single department id that occurs on any include path, split on '_', used to tell
     * whether a user's own department lies on an include path.
     */
    private Set<String> mIncludeDeptIdList;

    /**
     * User rule strings in the form ";a;b;", so one id can be tested with contains(";" + id + ";")
     * without matching a longer id that merely contains it.
     */
    private String mIncludeUserStr;
    private String mExcludeUserStr;

    /**
     * True while a package sync is running; set by compareAndSet in syncOrganization and cleared
     * by hideSyncLoading() or reset().
     */
    private AtomicBoolean mSyncFlag;

    /**
     * Response header whose value checkFile compares with the MD5 of an already downloaded
     * package.
     */
    private static final String CONTENT_MD5 = "Content-MD5";

    private static final String PREF_NAME = "org_pref";
    /**
     * Package directory resolved once by getPackPath(); being static, it is shared by all
     * instances in the process.
     */
    private static String path;

    //上次同步时的权限配置缓存
    private static final String DEPART_INCLUDE_STR = "depart_include_str";
    /**
     * Compared in syncOrganization with the current rule values; a difference, or a first run
     * where they are still null, makes the sync download both packages again.
     */
    private static final String DEPART_EXCLUDE_STR = "depart_exclude_str";
    private static final String USER_INCLUDE_STR = "user_include_str";
    private static final String USER_EXCLUDE_STR = "user_exclude_str";

    //开始下载通讯录包前记录的时间戳
    private static final String SYS_LAST_ORG_PRE_DOWNLOAD_TIME = "sys_last_org_pre_download_time";


    //通讯录解析完成后记录的版本时间（取自下载前的时间戳）
    private static final String SYS_LAST_ORG_UPDATE_TIME = "sys_last_org_update_time";

    //用户通讯录权限集合 json格式
    private static final String USER_CONTACT_ACCESS = "contact_access";

    /**
     * The context must also implement IOrgContext, otherwise the cast throws ClassCastException.
     * DAOs, the properties file and the REST client are all created here, so construction does
     * database and I/O setup on the calling thread.
     */
    public OrganizationCoreImpl(Context context) {
        this.mContext = context;
        mOrgContext = (IOrgContext) mContext;
        baseImContactUrl = mOrgContext.getOrgServerUrl();
        // Download URLs are formed by plain concatenation, so the server URL must already end with
        // its path separator for these to resolve correctly.
        deptDownloadUrl = baseImContactUrl + "pb/orgs";
        userDownloadUrl = baseImContactUrl + "pb/emps";
        mPropertiesUtil = PropertiesUtils.readProperties(context, R.raw.org);
        mSyncFlag = new AtomicBoolean();
        mDepartmentDao = OrgDaoFactory.getDepartmentDao(context);
        mUserDao = OrgDaoFactory.getUserDao(context);
        mContactGroupDao = OrgDaoFactory.getContactGroupDao(context);
        mContactUserMapDao = OrgDaoFactory.getContactUserMapDao(context);


        // OrgInterceptor and the cache interceptor are network interceptors, which OkHttp runs for
        // each network request, while extension interceptors from OrgExtInterceptors are
        // application interceptors that run once per call.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addNetworkInterceptor(new OrgInterceptor(mOrgContext)).
                addNetworkInterceptor(new CacheInterceptor() {
                    @Override
                    protected boolean isNetworkAvailable() {
                        // The cache interceptor asks this class whether the device is online so it
                        // can choose between network and cached responses.
                        return isNetworkAvailableP(mContext);
                    }
                });
        if (!OrgExtInterceptors.get().isEmpty()) {
            for (Interceptor interceptor : OrgExtInterceptors.get()) {
                builder.addInterceptor(interceptor);
            }
        }

        // The cache setup is applied to the builder before the REST client is created from it; the
        // factory is then told useCache(false).
        UnsafeOkHttpClient.setCache(mContext, builder, null);
        orgClient = new HttpClientFactory.Builder().okHttpClientBuilder(builder)
                .url(mOrgContext.getOrgServerUrl()).useCache(false).build(OrgRestClient.class);
    }

    @Override
    public OrgRestClient getOrgClient() {
        return orgClient;
    }

    /**
     * Returns false when the context is null, the connectivity service is unavailable or there is
     * no active network; otherwise reports whether the active network is available.
     */
    private boolean isNetworkAvailableP(Context ctx) {
        if (ctx != null) {
            ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (manager != null && manager.getActiveNetworkInfo() != null)
                return manager.getActiveNetworkInfo().isAvailable();
        }
        return false;
    }

    /**
     * Fetches the departments the server sends for a user's initial tree, applies visibility to
     * each and upserts them in one transaction. A failed write is only logged, and an unsuccessful
     * result skips the write, yet in both cases the tree is still read from the database, so the
     * caller always gets whatever is stored.
     */
    private Observable<List<OrganizationDepart>> deptsForInit(final String uid) {
        return orgClient.deptsForInit(uid)
                .compose(new OrgExpiredRetry<>(mOrgContext))
                .onErrorResumeNext(new OnHttpError<>(mOrgContext))
                .subscribeOn(Schedulers.io())
                .map(departmentData -> {
                    if (departmentData.isSuccess()) {
                        try {
                            // One transaction makes the batch of upserts commit together; if any
                            // insert throws, none of them are kept.
                            TransactionManager.callInTransaction(mDepartmentDao.getDao().getConnectionSource(), (Callable<Boolean>)
                                    () -> {
                                        if (departmentData.getData() != null) {
                                            for (OrganizationDepart dept : departmentData.getData()) {
                                                hideBeforeUpdateOrInsertDept(dept);
                                                mDepartmentDao.updateOrInsertDepartment(dept);
                                            }
                                        }
                                        return true;
                                    });
                        } catch (Exception e) {
                            MLog.e(e);
                        }
                    }
                    // The argument here is the department id that deptsAndEmpsInitFromNet passes
                    // in; an absent tree is turned into an empty list so the stream never emits
                    // null.
                    List<OrganizationDepart> parentList = mDepartmentDao.queryUserDepartTree(uid);
                    if (parentList == null) {
                        parentList = new ArrayList<>();
                    }
                    return parentList;
                });
    }

    /**
     * concatMap keeps the order: the department's users are stored by empsForInit before
     * deptsForInit fetches and reads the tree. The boolean from the user step is ignored, so a
     * failed user fetch still continues to the department step.
     */
    private Observable<List<OrganizationDepart>> deptsAndEmpsInitFromNet(final OrgRequestHeaderBuilder headerBuilder,
                                                                         final OrganizationUser user) {
        return Observable.just(user).concatMap(new Function<OrganizationUser, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(OrganizationUser organizationUser)
                    throws Exception {
                return empsForInit(headerBuilder, organizationUser);
            }
        }).concatMap(new Function<Boolean, ObservableSource<List<OrganizationDepart>>>() {
            @Override
            public ObservableSource<List<OrganizationDepart>> apply(Boolean aBoolean)
                    throws Exception {
                return deptsForInit(user.getDeptId());
            }
        });
    }

    /**
     * Loads the users of the given department, stamps each with the current time and the header
     * string used, applies visibility, and upserts them in one transaction. Emits only whether the
     * request succeeded; unlike deptsForInit, a transaction failure is not caught here and reaches
     * the subscriber as an error.
     */
    private Observable<Boolean> empsForInit(OrgRequestHeaderBuilder headerBuilder, OrganizationUser user) {
        return orgClient.empsForInit(headerBuilder.build(), user.getDeptId())
                .compose(new OrgExpiredRetry<Result<List<OrganizationUser>>>(mOrgContext))
                .onErrorResumeNext(new OnHttpError<>(mOrgContext))
                .subscribeOn(Schedulers.io())
                .map(result -> {
                    if (result.isSuccess() && result.getData() != null) {
                        TransactionManager.callInTransaction(mDepartmentDao.getDao().getConnectionSource(),
                                (Callable<Boolean>) () -> {
                                    for (OrganizationUser u : result.getData()) {
                                        // The modify timestamp and last query header stored with
                                        // each user are what later cached lookups read back to
                                        // decide whether the row is fresh enough for a given
                                        // header.
                                        u.setModifytimestamp(String.valueOf(System.currentTimeMillis()));
                                        u.setLastQueryHeader(headerBuilder.toString());
                                        hideBeforeUpdateOrInsertUser(u);
                                        mUserDao.updateOrInsertUser(u);
                                    }
                                    return true;
                                });
                    }
                    return result.isSuccess();
                });
    }

    /**
     * Answers from the stored tree when its first node is flagged as root ("1"), which means it is
     * complete and needs no request. A local-root user in full-path mode gets an empty list;
     * version 1 also gets an empty list instead of a fetch. Every other case goes to the network
     * through deptsAndEmpsInitFromNet.
     */
    @Override
    public Observable<List<OrganizationDepart>> deptsAndEmpsInit(final OrgRequestHeaderBuilder headerBuilder, final OrganizationUser user) {
        return Observable.just(user).observeOn(Schedulers.io()).map(new Function<OrganizationUser, List<OrganizationDepart>>() {
            @Override
            public List<OrganizationDepart> apply(OrganizationUser organizationUser) throws Exception {
                // The same check is repeated in the next step so that, in this case, neither the
                // database nor the server is touched.
                if (user.isLocalRoot() && mOrgContext.isFullPathMode()) {
                    return new ArrayList<>();
                }
                return mDepartmentDao.queryUserDepartTree(organizationUser.getDeptId());
            }
        }).concatMap(new Function<List<OrganizationDepart>, ObservableSource<List<OrganizationDepart>>>() {
            @Override
            public ObservableSource<List<OrganizationDepart>> apply(List<OrganizationDepart> departments) throws Exception {
                if (user.isLocalRoot() && mOrgContext.isFullPathMode()) {
                    return Observable.just(Collections.emptyList());
                }
                // Only a tree whose first element is a root counts as complete; a partial tree,
                // for example only the user's own department, falls through to a fetch.
                if (departments != null && departments.size() > 0 && TextUtils.equals(departments.get(0).getIsRoot(), "1")) {
                    return Observable.just(departments);
                } else if (version() == 1) {
                    return Observable.just(Collections.emptyList());
                }
                return deptsAndEmpsInitFromNet(headerBuilder, user);
            }
        });
    }

    @Override
    public Observable<List<OrganizationDepart>> getDepartments(String deptId) {
        return getDepartments(deptId, true);
    }

    @Override
    public Observable<List<OrganizationUser>> getUsersByDepart(OrgRequestHeaderBuilder headerBuilder, String deptId) {
        return getUsersByDepart(headerBuilder, deptId, true);
    }

    /**
     * Returns the child departments of deptId, refreshing them first when the stored fetch
     * timestamp has expired. A null deptId is mapped to "" and keeps timestamp 0, so the top level
     * is fetched each time unless version is 1. The default expiry is 6 * 60 * 60 * 1000 =
     * 21600000 ms, used when the properties file has no expire_time.
     */
    private Observable<List<OrganizationDepart>> getDepartments(final String deptId, final boolean needDBData) {
        return Observable.just(deptId == null ? "" : deptId).subscribeOn(Schedulers.io()).
                map(value -> {
                    long timestamp = 0;
                    if (!TextUtils.isEmpty(value)) {
                        timestamp = mDepartmentDao.queryDeptTimestamp(deptId);
                    }
                    return timestamp;
                }).compose(new Verify<>(mPropertiesUtil.getLong("expire_time", 6 * 60 * 60 * 1000L))).
                concatMap(new Function<Verify.Holder<Long>, ObservableSource<Result<List<OrganizationDepart>>>>() {
                    @Override
                    public ObservableSource<Result<List<OrganizationDepart>>> apply(Verify.Holder<Long> timestamp) throws Exception {
                        // An effective holder means the stored timestamp is still within the
                        // expiry, so an empty result is emitted; an empty result is not
                        // successful, so the next step reads the database without writing.
                        if (timestamp.isEffect() || version() == 1) {
                            return Observable.just(Result.empty());
                        }
                        return orgClient.getDepts(deptId, 0L)
                                .compose(new OrgExpiredRetry<Result<List<OrganizationDepart>>>(mOrgContext))
                                .onErrorResumeNext(new OnHttpError(mOrgContext));
                    }
                }).map(new Function<Result<List<OrganizationDepart>>, List<OrganizationDepart>>() {
                    @Override
                    public List<OrganizationDepart> apply(Result<List<OrganizationDepart>> departmentData) throws Exception {
                        if (departmentData.isSuccess()) {
                            try {
                                TransactionManager.callInTransaction(mDepartmentDao.getDao().getConnectionSource(),
                                        (Callable<Boolean>) () -> {
                                            // Stored children are deleted before the reply is
                                            // inserted, in the same transaction, so departments
                                            // the server no longer returns disappear; entries
                                            // flagged removed are skipped. The delete also runs
                                            // when the reply list is empty.
                                            mDepartmentDao.deleteDepartmentByParentId(deptId);
                                            List<OrganizationDepart> list = departmentData.getData();
                                            if (list != null && list.size() > 0) {
                                                for (OrganizationDepart dept : list) {
                                                    if (dept.isRemoved())
                                                        continue;
                                                    hideBeforeUpdateOrInsertDept(dept);
                                                    mDepartmentDao.updateOrInsertDepartment(dept);
                                                }
                                                // The fetch timestamp is only renewed when the reply
                                                // had departments and deptId is non-empty, so an
                                                // empty reply or the top level is fetched again next
                                                // time.
                                                if (!TextUtils.isEmpty(deptId))
                                                    mDepartmentDao.updateQueryDeptTimestamp(deptId, System.currentTimeMillis());
                                            }
                                            return true;
                                        });
                            } catch (Exception e) {
                                MLog.e(e);
                            }
                        }
                        // With needDBData false an empty list is returned; the public overload
                        // always passes true.
                        List<OrganizationDepart> dbList = null;
                        if (needDBData) {
                            // A null department asks the DAO for the top level; any other deptId
                            // is wrapped in a department object holding only its id.
                            OrganizationDepart departId = null;
                            if (!TextUtils.isEmpty(deptId)) {
                                departId = new OrganizationDepart();
                                departId.setDeptId(deptId);
                            }

                            dbList = mDepartmentDao.queryChildrenDepart(departId);
                        }
                        if (dbList == null) {
                            dbList = new ArrayList<>();
                        }
                        //version 1 时在本地统计部门人数和子部门数
                        if (version() == 1 && dbList.size() > 0) {
                            // In version 1, counts come from the local tables: each child's user
                            // and sub-department counts are recomputed from its dept id path and
                            // saved. Auto-commit is off so all saves commit together; a
                            // per-department failure is only logged, while a SQLException from the
                            // connection or commit rolls back and is rethrown.
                            DatabaseConnection connection = mDepartmentDao.getDao().startThreadConnection();
                            try {
                                connection.setAutoCommit(false);
                                for (OrganizationDepart dept : dbList) {
                                    try {
                                        long userCount = mDepartmentDao.getDeptUserCount(dept.getDeptIdPath());
                                        long deptCount = mDepartmentDao.getChildDeptCount(dept.getDeptIdPath());
                                        dept.setEmpCount((int) userCount);
                                        dept.setHasSubs((int) deptCount);
                                        mDepartmentDao.updateOrInsertDepartment(dept);
                                    } catch (Exception e) {
                                        MLog.e(e);
                                    }
                                }
                                mDepartmentDao.getDao().commit(connection);
                            } catch (SQLException e) {
                                mDepartmentDao.getDao().rollBack(connection);
                                throw e;
                            } finally {
                                mDepartmentDao.getDao().endThreadConnection(connection);
                            }
                        }
                        return dbList;
                    }
                });
    }

    /**
     * 某个部门的用户
     *
     * @param deptId
     * @return 所有部门用户
     */
    private Observable<List<OrganizationUser>> getUsersByDepart(OrgRequestHeaderBuilder headerBuilder, final String deptId, final boolean needDBData) {
        // Same cache-then-fetch pattern as getDepartments, but keyed on the department's user
        // fetch timestamp. The header builder's expire time is used when it is -1 or more... more
        // exactly when it is greater than -1, e.g. 0 or 60000; -1 or less falls back to the
        // configured expire_time, default 21600000 ms.
        return Observable.just(deptId == null ? "" : deptId).subscribeOn(Schedulers.io()).
                map(value -> {
                    long timestamp = 0;
                    if (!TextUtils.isEmpty(value)) {
                        timestamp = mDepartmentDao.queryUserTimestamp(deptId);
                    }
                    return timestamp;
                }).
                compose(new Verify<>(headerBuilder.getExpireTime() > -1 ? headerBuilder.getExpireTime()
                        : mPropertiesUtil.getLong("expire_time", 6 * 60 * 60 * 1000L))).
                concatMap(new Function<Verify.Holder<Long>,
                        ObservableSource<Result<List<OrganizationUser>>>>() {

                    @Override
                    public ObservableSource<Result<List<OrganizationUser>>> apply(
                            Verify.Holder<Long> timestamp) throws Exception {
                        // An empty deptId never reaches the server, since the request is per
                        // department; version 1 likewise stays local.
                        if (timestamp.isEffect() || TextUtils.isEmpty(deptId) || version() == 1) {
                            return Observable.just(Result.<List<OrganizationUser>>empty());
                        }
                        return orgClient.getEmpsByDept(headerBuilder.build(), deptId, 0L)
                                .compose(new OrgExpiredRetry<Result<List<OrganizationUser>>>(mOrgContext))
                                .onErrorResumeNext(new OnHttpError(mOrgContext));
                    }
                }).map(new Function<Result<List<OrganizationUser>>, List<OrganizationUser>>() {

                    @Override
                    public List<OrganizationUser> apply(
                            final Result<List<OrganizationUser>> result)
                            throws Exception {
                        if (result.isSuccess()) {
                            try {

                                TransactionManager.callInTransaction(
                                        mUserDao.getDao().getConnectionSource(),
                                        (Callable<Boolean>) () -> {
                                            // The department's users are deleted first so the
                                            // reply replaces them; removed users are skipped, and
                                            // the fetch timestamp is only renewed when the reply
                                            // was non-empty.
                                            mUserDao.deleteUsersByDepartment(deptId);
                                            List<OrganizationUser> newUsers = result.getData();
                                            if (newUsers != null && newUsers.size() > 0) {
                                                for (OrganizationUser user : newUsers) {
                                                    if (user.isRemoved())
                                                        continue;
                                                    user.setModifytimestamp(String.valueOf(System.currentTimeMillis()));
                                                    // The header string is stored so later lookups with
                                                    // a different header can tell which field set this
                                                    // row was fetched with.
                                                    user.setLastQueryHeader(headerBuilder.toString());

                                                    hideBeforeUpdateOrInsertUser(user);
                                                    mUserDao.updateOrInsertUser(user);
                                                }
                                                if (!TextUtils.isEmpty(deptId))
                                                    mDepartmentDao
                                                            .updateQueryUserTimestamp(deptId,
                                                                    System.currentTimeMillis());
                                            }
                                            return true;
                                        });
                            } catch (Exception e) {
                                MLog.e(e);
                            }
                        }
                        List<OrganizationUser> dbList = null;
                        if (needDBData) {
                            // Unlike getDepartments, a department object is always built here, so
                            // an empty deptId queries users of the department with id "".
                            OrganizationDepart departId = new OrganizationDepart();
                            departId.setDeptId(deptId);
                            dbList = mUserDao.queryDepartmentUsers(departId);
                        }
                        if (dbList == null) {
                            dbList = new ArrayList<>();
                        }
                        return dbList;
                    }
                });
    }

    @Override
    public Observable<OrganizationUser> getUser(OrgRequestHeaderBuilder headerBuilder, final String uid, final String appKey) {
        return getUser(headerBuilder, uid, appKey, null);
    }

    /**
     * Reads the user from the database by uid, appKey and deptId; a missing row becomes an empty
     * user so Verify still has a value to test. No scheduler is set here, so the database reads
     * run on the subscribing thread unless the caller chooses one.
     */
    @Override
    public Observable<OrganizationUser> getUser(final OrgRequestHeaderBuilder headerBuilder, final String uid, final String appKey, final String deptId) {
        return Observable.just(uid).
                map(new Function<String, OrganizationUser>() {
                    @Override
                    public OrganizationUser apply(String t) throws Exception {
                        OrganizationUser oUser = mUserDao.searchUserByUid(uid, appKey, deptId, headerBuilder);
                        if (oUser == null) {
                            oUser = new OrganizationUser();
                        }
                        // A positive compareLength result resets the timestamp to 0, which makes
                        // Verify treat the row as stale and forces a request.
                        if (headerBuilder.compareLength(oUser) > 0) {
                            oUser.setTimestamp(0L);
                        }
                        return oUser;
                    }
                }).
                compose(new Verify<>(headerBuilder.getExpireTime() > -1 ? headerBuilder.getExpireTime()
                        : mPropertiesUtil.getLong("expire_time", 6 * 60 * 60 * 1000L))).
                concatMap(new Function<Verify.Holder<OrganizationUser>,
                        ObservableSource<Result<OrganizationUser>>>() {
                    @Override
                    public ObservableSource<Result<OrganizationUser>> apply(
                            Verify.Holder<OrganizationUser> userHolder) throws Exception {
                        // Version 1 or an effective holder emits an empty result, whose null data
                        // sends the last step to the database.
                        if (version() == 1 || userHolder.isEffect()) {
                            return Observable.just(Result.<OrganizationUser>empty());
                        }
                        return orgClient.getEmpByUid(headerBuilder.build(), uid, deptId, 0L, appKey)
                                .compose(new OrgExpiredRetry<Result<OrganizationUser>>(mOrgContext))
                                .onErrorResumeNext(new OnHttpError(mOrgContext));
                    }
                }).
                map(departmentData -> {
                    OrganizationUser dbUser;
                    // A user from the server is stamped, tagged with appKey, given visibility,
                    // stored and returned with its private extras. Without one the database is
                    // read again, and if it still has nothing a placeholder holding only uid and
                    // deptId is returned instead of an error.
                    OrganizationUser user = departmentData.getData();
                    if (user != null) {
                        user.setModifytimestamp(String.valueOf(System.currentTimeMillis()));
                        user.setLastQueryHeader(headerBuilder.toString());
                        user.setAppkey(appKey);

                        hideBeforeUpdateOrInsertUser(user);

                        mUserDao.updateOrInsertUser(user);
                        mUserDao.queryUserPrivateExtras(user);
                        return user;
                    } else {
                        dbUser = mUserDao.searchUserByUid(uid, appKey, deptId, headerBuilder);
                        if (dbUser != null) {
                            return dbUser;
                        } else {//没有找到兼容处理
                            dbUser = new OrganizationUser();
                            dbUser.setUid(uid);
                            dbUser.setDeptId(deptId);
                            MLog.e("can not find user who uid: " + uid);
                            return dbUser;
                        }
                    }
                });
    }

    /**
     * Joins the ids with commas, e.g. {"a", "b"} gives "a,b" and an empty array gives "". After
     * the reply is stored the database is searched by the same emp ids, so rows stored earlier are
     * returned even when the request failed.
     */
    @Override
    public Observable<List<OrganizationUser>> getUsersByEmpIds(OrgRequestHeaderBuilder headerBuilder, String[] uids) {
        StringBuilder builder = new StringBuilder();
        for (String uid : uids) {
            builder.append(uid);
            builder.append(",");
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        // The request uses the base app key and the signed-in uid from the context, not an app key
        // from the caller.
        return orgClient.getEmpsByEmpids(headerBuilder.build(), mOrgContext.getBaseAppKey(), builder.toString(), mOrgContext.getUid())
                .compose(new OrgExpiredRetry<Result<List<OrganizationUser>>>(mOrgContext))
                .onErrorResumeNext(new OnHttpError(mOrgContext))
                .map(new Function<Result<List<OrganizationUser>>, List<OrganizationUser>>() {
                    @Override
                    public List<OrganizationUser> apply(
                            final Result<List<OrganizationUser>> result) throws Exception {
                        if (result.isSuccess()) {
                            try {
                                TransactionManager.callInTransaction(
                                        mUserDao.getDao().getConnectionSource(),
                                        (Callable<Boolean>) () -> {
                                            List<OrganizationUser> newUsers = result.getData();
                                            if (newUsers != null && newUsers.size() > 0) {
                                                for (OrganizationUser user : newUsers) {
                                                    user.setModifytimestamp(String.valueOf(System.currentTimeMillis()));
                                                    user.setLastQueryHeader(headerBuilder.toString());

                                                    hideBeforeUpdateOrInsertUser(user);
                                                    mUserDao.updateOrInsertUser(user);
                                                }
                                            }
                                            return true;
                                        });
                            } catch (Exception e) {
                                MLog.e(e);
                            }
                        }
                        List<OrganizationUser> dbList = mUserDao.searchUserByEmpIds(uids);
                        if (dbList == null) dbList = new ArrayList<>();

                        return dbList;
                    }
                });
    }

    /**
     * Splits uids into batches of at most 100 per request: 250 ids give size = 250 / 100 + 1 = 3
     * batches of 100, 100 and 50. With no ids there are no batches, and zip over an empty list
     * completes without emitting anything.
     */
    @Override
    public Observable<List<OrganizationUser>> getUsers(OrgRequestHeaderBuilder headerBuilder, String[] uids) {
        int apiMax = 100;
        // The extra batch is only added when a remainder exists, so exactly 200 ids give 2
        // batches.
        int size = uids.length / apiMax + (uids.length % apiMax > 0 ? 1 : 0);
        final List<String> idList = new ArrayList<>(size);
        final Set<String> resultList = new HashSet<>();
        for (int i = 0; i < size; i++) {
            StringBuilder builder = new StringBuilder();
            for (int j = i * apiMax, max = Math.min((i + 1) * apiMax, uids.length); j < max; j++) {
                // resultList starts with every requested uid; each uid the server returns is
                // removed in the zip step, so what remains are ids the server did not answer for.
                resultList.add(uids[j]); //根据返回的集合多少判断哪些用户是无效id
                builder.append(uids[j]);
                builder.append(",");
            }
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            idList.add(builder.toString());
        }

        final List<Observable<Result<List<OrganizationUser>>>> obs = new ArrayList<>(size);
        for (String idBatch : idList) {
            // Every batch requests with OrgRequestHeaderBuilder.max() rather than the
            // headerBuilder argument, runs on its own io thread, and has its own retry and error
            // handling, so one failed batch does not fail the others.
            Observable<Result<List<OrganizationUser>>> ob = orgClient.getEmps(OrgRequestHeaderBuilder.max().build(), mOrgContext.getBaseAppKey(), idBatch, mOrgContext.getUid())
                    .subscribeOn(Schedulers.io())
                    .compose(new OrgExpiredRetry<Result<List<OrganizationUser>>>(mOrgContext))
                    .onErrorResumeNext(new OnHttpError(mOrgContext));
            obs.add(ob);
        }
        return Observable.zip(obs, new Function<Object[], List<OrganizationUser>>() {
            @Override
            public List<OrganizationUser> apply(Object[] organizationUsers)
                    throws Exception {
                List<OrganizationUser> userList = new ArrayList<>();
                for (Object organizationUser : organizationUsers) {
                    // zip hands results over as Object[] in batch order; batches whose result is
                    // not successful add nothing, so their uids stay in resultList.
                    Result<List<OrganizationUser>> result = (Result<List<OrganizationUser>>) organizationUser;
                    if (result.isSuccess()) {
                        for (OrganizationUser user : result.getData()) {
                            userList.add(user);
                            resultList.remove(user.getUid());
                        }
                    }
                }
                return userList;
            }
        }).map(new Function<List<OrganizationUser>, List<OrganizationUser>>() {

            @Override
            public List<OrganizationUser> apply(final List<OrganizationUser> newUsers)
                    throws Exception {
                // The server's users are stored with the max header tag and visibility applied; a
                // failed transaction is only logged and the users are still returned.
                if (newUsers.size() > 0) {
                    try {
                        TransactionManager.callInTransaction(
                                mUserDao.getDao().getConnectionSource(),
                                (Callable<Boolean>) () -> {
                                    for (OrganizationUser user : newUsers) {
                                        user.setModifytimestamp(String.valueOf(System.currentTimeMillis()));
                                        user.setLastQueryHeader(OrgRequestHeaderBuilder.max().toString());

                                        hideBeforeUpdateOrInsertUser(user);
                                        mUserDao.updateOrInsertUser(user);
                                    }
                                    return true;
                                });
                    } catch (Exception e) {
                        MLog.e(e);
                    }
                }
                // Uids the server did not return are looked up in the database and appended, so
                // the final list mixes fresh rows with stored ones.
                if (resultList.isEmpty()) {
                    return newUsers;
                }
                List<OrganizationUser> dbList = mUserDao.searchUserByUids(resultList.toArray(new String[0]));
                if (dbList != null) {
                    newUsers.addAll(dbList);
                }

                return newUsers;
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Null or empty arrays become null query parameters. Replies are stored through
     * updateOrInsertUsers, which does not apply visibility rules, and a failed write is only
     * logged. The answer comes from the database: by emp ids when any are given, otherwise by uids
     * and emails.
     */
    @Override
    public Observable<List<OrganizationUser>> getUsers(String[] uids, String[] emails, String[] empIds) {
        return orgClient.getEmps(contactParamsFromArray(uids), contactParamsFromArray(emails), contactParamsFromArray(empIds))
                .subscribeOn(Schedulers.io())
                .compose(new OrgExpiredRetry<Result<List<OrganizationUser>>>(mOrgContext))
                .onErrorResumeNext(new OnHttpError<>(mOrgContext))
                .map(result -> {
                    try {
                        updateOrInsertUsers(result, OrgRequestHeaderBuilder.max().toString());
                    } catch (Exception e) {
                        MLog.e(e);
                    }
                    List<OrganizationUser> dbList;
                    // empIds is read for its length, so this overload expects a non-null empIds
                    // array, possibly empty.
                    if (empIds.length > 0) {
                        dbList = mUserDao.searchUserByEmpIds(empIds);
                    } else {
                        dbList = mUserDao.searchUserByUids(uids, emails);
                    }

                    if (dbList == null) dbList = new ArrayList<>();

                    return dbList;
                });
    }

    @Override
    public IOrgContext getOrgContext() {
        return mOrgContext;
    }

    /**
     * Comma-joins the values, e.g. {"x", "y"} gives "x,y"; null or empty input gives null, which
     * the request then omits or sends as absent.
     */
    private String contactParamsFromArray(String[] array) {
        if (array == null || array.length <= 0) return null;
        StringBuilder builder = new StringBuilder();
        for (String param : array) {
            builder.append(param);
            builder.append(",");
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    /**
     * Stores a successful reply in one user transaction, tagging each user with the current time
     * and queryHeader; unsuccessful results are ignored and a SQLException reaches the caller.
     */
    private void updateOrInsertUsers(final Result<List<OrganizationUser>> result, final String queryHeader) throws SQLException {
        if (result.isSuccess()) {
            TransactionManager.callInTransaction(
                    mUserDao.getDao().getConnectionSource(),
                    (Callable<Boolean>) () -> {
                        List<OrganizationUser> newUsers = result.getData();
                        if (newUsers != null && newUsers.size() > 0) {
                            for (OrganizationUser user : newUsers) {
                                user.setModifytimestamp(String.valueOf(System.currentTimeMillis()));
                                user.setLastQueryHeader(queryHeader);
                                mUserDao.updateOrInsertUser(user);
                            }
                        }
                        return true;
                    });
        }
    }

    /**
     * 同时查询部门和用户
     * 用于部门选择
     *
     * @param departTree
     * @return
     */
    @Override
    public Observable<Cursor> getChildrenCursor(final OrgRequestHeaderBuilder headerBuilder, final OrganizationDepart departTree) {
        // Refreshes the child departments first and then the department's users; the two lists are
        // ignored and only sequence the writes. Once both are stored, a single cursor over the
        // department's children, departments and users together, is read from the database.
        return Observable.just(departTree).observeOn(Schedulers.io()).
                concatMap(new Function<OrganizationDepart, ObservableSource<List<OrganizationDepart>>>() {

                    @Override
                    public ObservableSource<List<OrganizationDepart>> apply(
                            OrganizationDepart departTree) throws Exception {
                        return getDepartments(departTree.getDeptId());
                    }
                }).concatMap(new Function<List<OrganizationDepart>, ObservableSource<List<OrganizationUser>>>() {

                    @Override
                    public ObservableSource<List<OrganizationUser>> apply(
                            List<OrganizationDepart> organizationDeparts) throws Exception {
                        // The outer departTree is used, not the list from the previous step, so
                        // the same department is queried for users.
                        return getUsersByDepart(headerBuilder, departTree.getDeptId());
                    }
                }).map(new Function<List<OrganizationUser>, Cursor>() {

                    @Override
                    public Cursor apply(List<OrganizationUser> organizationUsers) throws Exception {
                        return mDepartmentDao.queryChildrenForIdByCursor(departTree);
                    }
                });
    }

    @Override
    public Observable<Cursor> getChildrenCursorByPage(final PagerUserData.PageUserDataStorage storage, final OrganizationDepart departTree, int pageSize) {
        // Pages a department's users and adds its child departments once the last page is reached.
        // The filter lets the call through when storage holds another department or a page above
        // 0; for the same department with page 0, the state left after the last page, nothing is
        // emitted.
        return Observable.just(departTree).observeOn(Schedulers.io()).
                filter(new Predicate<OrganizationDepart>() {
                    @Override
                    public boolean test(OrganizationDepart organizationDepart) throws Exception {
                        // Storage is switched to the requested department before the page request,
                        // so the page counter and accumulated users belong to it from here on.
                        return !TextUtils.equals(storage.getDeptId(), departTree.getDeptId())
                                || storage.getPage() > 0;
                    }
                }).concatMap(new Function<OrganizationDepart, ObservableSource<PagerUserData>>() {

                    @Override
                    public ObservableSource<PagerUserData> apply(
                            OrganizationDepart organizationDepart) throws Exception {
                        storage.setDeptId(organizationDepart.getDeptId());
                        return getUserByPage(storage, organizationDepart.getDeptId());
                    }
                }).concatMap(new Function<PagerUserData, ObservableSource<Cursor>>() {

                    @Override
                    public ObservableSource<Cursor> apply(final PagerUserData pageUser) throws Exception {
                        // While more pages exist only the users accumulated so far are emitted.
                        if (pageUser.hasNextPage()) {
                            return Observable.just(pageUser);
                        }
                        // After the last page the counter returns to 0, which makes the filter
                        // drop later calls for this department, and the user page is merged with a
                        // cursor over the child departments.
                        storage.setPage(0);
                        return getDepartments(departTree.getDeptId())
                                .map(new Function<List<OrganizationDepart>, Cursor>() {
                                    @Override
                                    public Cursor apply(List<OrganizationDepart> organizationDeparts)
                                            throws Exception {
                                        return CursorUtils.merge(pageUser, mDepartmentDao.queryChildrenDepartByCursor(departTree));
                                    }
                                });
                    }
                });
    }

    @Override
    public Observable<List<OrganizationNode>> getChildren(OrgRequestHeaderBuilder headerBuilder, OrganizationDepart departTree) {
        // Turns the merged cursor into nodes through CursorUtils.parseAsList.
        return getChildrenCursor(headerBuilder, departTree).map(new Function<Cursor, List<OrganizationNode>>() {
            @Override
            public List<OrganizationNode> apply(Cursor cursor) throws Exception {
                return CursorUtils.parseAsList(cursor);
            }
        });
    }

    /**
     * 只查询子部门 不查询用户
     *
     * @param departTree
     * @return
     */
    @Override
    public Observable<Cursor> getChildrenDeptCursor(final OrganizationDepart departTree) {
        // Refreshes child departments, then returns a cursor over the stored child departments
        // only; users are neither fetched nor read.
        return Observable.just(departTree).observeOn(Schedulers.io()).
                concatMap(new Function<OrganizationDepart, ObservableSource<List<OrganizationDepart>>>() {

                    @Override
                    public ObservableSource<List<OrganizationDepart>> apply(
                            OrganizationDepart departTree) throws Exception {
                        return getDepartments(departTree.getDeptId());
                    }
                }).map(new Function<List<OrganizationDepart>, Cursor>() {

                    @Override
                    public Cursor apply(List<OrganizationDepart> organizationDeparts) throws Exception {
                        return mDepartmentDao.queryChildrenDepartByCursor(departTree);
                    }
                });
    }

    @Override
    public Observable<List<OrganizationNode>> getChildrenDept(OrganizationDepart departTree) {
        return getChildrenDeptCursor(departTree).map(new Function<Cursor, List<OrganizationNode>>() {
            @Override
            public List<OrganizationNode> apply(Cursor cursor) throws Exception {
                return CursorUtils.parseAsList(cursor);
            }
        });
    }

    /**
     * The server page is 1-based: offset 40 with pageSize 20 gives page 40 / 20 + 1 = 3, so
     * pageSize must be non-zero. Requests run on the single scheduler, so searches are serialized.
     * Returned users are stored and the server's list is returned; version 1 or a failed or empty
     * reply gives an empty list.
     */
    @Override
    public Observable<List<OrganizationUser>> searchUser(OrgRequestHeaderBuilder headerBuilder, String keyword, String orderByField, long offset, long pageSize) {
        // Version 1 never searches the server and yields an empty result.
        return (version() == 1 ? Observable.just(Result.<SearchPage<OrganizationUser>>empty()).
                subscribeOn(Schedulers.single()) :
                orgClient.search(headerBuilder.build(), keyword, offset / pageSize + 1, pageSize).
                        subscribeOn(Schedulers.single()).
                        compose(new OrgExpiredRetry<Result<SearchPage<OrganizationUser>>>(mOrgContext)).
                        onErrorResumeNext(new OnHttpError(mOrgContext)))
                .map(organizationUserResult -> {
                    if (organizationUserResult.isSuccess() && organizationUserResult.getData() != null
                            && organizationUserResult.getData().getList() != null
                            && organizationUserResult.getData().getList().size() > 0) {
                        try {
                            TransactionManager.callInTransaction(
                                    mDepartmentDao.getDao().getConnectionSource(),
                                    (Callable<Boolean>) () -> {
                                        for (OrganizationUser user : organizationUserResult.getData().getList()) {
                                            user.setModifytimestamp(String.valueOf(System.currentTimeMillis()));
                                            user.setLastQueryHeader(headerBuilder.toString());

                                            hideBeforeUpdateOrInsertUser(user);
                                            mUserDao.updateOrInsertUser(user);
                                        }
                                        return true;
                                    });
                        } catch (Exception e) {
                            MLog.e(e);
                        }
                        return organizationUserResult.getData().getList();
                    }
                    return new ArrayList<>();
                });
    }


    /**
     * Stores the server's page of users, but the returned page is built from the local keyword
     * query, so its cursor covers every cached match rather than one server page. In version 1 it
     * is purely local.
     */
    @Override
    public Observable<SearchPage<OrganizationUser>> searchUserCursor(final OrgRequestHeaderBuilder headerBuilder, final String keyword, String orderByField, long offset, long pageSize) {
        return (version() == 1 ? Observable.just(Result.<SearchPage<OrganizationUser>>empty()).
                subscribeOn(Schedulers.single()) :
                orgClient.search(headerBuilder.build(), keyword, offset / pageSize + 1, pageSize).
                        subscribeOn(Schedulers.single()).
                        compose(new OrgExpiredRetry<Result<SearchPage<OrganizationUser>>>(mOrgContext)).
                        onErrorResumeNext(new OnHttpError(mOrgContext)))
                .map(result -> {
                    // The page object from the server is reused when present, otherwise a new
                    // empty page is created before the local cursor is attached.
                    SearchPage<OrganizationUser> userSearchPage = null;
                    if (result.isSuccess()) {
                        userSearchPage = result.getData();
                        if (userSearchPage != null) {
                            try {
                                TransactionManager.callInTransaction(
                                        mDepartmentDao.getDao().getConnectionSource(),
                                        (Callable<Boolean>) () -> {
                                            for (OrganizationUser user : result.getData().getList()) {
                                                user.setModifytimestamp(String.valueOf(System.currentTimeMillis()));
                                                user.setLastQueryHeader(headerBuilder.toString());
                                                hideBeforeUpdateOrInsertUser(user);
                                                mUserDao.updateOrInsertUser(user);
                                            }
                                            return true;
                                        });
                            } catch (Exception e) {
                                MLog.e(e);
                            }
                        }
                    }
                    if (userSearchPage == null) {
                        userSearchPage = new SearchPage<>();
                    }
                    //本地数据库查询
                    Cursor cursor = mUserDao.queryByKeyword(keyword, orderByField);
                    // Total is the local cursor's row count, not a total reported by the server.
                    userSearchPage.setTotal(cursor != null ? cursor.getCount() : 0);
                    userSearchPage.setCursor(cursor);
                    return userSearchPage;
                });
    }

    /**
     * The signed-in user is always visible. Anyone else is visible when their dept id path
     * contains any include path as a substring, or when their emp id occurs in the user include
     * string.
     */
    private boolean isUserVisible(OrganizationUser user) {
        if (TextUtils.equals(user.getUid(), mOrgContext.getUid())) {
            return true;
        }
        List<String> deptIncludeList = getDeptIncludeList();
        for (String includeDeptId : deptIncludeList) {
            if (user.getDeptIdPath() != null && user.getDeptIdPath().contains(includeDeptId)) {
                return true;
            }
        }
        if (getUserIncludeString().contains(user.getEmpId())) {
            return true;
        }
        return false;
    }

    /**
     * 用户的部门是否被当前用户授权部门包含
     *
     * @param user
     * @return
     */
    private boolean isUserHasVisibleDept(OrganizationUser user) {
        // In full-path mode a user whose dept id path starts with any include path qualifies;
        // otherwise, and when no prefix matches, the user's own dept id must be among the ids
        // split out of the include paths.
        if (mOrgContext.isFullPathMode()) {
            for (String includeDeptPath : getDeptIncludeList()) {
                if (user.getDeptIdPath() != null && user.getDeptIdPath().startsWith(includeDeptPath)) {
                    return true;
                }
            }
        }
        return getIncludeDeptIdSet().contains(user.getDeptId());
    }

    /**
     * Sets localRoot when the user's department is outside the include rules, then visibility from
     * isUserVisible. Hide rules come after and override it: a uid on the user hide list, or a dept
     * id path containing any hide path, makes the user invisible.
     */
    private void hideBeforeUpdateOrInsertUser(OrganizationUser user) {
        boolean LocalRoot = !isUserHasVisibleDept(user);
        user.setLocalRoot(LocalRoot);
        boolean visible = isUserVisible(user);
        user.setVisible(visible);
        List<String> deptHideList = getDeptHideList();
        List<String> userHideList = getUserHideList();
        for (String userId : userHideList) {
            if (TextUtils.equals(userId, user.getUid())) {
                user.setVisible(false);
                return;
            }
        }
        // Users without a dept id path cannot match a department hide path, so they keep the
        // visibility computed above.
        if (TextUtils.isEmpty(user.getDeptIdPath())) return;
        for (String deptPath : deptHideList) {
            if (user.getDeptIdPath().contains(deptPath)) {
                user.setVisible(false);
                return;
            }
        }

    }

    /**
     * Departments without a path are left unchanged. With include paths a department starts hidden
     * and becomes visible when it lies on one; an include match returns before hide rules run.
     * Otherwise hide rules apply: in full-path mode when the hide path contains the department's
     * id, else when the department path contains the hide path.
     */
    private void hideBeforeUpdateOrInsertDept(OrganizationDepart depart) {
        if (TextUtils.isEmpty(depart.getDeptIdPath())) return;
        List<String> list = getDeptIncludeList();
        if (!list.isEmpty()) {
            depart.setVisible(false);
        }
        for (String include : list) {
            if (mOrgContext.isFullPathMode()) {
                // Full-path mode shows both directions: with include "1_2_", department "1_"
                // matches because "1_2_" starts with it, and "1_2_3_" matches because it starts
                // with "1_2_".
                if (depart.getDeptIdPath().startsWith(include) || include.startsWith(depart.getDeptIdPath())) {
                    depart.setVisible(true);
                    return;
                }
            } else {
                if (depart.getDeptIdPath().contains(include)) {
                    depart.setVisible(true);
                    //判断是否根节点
                    isRoot(depart);
                    return;
                }
            }
        }
        // With no include paths every department reaches these hide rules and keeps its own
        // visibility unless one matches.
        list = getDeptHideList();
        for (String exclude : list) {
            if (mOrgContext.isFullPathMode()) {
                // In full-path mode the department id is tested as a substring of the hide path,
                // so ancestors named on a hide path are hidden.
                if (exclude.contains(depart.getDeptId())) {
                    depart.setVisible(false);
                    return;
                }
            } else {
                if (depart.getDeptIdPath().contains(exclude)) {
                    depart.setVisible(false);
                    return;
                }
            }
        }
    }

    /**
     * 根节点部门 id 缓存
     */
    private Set<String> rootSet = new HashSet<>();

    /**
     * Builds rootSet once from getRootList, keeping only keys mapped to true, then flags the
     * department "1" when its id is in that set and "0" otherwise. rootSet is not cleared by
     * reset(), so it stays as first built for this instance.
     */
    @Deprecated
    private void isRoot(OrganizationDepart depart) {
        ArrayMap<String, Boolean> rootList = getRootList();
        if (rootList == null) return;
        if (rootSet.isEmpty()) {
            rootList = getRootList();
            if (rootList != null) {
                //过滤非根节点值
                Iterator<Boolean> iterator = rootList.values().iterator();
                for (; iterator.hasNext(); ) {
                    Boolean aBoolean = iterator.next();
                    if (!aBoolean) iterator.remove();
                }
                // Removing through the values view also removes those entries from the map, so the
                // key set kept here holds only the root keys.
                rootSet = rootList.keySet();
            }
        }
        if (rootSet.contains(depart.getDeptId())) {
            depart.setIsRoot("1");
        } else {
            depart.setIsRoot("0");
        }
    }

    /**
     * Counts the department's users in the local table when subscribed, with code 200; no
     * scheduler is set, so the query runs on the subscribing thread.
     */
    @Override
    public Observable<Result<Integer>> userCount(String deptId) {
        return Observable.fromCallable(() -> {
            Result<Integer> result = Result.empty();
            result.setCode(200);
            result.setData((int) mDepartmentDao.getDeptUserCountByDeptId(deptId));

            return result;
        });
    }

    /**
     * Closes the shared database helper; the DAOs created in the constructor are not recreated
     * here.
     */
    @Override
    public void redirect() {
        OrgDatabaseHelper.getHelper(mContext).close();
    }

    @Override
    public void reset() {
        // Clearing the flag allows a new sync even if one is still running; every cached rule list
        // is dropped so the next use reparses the context's access list.
        mSyncFlag.set(false);
        mAccessList = null;
        mIncludeUserStr = null;
        mExcludeUserStr = null;
        mIncludeDeptList = null;
        mIncludeUserList = null;
        mExcludeDeptList = null;
        mIncludeDeptIdList = null;
        mHideDeptList = null;
        mHideUserList = null;
    }

    @Override
    public OrganizationNode getRoot() {
        // A synthetic node with no org id, named with the group string; getChildren and
        // getChildrenDepart recognise it by that pair and return top-level departments.
        OrganizationDepart departTree = new OrganizationDepart();
        departTree.setDepartmentName(mContext.getString(R.string.group));
        departTree.setDisplayName(mContext.getString(R.string.group));

        return departTree;
    }

    @Override
    public List<OrganizationNode> getChildren(OrganizationNode node) throws SQLException {
        // Only a node with a null org id and the group name counts as the synthetic root; a real
        // department named the same has an org id and is queried normally.
        if (node.getOrgId() == null && TextUtils.equals(mContext.getString(R.string.group), node.getName()))
            return mDepartmentDao.getRoot(node);
        return mDepartmentDao.queryChildrenForId(node);
    }

    @Override
    public List<OrganizationNode> getChildrenDepart(OrganizationNode node) throws SQLException {
        if (node.getOrgId() == null && TextUtils.equals(mContext.getString(R.string.group), node.getName()))
            return mDepartmentDao.getRoot(node);
        return mDepartmentDao.queryChildrenDepart(node);
    }

    @Override
    public Set<String> getParentIds() {
        // Returns each distinct parentId of the department table; any error is printed and
        // whatever was collected so far is returned, and the cursor is always closed.
        Cursor cursor = null;
        Set<String> parentIds = new HashSet<>();

        try {
            cursor = OrgDatabaseHelper.getHelper(mContext).getReadableDatabase()
                    .rawQuery("SELECT parentId FROM OrganizationDepartTable GROUP BY parentId", null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex("parentId");
                do {
                    parentIds.add(cursor.getString(index));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return parentIds;
    }

    @Override
    public List<OrganizationNode> getCurUserDeptList(String userId, String appKey) {
        List<OrganizationNode> list = new ArrayList<>();
        try {
            // A user with no matching row makes getDeptId throw, which the catch turns into an
            // empty list.
            OrganizationUser user = mUserDao.getDao().queryBuilder().where().eq("uid", userId)
                    .and().eq("appkey", appKey).queryForFirst();
            String deptId = user.getDeptId();
            while (true) {
                // Walks up through parentId, prepending so the list runs from the top down; it
                // stops at a department flagged root, or at a missing or hidden one, so a hidden
                // ancestor cuts the path short.
                OrganizationDepart oDepartment = mDepartmentDao.getDao().queryBuilder().where().eq("id", deptId).and().eq("visible", true).queryForFirst();
                if (oDepartment != null) {
                    list.add(0, oDepartment);
                    deptId = oDepartment.getParentId();
                    if ("1".equals(oDepartment.getIsRoot())) {
                        break;
                    }
                } else {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Reads users from the database only; a SQLException gives null rather than an empty list.
     */
    @Override
    public List<OrganizationUser> getUsersByIds(final String... ids) {
        try {
            return mUserDao.searchUserByUids(ids);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void showProgressDialog(FragmentActivity context) {
        showProgressDialog(context, false);
    }

    @Override
    public void showProgressDialog(FragmentActivity context, boolean cancelable) {
        // Shows a new progress fragment each call; cancelable controls whether the user can
        // dismiss it.
        OrgProgressFragment progress = OrgProgressFragment.newInstance();
        progress.setCancelable(cancelable);
        progress.show(context.getSupportFragmentManager());
    }

    @Override
    public void syncOrganization(final boolean force) {
        // Only the call that turns the flag from false to true proceeds; a sync already in
        // progress makes later calls return at once.
        if (!mSyncFlag.compareAndSet(false, true)) {
            return;
        }
        clearDownloadPack();
        OrgObserver<Boolean> observer = new OrgObserver<Boolean>(mContext) {
            @Override
            public void onSuccess(Boolean force) throws Exception {
                String include = config().getString(DEPART_INCLUDE_STR, null);
                String uInclude = config().getString(USER_INCLUDE_STR, null);
                String exclude = config().getString(DEPART_EXCLUDE_STR, null);
                String uExclude = config().getString(USER_EXCLUDE_STR, null);
                // The stored rule snapshots are compared with the current ones; force, a first run
                // where the snapshots are null, or any change triggers a full download. When force
                // is false the doOnNext step below builds these fields before the value arrives,
                // so the toString calls see built lists.
                if (force || (!TextUtils.equals(include, mIncludeDeptList.toString()) ||
                        !TextUtils.equals(uInclude, mIncludeUserStr) ||
                        !TextUtils.equals(exclude, mExcludeDeptList.toString()) ||
                        !TextUtils.equals(uExclude, mExcludeUserStr))) {
                    // Progress events go 0, 25 and 50 during the downloads, then 75 and 99 while
                    // unpacking.
                    EventBus.getDefault().post(new SyncOrganizationEvent(0, mContext.getApplicationContext().getString(R.string.mc_org_download_dept)));
                    setUpMapDept(new MideaFileDownloadListener() {
                        @Override
                        protected void started(BaseDownloadTask task) {
                            EventBus.getDefault().post(new SyncOrganizationEvent(25, mContext.getApplicationContext().getString(R.string.mc_org_download_dept)));
                        }

                        @Override
                        public void error(BaseDownloadTask task, Throwable e) {
                            OrganizationCoreImpl.this.showToast(R.string.mc_org_download_dept_fail);
                            hideSyncLoading();
                            MLog.e(e);
                        }

                        @Override
                        protected void completed(BaseDownloadTask task) {
                            super.completed(task);
                            // The user package is only requested from the department download's
                            // completed callback, so the two downloads never overlap and a
                            // department failure skips the user download.
                            setUpMapUser(new MideaFileDownloadListener() {
                                @Override
                                protected void started(BaseDownloadTask task) {
                                    EventBus.getDefault().post(new SyncOrganizationEvent(50, mContext.getApplicationContext().getString(R.string.mc_org_download_user)));
                                }

                                @Override
                                public void error(BaseDownloadTask task, Throwable e) {
                                    OrganizationCoreImpl.this.showToast(R.string.mc_org_download_user_fail);
                                    hideSyncLoading();
                                    MLog.e(e);
                                }

                                @Override
                                protected void completed(BaseDownloadTask task) {
                                    super.completed(task);
                                    unzipAndInstall();
                                }
                            });
                        }
                    });
                } else {
                    //权限数据没有改变 不用重新下载
                    EventBus.getDefault().post(new SyncOrganizationEvent(99, mContext.getString(R.string.mc_org_unzip_user)));
                    // Rules unchanged: no download, only accessFilter(false) in one transaction,
                    // which does not update the sync day. The sync flag is released and a success
                    // or failure toast shown.
                    boolean success = false;
                    try {
                        success = TransactionManager.callInTransaction(mDepartmentDao.getDao().getConnectionSource(), (Callable<Boolean>) () -> accessFilter(false));
                    } catch (Exception e) {
                        MLog.e(e);
                    }
                    hideSyncLoading();
                    if (success) {
                        OrganizationCoreImpl.this.showToast(R.string.mc_org_sync_success);
                    } else {
                        OrganizationCoreImpl.this.showToast(R.string.mc_org_sync_fail);
                    }
                }
            }

            @Override
            public void onFailed(Throwable e) {
                hideSyncLoading();
                MLog.e(e);
            }

            @Override
            public void report(Context context, Throwable e) {
                super.report(context, e);
            }
        };
        clearDownloadPack();
        // Runs on io; with force false the rule lists and strings are built here first so the
        // comparison in onSuccess reads the current configuration.
        Observable.just(force).
                subscribeOn(Schedulers.io()).doOnNext(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean force) throws Exception {
                if (!force) {
                    //提前加载
                    getDeptIncludeList();
                    getUserIncludeString();
                    getDeptExcludeList();
                    getUserExcludeString();
                }
            }
        }).subscribe(observer);
    }

    private void showToast(final int resId) {
        // An empty Observable observed on the main thread terminates there, so the toast is shown
        // on the UI thread; it uses the SDK-wide context rather than mContext.
        Observable.empty().observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> Toast.makeText(OrgSDK.context, resId, Toast.LENGTH_SHORT).show())
                .subscribe();
    }

    /**
     * Besides hiding the loading UI, this is where a sync releases mSyncFlag so the next sync may
     * start.
     */
    private void hideSyncLoading() {
        EventBus.getDefault().post(new HideSyncLoadingEvent());
        mSyncFlag.set(false);
    }

    @Override
    public SharedPreferences config() {
        // All sync state lives in the private "org_pref" preferences file.
        return mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public String getConfigContactAccess() {
        return config().getString(USER_CONTACT_ACCESS, null);
    }

    @Override
    public boolean orgHasNew() {
        // Today's date, e.g. formatted as yyyyMMdd, is compared with the stored sync day; the
        // result stays true until a download sync completes today.
        String date = TimeUtil.formatMessageTime(System.currentTimeMillis(), "yyyyMMdd");
        return !TextUtils.equals(config().getString(ORG_SYNC_DAY, null), date);
    }

    private void setUpMapUser(MideaFileDownloadListener listener) {
        downloadPack(userDownloadUrl, getUserPackPath(), listener);
    }

    private void setUpMapDept(MideaFileDownloadListener listener) {
        downloadPack(deptDownloadUrl, getDeptPackPath(), listener);
    }

    /**
     * Adds the appKey query parameter, removes a stale local file, records the pre-download time
     * and starts the download with the access token header and progress callbacks off. An
     * exception before the task starts goes to listener.error with a null task, which ends the
     * sync.
     */
    private void downloadPack(String getUrl, String savePath, MideaFileDownloadListener listener) {
        try {
            URLParser parser = new URLParser(getUrl);
            parser.updateParams("appKey", mOrgContext.getBaseAppKey());
            String url = parser.toStringWithOutEncode();
            checkFile(url, savePath);
            // This timestamp, not the finish time, later becomes the org update time in
            // unzipAndInstall.
            config().edit().putLong(SYS_LAST_ORG_PRE_DOWNLOAD_TIME, System.currentTimeMillis()).apply();
            MideaFileDownloader.getInstance().newTask(url, savePath, listener)
                    .addHeader("accessToken", mOrgContext.getAccessToken())
                    .setSyncCallback(true).setCallbackProgressIgnored().start(); //无进度回调模式
        } catch (Exception e) {
            // Listeners here show a toast and release the sync flag, so a failure at this stage
            // does not leave the sync blocked.
            listener.error(null, e);
        }
    }

    /**
     * 本地已有文件与服务端 MD5 不一致时删除该文件
     *
     * @param url      下载地址
     * @param filePath 文件保存地址
     */
    private void checkFile(String url, String filePath) throws IOException {
        // Only an existing file is checked. A blocking GET of the same URL is made on the calling
        // thread just to read its Content-MD5 header; when it differs from the local file's MD5,
        // ignoring case, the file is deleted so it is downloaded again.
        File file = new File(filePath);
        if (!file.exists()) return;
        OkHttpClient client = MideaFileDownloader.getDefaultOkHttpClientBuilder(mContext)
                .addInterceptor(new OrgInterceptor(mOrgContext)).build();
        Response response = client.newCall(new Request.Builder().url(url).build()).execute();
        if (response.isSuccessful()) {
            String newMd5 = response.headers().get(CONTENT_MD5);
            String oldMd5 = AlgorithmUtils.MD5.getMd5(file);
            // A missing header gives null, which never equals the local hash, so the file is
            // deleted in that case too.
            if (!oldMd5.equalsIgnoreCase(newMd5)) {
                file.delete();
            }
        }
        response.close();
    }


    /**
     * 1 先解压解析部门包
     * 2 再解压解析用户包
     * 3 最后处理权限筛选
     */
    private void unzipAndInstall() {
        try {
            // All steps run in one transaction, so an exception rolls it back instead of
            // committing partial data. On any exception the department unzip failure toast is
            // shown whichever step failed, the sync flag is released and the error reported to the
            // context.
            boolean success = TransactionManager.callInTransaction(mDepartmentDao.getDao().getConnectionSource(), (Callable<Boolean>)
                    () -> {
                        EventBus.getDefault().post(new SyncOrganizationEvent(75, mContext.getString(R.string.mc_org_unzip_dept)));
                        String deptSrc = getPackPath() + File.separator + "MideaDept";
                        ZipUtils.unzipFile(getDeptPackPath(), deptSrc);
                        setupDept(new File(deptSrc).listFiles());

                        EventBus.getDefault().post(new SyncOrganizationEvent(99, mContext.getString(R.string.mc_org_unzip_user)));
                        String userSrc = getPackPath() + File.separator + "MideaUser";
                        ZipUtils.unzipFile(getUserPackPath(), userSrc);
                        setupUser(new File(userSrc).listFiles());
                        // The recorded update time is the pre-download timestamp, or
                        // Long.MIN_VALUE when none was recorded.
                        config().edit()
                                .putLong(SYS_LAST_ORG_UPDATE_TIME, config().getLong(SYS_LAST_ORG_PRE_DOWNLOAD_TIME, Long.MIN_VALUE))
                                .apply();

                        accessFilter(true);
                        return true;

                    });
            hideSyncLoading();

            if (success) {
                showToast(R.string.mc_org_sync_success);
            } else {
                showToast(R.string.mc_org_sync_fail);
            }
        } catch (Exception e) {
            // No success or failure toast follows here; only this message and the report.
            showToast(R.string.mc_org_unzip_dept_fail);
            hideSyncLoading();

            if (mOrgContext != null) {
                mOrgContext.reportException(e);
            }
        }

    }

    /**
     * 插入用户, 重建用户缓存
     *
     * @param files
     * @throws Exception
     */
    private void setupUser(final File[] files)
            throws Exception {
        // Reads User records from each unzipped file in chunks of up to 5000, logging each chunk.
        // With exactly one file the user table is emptied first; with several, rows are added on
        // top of existing ones. Records without a uid are skipped.
        PbOrganizationUser.User tmp = null;
        FileInputStream inputStream = null;
        try {
            String myselfId = mOrgContext.getUid();
            // The rule string and lists are read once before parsing so every record is checked
            // against the same snapshot.
            if (files.length == 1) {
                mUserDao.deleteAll();
            }
            String contactInclude = getUserIncludeString();
            String contactExclude = getUserExcludeString();
            List<String> getDeptIncludeList = getDeptIncludeList();

            for (File file : files) {
                inputStream = new FileInputStream(file);
                // parseDelimitedFrom returns null at end of stream, ending both loops: 12000
                // records give chunks of 5000, 5000 and 2000; exactly 10000 give 5000, 5000 and a
                // final chunk of 0.
                do {
                    //每读取 5000 条记录输出一次日志
                    int size = 0;
                    while (size < 5000) {
                        tmp = PbOrganizationUser.User.parseDelimitedFrom(inputStream);
                        if (tmp == null) {
                            break;
                        }
                        size++;
                        // A record without uid is counted in the chunk size but not stored.
                        if (TextUtils.isEmpty(tmp.getUid())) continue;

                        // A user with other positions is stored once per extra position, with the
                        // department and position fields copied from that position into a cloned
                        // builder, and once more for the main record, so one person can have
                        // several rows.
                        if (tmp.getOtherPositionsList() != null && tmp.getOtherPositionsCount() > 0) {
                            List<PbOrganizationUser.UserDept> depts = tmp.getOtherPositionsList();
                            for (int i = 0, length = depts.size(); i < length; i++) {
                                PbOrganizationUser.UserDept userDept = depts.get(i);
                                PbOrganizationUser.User.Builder uBuilder = tmp.toBuilder().clone();
                                uBuilder.setDepartmentId(userDept.getDepartmentId());
                                uBuilder.setDepartmentIdPath(userDept.getDepartmentIdPath());
                                uBuilder.setDepartmentName(userDept.getDepartmentName());
                                uBuilder.setDepartmentNameEn(userDept.getDepartmentNameEn());
                                uBuilder.setDepartmentNumber(userDept.getDepartmentNumber());
                                uBuilder.setDepartmentPathName(userDept.getDepartmentPathName());
                                uBuilder.setDepartmentPathNameEn(userDept.getDepartmentPathNameEn());
                                uBuilder.setDisplayId(userDept.getDisplayId());
                                uBuilder.setMainPosition(userDept.getMainPosition());
                                uBuilder.setMultiLang(userDept.getMultiLang());
                                uBuilder.setPosition(userDept.getPosition());
                                uBuilder.setPositionIdx(userDept.getPositionIdx());
                                uBuilder.setPositionName(userDept.getPositionName());
                                uBuilder.setPositionType(userDept.getPositionType());
                                insertPbUser(myselfId, uBuilder.build(), contactInclude, contactExclude, getDeptIncludeList, file);
                            }
                        }
                        insertPbUser(myselfId, tmp, contactInclude, contactExclude, getDeptIncludeList, file);
                    }
                    MLog.i("orgInstall#on " + Thread.currentThread().getName() + ",file:"
                            + file.getName() + ",size=" + size);
                } while (tmp != null);
                inputStream.close();
            }
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    private void insertPbUser(String myId, PbOrganizationUser.User user, String contactInclude,
                              String contactExclude, List<String> getDeptIncludeList, File file) throws SQLException {

        // Files whose name contains "invalid" carry deletions: the user row for that uid and
        // department is removed instead of inserted.
        if (file.getName().toLowerCase().contains("invalid")) {
            mUserDao.deleteUser(user.getUid(), "" + user.getDepartmentId());
        } else if (contactInclude.contains(TextUtils.concat(";", user.getUid(), ";"))) {
            mUserDao.insertUser(user, true);
        } else {
            // The signed-in user is always stored: normally when their path starts with an include
            // path, otherwise with true. With no include paths the loop never runs, so the
            // signed-in user is then stored with true.
            if (user.getUid().equalsIgnoreCase(myId)) {
                long dbId = Long.MIN_VALUE;
                for (int i = 0; i < getDeptIncludeList.size(); i++) {
                    if (user.getDepartmentIdPath().startsWith(getDeptIncludeList.get(i))) {
                        dbId = mUserDao.insertUser(user, false);
                        break;
                    }
                }
                // Relies on insertUser returning a value other than Long.MIN_VALUE when it ran, so
                // the fallback only fires when no include path matched.
                if (dbId == Long.MIN_VALUE) {//设置失败设置为localRoot
                    mUserDao.insertUser(user, true);
                }
            } else {
                // The exclude string is empty when the access list is empty, so then nobody is
                // excluded; with no include paths every other user is stored, otherwise only those
                // whose path starts with an include path.
                if (TextUtils.isEmpty(contactExclude) || !contactExclude.contains(TextUtils.concat(";", user.getUid(), ";"))) {
                    if (getDeptIncludeList.isEmpty()) {
                        mUserDao.insertUser(user, false);
                    } else if (!TextUtils.isEmpty(user.getDepartmentIdPath())) {
                        for (int i = 0; i < getDeptIncludeList.size(); i++) {
                            if (user.getDepartmentIdPath().startsWith(getDeptIncludeList.get(i))) {
                                mUserDao.insertUser(user, false);
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 重建部门缓存
     *
     * @param files
     */
    private void setupDept(final File[] files)
            throws Exception {
        // Reads Dept records like setupUser. With exactly one file the department table is emptied
        // first. Without include paths every department is stored, those with parent id 0 as
        // roots. With include paths, departments without a path are skipped; the remaining ones
        // are handled per mode below.
        PbOrganizationDept.Dept tmp = null;
        FileInputStream inputStream = null;
        try {
            // The same single-file rule as in setupUser applies, so a department package of one
            // file replaces the table.
            if (files.length == 1) {
                mDepartmentDao.deleteAll();
            }
            // Computed once for the whole install, from the include paths as they stand at that
            // moment.
            ArrayMap<String, Boolean> rootList = getRootList();
            for (File file : files) {
                inputStream = new FileInputStream(file);
                do {
                    //每读取 5000 条记录输出一次日志
                    int size = 0;
                    while (size < 5000) {
                        tmp = PbOrganizationDept.Dept.parseDelimitedFrom(inputStream);
                        if (tmp != null) {
                            size++;
                        } else {
                            break;
                        }
                        // Records from an "invalid" file are deleted by id instead of inserted.
                        if (file.getName().toLowerCase().contains("invalid")) {
                            mDepartmentDao.deleteDepartment(tmp.getId() + "");
                        } else {
                            // With no include paths getRootList returns null and the whole
                            // organization is visible: every department is stored, its top
                            // departments as roots.
                            if (rootList == null) {
                                // The existing comment above applies; continue skips the path
                                // checks, so departments without a path are also stored in this
                                // case.
                                mDepartmentDao.insertDepartment(tmp, tmp.getParentId() == 0);
                                continue;
                            }
                            if (TextUtils.isEmpty(tmp.getDeptIdPath())) continue;
                            // In full-path mode every department with a path is stored, as root
                            // when its path starts with any key of rootList.
                            if (mOrgContext.isFullPathMode()) {
                                boolean isRoot = false;
                                for (Map.Entry<String, Boolean> entry : rootList.entrySet()) {
                                    if (tmp.getDeptIdPath().startsWith(entry.getKey())) {
                                        isRoot = true;
                                        break;
                                    }
                                }
                                mDepartmentDao.insertDepartment(tmp, isRoot);
                            } else {
                                for (Map.Entry<String, Boolean> entry : rootList.entrySet()) {
                                    if (tmp.getDeptIdPath().startsWith(entry.getKey())) {
                                        // Outside full-path mode only departments under some key
                                        // are stored, using the first matching key found; it is a
                                        // root only when its path equals that key and the key maps
                                        // to true, e.g. key "1_2_" to true gives root for "1_2_"
                                        // but not for "1_2_5_".
                                        mDepartmentDao.insertDepartment(tmp, tmp.getDeptIdPath().length() == entry.getKey().length() ? entry.getValue() : false);
                                        break;
                                    }
                                }
                            }


                        }
                    }
                    MLog.i("orgInstall#on " + Thread.currentThread().getName() + ",file:"
                            + file.getName() + ",size=" + size);
                } while (tmp != null);
                inputStream.close();
            }
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    private List<UserAccess> getUserAccessList() {
        // Parses the context's JSON once; a parse error is reported and, like null JSON, leaves an
        // empty list. A non-empty list is sorted by UserAccess's natural order.
        if (mAccessList == null) {
            Type type = new TypeToken<ArrayList<UserAccess>>() {
            }.getType();
            try {
                mAccessList = new Gson().fromJson(mOrgContext.getContactAccessList(), type);
            } catch (Exception e) {
                mOrgContext.reportException(e);
            }
            if (mAccessList == null) {
                mAccessList = new ArrayList<>();
            } else {
                // Only a parsed list is sorted; the empty fallback needs no sorting.
                Collections.sort(mAccessList);
            }
        }
        return mAccessList;
    }

    private void lengthSort(List<String> list) {
        // Shorter strings first, ties broken ignoring case: ["1_20_", "1_", "1_3_"] becomes ["1_",
        // "1_3_", "1_20_"], so a parent path always comes before paths below it.
        Collections.sort(list, new Comparator<String>() {
            @Override
            public int compare(String s, String t1) {
                if (s.length() == t1.length()) {
                    return s.compareToIgnoreCase(t1);
                }
                return s.length() - t1.length();
            }
        });
    }

    private ArrayMap<String, Boolean> getRootList() {
        // Maps each include path to whether it is a root, meaning no other include path is its
        // prefix; returns null without include paths. Because the list is length-sorted, a prefix
        // of entry j can only be at an index below j, so only later entries need checking.
        final List<String> deptIncludeList = getDeptIncludeList();
        if (deptIncludeList == null || deptIncludeList.isEmpty()) {
            return null;
        }
        ArrayMap<String, Boolean> rootList = new ArrayMap<>(deptIncludeList.size());
        if (deptIncludeList.size() == 1) {
            rootList.put(deptIncludeList.get(0), true);
            return rootList;
        }
        // Example ["1_", "1_2_", "3_"]: i=0 finds "1_2_" under "1_", giving "1_" true and "1_2_"
        // false; i=1 finds nothing, and "1_2_" already present stays false; i=2 adds "3_" as true.
        for (int i = 0, max = deptIncludeList.size(); i < max; i++) {
            boolean find = false;
            for (int j = max - 1; j > i; j--) {
                String base = deptIncludeList.get(i);
                String included = deptIncludeList.get(j);
                if (included.startsWith(base)) {
                    if (!rootList.containsKey(base)) rootList.put(base, true);
                    rootList.put(included, false);
                    find = true;
                }
            }
            if (!find) {
                String base = deptIncludeList.get(i);
                // A path already marked false by an earlier ancestor stays false; a path seen for
                // the first time becomes true.
                rootList.put(base, !rootList.containsKey(base));
            }
        }
        return rootList;
    }


    private Set<String> getIncludeDeptIdSet() {
        // Not affected by OrgSDK.NO_PERMISSION, unlike the list getters, so department id
        // membership still follows the include paths.
        if (mIncludeDeptIdList == null) {
            mIncludeDeptIdList = new HashSet<>();
            List<UserAccess> list = getUserAccessList();
            for (UserAccess access : list) {
                if (TextUtils.equals(CONTACT_DEPART_INCLUDE, access.getCode())
                        && !TextUtils.isEmpty(access.getDeptIdPath())) {
                    // Splits on '_' and drops empty pieces: "10_20_" gives "10" and "20", so every
                    // department on the path counts.
                    String[] ids = access.getDeptIdPath().split("_");
                    for (String id : ids) {
                        if (TextUtils.isEmpty(id)) continue;
                        mIncludeDeptIdList.add(id);
                    }
                }
            }
        }
        return mIncludeDeptIdList;
    }

    private List<String> getDeptIncludeList() {
        // Distinct include paths, length-sorted. While OrgSDK.NO_PERMISSION is set a new empty
        // list is returned, yet the cached list is still built and kept.
        if (mIncludeDeptList == null) {
            mIncludeDeptList = new ArrayList<>();
            List<UserAccess> list = getUserAccessList();
            for (UserAccess access : list) {
                if (TextUtils.equals(CONTACT_DEPART_INCLUDE, access.getCode())
                        && !TextUtils.isEmpty(access.getDeptIdPath()) && !mIncludeDeptList.contains(access.getDeptIdPath())) {
                    mIncludeDeptList.add(access.getDeptIdPath());
                }
            }
            lengthSort(mIncludeDeptList);
        }
        // Returning a new list means callers that add to it never change the cache; the cache
        // fields themselves are what accessFilter stores.
        if (OrgSDK.NO_PERMISSION) {
            return new ArrayList<>();
        }
        return mIncludeDeptList;
    }


    private List<String> getDeptExcludeList() {
        // Distinct exclude paths, length-sorted, with the same NO_PERMISSION rule; accessFilter
        // deletes everything under these paths.
        if (mExcludeDeptList == null) {
            mExcludeDeptList = new ArrayList<>();
            List<UserAccess> list = getUserAccessList();
            for (UserAccess access : list) {
                if (TextUtils.equals(CONTACT_DEPART_EXCLUDE, access.getCode())
                        && !TextUtils.isEmpty(access.getDeptIdPath()) && !mExcludeDeptList.contains(access.getDeptIdPath())) {
                    mExcludeDeptList.add(access.getDeptIdPath());
                }
            }
            lengthSort(mExcludeDeptList);
        }
        if (OrgSDK.NO_PERMISSION) {
            return new ArrayList<>();
        }
        return mExcludeDeptList;
    }

    private List<String> getDeptHideList() {
        // Distinct hide paths in access-list order; hide rules only change visibility and never
        // delete rows.
        if (mHideDeptList == null) {
            mHideDeptList = new ArrayList<>();
            List<UserAccess> list = getUserAccessList();
            for (UserAccess access : list) {
                if (TextUtils.equals(CONTACT_DEPART_HIDE, access.getCode())
                        && !TextUtils.isEmpty(access.getDeptIdPath()) && !mHideDeptList.contains(access.getDeptIdPath())) {
                    mHideDeptList.add(access.getDeptIdPath());
                }
            }
        }
        if (OrgSDK.NO_PERMISSION) {
            return new ArrayList<>();
        }
        return mHideDeptList;
    }


    private List<String> getUserIncludeList() {
        // Values of user include entries, empty ones dropped; duplicates are kept, unlike the
        // department lists.
        if (mIncludeUserList == null) {
            mIncludeUserList = new ArrayList<>();
            List<UserAccess> list = getUserAccessList();
            for (UserAccess access : list) {
                if (TextUtils.equals(CONTACT_USER_INCLUDE, access.getCode())
                        && !TextUtils.isEmpty(access.getValue())) {
                    mIncludeUserList.add(access.getValue());
                }
            }
        }
        if (OrgSDK.NO_PERMISSION) {
            return new ArrayList<>();
        }
        return mIncludeUserList;
    }

    private List<String> getUserHideList() {
        // Values of user hide entries, matched against uid by the hide steps.
        if (mHideUserList == null) {
            mHideUserList = new ArrayList<>();
            List<UserAccess> list = getUserAccessList();
            for (UserAccess access : list) {
                if (TextUtils.equals(CONTACT_USER_HIDE, access.getCode())
                        && !TextUtils.isEmpty(access.getValue())) {
                    mHideUserList.add(access.getValue());
                }
            }
        }
        if (OrgSDK.NO_PERMISSION) {
            return new ArrayList<>();
        }
        return mHideUserList;
    }

    private String getUserIncludeString() {
        // Always starts with ";" so every value ends up between separators: values "a" and "b"
        // give ";a;b;", and no entries give ";". While NO_PERMISSION is set "" is returned, which
        // contains no ";" + uid + ";" pattern.
        if (mIncludeUserStr == null) {
            StringBuilder builder = new StringBuilder(";");
            List<UserAccess> list = getUserAccessList();
            for (UserAccess access : list) {
                if (TextUtils.equals(CONTACT_USER_INCLUDE, access.getCode())) {
                    builder.append(access.getValue()).append(";");
                }
            }
            mIncludeUserStr = builder.toString();
        }
        if (OrgSDK.NO_PERMISSION) {
            return "";
        }
        return mIncludeUserStr;
    }

    private String getUserExcludeString() {
        // The leading ";" is only added when the access list has entries at all, so with no rules
        // the string is "", which insertPbUser treats as no exclusions; rules without exclude
        // entries give ";".
        if (mExcludeUserStr == null) {
            StringBuilder builder = new StringBuilder();
            List<UserAccess> list = getUserAccessList();
            if (list.size() > 0) {
                builder.append(";");
            }
            for (UserAccess access : list) {
                if (TextUtils.equals(CONTACT_USER_EXCLUDE, access.getCode())) {
                    builder.append(access.getValue()).append(";");
                }
            }
            mExcludeUserStr = builder.toString();
        }
        if (OrgSDK.NO_PERMISSION) {
            return "";
        }
        return mExcludeUserStr;
    }


    @Override
    public Observable<Boolean> accessFilter() {
        // Refreshes the top-level departments, collects user include values, clears every user's
        // local-root flag, fetches those users by emp id with the minimal header, and then runs
        // accessFilter(false) in one transaction, emitting its result.
        return getDepartments(null).
                map(new Function<List<OrganizationDepart>, List<String>>() {
                    @Override
                    public List<String> apply(List<OrganizationDepart> departTrees) throws Exception {
                        List<UserAccess> mAccessList = getUserAccessList();
                        List<String> includeUserList = new ArrayList<>();
                        for (UserAccess access : mAccessList) {
                            if (TextUtils.equals(CONTACT_USER_INCLUDE, access.getCode())) {
                                includeUserList.add(access.getValue());
                            }
                        }
                        return includeUserList;
                    }
                }).concatMap(new Function<List<String>, ObservableSource<List<OrganizationUser>>>() {
                    @Override
                    public ObservableSource<List<OrganizationUser>> apply(List<String> includeUserList) throws Exception {
                        // Local-root flags are cleared before the fetch, so the users stored again
                        // in the next request get their flag recomputed while others end with
                        // false.
                        cancelAllLocalRootUser();
                        return getUsersByEmpIds(OrgRequestHeaderBuilder.min(), includeUserList.toArray(new String[0]));
                    }
                }).map(new Function<List<OrganizationUser>, Boolean>() {
                    @Override
                    public Boolean apply(List<OrganizationUser> organizationUsers) throws Exception {
                        return TransactionManager.callInTransaction(mDepartmentDao.getDao().getConnectionSource(),
                                (Callable<Boolean>) () -> accessFilter(false));
                    }
                });
    }

    /**
     * 查询完成后再处理筛选
     *
     * @param download true 整个下载完成后处理
     */
    private boolean accessFilter(boolean download) throws SQLException {
        // Excluded departments and users are deleted first, so later visibility updates never see
        // them; the other steps run in the order shown. Always returns true, since failures
        // surface as SQLException.
        List<String> excludeList = getDeptExcludeList();
        handleExclude(excludeList);

        List<String> includeList = getDeptIncludeList();

        List<String> userIncludeList = getUserIncludeList();

        ArrayMap<String, Boolean> rootList = getRootList();

        // With no include entries every department and user is shown. Otherwise every row is
        // hidden first, and only rows matched by the include paths or included users are then
        // switched back to visible, so a row not matched stays hidden. Hide entries apply last.
        if (includeList.isEmpty() && userIncludeList.isEmpty()) {
            setAllVisible();
        } else {
            setAllHide();
            handlerContactVisible(includeList, rootList, userIncludeList);
        }
        handlerContactHide(getDeptHideList(), getUserHideList());

        // The snapshots saved here are exactly what syncOrganization compares next time; a null
        // cached list is stored as null, which forces a download on the following sync.
        String access = mOrgContext.getContactAccessList();
        SharedPreferences.Editor editor = config().edit()
                .putString(USER_CONTACT_ACCESS, access)
                .putString(DEPART_INCLUDE_STR, mIncludeDeptList == null ? null : mIncludeDeptList.toString())
                .putString(USER_INCLUDE_STR, mIncludeUserStr)
                .putString(DEPART_EXCLUDE_STR, mExcludeDeptList == null ? null : mExcludeDeptList.toString())
                .putString(USER_EXCLUDE_STR, mExcludeUserStr);
        // Only a download sync records today's date, so orgHasNew() stays true after a filter-only
        // sync.
        if (download) {
            String date = TimeUtil.formatMessageTime(System.currentTimeMillis(), "yyyyMMdd");
            editor.putString(ORG_SYNC_DAY, date);
        }
        editor.apply();
        return true;
    }

    private void handleExclude(List<String> excludeList) throws SQLException {
        // Deletes in batches of up to 10 paths per statement, departments by code prefix and users
        // by codeDept prefix, each batch joined with OR: 23 paths give 10, 10 and 3.
        if (excludeList.isEmpty()) return;


        DeleteBuilder<OrganizationDepart, String> departDeleteBuilder = mDepartmentDao.getDao().deleteBuilder();
        DeleteBuilder<OrganizationUser, String> userDeleteBuilder = mUserDao.getDao().deleteBuilder();
        // Ten LIKE clauses per statement keeps each DELETE bounded whatever the number of exclude
        // paths.
        int length = 10;
        for (int i = 0, max = excludeList.size(); i < max; ) {
            Where<OrganizationDepart, String> wheres = departDeleteBuilder.where();
            Where<OrganizationUser, String> uWheres = userDeleteBuilder.where();
            // The last batch takes the remainder: with max 23 and i 20, max - i is 3.
            int removeSize = max - i > length ? length : max - i;
            for (int j = i, min = i + removeSize; j < min; j++) {
                wheres.like("code", excludeList.get(j) + "%");
                uWheres.like("codeDept", excludeList.get(j) + "%");
                if (j < min - 1) {
                    wheres.or();
                    uWheres.or();
                }
            }
            departDeleteBuilder.delete();//批量删除部门
            userDeleteBuilder.delete();//删除用户

            i += removeSize;
        }

    }

    private void cancelAllLocalRootUser() throws SQLException {
        // An update without a where clause changes every user row.
        UpdateBuilder<OrganizationUser, String> updateBuilder = mUserDao.getDao().updateBuilder();
        updateBuilder.updateColumnValue("isLocalRoot", false);
        updateBuilder.update();
    }

    private void setAllHide() throws SQLException {
        // Every department and user is hidden before include rules switch matches back on.
        UpdateBuilder<OrganizationDepart, String> departUpdateBuilder = mDepartmentDao.getDao().updateBuilder();
        departUpdateBuilder.updateColumnValue("visible", false);
        departUpdateBuilder.update();
        UpdateBuilder<OrganizationUser, String> userUpdateBuilder = mUserDao.getDao().updateBuilder();
        userUpdateBuilder.updateColumnValue("visible", false);
        userUpdateBuilder.update();
    }

    private void setAllVisible() throws SQLException {
        // No filter: every department and user row is made visible in two unconditional updates.
        UpdateBuilder<OrganizationDepart, String> departUpdateBuilder = mDepartmentDao.getDao().updateBuilder();
        departUpdateBuilder.updateColumnValue("visible", true);
        departUpdateBuilder.update();
        UpdateBuilder<OrganizationUser, String> userUpdateBuilder = mUserDao.getDao().updateBuilder();
        userUpdateBuilder.updateColumnValue("visible", true);
        userUpdateBuilder.update();
    }

    private void handlerContactVisible(List<String> deptList, ArrayMap<String, Boolean> rootList, List<String> uIncludeList) throws SQLException {
        //每批最多处理 40 个部门
        final int length = 40;
        // Include paths are processed in batches of 40: 95 paths give size ceil(95 / 40) = 3,
        // covering 0–40, 40–80 and 80–95; the last batch is handled separately because it may be
        // shorter.
        int size = (int) Math.ceil(1.0 * deptList.size() / length);
        for (int i = 0; i < size - 1; i++) {
            handleDeptVisible(deptList.subList(i * length, (i + 1) * length));
        }
        if (size > 0) {
            handleDeptVisible(deptList.subList((size - 1) * length, deptList.size()));
        }
        // Outside full-path mode, departments whose code equals a rootList key mapped to true are
        // marked root "1"; full-path mode set its roots during setupDept.
        if (rootList != null && !mOrgContext.isFullPathMode()) {
            UpdateBuilder<OrganizationDepart, String> departUpdateBuilder = mDepartmentDao.getDao().updateBuilder();
            UpdateBuilder<OrganizationDepart, String> departRootBuilder = mDepartmentDao.getDao().updateBuilder();

            Where<OrganizationDepart, String> wheres = departUpdateBuilder.where();

            int i = 0;
            for (Map.Entry<String, Boolean> entry : rootList.entrySet()) {
                if (!entry.getValue()) continue;
                wheres.eq("code", entry.getKey());
                i++;
            }
            // ORMLite joins the last i clauses with or(i); a single clause needs no join.
            if (i > 1) {
                wheres.or(i);
            }
            departUpdateBuilder.updateColumnValue("isRoot", "1");
            departUpdateBuilder.update();

        }
        handerUserVisible(uIncludeList);

    }

    private void handerUserVisible(List<String> includeDepts) throws SQLException {
        // The include values are matched against the user id column; with no values nothing is
        // updated.
        if (!includeDepts.isEmpty()) {
            UpdateBuilder<OrganizationUser, String> userUpdateBuilder = mUserDao.getDao().updateBuilder();
            userUpdateBuilder.where().in("id", includeDepts.toArray(new Object[]{}));
            userUpdateBuilder.updateColumnValue("visible", true);
            userUpdateBuilder.update();
        }
    }

    private void handleDeptVisible(List<String> includeList) throws SQLException {
        // Makes visible every department whose code, and every user whose codeDept, contains any
        // include path as a substring. The path is passed through SqlUtils.sqliteEscape and the
        // LIKE uses '/' as its escape character; an empty batch updates nothing.
        UpdateBuilder<OrganizationDepart, String> departUpdateBuilder = mDepartmentDao.getDao().updateBuilder();
        Where<OrganizationDepart, String> departWheres = departUpdateBuilder.where();

        UpdateBuilder<OrganizationUser, String> userUpdateBuilder = mUserDao.getDao().updateBuilder();
        Where<OrganizationUser, String> userWheres = userUpdateBuilder.where();

        if (!includeList.isEmpty()) {
            for (int i = 0; i < includeList.size(); i++) {
                // The value goes in a SelectArg so it is bound as a parameter rather than written
                // into the SQL text.
                departWheres.raw("code LIKE ? ESCAPE '/'", new SelectArg("code", "%" + SqlUtils.sqliteEscape(includeList.get(i)) + "%"));
                userWheres.raw("codeDept LIKE ? ESCAPE '/'", new SelectArg("codeDept", "%" + SqlUtils.sqliteEscape(includeList.get(i)) + "%"));
                if (i < includeList.size() - 1) {
                    departWheres.or();
                    userWheres.or();
                }
            }
            departUpdateBuilder.updateColumnValue("visible", true);
            userUpdateBuilder.updateColumnValue("visible", true);
            departUpdateBuilder.update();
            userUpdateBuilder.update();
            if (mOrgContext.isFullPathMode()) {
                // In full-path mode the departments whose own ids appear on any include path are
                // also shown: include "1_2_" makes departments 1 and 2 visible.
                Set<String> idSet = getIncludeDeptIdSet();
                UpdateBuilder<OrganizationDepart, String> deptSelfBuilder = mDepartmentDao.getDao().updateBuilder();
                deptSelfBuilder.where().in("id", idSet);
                deptSelfBuilder.updateColumnValue("visible", true);
                deptSelfBuilder.update();
            }
        }

    }

    private void handlerContactHide(List<String> hideList, List<String> userHideList) throws SQLException {
        // Hides departments and users whose code starts with a hide path; unlike the include step
        // this is a prefix match without escaping. Users listed by uid are hidden afterwards in a
        // separate update.
        UpdateBuilder<OrganizationDepart, String> departUpdateBuilder = mDepartmentDao.getDao().updateBuilder();
        Where<OrganizationDepart, String> departWheres = departUpdateBuilder.where();

        UpdateBuilder<OrganizationUser, String> userUpdateBuilder = mUserDao.getDao().updateBuilder();
        Where<OrganizationUser, String> userWheres = userUpdateBuilder.where();

        if (!hideList.isEmpty()) {
            for (int i = 0; i < hideList.size(); i++) {
                // A trailing % only, so "1_2" hides "1_2…" codes but not codes that merely contain
                // it further along.
                departWheres.like("code", hideList.get(i) + "%");
                userWheres.like("codeDept", hideList.get(i) + "%");
                if (i < hideList.size() - 1) {
                    departWheres.or();
                    userWheres.or();
                }
            }
            departUpdateBuilder.updateColumnValue("visible", false);
            userUpdateBuilder.updateColumnValue("visible", false);
            departUpdateBuilder.update();
            userUpdateBuilder.update();
        }
        // User hide values are compared with the uid column, while include values in
        // handerUserVisible are compared with id.
        if (!userHideList.isEmpty()) {
            UpdateBuilder<OrganizationUser, String> hideUpdateBuilder = mUserDao.getDao().updateBuilder();
            hideUpdateBuilder.where().in("uid", userHideList.toArray(new Object[]{}));
            hideUpdateBuilder.updateColumnValue("visible", false);
            hideUpdateBuilder.update();
        }
    }

    @Override
    public void unzipLocalOrgPackage() {
        // Uses org.zip in the pack directory, or copies it from assets when absent, and unzips it
        // there. A forced sync starts afterwards even when no archive was found or unzipping
        // failed; only an exception outside the try ends in the error consumer instead.
        Observable.just("org.zip").subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String filename) throws Exception {
                        String path = getPackPath() + File.separator + filename;
                        File file = new File(path);
                        // The second operand only runs when the file is missing, so the asset is
                        // copied at most once per missing file.
                        if (file.exists() || //使用打包的文件
                                (!file.exists() && FileUtils.getAssetsFile(mContext, filename, path) != null)) {
                            try {
                                ZipUtils.unzipFile(path, getPackPath());
                            } catch (Exception e) {
                                showToast(R.string.tips_initialize_fail);
                                MLog.e(e);
                            }
                        }
                    }
                }).subscribe(new Consumer<String>() { //重建本地部门和用户
            @Override
            public void accept(String s) throws Exception {
                // force true skips the rule comparison, so the sync always downloads packages
                // after this.
                syncOrganization(true);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MLog.e(throwable);
            }
        });
    }

    @Override
    public Observable<Result<List<ContactGroup>>> getListContactsGroup(final OrgRequestHeaderBuilder headerBuilder) {

        // On success all stored groups and user mappings are replaced by the server's list in one
        // transaction. A map missing its app key gets the base app key; maps still lacking uid,
        // app key or group id are logged and skipped; a cached user receives the map's extras. A
        // failed write is only logged.
        return orgClient.getListContactsGroupByEmpId().
                compose(new OrgExpiredRetry<>(mOrgContext)).
                onErrorResumeNext(new OnHttpError<>(mOrgContext)).
                subscribeOn(Schedulers.io()).
                map(result -> {
                    if (result.isSuccess()) {
                        try {
                            TransactionManager.callInTransaction(mUserDao.getDao().getConnectionSource(),
                                    (Callable<Boolean>) () -> {
                                        mContactGroupDao.deleteAll();
                                        mContactUserMapDao.delete();
                                        for (ContactGroup contactGroup : result.getData()) {
                                            mContactGroupDao.create(contactGroup);
                                            // Null maps are skipped here and again in the next
                                            // step.
                                            for (ContactUserMap map : contactGroup.getContactUserMaps()) {
                                                if (map == null) {
                                                    continue;
                                                }
                                                if (TextUtils.isEmpty(map.getAppKey())) {
                                                    map.setAppKey(mOrgContext.getBaseAppKey());
                                                }
                                                // Checked after the app key fill-in, so only a
                                                // missing uid or group id, or an empty base app key,
                                                // rejects a map.
                                                if (TextUtils.isEmpty(map.getUid()) || TextUtils.isEmpty(map.getAppKey()) || TextUtils.isEmpty(map.getGroupId())) {
                                                    MLog.e("ContactUserMap error: " + new Gson().toJson(map));
                                                    continue;
                                                }
                                                // Updates the user held in the DAO cache in place,
                                                // so the extras show without rereading the row.
                                                OrganizationUser user = mUserDao.getUserFromCache(map.getUid(), map.getAppKey());
                                                if (user != null) {
                                                    user.setPrivateExtras(map.getExtras());
                                                }
                                                mContactUserMapDao.createIfOrUpdate(map);
                                            }
                                        }
                                        return true;
                                    });
                        } catch (Exception e) {
                            MLog.e(e);
                        }
                    }
                    return result;
                })
                .concatMap(new Function<Result<List<ContactGroup>>, ObservableSource<Result<List<ContactGroup>>>>() {
                    @Override
                    public ObservableSource<Result<List<ContactGroup>>> apply(final Result<List<ContactGroup>> contactGroup) throws Exception {
                        List<String> ids = new ArrayList<>();
                        // Each map gets its user from the database; uids not found are collected
                        // and fetched in one getUsers call, then attached by uid. When two maps
                        // share a uid, only the last one put in userMap receives the fetched user.
                        final ArrayMap<String, ContactUserMap> userMap = new ArrayMap<>();
                        if (contactGroup.getData() != null)
                            for (ContactGroup group : contactGroup.getData()) {
                                for (ContactUserMap map : group.getContactUserMaps()) {
                                    if (map == null) {
                                        continue;
                                    }
                                    OrganizationUser user = mUserDao.searchUserByUid(map.getUid(), map.getAppKey(), headerBuilder);
                                    if (user != null) {
                                        map.setUser(user);
                                    } else {
                                        ids.add(map.getUid());
                                        userMap.put(map.getUid(), map);
                                    }
                                }
                            }
                        if (ids.isEmpty()) {
                            return Observable.just(contactGroup);
                        }

                        // getUsers batches the ids by 100 and falls back to stored rows for uids
                        // the server does not return.
                        return getUsers(headerBuilder, ids.toArray(new String[0])).
                                map(new Function<List<OrganizationUser>, Result<List<ContactGroup>>>() {
                                    @Override
                                    public Result<List<ContactGroup>> apply(List<OrganizationUser> users) throws Exception {
                                        //匹配ContactUserMap与OrganizationUser
                                        for (OrganizationUser user : users) {
                                            // Users not requested through a map are ignored; the
                                            // groups object itself is returned with the users
                                            // filled in.
                                            if (userMap.containsKey(user.getUid())) {
                                                userMap.get(user.getUid()).setUser(user);
                                            }
                                        }
                                        return contactGroup;
                                    }
                                });
                    }
                });
    }

    private String getPackPath() {
        // Resolved once per process into the static field; later calls return it without touching
        // storage.
        if (!TextUtils.isEmpty(path)) return path;
        // Prefers the app's external files directory when storage is mounted and that directory
        // exists, otherwise the internal files directory; any exception also ends in the internal
        // directory through the finally block.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        File f = null;
        try {
            if (sdCardExist) {
                f = mContext.getExternalFilesDir(null);
                if (f == null) {
                    f = mContext.getFilesDir();
                }
            } else {
                f = mContext.getFilesDir();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (f != null) {
                path = f.getPath();
            } else {
                path = mContext.getFilesDir().getPath();
            }
        }
        return path;
    }

    /**
     * 通讯录安装包路径
     *
     * @return
     */
    private String getDeptPackPath() {
        // Download targets for the two packages; unzipAndInstall unzips from these same paths.
        return getPackPath() + "/orgsIncr";
    }

    private String getUserPackPath() {
        return getPackPath() + "/empsIncr";
    }

    private void clearDownloadPack() {
        // Clears the unzip folders and archive names under the pack directory before a sync; the
        // download targets above are not in this list and are checked by checkFile instead.
        String[] paths = {getPackPath() + "/MideaUser", getPackPath() + "/mideaUser.zip",
                getPackPath() + "/MideaDept", getPackPath() + "/mideaDept.zip"};
        for (String p : paths) {
            FileUtils.deleteAllInDir(p);
        }
    }

    @Override
    public int version() {
        // When this returns 1 the lookups skip the server and answer from the database, and
        // getDepartments recomputes counts locally.
        return mOrgContext.getOrgVersion();
    }

    @Override
    public List<OrganizationNode> getDeptParents(String userId) {
        // userId is compared with the department id column. Walks up parents, prepending each
        // visible department and linking the previous child to it with setParent. Stops at a
        // missing or hidden department, or at a root with a non-empty parent id; a root with an
        // empty parent id continues, and the next lookup by "" decides whether the walk goes on.
        List<OrganizationNode> list = new ArrayList<>();
        try {
            OrganizationDepart parentUserDept = null;
            while (true) {
                OrganizationDepart oDepartment = mDepartmentDao.getDao().queryBuilder().where().eq("id", userId).and().eq("visible", true).queryForFirst();
                if (oDepartment != null) {
                    list.add(0, oDepartment);
                    if (parentUserDept != null) {
                        parentUserDept.setParent(oDepartment);
                    }
                    userId = oDepartment.getParentId();
                    parentUserDept = oDepartment;
                    // A root with a parent id ends the walk here, so the returned path starts at
                    // that root.
                    if ("1".equals(oDepartment.getIsRoot()) && !TextUtils.isEmpty(oDepartment.getParentId())) {
                        break;
                    }
                } else {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    @Override
    public Observable<OrganizationUser> getUser5(final OrgRequestHeaderBuilder headerBuilder, final String empId, final String appKey, final String deptId) {
        // Same flow as getUser but keyed by emp id, using the getEmp request. The placeholder for
        // a user not found holds emp id and dept id, and a fetched user is not given the appKey,
        // unlike in getUser.
        return Observable.just(empId).
                map(new Function<String, OrganizationUser>() {
                    @Override
                    public OrganizationUser apply(String t) throws Exception {
                        OrganizationUser oUser = mUserDao.searchUserByEmpId(empId, appKey, deptId, headerBuilder);
                        if (oUser == null) {
                            oUser = new OrganizationUser();
                        }
                        if (headerBuilder.compareLength(oUser) > 0) {
                            oUser.setTimestamp(0L);
                        }
                        return oUser;
                    }
                }).
                compose(new Verify<>(headerBuilder.getExpireTime() > -1 ? headerBuilder.getExpireTime()
                        : mPropertiesUtil.getLong("expire_time", 6 * 60 * 60 * 1000L))).
                concatMap(new Function<Verify.Holder<OrganizationUser>,
                        ObservableSource<Result<OrganizationUser>>>() {
                    @Override
                    public ObservableSource<Result<OrganizationUser>> apply(
                            Verify.Holder<OrganizationUser> userHolder) throws Exception {
                        if (version() == 1 || userHolder.isEffect()) {
                            return Observable.just(Result.<OrganizationUser>empty());
                        }
                        return orgClient.getEmp(headerBuilder.build(), empId, deptId, 0L)
                                .compose(new OrgExpiredRetry<Result<OrganizationUser>>(mOrgContext))
                                .onErrorResumeNext(new OnHttpError(mOrgContext));
                    }
                }).
                map(departmentData -> {
                    OrganizationUser dbUser;
                    OrganizationUser user = departmentData.getData();
                    if (user != null) {
                        user.setModifytimestamp(String.valueOf(System.currentTimeMillis()));
                        user.setLastQueryHeader(headerBuilder.toString());
                        hideBeforeUpdateOrInsertUser(user);
                        mUserDao.updateOrInsertUser(user);
                        mUserDao.queryUserPrivateExtras(user);
                        return user;
                    } else {
                        dbUser = mUserDao.searchUserByEmpId(empId, appKey, deptId, headerBuilder);
                        if (dbUser != null) {
                            return dbUser;
                        } else {//没有找到兼容处理
                            dbUser = new OrganizationUser();
                            dbUser.setEmpId(empId);
                            dbUser.setDeptId(deptId);
                            MLog.e("can not find user who empId: " + empId);
                            return dbUser;
                        }
                    }
                });
    }

    @Override
    public Observable<List<OrganizationDepart>> searchDept(String keyword, long offset, long pageSize) {
        // The page is computed as offset / pageSize + 1, so offset 30 with pageSize 10 asks for
        // page 4 and pageSize must be non-zero. On success the departments are stored with
        // visibility applied and the server's list returned; otherwise the database is searched by
        // keyword with the same page size and offset.
        return orgClient.searchDept(keyword, offset / pageSize + 1, pageSize)
                .subscribeOn(Schedulers.single())
                .compose(new OrgExpiredRetry<>(mOrgContext))
                .onErrorResumeNext(new OnHttpError<>(mOrgContext))
                .map(result -> {
                    // A failed write is only logged; the server's list is still returned.
                    if (result.isSuccess()) {
                        try {
                            TransactionManager.callInTransaction(
                                    mDepartmentDao.getDao().getConnectionSource(),
                                    (Callable<Boolean>) () -> {
                                        List<OrganizationDepart> list = result.getData().getList();
                                        if (list != null && list.size() > 0) {
                                            for (OrganizationDepart depart : list) {
                                                hideBeforeUpdateOrInsertDept(depart);
                                                mDepartmentDao.updateOrInsertDepartment(depart);
                                            }
                                        }
                                        return true;
                                    });
                        } catch (Exception e) {
                            MLog.e(e);
                        }
                        return result.getData().getList();
                    }
                    //本地数据库查询
                    return mDepartmentDao.queryListByKeyword(keyword, pageSize, offset);
                });
    }

    private Observable<PagerUserData> getUserByPage(final PagerUserData.PageUserDataStorage pageStorage,
                                                    final String deptId) {
        // Requests the page held in pageStorage. On a successful reply the accumulated list grows
        // and the server's offset becomes the next page. With no data, a first request (page below
        // 1) yields an empty accumulation and page 0; a later one returns what was accumulated,
        // unchanged.
        return orgClient.pageEmpsByDept(deptId, pageStorage.getPage())
                .compose(new OrgExpiredRetry<Result<SearchPage<OrganizationUser>>>(mOrgContext))
                .onErrorResumeNext(new OnHttpError(mOrgContext))
                .map(new Function<Result<SearchPage<OrganizationUser>>, PagerUserData>() {
                    @Override
                    public PagerUserData apply(Result<SearchPage<OrganizationUser>> result)
                            throws Exception {
                        PagerUserData pagerUserData;
                        if (result.isSuccess() && result.getData() != null) {
                            if (result.getData().getList() != null && result.getData().getList().size() > 0) {
                                try {
                                    TransactionManager.callInTransaction(
                                            mDepartmentDao.getDao().getConnectionSource(),
                                            (Callable<Boolean>) () -> {
                                                // The department's stored users are cleared only for
                                                // page 1 or below, so later pages add to the first
                                                // page's rows rather than replacing them.
                                                if (pageStorage.getPage() <= 1) {
                                                    mUserDao.deleteUsersByDepartment(deptId);
                                                }
                                                for (OrganizationUser user : result.getData().getList()) {
                                                    user.setModifytimestamp(String.valueOf(System.currentTimeMillis()));
                                                    user.setLastQueryHeader(OrgRequestHeaderBuilder.min().build());
                                                    user.setDeptId(deptId);
                                                    hideBeforeUpdateOrInsertUser(user);
                                                    mUserDao.updateOrInsertUser(user);
                                                }
                                                return true;
                                            });
                                } catch (Exception e) {
                                    MLog.e("getUserByPage callInTransaction error:" + e.getMessage());
                                }
                            }
                            // The reply list, possibly empty, is added for this department, and
                            // the page counter is set from the server's offset, which then drives
                            // hasNextPage and the next request.
                            pageStorage.add(deptId, result.getData().getList());
                            pagerUserData = new PagerUserData(pageStorage.getValue());
                            pageStorage.setPage(result.getData().getOffset());
                            pagerUserData.setPage(result.getData().getOffset());
                            return pagerUserData;
                        } else if (pageStorage.getPage() < 1) {//没有查到数据时 只返回查询的第一页
                            pageStorage.add(deptId, Collections.<OrganizationUser>emptyList());
                            pagerUserData = new PagerUserData(pageStorage.getValue());
                            pageStorage.setPage(0);
                            pagerUserData.setPage(0);
                            return pagerUserData;
                        } else {
                            return new PagerUserData(pageStorage.getValue());
                        }
                    }
                });
    }
}
