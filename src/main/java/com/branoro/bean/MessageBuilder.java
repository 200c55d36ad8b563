/*
 * Assembles outgoing chat messages. A fluent builder collects recipient, session, sub-type, body
 * and mention fields, and build() turns them into an IMMessage with sender, scene, target, session
 * id, app key, push text, delivery state and timestamp filled in. buildAndSend and buildObservable
 * then hand the message to ChatManager, calling prepareSendMsg before sendMsg. Push text comes
 * from formatPush or formatAPNSPush, which prefix the sender's name and, for groups, the group
 * name. The nested NotifyMsgBuilder builds p2p notification messages that point back to earlier
 * messages by their mids.
 */
package com.branoro.bean;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.drarezo.base.BaseApplication;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.ChatManager;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.manager.IMTime;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.type.SidType;
import com.drarezo.log.MLog;
import com.branoro.commonui.CommonApplication;
import com.branoro.database.dao.OrganizationUserDao;
import com.branoro.model.OrganizationUser;
import com.branoro.wrap.R;

import io.reactivex.Observable;

@SuppressWarnings("unused")
public class MessageBuilder {
    /**
     * Contact push: sender name, a colon, then the text. For example, name "N" and text "hi" give
     * "N:hi".
     */
    private static final String PUSH = "%s:%s";
    /**
     * Group push: sender name, group name in parentheses, then the text. For example, "N", "Team"
     * and "hi" give "N(Team):hi".
     */
    private static final String PUSH_GROUP = "%s(%s):%s";
    /**
     * Recipient's app key. If it is empty when building for a contact, build looks it up and
     * writes the result back into this field.
     */
    private String app_appkey;
    private String atAppkeys;
    private String atIds;
    private String body;
    /**
     * Caller-supplied push text, used only by the sticker sub-type.
     */
    private String push;
    /**
     * Session id. When it is empty and build takes the same-app branch, build fills it from
     * getChatSid and keeps that value for later builds.
     */
    private String sid;
    /**
     * If this is null, build leaves the sub-type, push text and delivery state unset.
     */
    private MessageType.SubType subType;
    /**
     * 接收者ID UID or SID
     */
    private String uid;
    /**
     * 发送时是否回调，默认回调
     */
    private boolean executeCallback = true;

    private MessageBuilder() {
    }

    public static MessageBuilder builder() {
        return new MessageBuilder();
    }

    public static NotifyMsgBuilder notifyMsgBuilder() {
        return new NotifyMsgBuilder();
    }

    public MessageBuilder sid(String sid) {
        this.sid = sid;
        return this;
    }

    public MessageBuilder uid(String uid) {
        this.uid = uid;
        return this;
    }

    public MessageBuilder subType(MessageType.SubType subType) {
        this.subType = subType;
        return this;
    }

    public MessageBuilder body(String body) {
        this.body = body;
        return this;
    }

    public MessageBuilder atIds(String ids) {
        this.atIds = ids;
        return this;
    }

    public MessageBuilder atAppkeys(String atAppkeys) {
        this.atAppkeys = atAppkeys;
        return this;
    }

    public MessageBuilder toAppkey(String app_appkey) {
        this.app_appkey = app_appkey;
        return this;
    }

    public MessageBuilder push(String push) {
        this.push = push;
        return this;
    }

    /**
     * 发送消息时是否回调
     */
    public MessageBuilder executeCallback(boolean executeCallback) {
        this.executeCallback = executeCallback;
        return this;
    }

    /**
     * prepareSendMsg runs first with the executeCallback flag, then sendMsg sends the same message
     * object.
     */
    public void buildAndSend() {
        IMMessage message = build();
        ChatManager.get().prepareSendMsg(message, executeCallback);
        ChatManager.get().sendMsg(message);
    }

    /**
     * Nothing is built or sent until the Observable is subscribed, and each subscription builds
     * and sends a new message. Exceptions from build reach the subscriber as errors instead of
     * being thrown to the caller.
     */
    public Observable<IMMessage> buildObservable() {
        return Observable.fromCallable(this::build).doOnNext(message -> {
            ChatManager.get().prepareSendMsg(message, executeCallback);
            ChatManager.get().sendMsg(message);
        });
    }

    public IMMessage build() {
        IMMessage message = new IMMessage();
        message.setFName(CommonApplication.getApp().getLastName());
        message.setFId(MIMClient.getUsername());
        message.setAtIds(atIds);
        message.setAtAppkeys(atAppkeys);
        String sidAppKey = SidManager.get().getCrossDomainAppkey(sid);
        String currAppId = MIMClient.getAppKey();
        // Sending to oneself uses scene "p2p_pc" with the user's own id as target, and the sid
        // type is not consulted for scene or target.
        if (TextUtils.equals(uid, MIMClient.getUsername())) {
            message.setScene("p2p_pc");
            message.setToId(uid);
        } else {
            SidType sidType = MIMClient.getManager(SidManager.class).getType(sid, sidAppKey, currAppId);
            // For any other sid type, neither scene nor target is set here.
            switch (sidType) {
                case GROUPCHAT:
                    message.setScene("team_g");
                    message.setToId(sid);
                    break;
                case CONTACT:
                    message.setScene("p2p");
                    message.setToId(uid);
                    break;
            }
        }
        // The sid type is looked up again with the same arguments as above. For a contact with no
        // app key, the local organization user record supplies one, falling back to the current
        // app key when no record is found.
        if (MIMClient.getManager(SidManager.class).getType(sid, sidAppKey, currAppId) == SidType.CONTACT) {
            // appKey为空，通过数据库查询一次
            if (TextUtils.isEmpty(app_appkey)) {
                OrganizationUser user = OrganizationUserDao.getInstance().queryForId(uid, null);
                app_appkey = user == null ? MIMClient.getAppKey() : user.getAppkey();
            }
        }
        // A contact in another app gets a session id generated from sid and both app keys, and
        // fApp records the sender's app. Otherwise the existing sid is used, or derived from the
        // last uid and uid when empty, and fApp is cleared. For example, current key "A" with
        // app_appkey "B" takes the first branch, while "A" with "A" takes the second.
        if (MIMClient.getManager(SidManager.class).getType(sid, sidAppKey, currAppId) == SidType.CONTACT &&
                !TextUtils.isEmpty(app_appkey) &&
                !TextUtils.equals(app_appkey, MIMClient.getAppKey())) {
            message.setSId(MIMClient.getManager(SidManager.class).createUniqueSid(sid, MIMClient.getAppKey(), app_appkey));
            message.setfApp(MIMClient.getAppKey());

        } else {

            if (TextUtils.isEmpty(sid)) {
                sid = MIMClient.getManager(SidManager.class).getChatSid(CommonApplication.getAppContext().getLastUid(), uid);
            }
            message.setSId(sid);
            message.setfApp(null);
        }
        // For a group, this is whatever toAppkey set, possibly null.
        message.setApp_key(app_appkey);
        message.setForwardId(null);
        message.setSetting("");
        // Used only to load the localized push labels below.
        Context context = BaseApplication.getInstance();
        message.setType(MessageType.MESSAGE_CHAT.getTypeValue());
        // Push text and delivery state follow the sub-type. Image, audio, file and location start
        // as FILE_UPLOADING, and the other handled cases start as MSG_SENDING. Plain and rich text
        // use the shortened formatAPNSPush, and unlisted sub-types get neither value.
        if (subType != null) {
            message.setSubType(subType.getValue());
            switch (subType) {
                case MESSAGE_CHAT_TELEPHONE:
                    message.setPush(formatPush(sid, context.getString(R.string.message_session_type_midea_call)));
                    message.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
                    break;
                case MESSAGE_CHAT_IMAGE://图片
                    message.setPush(formatPush(sid, context.getString(R.string.message_session_type_image)));
                    message.setMsgDeliveryState(IMMessage.DeliveryState.FILE_UPLOADING.getState());
                    break;
                case MESSAGE_CHAT_STICKER: //表情
                    message.setPush(formatPush(sid, push));
                    message.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
                    break;
                case MESSAGE_CHAT_AV_CHAT: //音视频
                    message.setPush(formatPush(sid, context.getString(R.string.message_session_type_avchat)));
                    message.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
                    break;
                case MESSAGE_CHAT_AUDIO: //语音
                    message.setPush(formatPush(sid, context.getString(R.string.message_session_type_audio)));
                    message.setMsgDeliveryState(IMMessage.DeliveryState.FILE_UPLOADING.getState());
                    break;
                case MESSAGE_CHAT_TOMAN: //文本、富文本
                case MESSAGE_CHAT_COMMON:
                    message.setPush(formatAPNSPush(sid, body));
                    message.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
                    break;
                // body is parsed by Gson as ElementSplitLucyMoney. When that yields an object, the
                // message is redirected p2p to sendToId, in a session derived from sendToId and
                // splitId, and its type becomes a notification. A null body yields null and leaves
                // those fields as set above.
                case MESSAGE_NOTIFICATION_NORMAL_P2P_RED_PACKET_TIP: //代抢红包消息
                    message.setPush("");
                    message.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
                    Gson gson = new Gson();
                    IMMessage.ElementSplitLucyMoney lucyMoney = gson.fromJson(body, IMMessage.ElementSplitLucyMoney.class);
                    if (lucyMoney != null) {
                        message.setToId(lucyMoney.sendToId);
                        message.setSId(MIMClient.getManager(SidManager.class).getChatSid(lucyMoney.sendToId, lucyMoney.splitId));
                        message.setScene("p2p");
                        message.setType(MessageType.MESSAGE_NOTIFICATION_NORMAL.getTypeValue());
                    }
                    break;
                case MESSAGE_CHAT_RED_PACKET: //红包
                    message.setPush(formatPush(sid, context.getString(R.string.message_session_type_red_pack)));
                    message.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
                    break;
                case MESSAGE_CHAT_FILE: //文件
                    message.setPush(formatPush(sid, context.getString(R.string.message_session_type_file)));
                    message.setMsgDeliveryState(IMMessage.DeliveryState.FILE_UPLOADING.getState());
                    break;
                case MESSAGE_CHAT_VIDEO_CONFERENCE: // 视频会议
                    message.setPush(formatPush(sid, context.getString(R.string.message_session_type_video_conference)));
                    message.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
                    break;
                // The bulletin label is joined directly to body, with no separator.
                case MESSAGE_CHAT_BULLETIN: //群公告
                    message.setPush(formatPush(sid, context.getString(R.string.message_session_type_bulletin) + body));
                    message.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
                    break;
                // Unlike the case above, only the target and scene change; the session id and type
                // are kept.
                case MESSAGE_CHAT_RED_PACKET_TIP:
                    message.setPush(formatPush(sid, context.getString(R.string.message_session_type_redpack_tip)));
                    message.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
                    Gson gson1 = new Gson();
                    IMMessage.ElementSplitLucyMoney elementSplitLucyMoney = gson1.fromJson(body, IMMessage.ElementSplitLucyMoney.class);
                    if (elementSplitLucyMoney != null) {
                        message.setToId(elementSplitLucyMoney.sendToId);
                        message.setScene("p2p");
                    }
                    break;
                case MESSAGE_CHAT_LOCATION: //地理位置
                    message.setPush(formatPush(sid, context.getString(R.string.message_session_type_location)));
                    message.setMsgDeliveryState(IMMessage.DeliveryState.FILE_UPLOADING.getState());
                    break;
                default:
                    break;
            }
        }
        message.setBody(body);
        message.setIsLocalRead(1);
        // Flag 8 is added only while IMTime reports that its time is not fixed. The timestamp
        // comes from IMTime in either case.
        if (!IMTime.isFixed()) {
            message.addFlags(8);
        }
        message.setTimestamp(IMTime.currentTimeMillis());
        return message;
    }

    /**
     * 推送
     *
     * @param sid  会话Id
     */
    private String formatPush(String sid, String body) {
        // Returns "" for sid types other than CONTACT and GROUPCHAT, or when anything throws. A
        // group missing from the local cache gives an empty name, e.g. "Alice():[File]".
        try {
            String fName = CommonApplication.getAppContext().getLastName();
            String push = "";
            //根据sId获取appkey
            String sidAppkey = SidManager.get().getCrossDomainAppkey(sid);
            String currAppkey = MIMClient.getAppKey();
            SidType type = MIMClient.getManager(SidManager.class).getType(sid, sidAppkey, currAppkey);
            switch (type) {
                case CONTACT:
                    push = String.format(PUSH, fName, body);
                    break;
                case GROUPCHAT:
                    TeamInfo team = GroupManager.get().getTeam(sid, DataFetchType.LOCAL);
                    push = String.format(PUSH_GROUP, fName, team != null ? team.getName() : "", body);
                    break;
            }
            return push;
        } catch (Exception e) {
            MLog.e(e);
        }
        return "";
    }


    /**
     * Builds the same text as formatPush, then cuts it to its first 40 characters plus "..." when
     * it is longer. For example, a 50-character push becomes 43 characters. It returns "" for
     * other sid types or when a step before the assignment throws.
     */
    private String formatAPNSPush(String sid, String body) {
        String push = "";
        try {
            String fName = CommonApplication.getAppContext().getLastName();

            //根据sId获取appkey
            String sidAppkey = SidManager.get().getCrossDomainAppkey(sid);
            String currAppkey = MIMClient.getAppKey();
            SidType type = MIMClient.getManager(SidManager.class).getType(sid, sidAppkey, currAppkey);
            switch (type) {
                case CONTACT:
                    push = String.format(PUSH, fName, body);
                    break;
                case GROUPCHAT:
                    TeamInfo team = GroupManager.get().getTeam(sid, DataFetchType.LOCAL);
                    push = String.format(PUSH_GROUP, fName, team != null ? team.getName() : "", body);
                    break;
            }
            if (!TextUtils.isEmpty(push) && push.length() > 40) {
                push = push.substring(0, 40) + "...";
            }
        } catch (Exception e) {
            MLog.e(e.getCause());
        }
        return push;
    }

    /**
     * A notification about earlier messages (e.g. that a burn-after-read message was read), sent
     * p2p to their sender with body {"mids":[...]}.
     */
    public static class NotifyMsgBuilder {
        /**
         * Holds the mid of every message passed to mids(), in call order; duplicates are kept.
         */
        private final java.util.List<String> mids = new java.util.ArrayList<>();
        /**
         * Only the last message passed to mids() decides the session, target and app key of the
         * notification.
         */
        private IMMessage about;
        private boolean visible = true;
        private MessageType.SubType subType;

        public NotifyMsgBuilder mids(IMMessage message) {
            this.about = message;
            mids.add(message.getMid());
            return this;
        }

        public NotifyMsgBuilder visible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public NotifyMsgBuilder subType(MessageType.SubType subType) {
            this.subType = subType;
            return this;
        }

        public IMMessage build() {
            IMMessage message = new IMMessage();
            message.setType(MessageType.MESSAGE_NOTIFICATION_NORMAL.getTypeValue());
            // Requires subType(...) and at least one mids(...) call before build; neither has a
            // default.
            message.setSubType(subType.getValue());
            message.setSId(about.getSId());
            message.setToId(about.getFId());
            // The notification goes back to the original sender, using that sender's app as
            // app_key.
            message.setApp_key(about.getfApp());
            message.setScene("p2p");
            message.setFId(MIMClient.getUsername());
            message.setfApp(MIMClient.getAppKey());
            message.setVisible(visible ? 1 : 0);
            // For example, two mids calls with mids "m1" and "m2" give the body
            // {"mids":["m1","m2"]}.
            message.setBody(new Gson().toJson(java.util.Collections.singletonMap("mids", mids)));
            message.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
            message.setTimestamp(IMTime.currentTimeMillis());
            return message;
        }

        public void buildAndSend() {
            IMMessage message = build();
            // Always sends with the callback flag false, whereas MessageBuilder defaults
            // executeCallback to true.
            ChatManager.get().prepareSendMsg(message, false);
            ChatManager.get().sendMsg(message);
        }
    }
}
