package com.drarezo.session.chat;

import android.content.Context;
import android.text.TextUtils;

import com.branoro.bean.OrganizationBean;
import com.branoro.bean.ServiceNoBean;
import com.branoro.glide.McUri;
import com.branoro.model.OrganizationUser;
import com.branoro.serviceno.SNSDK;
import com.branoro.serviceno.bean.ServiceBean;
import com.branoro.serviceno.info.ServiceInfo;
import com.branoro.serviceno.info.ServicePushInfo;
import com.branoro.utils.OrgUtils;
import com.drarezo.im.api.listener.SessionUpdateListener;
import com.drarezo.im.api.manager.LogManager;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.type.SidType;
import com.drarezo.im.impl.SessionManagerImpl;
import com.drarezo.session.bean.SessionSubtextBean;
import com.drarezo.util.LocaleHelper;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * How the app shows a session the IM SDK updated from a message: the line under its name in the
 * current language, its avatar (a service number's name and logo too, a one-to-one chat's colleague
 * named from the contacts directory), and no unread count for the chat on screen.
 */
public class ChatSessionUpdater implements SessionUpdateListener {

    private final Context context;

    public ChatSessionUpdater(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public IMSession update(IMSession session, IMMessage message) {
        session.setSubTitle(subtext(context, message));
        if (TextUtils.isEmpty(session.getName()) && message.getMessageType() == MessageType.MESSAGE_SERVICE_NO) {
            ServiceInfo info = service(message);
            session.setName(info == null ? null : info.getTitle());
        }
        if (TextUtils.isEmpty(session.getName()) && session.getSidType() == SidType.CONTACT.ordinal()) {
            // a one-to-one chat the user began: the colleague's name as the contacts directory gives it
            List<OrganizationUser> users = OrganizationBean.getInstance().getUsersByIds(session.getUid());
            session.setName(users == null || users.isEmpty() ? session.getName() : OrgUtils.getShowName(users.get(0)));
        }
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

    /** A service number's logo, as the server lists it. */
    @Override
    public String toSNUri(IMMessage message) {
        ServiceInfo info = service(message);
        return info == null ? null : info.getIcon();
    }

    /** The service number of the message's session (stored, else from the server's list); null when unknown. */
    private static ServiceInfo service(IMMessage message) {
        try {
            return ServiceBean.getInstance().queryService(SNSDK.getServiceId(message.getSId()));
        } catch (Exception e) {
            LogManager.get().e(e);
            return null;
        }
    }

    /** The line under a session's name for its last message: a service number's push shows its text. */
    public static String subtext(Context context, IMMessage message) {
        ServicePushInfo push = message.getMessageType() == MessageType.MESSAGE_SERVICE_NO ? ServiceNoBean.toPush(message) : null;
        return push == null || TextUtils.isEmpty(push.getContent())
                ? SessionSubtextBean.getSessionSubtext(context, message) : push.getContent();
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
