/*
 * Adapts a chat session to a selectable item that acts as a group or a person, depending on its
 * tag and sid type. The tag is copied from the session once, at construction, and setTag can
 * replace it. A TeamInfo tag makes the item a group and supplies its name, app key and avatar.
 * isGroup is recomputed through SidManager on every call, and uniqueKey and getGroupType both
 * depend on it.
 */
package com.drarezo.contacts.choose.item;

import android.text.TextUtils;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.SidType;
import com.drarezo.muc.api.MucSdk;

import java.util.Locale;

public class SessionSelectedItem implements SelectedItem {
    private IMSession session;
    private Object tag;

    public SessionSelectedItem(IMSession session) {
        this.session = session;
        this.tag = session.getTag();
    }

    @Override
    public String uniqueKey() {
        // A group is keyed by its sid and a person by the peer's uid, so a person session equals a
        // user item with the same uid.
        if (isGroup()) {
            return session.getSid();
        } else {
            return session.getUid();
        }
    }

    @Override
    public String name() {
        if (tag instanceof TeamInfo) {
            TeamInfo teamInfo = (TeamInfo) tag;
            return String.format(Locale.getDefault(), "%s(%d)", teamInfo.getName(), teamInfo.getMember_num());
        }
        return session.getName();
    }

    @Override
    public String appkey() {
        if (tag instanceof TeamInfo) {
            return ((TeamInfo) tag).getApp_key();
        }
        // Without a team, the app key comes from the last message: its app_key when the current
        // user sent it, otherwise the sender's fApp. An empty result falls back to the current app
        // key.
        String appkey = null;
        if (session.getMessage() != null) {
            if (TextUtils.equals(session.getMessage().getFId(), MucSdk.uid())) {
                appkey = session.getMessage().getApp_key();
            } else {
                appkey = session.getMessage().getfApp();
            }
        }
        if (TextUtils.isEmpty(appkey)) {
            appkey = MucSdk.appKey();
        }
        return appkey;
    }

    @Override
    public Object avatarKey() {
        if (tag instanceof TeamInfo) {
            return tag;
        }
        return session.getUid();
    }

    @Override
    public int getGroupType() {
        if (isGroup()) {
            return 2;
        }
        return 0;
    }


    @Override
    public int hashCode() {
        // Person or group, the hash is the key alone (as UserSelectedItem's and GroupSelectedItem's),
        // matching equality, which uses only uniqueKey.
        return String.valueOf(uniqueKey()).hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SelectedItem) {
            return uniqueKey().equals(((SelectedItem) obj).uniqueKey());
        }
        return false;
    }

    @Override
    public boolean isUser() {
        // Only a TeamInfo tag makes this false; the sid type is not consulted.
        return !(tag instanceof TeamInfo);
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public IMSession getSession() {
        return session;
    }

    public boolean isGroup() {
        String receiverAppKey = SidManager.get().getCrossDomainAppkey(session.getSid());
        String currentAppKey = MIMClient.getAppKey();
        return tag instanceof TeamInfo || SidManager.get().getType(session.getSid(), receiverAppKey, currentAppKey) == SidType.GROUPCHAT;
    }
}
