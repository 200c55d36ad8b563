/*
 * Bridges web-page actions to native screens and to instant-messaging, account and plugin services
 * reached through WebAidlManger.getInterface(), picking the branch in execute by action name.
 * Quick queries answer the page at once, while sharing, picture picking and avatar changes start
 * an activity for a result and answer later from onActivityResult. Those later answers go through
 * the shared mCallbackContext, and picture picking also reads dataType, which execute sets.
 * Changing the avatar runs as a chain: gallery, copy to a local file, crop, compress, upload, then
 * the reply to the page. Actions not matched here are passed to the superclass.
 */
package com.branoro.web.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.drarezo.base.BaseActivity;
import com.drarezo.http.result.Result;
import com.drarezo.http.rx.McObserver;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.log.MLog;
import com.drarezo.main.activity.MainBridgeActivity;
import com.drarezo.matisse.Matisse;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.api.model.UploadPhotoInfo;
import com.branoro.IApplication;
import com.branoro.commonui.CommonApplication;
import com.branoro.events.BottomBarEvent;
import com.branoro.model.ShareInfo;
import com.branoro.type.OrganizationActionType;
import com.branoro.utils.AppUtil;
import com.branoro.utils.TakePhotoUtil;
import com.branoro.web.WebAidlManger;
import com.branoro.web.cb.ITeamCreateCallback;
import com.branoro.wrap.R;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;

public class ConnectCommonPlugin extends MideaCommonPlugin {
    public static final String EXTRA_FILES = "files";
    /**
     * Request codes for startActivityForResult, checked again in onActivityResult; FLAG_CHAT is
     * used by homePage, which has no result branch here.
     */
    private static final int FLAG_SHARE = 0x02;
    private static final int FLAG_CHAT = 0x03;
    private static final int FLAG_VCARD = 0x04;
    private static final int FLAG_PICTURE = 0x05;
    private static final String METHOD_SHOW_DOCUMENT_FILES = "previewFiles";
    /**
     * Overwritten by every execute call, so a late activity result or async callback answers
     * whichever call came last.
     */
    private CallbackContext mCallbackContext;
    /**
     * Refreshed on each execute call; buildVCard, buildChat and buildShareChooser prefix it to
     * their intent action strings, so it must be set before they run.
     */
    private String packageName;
    /**
     * Output format for getPicture results: 1 sends file paths and any other value sends Base64
     * contents. execute sets it and onActivityResult reads it.
     */
    private int dataType = 0;

    /**
     * Returns false for a null callback or empty action without touching any state; every other
     * action either returns true or falls through to the superclass.
     */
    @Override
    public boolean execute(final String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if (callbackContext == null || TextUtils.isEmpty(action)) {
            return false;
        }
        // Stored before dispatch so that onActivityResult and the async callbacks below can still
        // reply after execute has returned.
        this.mCallbackContext = callbackContext;
        packageName = cordova.getActivity().getPackageName();
        init(callbackContext, action);
        // With one argument, the name is looked up through IModule: a match reports success with a
        // count of 1, and a miss reports an error naming it. With two arguments, success with 1 is
        // sent without any lookup. Null or empty args report an empty error.
        if ("getMessageUnread".equals(action)) {
            try {
                if (args != null) {
                    int len = args.length();
                    if (len > 0) {
                        if (len == 1) {
                            String name = args.optString(0);
                            if (WebAidlManger.getInterface().getIModule().queryForIdentifier(name) != null) {
                                int count = 1;
                                callbackContext.success(count);
                            } else {
                                callbackContext.error(name + " not exist!");
                            }
                        } else if (len == 2) {
                            boolean isGroup = args.optString(0).contains("@");
                            int count = 1;
                            callbackContext.success(count);
                        }
                        return true;
                    }
                }
                callbackContext.error("");
            } catch (Exception e) {
                MLog.e(e.getMessage());
                callbackContext.error("");
            }
            return true;
        } else if ("mcShare".equals(action)) {
            try {
                if (args != null && args.length() == 1) {
                    MLog.i("args.length:" + args.length());
                    JSONObject objParam = args.optJSONObject(0);
                    mcShare(objParam);
                } else {
                    callbackContext.error(context.getString(R.string.incomplete_share_content));
                }
            } catch (Exception e) {
                MLog.e(e.getMessage());
                callbackContext.error(context.getString(R.string.error_to_share));
            }
            return true;
        } else if ("chatMessage".equals(action)) {
            try {
                if (args != null && args.length() >= 1) {
                    String uid = args.optString(0);
                    String peerName = args.optString(1);
                    String appid = args.optString(2);
                    // Handles both an absent app id and the literal text "null", which is what
                    // optString gives for a JSON null, by using the base app key.
                    if (TextUtils.isEmpty(appid) || (!TextUtils.isEmpty(appid) && TextUtils.equals(appid, "null"))) {
                        appid = CommonApplication.getApp().getBaseAppKey();
                    }
                    // A local chat sid is built from the signed-in uid and the peer uid, then made
                    // unique for the pair of base key and target app id.
                    String localSid = SidManager.get().getChatSid(WebAidlManger.getInterface().getIApplication().getLastUid(), uid);
                    String sid = SidManager.get().createUniqueSid(localSid, CommonApplication.getApp().getBaseAppKey(), appid);
                    chat(sid, peerName, uid);
                    callbackContext.success();
                } else {
                    callbackContext.error(context.getString(R.string.incomplete_params));
                }
            } catch (Exception e) {
                MLog.e(e.getMessage());
                callbackContext.error(context.getString(R.string.error_launch));
            }
            return true;
        } else if ("chatPage".equals(action)) {
            try {
                JSONObject arg = args.optJSONObject(0);
                String type = arg.optString("type");
                switch (type) {
                    case "single":
                        String uid = arg.optJSONObject("user").optString("uid");
                        String appId = arg.optJSONObject("user").optString("appkey", CommonApplication.getApp().getBaseAppKey());
                        String name = arg.optJSONObject("user").optString("name");
                        String localsid = SidManager.get().getChatSid(WebAidlManger.getInterface().getIApplication().getLastUid(), uid);
                        String sid = WebAidlManger.getInterface().getIIM().getSid(localsid, appId);
                        // When the user object has no name, the peer uid is shown as the chat
                        // title.
                        chat(sid, TextUtils.isEmpty(name) ? uid : name, uid);
                        callbackContext.success();
                        break;

                    case "group":
                        String groupid = arg.optString("groupId");
                        String teamJson = WebAidlManger.getInterface().getIIM().getTeamInfoRemote(groupid);
                        // Gson returns null for null or empty JSON, which is how an unknown group
                        // reaches the error branch below.
                        TeamInfo teamInfo = new Gson().fromJson(teamJson, TeamInfo.class);
                        if (teamInfo != null) {
                            // Group chats use the group id as both sid and uid and pass no peer
                            // name.
                            chat(groupid, null, groupid);
                            callbackContext.success();
                        } else {
                            callbackContext.error("group (" + groupid + ") is not exist!");
                        }
                        break;
                    default:
                        callbackContext.error("unKnow type:" + type);
                }
            } catch (Exception e) {
                MLog.e(e.getMessage());
                callbackContext.error(e.getMessage());
            }
            return true;
        } else if (TextUtils.equals(action, "homePage")) {
            try {
                JSONObject object = args.optJSONObject(0);
                int tabIndex = object.optInt("tabIndex");
                Intent intent = new Intent(cordova.getActivity(), MainBridgeActivity.class);
                intent.putExtra("tabPosition", tabIndex);
                cordova.setActivityResultCallback(this);
                cordova.startActivityForResult(this, intent, FLAG_CHAT);
                callbackContext.success();
                listener.exit();
            } catch (Exception e) {
                MLog.e(e.getMessage());
                callbackContext.error(e.getMessage());
            }
            return true;
        } else if ("sendMessage".equals(action)) {
            try {
                JSONObject object = args.getJSONObject(0);
                String msg = WebAidlManger.getInterface().getIIM().sendMessage(object.toString());
                if (msg == null) {
                    callbackContext.success();
                } else {
                    callbackContext.error(msg);
                }
            } catch (Exception e) {
                MLog.e(e.getMessage());
                callbackContext.error(e.getMessage());
            }
        } else if ("vcard".equals(action)) {
            try {
                if (args != null && args.length() == 1) {
                    String uid = args.optString(0);
                    cordova.setActivityResultCallback(this);
                    cordova.startActivityForResult(this, buildVCard(uid), FLAG_VCARD);
                    callbackContext.success();
                } else {
                    callbackContext.error(context.getString(R.string.incomplete_params));
                }
            } catch (Exception e) {
                MLog.e(e.getMessage());
                callbackContext.error(context.getString(R.string.error_launch));
            }

        } else if ("createDisscuss".equals(action)) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("result", 0);
            jsonObject.put("msg", context.getString(R.string.error_create));

            try {
                if (args != null && args.length() >= 1) {
                    JSONArray jsonArray = args.optJSONArray(0);
                    String topic = jsonArray.optString(0);
                    // getJSONArray throws when the member list is missing, for example with a
                    // single argument, so that case ends in the catch with error_create.
                    JSONArray memberStr = args.getJSONArray(1);
                    JSONArray ownerStr = args.optJSONArray(2);
                    String owner = ownerStr.optString(0);
                    String[] members = new String[memberStr.length()];
                    for (int i = 0; i < memberStr.length(); i++) {
                        members[i] = memberStr.optString(i);
                    }
                    createDiscussionRoom(members, topic, owner);
                } else {
                    jsonObject.put("msg", context.getString(R.string.incomplete_params));
                    callbackContext.error(jsonObject);
                }

            } catch (Exception e) {
                MLog.e(e.getMessage());
                callbackContext.error(jsonObject);
            }

            return true;
        } else if ("H5InviteAndRemove".equals(action)) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("result", 0);
            jsonObject.put("msg", context.getString(R.string.error_operation));
            try {
                if (args == null || args.length() < 1) {
                    jsonObject.put("msg", context.getString(R.string.incomplete_params));
                    callbackContext.error(jsonObject);
                }
            } catch (Exception e) {
                MLog.e(e.getMessage());
                callbackContext.error(jsonObject);
            }
            return true;
        } else if ("intoDisscuss".equals(action)) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("result", 0);
            jsonObject.put("msg", context.getString(R.string.error_operation));

            try {
                if (args != null && args.length() >= 1) {
                    String teamId = args.optString(0);
                    String strTeam = WebAidlManger.getInterface().getIIM().getTeamInfoStr(teamId);
                    Gson gson = new Gson();
                    TeamInfo teamInfo = gson.fromJson(strTeam, TeamInfo.class);
                    if (teamInfo == null) {
                        jsonObject.put("result", -1);
                        jsonObject.put("msg", context.getString(R.string.error_team_info));
                        callbackContext.error(jsonObject);
                        return true;
                    }
                    chat(teamInfo.getTeam_id(), teamInfo.getName(), teamInfo.getTeam_id());
                    callbackContext.success();
                } else {
                    jsonObject.put("msg", context.getString(R.string.incomplete_params));
                    callbackContext.error(jsonObject);
                }

            } catch (Exception e) {
                MLog.e(e.getMessage());
                callbackContext.error(jsonObject);
            }

            return true;
        } else if ("getToken".equals(action)) {
            try {
                IApplication iApplication = WebAidlManger.getInterface().getIApplication();
                if (!TextUtils.isEmpty(iApplication.getLastUid())) {
                    String token = iApplication.getAccessToken();
                    if (!TextUtils.isEmpty(token)) {
                        callbackContext.success(token);
                    } else {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("result", 0);
                        jsonObject.put("msg", context.getString(R.string.tips_login_fail));
                        callbackContext.error(jsonObject);
                    }

                } else {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("result", 0);
                    jsonObject.put("msg", context.getString(R.string.tips_login_fail));
                    callbackContext.error(jsonObject);
                }
            } catch (RemoteException e) {
                MLog.e(e.getMessage());
                callbackContext.error(e.getMessage());
            }
            return true;
        } else if ("hideBottomBar".equals(action)) {
            BottomBarEvent bottomBarEvent = new BottomBarEvent(false);
            EventBus.getDefault().post(bottomBarEvent);
            return true;
        } else if ("showBottomBar".equals(action)) {
            BottomBarEvent bottomBarEvent = new BottomBarEvent(true);
            EventBus.getDefault().post(bottomBarEvent);
            return true;
        } else if ("updateTabUnread".equals(action)) {
            if (args != null && args.length() >= 2) {
                int count = args.getInt(0);
                String tag = args.getString(1);
                try {
                    WebAidlManger.getInterface().getIPlugin().updateTabUnread(count, tag);
                    mCallbackContext.success("操作成功");
                } catch (RemoteException e) {
                    MLog.e(e.getMessage());
                    mCallbackContext.error(e.getMessage());
                }
            } else {
                mCallbackContext.error("参数不足");
            }
            return true;
        } else if ("getPicture".equals(action)) {

            requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                if (granted) {
                    if (args != null && args.length() >= 1) {
                        dataType = 0;
                        if (args.length() > 1) {//1 returns file paths, anything else returns base64 data
                            dataType = args.getInt(1);
                        }
                        Intent intent = WebAidlManger.getInterface().getIPlugin().getMatisseIntent(args.toString());
                        cordova.startActivityForResult(this, intent, FLAG_PICTURE);
                    }
                } else {
                    callbackContext.error(context.getString(R.string.permission_camera_failed));
                }
            }, throwable -> {
                MLog.e(throwable);
            });
            return true;
        } else if (TextUtils.equals(action, METHOD_SHOW_DOCUMENT_FILES)) {
            if (args == null) {
                return false;
            }

            try {
                List<String> titleArray = new ArrayList<>(args.length());
                List<String> urlArray = new ArrayList<>(args.length());
                for (int i = 0; i < args.length(); i++) {
                    JSONObject obj = args.getJSONObject(i);
                    titleArray.add(obj.optString("title"));
                    urlArray.add(obj.optString("url"));
                }

                // Only an empty args array reaches this error; objects missing a title or url
                // still add "" entries.
                if (titleArray.size() == 0) {
                    callbackContext.error("参数不能为空");
                    return true;
                }

                // The viewer is started by an implicit action derived from the app package, with
                // no result expected, so success is reported right after launch.
                Intent intent = new Intent(cordova.getActivity().getPackageName() + ".PdfPagerActivity");
                intent.putExtra("titleArray", titleArray.toArray(new String[0]));
                intent.putExtra("urlArray", urlArray.toArray(new String[0]));
                cordova.getActivity().startActivity(intent);
                callbackContext.success();
            } catch (Exception e) {
                MLog.e(e);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("result", false);
                jsonObject.put("msg", e);
                callbackContext.error(jsonObject);
            }
            return true;
        } else if (TextUtils.equals(action, "changeAvatar")) {
            requestPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(isSuccess -> {
                        if (isSuccess) {
                            TakePhotoUtil.takeGallery(cordova, this);
                        } else {
                            callbackContext.error(R.string.permission_camera_failed);
                        }
                    }, throwable -> {
                        callbackContext.error(R.string.permission_camera_failed);
                    });
            return true;
        }
        return super.execute(action, args, callbackContext);
    }

    /**
     * Starts the chat screen with startActivity rather than for a result, so nothing comes back to
     * onActivityResult.
     */
    private void chat(String sid, String peerName, String uid) {
        cordova.getActivity().startActivity(buildChat(sid, peerName, uid)); /*直接启动*/
    }

    /**
     * A null argument throws here so that the caller's catch reports the share error.
     */
    private void mcShare(JSONObject args) {
        if (args == null) {
            throw new NullPointerException("JSONObject arg is null");
        }
        ShareInfo info = ShareInfo.parse(args);
        Intent intent = buildShareChooser();
        intent.putExtra("share", info);
        // The result callback is registered before launch so that the chooser's result is routed
        // to this plugin's onActivityResult.
        cordova.setActivityResultCallback(this);
        cordova.startActivityForResult(this, intent, FLAG_SHARE);
    }


    /**
     * The outcome comes through the ITeamCreateCallback stub and is sent via mCallbackContext,
     * since execute has already returned. An empty reply maps to result 0 with
     * error_create_team_chat, and a team JSON maps to result 1 with its id under "disscussId".
     */
    private void createDiscussionRoom(String[] members, String topic, String owner) {
        try {
            WebAidlManger.getInterface().getIIM().createGroup(members, topic, owner, new ITeamCreateCallback.Stub() {
                @Override
                public void call(String json) throws RemoteException {
                    JSONObject jsonObject = new JSONObject();
                    if (TextUtils.isEmpty(json)) {
                        try {
                            jsonObject.put("result", 0);
                            jsonObject.put("msg", context.getString(R.string.error_create_team_chat));
                            mCallbackContext.error(jsonObject);
                        } catch (JSONException e) {
                            MLog.e(e);
                        }
                    } else {
                        try {
                            Gson gson = new Gson();
                            TeamInfo team = gson.fromJson(json, TeamInfo.class);
                            jsonObject.put("result", 1);
                            jsonObject.put("disscussId", team.getTeam_id());
                        } catch (JSONException e) {
                            // A JSONException here is only logged, and success is still sent with
                            // whatever fields were already set.
                            MLog.e(e.getMessage());
                        }
                        mCallbackContext.success(jsonObject);
                    }
                }
            });
        } catch (RemoteException e) {
            // A failed remote call answers with a plain string rather than the JSON payload that
            // the callback sends.
            MLog.e(e.getMessage());
            mCallbackContext.error(context.getString(R.string.error_create_team_chat));
        }
    }

    /**
     * Sends results by request code to the page's stored callback. The share and picture branches
     * do nothing when no callback is stored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FLAG_SHARE) {
            if (mCallbackContext != null) {
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // The chooser returns its selections as a "mips" string array, copied in
                        // order into a JSON array. A missing array throws and ends in the catch
                        // with error_to_share.
                        String[] mips = intent.getStringArrayExtra("mips");
                        JSONArray jsonArr = new JSONArray();
                        for (int i = 0; i < mips.length; i++) {
                            jsonArr.put(mips[i]);
                        }
                        mCallbackContext.success(jsonArr);
                    } catch (Exception e) {
                        MLog.e(e.getMessage());
                        mCallbackContext.error(context.getString(R.string.error_to_share));
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    mCallbackContext.error(context.getString(R.string.share_has_canceled));
                } else {
                    mCallbackContext.error(context.getString(R.string.error_to_share));
                }
                return;
            }

        } else if (requestCode == FLAG_PICTURE) {
            if (mCallbackContext != null) {

                if (resultCode == Activity.RESULT_OK) {
                    MLog.i("Matisse:RESULT_OK");
                    JSONArray jsonArray = new JSONArray();
                    // With dataType 1 the paths are returned at once on the calling thread.
                    // Otherwise every file is read and Base64-encoded on the io scheduler, and the
                    // callback is fired from that thread.
                    if (dataType == 1) {
                        for (String path : Matisse.obtainPathResult(intent)) {
                            jsonArray.put(path);
                            MLog.i("Matisse:Uri" + path);
                        }
                        mCallbackContext.success(jsonArray);
                    } else {
                        Flowable.just(Matisse.obtainPathResult(intent))
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io())
                                .subscribe(new Consumer<List<String>>() {
                                    @Override
                                    public void accept(List<String> paths) throws Exception {
                                        // jsonArray keeps the order of the picked paths, so entry
                                        // i of the reply matches picked item i; any read failure
                                        // skips all output and goes to the error consumer.
                                        for (String path : paths) {
                                            MLog.i("Matisse:Path" + path);
                                            String base64Str = encodeBase64File(path);
                                            jsonArray.put(base64Str);
                                            MLog.i("Matisse:Base64>>转换成功");
                                        }
                                        mCallbackContext.success(jsonArray);
                                        MLog.i("Matisse:返回给H5");
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        MLog.e(throwable.getMessage());
                                        mCallbackContext.error(throwable.getMessage());
                                    }
                                });
                    }
                } else if (resultCode != Activity.RESULT_CANCELED) {
                    mCallbackContext.error("error");
                } else {
                    mCallbackContext.error(context.getString(R.string.cancel));
                }
                return;
            }
        } else if (requestCode == TakePhotoUtil.REQUEST_CODE_GALLERY) {
            if (resultCode == Activity.RESULT_OK) {
                if (activity instanceof BaseActivity) {
                    createIconInLocal(((BaseActivity) activity), intent);
                } else {
                    mCallbackContext.error("error");
                }
            } else {
                mCallbackContext.error(context.getString(R.string.cancel));
            }
        } else if (requestCode == TakePhotoUtil.REQUEST_CODE_CROP_IMAGE) {
            if (resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(intent.getStringExtra("image-path"))) {
                Observable.just(intent.getStringExtra("image-path"))
                        .subscribeOn(Schedulers.io())
                        .map(s -> {
                            String cachePath = cordova.getActivity().getExternalCacheDir().getPath();
                            return Luban.with(cordova.getActivity()).load(s).setTargetDir(cachePath).ignoreBy(200).get();
                        })
                        .compose(bindToLifecycle())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new McObserver<List<File>>(cordova.getActivity()) {
                            @Override
                            public void onSuccess(List<File> files) throws Exception {
                                // Only the first compressed file is uploaded, since one crop
                                // produces one image.
                                if (files != null && files.size() > 0) {
                                    String path = files.get(0).getPath();
                                    uploadPhoto(path);
                                } else {
                                    mCallbackContext.error("");
                                }
                            }

                            @Override
                            public void onFailed(Throwable throwable) {
                                MLog.e(throwable.getMessage());
                                mCallbackContext.error(throwable.getMessage());

                            }

                            @Override
                            public void report(Context context, Throwable reportMessage) {
                                MLog.e(reportMessage.getMessage());
                            }
                        });
            } else {
                mCallbackContext.error("error");
            }
        }
    }

    /**
     * 上传头像
     */
    private void uploadPhoto(String path) {
        try {
            IApplication iApplication = WebAidlManger.getInterface().getIApplication();
            uploadPhoto(iApplication.getAccessToken(), path).map(Result::getData)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> {
                        if (activity instanceof BaseActivity) {
                            ((BaseActivity) activity).showLoading();
                        }
                    })
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnTerminate(() -> {
                        if (activity instanceof BaseActivity) {
                            ((BaseActivity) activity).hideTipsDialog();
                        }
                    })
                    .subscribe(uploadPhotoInfo -> {
                        if (uploadPhotoInfo == null || TextUtils.isEmpty(uploadPhotoInfo.getUrl())) {
                            mCallbackContext.error("");
                        } else {
                            iApplication.updateUserAvatar(uploadPhotoInfo.getUrl());
                            mCallbackContext.success(uploadPhotoInfo.getUrl());
                        }
                    }, throwable -> {
                        mCallbackContext.error("");
                    });
        } catch (RemoteException e) {
            mCallbackContext.error("error");
            e.printStackTrace();
        }
    }


    /**
     * Returns the upload Observable unchanged; the caller chooses its threads.
     */
    private Observable<Result<UploadPhotoInfo>> uploadPhoto(String token, String path) {
        return MucSdk.getInstance().uploadPhoto(token, path);
    }

    /**
     * 裁剪vCard头像
     */
    private void createIconInLocal(BaseActivity activity, Intent intent) {
        final String imagePath = TakePhotoUtil.createCropImagePath();
        Observable.just(intent)
                .subscribeOn(AppUtil.chatPool())
                .doOnNext(picked -> {
                    InputStream inputStream = activity.getContentResolver().openInputStream(picked.getData());
                    FileOutputStream fileOutputStream = new FileOutputStream(new File(imagePath));
                    TakePhotoUtil.copyStream(inputStream, fileOutputStream);
                    fileOutputStream.close();
                })
                .compose(activity.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Intent picked) -> TakePhotoUtil.startCropImage(cordova, this, imagePath), MLog::e);
    }

    /**
     * 将文件转成base64 字符串
     *
     * @param path 文件路径
     */

    private String encodeBase64File(String path) throws Exception {
        File file = new File(path);
        FileInputStream inputFile = new FileInputStream(file);
        byte[] buffer = new byte[(int) file.length()];
        inputFile.read(buffer);
        inputFile.close();
        return Base64.encodeToString(buffer, Base64.DEFAULT);
    }

    /**
     * The uid extra is left out when uid is empty.
     */
    private Intent buildVCard(String uid) {
        Intent intent = new Intent(packageName + ".VCardActivity");
        if (!TextUtils.isEmpty(uid)) {
            intent.putExtra("uid", uid);
        }
        return intent;

    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is set with setFlags, which replaces any earlier flags on this
     * intent.
     */
    private Intent buildChat(String sid, String peerName, String uid) {
        Intent intent = new Intent(packageName + ".V5ChatActivity");
        intent.putExtra("sid", sid);
        intent.putExtra("name", peerName);
        intent.putExtra("uid", uid);
        intent.putExtra("rollback", 2);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Opens the chooser in single-pick mode with the SHARE action type; its picks return as the
     * "mips" extra read in onActivityResult.
     */
    private Intent buildShareChooser() {
        Intent intent = new Intent(packageName + ".ChooseActivity");
        intent.putExtra("isChoonse", false);
        intent.putExtra("isSingle", true);
        intent.putExtra("actionType", OrganizationActionType.SHARE);
        return intent;
    }
}
