/*
 * Extends a base user plugin with a "getUserAvatar" action and passes every other action to the
 * base class. It reads the current user and app key from the host application over the AIDL
 * interface. It answers with the stored photo string when that is non-empty; otherwise it answers
 * with a file URI of a local head image if that file exists, or else with an empty error.
 */
package com.branoro.web.plugin;

import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.drarezo.muc.api.model.UserInfo;
import com.branoro.IApplication;
import com.branoro.glide.GlideUtil;
import com.branoro.model.OrganizationUser;
import com.branoro.web.WebAidlManger;

import java.io.File;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class McUserPlugin extends MideaUserPlugin {
    private CallbackContext mCallbackContext;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Every call overwrites this stored callback, which the avatar branch answers through.
        this.mCallbackContext = callbackContext;
        if ("getUserAvatar".equals(action)) {
            OrganizationUser organizationUser = null;
            try {
                // A RemoteException leaves organizationUser null, which leads to the empty error
                // branch below.
                IApplication iApplication = WebAidlManger.getInterface().getIApplication();
                UserInfo userInfo = iApplication.getCurrentUser5().getUserInfo();
                organizationUser = new OrganizationUser();
                organizationUser.setPhoto(iApplication.getAvatar(userInfo.getUid(), iApplication.getAppkey()));
                organizationUser.setUid(userInfo.getUid());
                organizationUser.setAppkey(iApplication.getAppkey());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            if (organizationUser != null) {
                if (!TextUtils.isEmpty(organizationUser.getPhoto())) {
                    mCallbackContext.success(organizationUser.getPhoto());
                } else {
                    try {
                        File headFile = GlideUtil.getContactHeadFile(cordova.getActivity(), organizationUser.getUid(), organizationUser.getAppkey());
                        if (headFile.exists()) {
                            Uri imageUri = Uri.fromFile(headFile);
                            mCallbackContext.success(imageUri.toString());
                        } else {
                            mCallbackContext.error("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                mCallbackContext.error("");
            }
            return true;
        }
        return super.execute(action, args, callbackContext);
    }

    /**
     * Left empty, so this class adds no fields to userObject.
     */
    @Override
    protected void customUser(JSONObject userObject) {

    }
}
