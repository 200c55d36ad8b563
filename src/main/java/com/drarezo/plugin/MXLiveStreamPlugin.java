/*
 * Bridges web-page actions to an IM and live-streaming layer through Cordova. execute first makes
 * sure the IM SDK is initialised, which happens only after audio and phone-state permissions are
 * granted, and then hands off to executeAction. The identity fields set by cacheUserInfo are
 * reused by enterRoom, which fills any blanks from the logged-in user and launches one of two live
 * activities. The latest CallbackContext is kept in a field and receives results from the async
 * launch and from LiveAVCloseEvent. That event arrives through EventBus, registered in initialize
 * and unregistered in onDestroy.
 */
package com.drarezo.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.drarezo.base.AppManager;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.model.LoginInfo;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.MMKVExtension;
import com.branoro.ConnectApplication;
import com.branoro.IApplication;
import com.branoro.liteavlib.ExLiveAVActivity;
import com.branoro.liteavlib.LiteAV;
import com.branoro.liteavlib.LiveAVActivity;
import com.branoro.liteavlib.events.LiveAVCloseEvent;
import com.branoro.liteavlib.im.IMManager;
import com.branoro.map.en.R;
import com.branoro.web.WebAidlManger;
import com.branoro.web.plugin.PermissionPlugin;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaWebView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MXLiveStreamPlugin extends PermissionPlugin {

    private static final String TAG = MXLiveStreamPlugin.class.getSimpleName();

    /**
     * Request code passed to startActivityForResult when the live activity is launched.
     */
    private static final int FLAG_CLOSE = 0x00000086;


    /**
     * Each executeAction call overwrites this field. The enterRoom launch and onEvent answer
     * whichever context was stored last, so a later action takes over the replies to an earlier
     * enterRoom.
     */
    private CallbackContext mCallbackContext;

    /**
     * These fields keep their values for the life of the plugin instance. cacheUserInfo sets all
     * of them, while enterRoom fills only those that are still empty, so values from the page take
     * priority over the login data.
     */
    private String userId;//用户id
    private String username;//用户昵称
    private String dept;//用户部门信息
    private String userAvatar;//用户头像

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        // Without this registration, LiveAVCloseEvent never reaches onEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // With an uninitialised SDK, the action runs inside the permission subscriber and true is
        // returned at once so Cordova keeps the callback open. If permission is denied, the reply
        // is error -1 and the action never runs.
        if (!TIMManager.getInstance().isInited()) {
            Context context = ConnectApplication.getInstance();

            requestPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE).subscribe(aBoolean -> {
                if (aBoolean) {
                    LiteAV.init(context,
                            context.getString(R.string.lv_config_licence_url),
                            context.getString(R.string.lv_config_license_key),
                            BuildConfigHelper.intV("lv_config_sdk_app_id", 0),
                            BuildConfigHelper.string("lv_config_secret_key"));
                    executeAction(action, args, callbackContext);
                } else {
                    callbackContext.error(-1);
                }
            });
            return true;
        }
        return executeAction(action, args, callbackContext);
    }


    /**
     * Returns true for the four handled actions and false otherwise, which Cordova treats as an
     * unrecognised action.
     */
    private boolean executeAction(String action, JSONArray args, CallbackContext callbackContext) {
        mCallbackContext = callbackContext;
        if (TextUtils.equals(action, "cacheUserInfo")) {
            try {
                // If args[0] is missing or not an object, an exception is thrown and caught below,
                // giving error -1. optString yields "" for an absent key, so a missing userName
                // falls back to userId.
                JSONObject jsonObject = args.getJSONObject(0);
                userId = jsonObject.optString("userId");
                username = jsonObject.optString("userName");
                if (TextUtils.isEmpty(username)) {
                    username = userId;
                }
                userAvatar = jsonObject.optString("userAvatar");
                dept = jsonObject.optString("dept");
                IMManager.getInstance().cacheUserInfo(userId, username, dept,
                        ConnectApplication.getInstance().getResources().getString(R.string.LiveChannels),
                        userAvatar);
                mCallbackContext.success();
            } catch (Exception e) {
                MLog.e("MXLiveStreamPlugin cacheUserInfo error:" + e.getMessage());
                mCallbackContext.error(-1);
            }
            return true;
        } else if (TextUtils.equals(action, "loginIM")) {
            // Only acknowledges the call; no SDK login is made here.
            mCallbackContext.success();
            return true;
        } else if (TextUtils.equals(action, "logoutIM")) {
            // PluginTIMCallBack forwards the logout result, so the reply arrives asynchronously.
            IMManager.getInstance().logout(new PluginTIMCallBack(mCallbackContext));
            return true;
        } else if (TextUtils.equals(action, "enterRoom")) {
            requestPermissions(Manifest.permission.RECORD_AUDIO).subscribe(aBoolean -> {
                if (aBoolean) {
                    IApplication iApplication = WebAidlManger.getInterface().getIApplication();
                    LoginInfo currentUser = iApplication.getCurrentUser5();
                    // The access token is stored under "MucToken" in the default MMKV store before
                    // the room opens.
                    MMKVExtension.Companion.defaultMMKV().putString("MucToken", iApplication.getAccessToken());
                    if (TextUtils.isEmpty(username)) {
                        username = currentUser.getUserInfo().getName();
                    }
                    if (TextUtils.isEmpty(userId)) {
                        userId = currentUser.getUserInfo().getUid();
                    }
                    // Only the first department is used, and only when the list is non-empty.
                    if (TextUtils.isEmpty(dept) && currentUser.getUserInfo().getUserDeptInfoList().size() > 0) {
                        dept = currentUser.getUserInfo().getUserDeptInfoList().get(0).getDeptName();
                    }
                    if (TextUtils.isEmpty(userAvatar)) {
                        userAvatar = currentUser.getUserInfo().getHeadPhoto();
                    }
                    IMManager.getInstance().cacheUserInfo(userId, username, dept,
                            ConnectApplication.getInstance().getResources().getString(R.string.LiveChannels),
                            userAvatar);

                    // If getString throws here, RxJava routes the exception to the error consumer
                    // below, which replies with its message.
                    String liveId = args.getString(0);
                    if (TextUtils.isEmpty(liveId)) {
                        mCallbackContext.error("liveId 不能为空");
                        return;
                    }


                    final Intent intent;
                    // Index 3 selects ExLiveAVActivity when it is boolean true or the integer 1.
                    // For example, [id, false, "", 1] gives ExLiveAVActivity, and a missing index
                    // gives LiveAVActivity. The int check is needed because optBoolean does not
                    // treat 1 as true.
                    if (args.optBoolean(3, false) || args.optInt(3, 0) == 1) {
                        intent = new Intent(cordova.getActivity(), ExLiveAVActivity.class);
                    } else {
                        // false和false兼容旧版   true或true使用新版
                        intent = new Intent(cordova.getActivity(), LiveAVActivity.class);
                    }

                    intent.putExtra("liveId", liveId);
                    intent.putExtra("channel", ConnectApplication.getInstance().getResources().getString(R.string.LiveChannels));
                    intent.putExtra("userID", userId);
                    intent.putExtra("nickname", username);
                    intent.putExtra("dept", dept);
                    intent.putExtra("avatar", userAvatar);
                    // The extras for indices 1 and 2 are added only when at least three arguments
                    // are present. getBoolean(1) throws unless the value is a boolean or the
                    // string "true" or "false".
                    if (args.length() >= 3) {
                        intent.putExtra("IS_LIVEWARES", args.getBoolean(1));
                        intent.putExtra("LIVEWARES_URL", args.getString(2));
                    }
                    // Every live activity already on the stack is asked to back out; the new one
                    // is launched 500 ms after these back presses.
                    List<Activity> activitiyStack = AppManager.getActivityStack();
                    for (Activity activity : activitiyStack) {
                        if (activity instanceof ExLiveAVActivity || activity instanceof LiveAVActivity) {
                            activity.onBackPressed();
                        }
                    }
                    Observable.just(1)
                            .delay(500, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) throws Exception {
                                    // The new-task flag is set on the intent before launch.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // Registering the plugin makes Cordova route onActivityResult
                                    // for FLAG_CLOSE back to this instance.
                                    cordova.setActivityResultCallback(MXLiveStreamPlugin.this);
                                    cordova.startActivityForResult(MXLiveStreamPlugin.this, intent, FLAG_CLOSE);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {

                                }
                            });
                } else {
                    mCallbackContext.error(-1);
                }
            }, throwable -> callbackContext.error(String.valueOf(throwable.getMessage())));
            return true;
        } else if (TextUtils.equals(action, "exitRoom")) {
            // Backs out only the first matching activity, on its own UI thread, and returns true.
            // With no match, it returns false.
            List<Activity> activitiyStack = AppManager.getActivityStack();
            if (!activitiyStack.isEmpty()) {
                for (final Activity activity : activitiyStack) {
                    if (activity instanceof LiveAVActivity || activity instanceof ExLiveAVActivity) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                activity.onBackPressed();
                            }
                        });
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }


    /**
     * Adapts the SDK callback to Cordova: onError passes only the description string, and
     * onSuccess sends an empty success.
     */
    static class PluginTIMCallBack implements TIMCallBack {
        private CallbackContext mCallbackContext;

        PluginTIMCallBack(CallbackContext callbackContext) {
            this.mCallbackContext = callbackContext;
        }

        @Override
        public void onError(int code, String desc) {
            mCallbackContext.error(desc);
        }

        @Override
        public void onSuccess() {
            mCallbackContext.success();
        }
    }

    /**
     * Runs on the posting thread under EventBus's default thread mode and replies {"close":true}
     * to the most recent callback context.
     */
    @Subscribe
    public void onEvent(final LiveAVCloseEvent event) {
        try {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("close", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mCallbackContext.success(jsonObject);
        } catch (Exception e) {
            mCallbackContext.error(e.getMessage());
        }
    }

}
