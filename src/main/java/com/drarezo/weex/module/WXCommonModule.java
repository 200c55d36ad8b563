/*
 * Bridges Weex JavaScript calls to native Android screens and helpers. User info, page opening,
 * PDF and widget display are passed straight to MideaCommon. Scanning, contact choosing and
 * sharing instead launch an activity with startActivityForResult, and onActivityResult answers
 * later, choosing the reply by request code. Those deferred calls keep their callback in the
 * single shared jsCallback field, so only the most recent pending request can be answered. The
 * file helpers turn a path or content URI into Base64 text, or open it in a viewer chosen by its
 * MIME type.
 */
package com.drarezo.weex.module;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.drarezo.im.api.model.UserIdentifierInfo;
import com.drarezo.log.MLog;
import com.drarezo.weex.impl.MideaCommon;
import com.branoro.common.sdk.util.rxpermissions.RxPermissionsUtils;
import com.branoro.commonui.activity.BaseActivity;
import com.branoro.map.sdk.util.SystemUtil;
import com.branoro.model.OrganizationDepart;
import com.branoro.model.OrganizationNode;
import com.branoro.model.ShareInfo;
import com.branoro.type.OrganizationActionType;
import com.branoro.utils.AppUtil;
import com.branoro.wrap.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.weex.annotation.JSMethod;
import org.apache.weex.bridge.JSCallback;
import org.apache.weex.common.WXModule;
import org.json.JSONException;

public class WXCommonModule extends WXModule {
    /**
     * Host activity used for the last launch; it is reassigned from the instance context just
     * before each startActivityForResult.
     */
    private Activity activity = null;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; FLAG_SCAN
     * and FLAG_GET_DEPT_LIST both equal 1, and code 1 is handled by the scan branch.
     */
    private static final int FLAG_GET_USER_LIST = 0;
    private static final int FLAG_GET_DEPT_LIST = 1;
    private static final int FLAG_DEPART_CHOOSE = 2;
    private static final int FLAG_SCAN = 1;
    private static final int FLAG_SHARE = 3;

    private AtomicBoolean scanStarted  = new AtomicBoolean();
    /**
     * Callback of the latest deferred request; scan, orgSingleSelect, orgMultiSelect and mcShare
     * each overwrite it, and onActivityResult replies through it.
     */
    private JSCallback jsCallback;

    @JSMethod(uiThread = true)
    public void getUser(JSCallback callback) {
        MideaCommon.getUserInfo(mWXSDKInstance.getContext(), callback);
    }

    @JSMethod(uiThread = true)
    public void openWeexPage(JSONObject data, JSCallback callback) {
        // The cast requires the Weex context to be a BaseActivity; any other context type throws
        // ClassCastException.
        activity = (BaseActivity) mWXSDKInstance.getContext();
        MideaCommon.openWeexPage(data, activity,callback);
    }

    @JSMethod
    public void showPDF(JSONObject data, JSCallback callback) {
        MideaCommon.showPDF(mWXSDKInstance.getContext(), data, callback);
    }

    /**
     * Asks for camera permission, and the subscriber shows a toast when it is denied. Once the
     * permission stream terminates, the actual permission is checked again before the capture
     * screen opens, and its result arrives under FLAG_SCAN.
     */
    @JSMethod
    public void scan(JSCallback callback){
        jsCallback = callback;
        RxPermissionsUtils.request(mWXSDKInstance.getContext(), Manifest.permission.CAMERA)
                .doOnTerminate(()->{
                    if (!AppUtil.hasCameraPermission(mWXSDKInstance.getContext())) {
                        return;
                    }
                    // The implicit intent's action is the app package name plus
                    // ".CaptureActivity", so it resolves only to a screen that declares that
                    // action.
                    Intent intent = new Intent(mWXSDKInstance.getContext().getPackageName() + ".CaptureActivity");
                    intent.putExtra("from", FLAG_SCAN);
                    intent.putExtra("show_manual_input", true);
                    activity = (BaseActivity) mWXSDKInstance.getContext();
                    activity.startActivityForResult(intent, FLAG_SCAN);
                    scanStarted.set(true);
                }).subscribe(granted -> {
            if(!granted){
                Toast.makeText(mWXSDKInstance.getContext(), R.string.permission_camera_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @JSMethod
    public void showWidget(JSONArray mips , JSCallback callback) {
        MideaCommon.showWidget(mWXSDKInstance.getContext(), mips,callback);
    }

    /**
     * Opens the contact chooser in single-select mode with no preselected users; the reply arrives
     * under FLAG_GET_USER_LIST.
     */
    @JSMethod
    public void orgSingleSelect(JSCallback callback) {
        jsCallback = callback;
        activity = (Activity) mWXSDKInstance.getContext();
        activity.startActivityForResult(buildContactChooser(true, true, "contactPlugin", null),FLAG_GET_USER_LIST);
    }

    /**
     * Expects param.names as a comma-separated string; for example "a,b" yields two
     * UserIdentifierInfo entries whose accounts are passed as preselected uids, and an empty
     * string yields an empty list.
     */
    @JSMethod
    public void orgMultiSelect(JSONObject param,JSCallback callback) {
        jsCallback = callback;
        ArrayList<UserIdentifierInfo> userList = new ArrayList<>();
        try {
            // A null param or a missing names key makes this line throw, and the catch replies
            // with an error string without opening the chooser.
            if(!TextUtils.isEmpty(param.get("names").toString())){
                String[] jids = param.get("names").toString().split(",");
                for(int i = 0;i<jids.length;i++){
                    userList.add(UserIdentifierInfo.ConstantPool.obtain(jids[i], null));
                }
            }
        } catch (Exception e) {
            MLog.e(e);
            jsCallback.invoke("入参不正确");
            return;
        }
        activity = (Activity) mWXSDKInstance.getContext();
        activity.startActivityForResult(buildContactChooser(true, false, "contactPluginNotDel", userList), FLAG_GET_USER_LIST);
    }

    /**
     * A null param does nothing and never calls back; a parse failure replies "分享失败" at once, and
     * otherwise the reply arrives in onActivityResult under FLAG_SHARE.
     */
    @JSMethod
    public void mcShare(JSONObject param, JSCallback callback){
        jsCallback = callback;
        activity = (Activity) mWXSDKInstance.getContext();
        if (param != null){
            try {
                ShareInfo shareInfo = parse(param);
                Intent intent = buildShareChooser();
                intent.putExtra("share", shareInfo);
                activity.startActivityForResult(intent, FLAG_SHARE);
            } catch (Exception e) {
                callback.invoke("分享失败");
            }
        }
    }

    @JSMethod
    public void showSoftKeyBoard(JSCallback callback) {
        SystemUtil.toggleSoftInput((Activity) mWXSDKInstance.getContext());
    }

    @JSMethod
    public void hideSoftKeyBoard(JSCallback callback) {
        SystemUtil.hideSoftInput((Activity) mWXSDKInstance.getContext());
    }

    /**
     * The file path is read from the key "base64", and the encoded content is returned under that
     * same key, as in {"base64":"..."}; an IOException replies with only its message.
     */
    @JSMethod
    public void getBase64(JSONObject param, JSCallback callback) {
        String key = "base64";
        String filePath = param.getString(key);
        JsonObject result = new JsonObject();
        try {
            result.addProperty(key, readFile(mWXSDKInstance.getContext(), filePath));
            callback.invoke(result.toString());
        } catch (IOException e) {
            e.printStackTrace();
            callback.invoke(e.getMessage());
        }
    }

    @JSMethod
    public void openByMimeType(JSONObject param, JSCallback callback) {
        String filePath = param.getString("url");
        try {
            openMimeType(filePath);
        } catch (Exception e) {
            e.printStackTrace();
            callback.invoke(e.getMessage());
        }
    }

    /**
     * The decoded URL is used only to guess the MIME type from its extension; the intent itself
     * carries the trimmed but still encoded string as its data URI.
     */
    private void openMimeType(String absFile) throws Exception{
        if (absFile == null) {
            return;
        }
        absFile = absFile.trim();
        String decodedFile = URLDecoder.decode(absFile, "utf-8");
        String mimeType = getMimeType(decodedFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK lets the start succeed when the Weex context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.parse(absFile),mimeType);
        mWXSDKInstance.getContext().startActivity(intent);
    }

    /**
     * Looks up the type by file extension in the JDK file name map, which returns null for unknown
     * extensions and leaves the intent with a null type.
     */
    public static String getMimeType(String fileUrl) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        return fileNameMap.getContentTypeFor(fileUrl);
    }

    /**
     * A path that doesn't name an existing file is treated as a URI and read through the content
     * resolver in 8192-byte chunks, while an existing file is read into an array sized to its
     * length. NO_WRAP keeps the Base64 output on one line.
     */
    private static String readFile(Context context, String fileName) throws IOException {
        File file = new File(fileName);
        byte[] buffer = null;
        if (!file.exists()) {
            Uri uri = Uri.parse(fileName);
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int len;
            while ((len = inputStream.read(chunk)) != -1) {
                out.write(chunk, 0, len);
            }
            buffer = out.toByteArray();
            inputStream.close();
        } else {
            FileInputStream fin = new FileInputStream(file);
            buffer = new byte[(int) file.length()];
            fin.read(buffer);
            fin.close();
        }
        return Base64.encodeToString(buffer, Base64.NO_WRAP);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results are dropped, except for share and user-list requests, which still report
        // back; for example, a cancelled scan returns here without calling JS, while a cancelled
        // contact choice replies with result false.
        if (resultCode != Activity.RESULT_OK && requestCode != FLAG_SHARE && requestCode != FLAG_GET_USER_LIST) {
            return;
        }
        switch (requestCode) {
            case FLAG_GET_USER_LIST:
                try {
                    org.json.JSONObject m = new org.json.JSONObject();
                    Bundle bundle = data != null ? data.getExtras() : null;
                    // result defaults to false when data is null or the chooser set no flag.
                    boolean result = data != null && data.getBooleanExtra("EXTRA_CHOOSE_RESULT", false);

                    if (bundle != null && bundle.containsKey("EXTRA_CHOOSE_USER")) {
                        String array = data.getStringExtra("EXTRA_CHOOSE_USER");
                        m.put("result", result);
                        // EXTRA_CHOOSE_USER must hold a JSON array string; anything else makes
                        // JSONArray throw, and the catch replies "错误".
                        m.put("array", new org.json.JSONArray(array));
                    } else {
                        m.put("result", result);
                        // Without a user extra, array becomes an empty string rather than an empty
                        // JSON array, as in {"result":false,"array":""}.
                        m.put("array", "");
                    }
                    if (jsCallback != null)
                        jsCallback.invoke(m.toString());
                } catch (JSONException e) {
                    MLog.e(e.getLocalizedMessage());
                    jsCallback.invoke("错误");
                }
                break;
            case FLAG_DEPART_CHOOSE:// 选择部门
                try {
                    Gson gson = new Gson();
                    String findResultStr = data.getStringExtra("choose_depart");
                    // Gson turns the choose_depart JSON into department objects, and each one is
                    // read as an OrganizationNode for its id and name, giving entries like
                    // {"orgId":...,"orgName":...}.
                    OrganizationDepart[] orgs = gson.fromJson(findResultStr, OrganizationDepart[].class);
                    if (orgs != null && orgs.length > 0) {
                        org.json.JSONArray array = new org.json.JSONArray();
                        for (OrganizationNode node : orgs) {
                            org.json.JSONObject m = new org.json.JSONObject();
                            m.put("orgId", node.getId());
                            m.put("orgName", node.getName());
                            array.put(m);
                        }
                        org.json.JSONObject m = new org.json.JSONObject();
                        m.put("array", array);
                        m.put("result", true);
                        jsCallback.invoke(m.toString());
                        MLog.i("chooseDepart : " + m.toString());
                    } else {
                        // A null or empty parse result replies with an empty array and result
                        // false.
                        org.json.JSONObject m = new org.json.JSONObject();
                        m.put("array", new org.json.JSONArray());
                        m.put("result", false);
                        jsCallback.invoke(m.toString());
                        MLog.i("chooseDepart : empty");
                    }
                } catch (Exception e) {
                    jsCallback.invoke("error occurred:" + e.getMessage());
                    e.printStackTrace();
                }
                break;
            case FLAG_SCAN:
                // Only RESULT_OK reaches this branch, because the guard drops every other result
                // for this code; the reply has the form {"text":...,"format":...}.
                String result = data.getStringExtra("SCAN_RESULT");
                String resultType = data.getStringExtra("SCAN_RESULT_TYPE");
                try {
                    org.json.JSONObject m = new org.json.JSONObject();
                    m.put("text", result);
                    m.put("format", resultType);
                    if(jsCallback!=null){
                        jsCallback.invoke(m.toString());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    jsCallback.invoke(e.getMessage());
                }
                break;
            case FLAG_SHARE:
                // Share results bypass the guard, so every outcome gets an answer: OK sends the
                // chosen mips strings as a JSON array, while a cancel or any other code sends a
                // localized message.
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        String[] mips = data.getStringArrayExtra("mips");
                        org.json.JSONArray array = new org.json.JSONArray();
                        for (int i = 0; i < mips.length; i++) {
                            array.put(mips[i]);
                        }
                        // The JSONArray object itself is passed, not its string form.
                        jsCallback.invoke(array);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (resultCode == Activity.RESULT_CANCELED) {
                    jsCallback.invoke(mWXSDKInstance.getContext().getString(R.string.share_has_canceled));
                } else {
                    jsCallback.invoke(mWXSDKInstance.getContext().getString(R.string.error_to_share));
                }


                break;

        }


    }

    /**
     * 构建联系人选择器
     *
     * @param isChoonse 是否选择联系人
     * @param isSingle  是否单选
     * @param plugin    来源插件名
     * @param userList  需要显示的的联系人
     */
    private Intent buildContactChooser(boolean isChoonse, boolean isSingle, String plugin, ArrayList<UserIdentifierInfo> userList) {
        // Uses the same package-prefixed implicit action style as the scanner; the chooser is made
        // non-cancelable, allows choosing oneself and uses CREATE_GROUP as its action type.
        Intent intent = new Intent(mWXSDKInstance.getContext().getPackageName() + ".ContactChooserActivity");
        intent.putExtra("isChoonse", isChoonse);
        intent.putExtra("isSingle", isSingle);
        intent.putExtra("actionType", OrganizationActionType.CREATE_GROUP);
        intent.putExtra("cancelAble", false);
        intent.putExtra("canChooseOwn", true);
        if (plugin != null) {
            intent.putExtra("from", plugin);
        }
        // Only the accounts are passed, as a uids string list; a null list leaves the extra out
        // entirely.
        if (userList != null) {
            ArrayList<String> uids = new ArrayList<>();
            for (UserIdentifierInfo user : userList) {
                uids.add(user.getAccount());
            }
            intent.putStringArrayListExtra("uids", uids);
        }
        return intent;
    }

    /**
     * 构建分享用的联系人选择器
     */
    private Intent buildShareChooser() {
        // Targets the same chooser action but uses the SHARE action type and sets no single-select
        // flag.
        Intent intent = new Intent(mWXSDKInstance.getContext().getPackageName() + ".ContactChooserActivity");
        intent.putExtra("isChoonse", false);
        intent.putExtra("actionType", OrganizationActionType.SHARE);
        return intent;
    }

    /**
     * Copies fixed JSON keys into a ShareInfo; a missing string key becomes null, but a missing
     * actionType or shareRange unboxes a null Integer and throws NullPointerException.
     */
    public static ShareInfo parse(JSONObject json) {
        String title = json.getString("title");
        String subTitle = json.getString("subTitle");
        String action = json.getString("action");
        String widgetId = json.getString("widgetId");
        String widgetExtra = json.getString("widgetExtra");
        String url = json.getString("url");
        String imageUrl = json.getString("imageUrl");
        int type = json.getInteger("actionType");
        String send2JID = json.getString("sendJid");
        int share2range = json.getInteger("shareRange");
        String sharePageTitleName = json.getString("sharePageTitle");
        String sid = json.getString("sid");
        ShareInfo shareInfo = new ShareInfo(title,
                subTitle, action, widgetId, widgetExtra, url, imageUrl, type, send2JID, share2range, sid);
        // The share page title is not a constructor argument, so it is set afterwards.
        shareInfo.setSharePageTitle(sharePageTitleName);
        return shareInfo;
    }

}
