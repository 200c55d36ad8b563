package com.branoro.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.SizeUtils;
import com.branoro.glide.signature.AvatarSignature;
import com.branoro.glide.signature.GroupAvatarSignature;
import com.branoro.glide.target.UserTarget;
import com.branoro.map.en.R;
import com.branoro.model.OrganizationUser;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Avatar and icon loading used across the app: user avatars through mc://user, group avatars
 * through mc://group (keyed by the avatar signatures so that updateHeaderCache refreshes them),
 * plain URLs and resources.
 */
public final class GlideUtil {

    private GlideUtil() {
    }

    public static void createContactHead(ImageView imageView, String uid) {
        createContactHead(imageView, uid, null, true, null);
    }

    public static void createContactHead(ImageView imageView, String uid, String appkey) {
        createContactHead(imageView, uid, appkey, true, null);
    }

    public static void createContactHead(ImageView imageView, String uid, boolean isRatio, RequestListener<Drawable> listener) {
        createContactHead(imageView, uid, null, isRatio, listener);
    }

    /** The sender's avatar of a message. */
    public static void createContactHead(ImageView imageView, IMMessage message) {
        createContactHead(imageView, message.getFId(), message.getfApp());
    }

    /**
     * The user's avatar. isRatio gives it the profile shape (cropped, rounded corners); without it
     * the picture is shown whole, as in the picture viewer.
     */
    public static void createContactHead(ImageView imageView, String uid, String appkey, boolean isRatio, RequestListener<Drawable> listener) {
        Context context = imageView.getContext();
        GlideRequest<Drawable> request = GlideApp.with(imageView)
                .load(McUri.toUserUri(uid, appkey).build())
                .signature(new AvatarSignature(context, uid == null ? "" : uid))
                .placeholder(R.drawable.wrap_default_profile_icon)
                .error(R.drawable.wrap_default_profile_icon)
                .listener(listener);
        if (isRatio) {
            request = request.transform(new CenterCrop(), createProfileTransform(context));
        }
        request.into(imageView);
    }

    public static void loadContactHead(ImageView imageView, OrganizationUser user, RequestListener<Drawable> listener) {
        createContactHead(imageView, user.getUid(), user.getAppkey(), true, listener);
    }

    /** The user's data (name, position...) delivered to the target; empId, when known, goes along. */
    public static void loadContactInfo(UserTarget<? extends View> target, String empId, String uid, String appkey) {
        GlideApp.with(target.getView())
                .as(OrganizationUser.class)
                .load(McUri.toGetUserUri(appkey, uid, empId))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontTransform()
                .dontAnimate()
                .into(target);
    }

    public static void loadHeadFromUrl(ImageView imageView, String url) {
        GlideApp.with(imageView)
                .load(url)
                .placeholder(R.drawable.wrap_default_profile_icon)
                .error(R.drawable.wrap_default_profile_icon)
                .transform(new CenterCrop(), createProfileTransform(imageView.getContext()))
                .into(imageView);
    }

    public static void loadModuleIcon(ImageView imageView, String url) {
        Context context = imageView.getContext();
        GlideApp.with(imageView)
                .load(url)
                .placeholder(getImagePlaceholderDrawable(context))
                .error(getImageErrorDrawable(context))
                .transform(new CenterCrop(), createProfileTransform(context))
                .into(imageView);
    }

    public static void loadFromResId(ImageView imageView, int resId) {
        GlideApp.with(imageView).load(resId).into(imageView);
    }

    public static void loadGroupHead(ImageView imageView, TeamInfo teamInfo) {
        loadGroupHead(imageView, teamInfo, false);
    }

    /**
     * The group's avatar. refresh renews the group's signature first, so a changed avatar is
     * fetched again instead of read from the cache.
     */
    public static void loadGroupHead(ImageView imageView, TeamInfo teamInfo, boolean refresh) {
        Context context = imageView.getContext();
        String teamId = teamInfo.getTeam_id() == null ? "" : teamInfo.getTeam_id();
        if (refresh) {
            updateHeaderCache(context, teamId);
        }
        List<String> top = teamInfo.getTopAccount();
        String uid = MucSdk.uid();
        loadGroupHead(imageView, teamId, new GroupAvatarSignature(context, teamId,
                top == null ? null : TextUtils.join(",", top), uid == null ? "" : uid));
    }

    public static void loadGroupHead(ImageView imageView, String teamId) {
        String id = teamId == null ? "" : teamId;
        loadGroupHead(imageView, id, new AvatarSignature(imageView.getContext(), id));
    }

    private static void loadGroupHead(ImageView imageView, String teamId, AvatarSignature signature) {
        GlideApp.with(imageView)
                .load(McUri.toGroupUri(teamId))
                .signature(signature)
                .placeholder(R.drawable.wrap_default_group_icon)
                .error(R.drawable.wrap_default_group_icon)
                .transform(new CenterCrop(), createProfileTransform(imageView.getContext()))
                .into(imageView);
    }

    /** The user's avatar file, downloaded (or read from the cache) on the calling thread. */
    public static File getContactHeadFile(Context context, String uid, String appkey) throws ExecutionException, InterruptedException {
        return GlideApp.with(context)
                .download(McUri.toUserUri(uid, appkey).build())
                .signature(new AvatarSignature(context, uid == null ? "" : uid))
                .submit()
                .get();
    }

    /**
     * Renews the stored avatar timestamp of a uid (or team id): every signature built from it
     * afterwards differs, so the avatar and the group avatars that show it are loaded again.
     */
    public static void updateHeaderCache(Context context, String uid) {
        AvatarSignature.Companion.getAVATAR_PREFERENCES().putString(uid, String.valueOf(System.currentTimeMillis()));
    }

    /** The shape of avatars and icons: rounded corners of 4dp. */
    public static Transformation<Bitmap> createProfileTransform(Context context) {
        return new RoundedCorners(SizeUtils.dp2px(context, 4f));
    }

    public static Drawable getImagePlaceholderDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.wrap_default_image_placeholder);
    }

    public static Drawable getImageErrorDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.wrap_default_image_error);
    }

    public static void pause(Context context) {
        GlideApp.with(context).pauseRequests();
    }

    public static void resume(Context context) {
        GlideApp.with(context).resumeRequests();
    }
}
