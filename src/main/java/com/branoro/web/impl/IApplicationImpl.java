/*
 * Serves the host app's state to callers in another process through a binder stub. It covers user
 * identity and tokens from MucSdk, locale, app metadata, organization directory lookups from local
 * DAOs, and string preferences. Most methods delegate directly. The department methods build maps
 * keyed "chooseDepart", "children" and "users" and return them as Gson JSON. Both logout paths
 * post LogoutEvent on the default EventBus once the logout observable ends.
 */
package com.branoro.web.impl;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.drarezo.base.AppManager;
import com.drarezo.hybird.CookieExtBean;
import com.drarezo.im.api.MIMClient;
import com.drarezo.log.MLog;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.mam.MamSdk;
import com.drarezo.me.events.HeadChangeEvent;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.api.model.LoginInfo;
import com.drarezo.util.LocaleHelper;
import com.branoro.ConnectApplication;
import com.branoro.IApplication;
import com.branoro.common.sdk.util.URL;
import com.branoro.commonui.CommonApplication;
import com.branoro.core.impl.Organization;
import com.branoro.database.dao.OrganizationDepartDao;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.glide.GlideUtil;
import com.branoro.map.sdk.event.LogoutEvent;
import com.branoro.map.sdk.event.MdEvent;
import com.branoro.map.sdk.event.UpdateAppEvent;
import com.branoro.map.sdk.model.VersionInfo;
import com.branoro.map.sdk.util.PreferencesUtil;
import com.branoro.model.OrganizationDepart;
import com.branoro.model.OrganizationUser;
import com.branoro.rest.OrgRequestHeaderBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;

public class IApplicationImpl extends IApplication.Stub {

    @Override
    public String getLastUid() {
        return CommonApplication.getApp().getLastUid();
    }

    @Override
    public String getAccessToken() {
        return MucSdk.accessToken();
    }

    @Override
    public String getLanguage() {
        return LocaleHelper.getLanguage(CommonApplication.getAppContext());
    }

    @Override
    public void setLocalLanguage(String language) {
        // A null language is ignored. A language equal to the current one returns early, so no
        // RefreshLanguageLazyEvent is posted and listeners are not asked to reload.
        if (language == null) {
            return;
        }
        String localLanguage = LocaleHelper.getLanguage(CommonApplication.getAppContext());
        if (localLanguage != null && localLanguage.equals(language)) {
            return;
        }
        LocaleHelper.setLocale(ConnectApplication.getAppContext(), language);
        EventBus.getDefault().post(new MdEvent.RefreshLanguageLazyEvent());
    }

    @Override
    public void logout() {
        // doFinally runs whether logout completes, errors or is disposed, so LogoutEvent is posted
        // even when logout fails.
        CommonApplication.getApp().logout().doFinally(() -> {
            EventBus.getDefault().post(new LogoutEvent());
        }).subscribe();
    }

    @Override
    public String getAppkey() {
        return CommonApplication.getApp().getBaseAppKey();
    }

    @Override
    public String getAvatar(String uid, String appKey) {
        OrganizationUser user = OrgDaoFactory.getUserDao(CommonApplication.getApp()).searchUserByUid(uid, appKey);
        // An unknown uid yields an empty string rather than null.
        return user != null ? user.getPhoto() : "";
    }

    @Override
    public String getOrgUserExtras5(String uid) {
        // Stays empty if neither lookup finds the user or if any step throws, since the catch
        // swallows every exception.
        String extras = "";
        try {
            // Tries the local DAO first, matching uid as an employee id under the IM app key.
            OrganizationUser user = OrgDaoFactory.getUserDao(CommonApplication.getApp()).searchUserByEmpId(uid, MIMClient.getAppKey(), null, OrgRequestHeaderBuilder.max());
            if (user == null) {
                // On a local miss, falls back to Organization with an expire time of 6 * 60 * 60 *
                // 1000 = 21,600,000 ms, six hours. blockingFirst holds the binder thread until the
                // first emission.
                user = Organization.getInstance(CommonApplication.getApp()).getUser5(OrgRequestHeaderBuilder.max().setExpireTime(6 * 60 * 60 * 1000), uid, MIMClient.getAppKey(), null).blockingFirst();

            }
            if (user != null) {
                extras = user.getExtras();
            }
        } catch (Exception e) {
        }
        return extras;
    }

    @Override
    public boolean isMapLogin() {
        // "Logged in" here means only that MucSdk holds current user info.
        return MucSdk.curUserInfo() != null;
    }

    @Override
    public LoginInfo getCurrentUser5() {
        return MucSdk.getInstance().getLoginInfo();
    }

    @Override
    public VersionInfo getVersionInfo() {
        return MamSdk.appVersion();
    }

    @Override
    public String getMapUid() throws RemoteException {
        return MucSdk.uid();
    }

    @Override
    public String getUserPassword() {
        return MucSdk.getInstance().lastPassword();
    }

    @Override
    public String getAppName() {
        try {
            Context context = CommonApplication.getApp();
            PackageManager packageManager = context.getPackageManager();
            // Reads the label from this package's own PackageInfo. On NameNotFoundException the
            // method falls through to an empty string.
            return packageManager.getPackageInfo(context.getPackageName(), 0).applicationInfo.loadLabel(packageManager).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public String getAppVersion() {
        return URL.APP_VERSION;
    }

    @Override
    public int getAppBuild() {
        return URL.APP_BUILD;
    }

    @Override
    public String getDownloadUrl(String fileName) {
        return URL.getDownloadUrl(fileName);
    }

    @Override
    public void doWebFinish() {

    }

    /**
     * The download is started by UpgradeAspect, which wraps the execution of this method.
     */
    @Override
    public void upgradeApp(String downloadURL, String fileName) throws RemoteException {
    }

    @Override
    public void postUpdateAppEvent() {
        EventBus.getDefault().post(new UpdateAppEvent());
    }

    @Override
    public void restartMainProgressWebService() {
        MLog.d("IApplicationImpl restartMainProgressWebService");
    }

    @Override
    public String getExtraToken() {
        return MucSdk.getInstance().idmToken();
    }

    @Override
    public Map getCookies() throws RemoteException {
        return CookieExtBean.getCookies();
    }


    @Override
    public String getFetchDepart(String departId, boolean fragChildren, boolean fragStaff) throws RemoteException {
        // An empty or null id is rejected before any database access.
        if (TextUtils.isEmpty(departId)) {
            throw new RuntimeException("departId is null");
        }
        Map map = new HashMap();
        List<OrganizationUser> arrayList = null;
        OrganizationDepart depart = null;
        try {
            // A SQLException leaves depart null, which leads to the "depart not exist" exception
            // below.
            depart = OrgDaoFactory.getDepartmentDao(CommonApplication.getApp()).queryForId(departId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (depart == null) {
            throw new RuntimeException("depart not exist");
        }
        map.put("chooseDepart", depart);
        // The "children" and "users" entries are added only when their flags are set. If their
        // query throws, the entry is still added with a null value.
        if (fragChildren) {
            List<OrganizationDepart> list = null;
            try {
                list = OrganizationDepartDao.getInstance().queryChildrenDepart2(depart);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            map.put("children", list);
        }
        if (fragStaff) {
            try {
                arrayList = OrganizationDepartDao.getInstance().queryDepartmentUsers(depart);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            map.put("users", arrayList);
        }
        Gson gson = new Gson();
        // Produces JSON shaped like {"chooseDepart":{...},"children":[...],"users":[...]} when
        // both flags are true.
        String result = gson.toJson(map);
        MLog.i("chooseDepart : " + result);
        return result;
    }

    @Override
    public String fillDepart(String departs, boolean fragChildren, boolean fragStaff) throws RemoteException {
        Gson gson = new Gson();
        // Expects a JSON array of departments. The literal "no choose" is returned for a null or
        // empty array and for any query failure, so callers must test for that string before
        // parsing.
        OrganizationDepart[] departList = gson.fromJson(departs, OrganizationDepart[].class);
        if (departList == null || departList.length <= 0) {
            return "no choose";
        }
        try {
            List<Map<String, Object>> chooseDepartList = new ArrayList<>();
            // Each department gets the same map shape as in getFetchDepart. The output array keeps
            // the input order.
            for (OrganizationDepart depart : departList) {
                Map map = new HashMap();
                map.put("chooseDepart", depart);
                if (fragChildren) {
                    map.put("children", OrganizationDepartDao.getInstance().queryChildrenDepart2(depart));
                }
                if (fragStaff) {
                    map.put("users", OrganizationDepartDao.getInstance().queryDepartmentUsers(depart));
                }
                chooseDepartList.add(map);
            }
            return gson.toJson(chooseDepartList);
        } catch (Exception e) {
            e.printStackTrace();
            return "no choose";
        }
    }

    @Override
    public void exitToLoginPage() throws RemoteException {
        // The activity is captured before logout starts, so the one finished is whichever was
        // current at call time, even if another is in front when logout ends.
        Activity currentActivity = ConnectApplication.getInstance().getCurrentActivity();
        CommonApplication.getApp().logout().doFinally(() -> {
            EventBus.getDefault().post(new LogoutEvent());
            if (currentActivity != null) {
                currentActivity.finish();
            }
        }).subscribe();
    }

    @Override
    public void updateUserAvatar(String photoUrl) throws RemoteException {
        try {
            // Writes the new photo for the logged-in user, then reads the row back. If the row
            // exists, the Glide header cache is refreshed and HeadChangeEvent is posted; if not,
            // nothing is refreshed.
            OrgDaoFactory.getUserDao(CommonApplication.getInstance()).updateUserPhoto(MucSdk.uid(), MucSdk.appKey(), photoUrl);
            OrganizationUser user = OrgDaoFactory.getUserDao(CommonApplication.getInstance()).searchUserByUid(MucSdk.uid(), MucSdk.appKey());
            if (user != null) {
                GlideUtil.updateHeaderCache(CommonApplication.getInstance(), user.getUid());
                EventBus.getDefault().post(new HeadChangeEvent(user));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isWorkPlaceOpen() throws RemoteException {
        // Returns true if any MainActivity instance is anywhere in AppManager's stack, not just on
        // top.
        Stack<Activity> activityStack = AppManager.getActivityStack();
        if (!activityStack.isEmpty()) {
            for (Activity a : activityStack) {
                if (a instanceof MainActivity) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void saveStringValue(String key, String value) throws RemoteException {
        // The three preference methods share the app context and a single key space, so a key
        // saved here is what getStringValue and clearStringValue act on.
        PreferencesUtil.setValue(ConnectApplication.getAppContext(), key, value);
    }

    @Override
    public String getStringValue(String key) throws RemoteException {
        return PreferencesUtil.getValue(ConnectApplication.getAppContext(), key);
    }

    @Override
    public void clearStringValue(String key) throws RemoteException {
        PreferencesUtil.removeValue(ConnectApplication.getAppContext(), key);
    }
}
