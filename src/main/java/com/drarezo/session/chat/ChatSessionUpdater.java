package com.drarezo.session.chat;

import android.content.Context;

import com.branoro.glide.McUri;
import com.drarezo.im.api.listener.SessionUpdateListener;
import com.drarezo.im.api.manager.LogManager;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.impl.SessionManagerImpl;
import com.drarezo.session.bean.SessionSubtextBean;
import com.drarezo.util.LocaleHelper;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * How the app shows a session the IM SDK updated from a message: the line under its name in the
 * current language, its avatar, and no unread count for the chat on screen.
 */
public class ChatSessionUpdater implements SessionUpdateListener {

    private final Context context;

    public ChatSessionUpdater(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public IMSession update(IMSession session, IMMessage message) {
        session.setSubTitle(SessionSubtextBean.getSessionSubtext(context, message));
        Map<String, Object> extra = session.getExtraMap();
        extra.put(Locale.class.getSimpleName(), LocaleHelper.getLanguage(context));
        session.setExtraMap(extra);
        return session;
    }

    @Override
    public boolean updateAble(IMMessage message) {
        return message.getVisible() != 0;
    }

    @Override
    public String toGroupUri(TeamInfo teamInfo) {
        return McUri.toGroupUri(teamInfo.getTeam_id()).toString();
    }

    @Override
    public String toUserUri(String uid, String appkey) {
        return McUri.toUserUri(uid, appkey).build().toString();
    }

    /** Service numbers have no avatar address of their own: the list draws them by their sid. */
    @Override
    public String toSNUri(IMMessage message) {
        return null;
    }

    /** Keeps the group assistant's unread total in step with the sessions folded into it. */
    @Override
    public void afterUpdate(List<? extends IMSession> list) {
        for (IMSession session : list) {
            if (session.getAidType() == SessionManagerImpl.AID_GROUP) {
                try {
                    SessionManager.get().refreshAidUnreadCount(SessionManagerImpl.AID_GROUP, false).call();
                } catch (Exception e) {
                    LogManager.get().e(e);
                }
                return;
            }
        }
    }

    @Override
    public String openSessionSid() {
        return V5ChatActivity.getOpenSid();
    }
}
