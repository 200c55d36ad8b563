/*
 * Exposes login, user-profile, contact-picking and password-check actions to a Cordova web page,
 * routing most of them through the remote interfaces returned by WebAidlManger.getInterface().
 * execute dispatches on the action name and stores the latest CallbackContext in mCallbackContext.
 * onActivityResult, the EventBus handlers and getUserInfo later answer through it, so a newer call
 * replaces the callback an older pending one would have used. Contact picking runs permission
 * request, then picker activity, then onActivityResult and getContactPhone. The login actions
 * reply later through LoginEvent or AidlLoginFailedEvent posted on EventBus, which the plugin
 * registers for in initialize and unregisters from in onDestroy.
 */
package com.branoro.web.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.widget.Toast;

import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.model.LoginInfo;
import com.drarezo.role.RoleBean;
import com.drarezo.role.RoleClient;
import com.drarezo.util.AlgorithmUtils;
import com.drarezo.util.ToastUtils;
import com.branoro.IApplication;
import com.branoro.bean.ConfigBean;
import com.branoro.events.AidlLoginFailedEvent;
import com.branoro.map.sdk.MapSDK;
import com.branoro.map.sdk.event.LoginEvent;
import com.branoro.map.sdk.plugin.MideaCommonListener;
import com.branoro.web.WebAidlManger;
import com.branoro.web.cb.IPermissionCallback;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import java.util.concurrent.Callable;
import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MideaUserPlugin extends CordovaPlugin {

    /**
     * Request codes passed to startActivityForResult; onActivityResult acts only on FLAG_CONTACT.
     */
    private static final int FLAG_CONTACT = 1;
    private static final int FLAG_DEPART = 2;

    /**
     * Overwritten on every execute call, and holds the callback that late results (picker result,
     * login events) are sent to.
     */
    private CallbackContext mCallbackContext;
    /**
     * Set only when the hosting activity implements MideaCommonListener; otherwise it stays null
     * and the logout action skips the listener call.
     */
    protected MideaCommonListener listener;

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        // Registration lets the two @Subscribe onEvent methods receive login outcomes; onDestroy
        // undoes it before the plugin is torn down.
        EventBus.getDefault().register(this);
        if (cordova.getActivity() instanceof MideaCommonListener) {
            listener = (MideaCommonListener) cordova.getActivity();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        MLog.i("CordovaPlugin exec action:" + action);
        // Stored before dispatch, so every action, even an unknown one that returns false,
        // replaces the pending callback.
        mCallbackContext = callbackContext;
        if (action.equals("getUser")) {
            getUserInfo();
            return true;
        } else if (action.equals("getContact")) {

            String[] perms = {Manifest.permission.READ_CONTACTS};
            try {
                // The permission result arrives through a binder callback; only on success is the
                // contacts picker launched, with this plugin set as the result receiver so
                // onActivityResult gets FLAG_CONTACT.
                WebAidlManger.getInterface().getIPermissions().request(perms, new IPermissionCallback.Stub() {
                    @Override
                    public void onResult(boolean isSuccess) throws RemoteException {
                        if (isSuccess) {
                            Intent intent = new Intent(
                                    Intent.ACTION_PICK,
                                    ContactsContract.Contacts.CONTENT_URI);
                            cordova.setActivityResultCallback(MideaUserPlugin.this);
                            cordova.startActivityForResult(MideaUserPlugin.this, intent, FLAG_CONTACT);
                        } else {
                            ToastUtils.showShort(cordova.getActivity(), "请开启通讯录权限");
                        }
                    }
                });
            } catch (RemoteException e) {
                e.printStackTrace();
                ToastUtils.showShort(cordova.getActivity(), "请开启通讯录权限");
            }
            // Returns true at once; the page's answer comes later from onActivityResult, or never
            // if permission is denied or the picker is cancelled.
            return true;
        } else if (action.equals("mideaFinanceLogin")) {
            try {
                // args[0] must be an object with userName and password; a missing key throws
                // JSONException out of execute, since only RemoteException is caught here. No
                // success is sent from this branch: the outcome reaches the page through the login
                // events.
                JSONObject jsonObject = args.getJSONObject(0);
                String userName = jsonObject.getString("userName");
                String password = jsonObject.getString("password");
                WebAidlManger.getInterface().getIModule().pwdLogin(userName, password);
            } catch (RemoteException e) {
                e.printStackTrace();
                callbackContext.error(e.getMessage());
            }

            return true;
        } else if (action.equals("isLogin")) {
            try {
                JSONObject loginStatus = new JSONObject();
                // Replies at once with {"isLogin": true|false} taken from the remote application
                // interface.
                loginStatus.put("isLogin", WebAidlManger.getInterface().getIApplication().isMapLogin());
                callbackContext.success(loginStatus);
            }catch (RemoteException ex){
                ex.printStackTrace();
                callbackContext.error(ex.getMessage());
            }

            return true;
        } else if (action.equals("savePw")) {
            try {
                JSONObject jsonObject = args.getJSONObject(0);
                String username = jsonObject.getString("username");
                String password = jsonObject.getString("password");
                // The page only gets an empty success; any failure, including a missing key in
                // args[0], is caught by the broad catch and returned as the error message.
                String passwordCipher = AlgorithmUtils.MdCipher.encryptString(password);
                callbackContext.success();
            } catch (Exception e) {
                e.printStackTrace();
                callbackContext.error(e.getMessage());
            }
            return true;
        } else if ("login".equals(action)) {
            try {
                // When already logged in, replies immediately with a fixed string; otherwise it
                // starts a remote login and leaves the reply to onEvent(LoginEvent) or
                // onEvent(AidlLoginFailedEvent). The keys here are lowercase "username", unlike
                // "userName" in mideaFinanceLogin.
                if (WebAidlManger.getInterface().getIApplication().isMapLogin()) {
                    callbackContext.success("用户已登录!");
                } else {
                    JSONObject jsonObject = args.getJSONObject(0);
                    String username = jsonObject.getString("username");
                    String password = jsonObject.getString("password");
                    WebAidlManger.getInterface().getIModule().login(username, password);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                callbackContext.error(e.getMessage());
            }
            return true;
        } else if (action.equals("logout")) {
            // listener.logout runs only if the host activity implements the listener, but the page
            // gets an empty success either way.
            if (listener != null) {
                listener.logout();
            }
            callbackContext.success("");
            return true;
        } else if (TextUtils.equals(action, "verifyPassword")) {
            // Replies "1" only when a non-empty first argument equals the stored password exactly;
            // empty input, a mismatch or a RemoteException all yield "0". For example args ["abc"]
            // with stored "abc" gives "1", and args [] gives "0" without any remote call.
            String input = args.optString(0, "");
            boolean isPass = false;
            if (!TextUtils.isEmpty(input)) {
                IApplication iApplication = WebAidlManger.getInterface().getIApplication();
                try {
                    isPass = TextUtils.equals(input, iApplication.getUserPassword());
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            callbackContext.success(isPass ? "1" : "0");
            return true;
        } else if (action.equals("getRoles")) {
            // Returns the cached string stored under "user_role_to_html", or "" if nothing is
            // stored; no network request is made.
            String roles = ConfigBean.getInstance().get("user_role_to_html", "", false);
            callbackContext.success(roles);
            return true;
        }

        // false tells Cordova the action is not handled by this plugin.
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            // A cancelled pick returns silently, leaving the page's callback unanswered.
            if (resultCode != Activity.RESULT_OK) {
                return;
            }

            if (requestCode == FLAG_CONTACT) {
                Uri uri = intent.getData();
                // managedQuery hands the cursor's lifecycle to the activity, which is why this
                // cursor is not closed here.
                Cursor cursor = cordova.getActivity().managedQuery(uri, null, null, null, null);
                if (cursor.moveToFirst()) {
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    String phone = getContactPhone(cordova.getActivity(), cursor);
                    if (mCallbackContext != null) {
                        JSONObject data = new JSONObject();
                        data.put("name", name);
                        data.put("phone", phone);
                        mCallbackContext.success(data);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure here, such as a null intent, null cursor or JSON error, is logged and
            // sent as an error to the pending callback.
            MLog.e(e);
            if (mCallbackContext != null) {
                mCallbackContext.error(e.getMessage());
            }
        }

    }


    /**
     * Fetches the role list for "mam" on the io pool, turns a successful non-empty result into the
     * string form of the role codes, caches it under "user_role", then on the main thread sets the
     * MapSDK roles tag and sends the roles to the pending callback.
     */
    private void getRoles() {

        RoleClient roleClient = new RoleClient();
        roleClient.getRoleClient().getRoleData("mam").subscribeOn(Schedulers.io())
                .map(new Function<Result<List<RoleBean>>, String>() {
                    @Override
                    public String apply(Result<List<RoleBean>> listResult) throws Exception {

                        if (listResult.isSuccess()) {
                            List<RoleBean> roleBeans = listResult.getData();
                            if (roleBeans != null && roleBeans.size() > 0) {

                                List<String> roles = new ArrayList<>();
                                for (RoleBean roleBean : roleBeans) {
                                    roles.add(roleBean.getCode());
                                }
                                // For role codes "A" and "B", roles.toString() yields "[A, B]",
                                // and that same string is both cached and returned.
                                ConfigBean.getInstance().config("user_role", "" + roles.toString(), true);
                                return roles.toString();
                            }
                        }
                        return null;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String roles) throws Exception {

                MapSDK.setRolesTag(roles != null ? roles : "");
                MLog.d("http getRoleData" + roles);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("rolse", roles);
                mCallbackContext.success(roles);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MLog.e(throwable.getMessage());
            }
        });

    }

    /**
     * Runs the task on the io pool; an exception it throws goes to onError.
     */
    private void runOnBackground(Callable<Boolean> task, Consumer<Throwable> onError) {
        // onErrorComplete swallows the error after doOnError has handled it, so the subscription
        // ends quietly; the Boolean the task returns is ignored by Completable.fromCallable.
        Completable.fromCallable(task).subscribeOn(Schedulers.io()).doOnError(onError).onErrorComplete().subscribe();
    }

    private void getUserInfo() {
        // Captured now so the background task answers the call that started it, even if execute
        // replaces mCallbackContext meanwhile.
        final CallbackContext callbackContext = mCallbackContext;
        runOnBackground(() -> {


            JSONObject jsonObject;
            IApplication iApplication = WebAidlManger.getInterface().getIApplication();
            LoginInfo loginInfo = iApplication.getCurrentUser5();
            // Profile data is sent only when the remote side reports a map login and a LoginInfo
            // with user info exists; otherwise the page gets "user not logged in".
            boolean noUser = loginInfo == null || loginInfo.getUserInfo() == null;
            if (iApplication.isMapLogin() && !noUser) {

                jsonObject = new JSONObject();
                jsonObject.put("uid", loginInfo.getUserInfo().getUid());
                // Subclass hook that runs on the io thread before the remaining fields are filled;
                // any key it sets that matches a later put is overwritten.
                customUser(jsonObject);

                String extras = iApplication.getOrgUserExtras5(loginInfo.getUserInfo().getEmpId());

                if (!TextUtils.isEmpty(extras)) {
                    MLog.d("extra " + extras);
                    try {
                        // extras is parsed as JSON only to pull out vendorId; a parse failure is
                        // just logged, and the raw string is still stored under "extra".
                        JSONObject obj = new JSONObject(extras);
                        jsonObject.put("vendorId", obj.optString("vendorId"));
                    } catch (Exception ex) {
                        MLog.e(ex);
                    }
                    jsonObject.put("extra", extras);
                }
                jsonObject.put("mail", loginInfo.getUserInfo().getEmail());
                jsonObject.put("avatar", iApplication.getAvatar(loginInfo.getUserInfo().getUid(), iApplication.getAppkey()));
                jsonObject.put("cn", loginInfo.getUserInfo().getName());
                jsonObject.put("gender", loginInfo.getUserInfo().getGender());
                jsonObject.put("mobile", loginInfo.getUserInfo().getMobile());
                jsonObject.put("empId", loginInfo.getUserInfo().getEmpId());

                // Only the first department entry feeds the department and position fields; with
                // an empty or null list these keys are left out.
                if (loginInfo.getUserInfo().getUserDeptInfoList() != null && loginInfo.getUserInfo().getUserDeptInfoList().size() > 0) {
                    //添加当前职务path，deptName，dept名称path
                    jsonObject.put("fullDeptName", loginInfo.getUserInfo().getUserDeptInfoList().get(0).getDeptNamePath());
                    jsonObject.put("departmentName", loginInfo.getUserInfo().getUserDeptInfoList().get(0).getDeptName());
                    jsonObject.put("dept", loginInfo.getUserInfo().getUserDeptInfoList().get(0).getDeptName());
                    jsonObject.put("deptId", loginInfo.getUserInfo().getUserDeptInfoList().get(0).getDeptId());

                    jsonObject.put("positionName", loginInfo.getUserInfo().getUserDeptInfoList().get(0).getPositionName());


                }

                jsonObject.put("address", loginInfo.getUserInfo().getAddress());
                jsonObject.put("employeenumber", loginInfo.getUserInfo().getEmployeeNumber());

                // ssoToken is added only when the user has a non-empty uid.
                if (!TextUtils.isEmpty(loginInfo.getUserInfo().getUid())) {
                    jsonObject.put("ssoToken", iApplication.getAccessToken());
                }

                //添加extra扩展返回
                String extra = iApplication.getExtraToken();
                if (!TextUtils.isEmpty(extra)) {
                    jsonObject.put("extraToken", extra);
                }

                if (callbackContext != null) {
                    callbackContext.success(jsonObject);
                }
            } else if (callbackContext != null) {
                callbackContext.error("user not logged in");
            }

            return true;
        }, throwable -> {

            // Any exception thrown inside the task, such as a RemoteException or JSONException,
            // ends here and is sent as an error to the captured callback.
            callbackContext.error(throwable.getMessage());
            MLog.e(throwable);

        });

    }


    /**
     * Returns the first phone number of the contact at the picker cursor's current row, or "" when
     * it has none or any step fails.
     */
    private String getContactPhone(Context context, Cursor cursor) {
        String phone = "", phoneNumber = "";
        Cursor phones = null;
        try {

            // HAS_PHONE_NUMBER comes from the contact row; 0 skips the second query entirely.
            int numberCount = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER));
            if (numberCount > 0) {//判断是否有电话号码
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                phones = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = ?", new String[]{contactId}, null);
                // only the first number of the contact is used
                if (phones.moveToFirst() && !phones.isAfterLast()) {
                    phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        phone = "|" + phoneNumber;
                    }
                }
            }
        } catch (Exception e) {
            MLog.e(e);
        } finally {
            // Closes the phone query cursor on every path, while the picker cursor stays with the
            // activity.
            if (phones != null && !phones.isClosed()) {
                phones.close();
            }
        }

        // Strips the "|" added above, so "|555" becomes "555" and an empty result stays "".
        return !TextUtils.isEmpty(phone) ? phone.substring(1) : phone;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        // Only Success acts: it replies "true" to the pending callback, then calls getUserInfo,
        // which captures that same callback to send the profile.
        switch (event.getStatus()) {
            case Success:
                if (mCallbackContext != null) {
                    mCallbackContext.success("true");
                }
                getUserInfo();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AidlLoginFailedEvent event) {
        MLog.i("authEvent: AidlLoginFailedEvent");
        // On a failed login a toast is shown, and the pending callback gets "false" through
        // success rather than error.
        Toast.makeText(cordova.getActivity(), com.branoro.wrap.R.string.tips_login_fail, Toast.LENGTH_SHORT).show();
        if (mCallbackContext != null) {
            mCallbackContext.success("false");
        }
    }

    private void nextAction(boolean isNext) {
    }

    /**
     * Empty hook that subclasses can override to add fields to the getUserInfo result; it is
     * called on the io thread.
     */
    protected void customUser(JSONObject jsonObject) {

    }

}
