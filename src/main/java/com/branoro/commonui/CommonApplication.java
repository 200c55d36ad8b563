/*
 * Abstract Application base that a concrete app extends to supply host, account, user, nickname,
 * image loading, logout and error reporting services to shared UI code. getAppContext casts the
 * BaseApplication singleton to this type, so it works only when the running Application is a
 * subclass. Most members are abstract; the rest default to 0, null, false or an empty body until a
 * subclass overrides them.
 */
package com.branoro.commonui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.request.RequestListener;
import com.drarezo.base.BaseApplication;
import com.branoro.commonui.model.UserInfo;

import io.reactivex.Observable;

import java.util.List;

/**
 * Function 公共app
 */

public abstract class CommonApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public static CommonApplication getAppContext() {
        // A ClassCastException results if the BaseApplication instance is not a CommonApplication
        // subclass.
        return (CommonApplication) CommonApplication.getInstance();
    }

    @Deprecated
    public static CommonApplication getApp() {
        return getAppContext();
    }

    @Deprecated
    public void loadHeadImage(final ImageView img, String uid, String uri) {
        // Delegates to the abstract three-argument loadProfilePicture with a null listener, so the
        // subclass decides how the image is loaded.
        loadProfilePicture(img, uid, null);
    }

    public abstract String getHost();

    public abstract int getServiceRecMode(int defaultValue);

    public abstract String getServerPackageName();

    @Deprecated
    public abstract String getAccessToken();

    public long getAccessTokenUpdateTime() {
        // Zero until a subclass overrides it.
        return 0;
    }

    public abstract String getLastUid();

    public abstract String getLastName();

    public abstract Object regLinkBean(FragmentActivity target);

    public abstract void unRegLinkBean(Object target);

    public abstract UserInfo getUserByUid(String uid);

    public abstract String getNickName(String groupId, String uid);

    public abstract String getNickName(String uid);

    public abstract List<UserInfo> getMembersById(String groupId);

    public abstract void createH5Extra(Object extra);

    public abstract Observable<String> logout();

    public abstract void reportError(Exception e);

    public abstract String getLanguage();

    public abstract String getBaseAppKey();

    public abstract boolean isLogin();

    public abstract void glidePause(Context context);

    public abstract void glideResume(Context context);


    public abstract void loadProfilePicture(ImageView view, String uid, RequestListener<Drawable> listener);

    /**
     * Empty unless a subclass overrides it, so calling it on the base implementation loads
     * nothing.
     */
    public void loadProfilePicture(ImageView view, String uid, boolean avatar, RequestListener<Drawable> listener) {

    }

    public void loadProfile(TextView textView, String uid, String defaultName, String imageUrl) {

    }


    public abstract void loadUrlImage(ImageView view, String url, int placeholderId);

    public Observable preLoadUsers(String... uids) {

        // Returns null unless overridden, so callers must check for null before subscribing.
        return null;
    }


    public boolean hasVideoConferenceDdnAccess() {
        // False unless a subclass overrides it.
        return false;
    }

}
