package com.branoro.glide;

import android.net.Uri;
import android.text.TextUtils;

import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.branoro.glide.model.McUriLoader;
import com.branoro.model.OrganizationUser;

/**
 * Builds the mc:// Uris the loaders of McAppGlideModule serve: mc://message/&lt;type&gt;?id&amp;mid[&amp;body],
 * mc://group?id, mc://user?uid&amp;appkey[&amp;data=true].
 */
public final class McUri {

    private McUri() {
    }

    /**
     * A message's file. A message kept in the local database is found again by id and mid; one
     * that is not (id 0, e.g. a favourite or a merged message) carries its body.
     */
    public static Uri.Builder toImUri(IMMessage message) {
        Uri.Builder builder = new Uri.Builder()
                .scheme(McUriLoader.SCHEME)
                .authority("message")
                .appendPath(typeOf(message))
                .appendQueryParameter("id", String.valueOf(message.getId()));
        if (!TextUtils.isEmpty(message.getMid())) {
            builder.appendQueryParameter("mid", message.getMid());
        }
        if (message.getId() == 0 && !TextUtils.isEmpty(message.getBody())) {
            builder.appendQueryParameter("body", message.getBody());
        }
        return builder;
    }

    /** The transfer state of a message's file, decoded as FileState. */
    public static Uri toGetFileStateUri(IMMessage message) {
        return toImUri(message).appendQueryParameter("only_state", "1").build();
    }

    public static Uri.Builder toUserUri(OrganizationUser user) {
        return toUserUri(user.getUid(), user.getAppkey());
    }

    public static Uri.Builder toUserUri(String uid, String appkey) {
        Uri.Builder builder = new Uri.Builder()
                .scheme(McUriLoader.SCHEME)
                .authority("user")
                .appendQueryParameter("uid", uid);
        if (!TextUtils.isEmpty(appkey)) {
            builder.appendQueryParameter("appkey", appkey);
        }
        return builder;
    }

    /**
     * The user's data (not the avatar), decoded as OrganizationUser. The employee id, when given,
     * is part of the Uri so that it keys its own cache entry.
     */
    public static Uri toGetUserUri(String appkey, String uid, String empId) {
        Uri.Builder builder = toUserUri(uid, appkey).appendQueryParameter("data", "true");
        if (!TextUtils.isEmpty(empId)) {
            builder.appendQueryParameter("empId", empId);
        }
        return builder.build();
    }

    public static Uri toGroupUri(String teamId) {
        return new Uri.Builder()
                .scheme(McUriLoader.SCHEME)
                .authority("group")
                .appendQueryParameter("id", teamId)
                .build();
    }

    private static String typeOf(IMMessage message) {
        MessageType.SubType subType = message.getMessageSubType();
        if (subType == MessageType.SubType.MESSAGE_CHAT_IMAGE
                || subType == MessageType.SubType.MESSAGE_CHAT_NON_TRACE_IMAGE
                || subType == MessageType.SubType.MESSAGE_CHAT_RICHTEXT) {
            return "image";
        } else if (subType == MessageType.SubType.MESSAGE_CHAT_AUDIO) {
            return "audio";
        } else if (subType == MessageType.SubType.MESSAGE_CHAT_VIDEO) {
            return "video";
        }
        return "file";
    }
}
