/*
 * Wraps the instant messaging SDK as a single shared object for logging in, joining and leaving
 * groups, sending and receiving group messages and keeping the current user's profile data. init
 * must run before the other calls: it sets up the SDK once, registers this object as the
 * new-message listener and installs a group event listener. Incoming custom messages are decoded
 * from JSON into CustomMessage and, like group tip events, passed to the one MessageListener set
 * through setMessageListener. Caller callbacks are wrapped in TIMCallBackImpl or
 * TIMValueCallBackImpl, which hold them only weakly. cacheUserInfo stores user fields that the
 * getters and comparisons read later.
 */
package com.branoro.liteavlib.im;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.branoro.liteavlib.LiteAV;
import com.branoro.liteavlib.debug.GenerateTestUserSig;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupEventListener;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMMessagePriority;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IMManager implements TIMMessageListener {

    /**
     * The only receiver for decoded custom messages and group tips; while it is null, both are
     * dropped.
     */
    private MessageListener mMessageListener;

    private IMManager() {
    }

    /**
     * Holder class idiom: the instance is built when getInstance first touches this class, and JVM
     * class initialization makes that happen once across threads.
     */
    private static class IMManagerHolder {
        private static IMManager instance = new IMManager();
    }

    public static IMManager getInstance() {
        return IMManagerHolder.instance;
    }

    public void setNickname(String name) {
        HashMap<String, Object> profile = new HashMap<>();
        // A null name leaves the profile map empty, so the modify request carries no changes.
        if (name != null) {
            profile.put("Tag_Profile_IM_Nick", name);
        }
        TIMFriendshipManager.getInstance().modifySelfProfile(profile, new TIMCallBack() {//修改个人资料
            @Override
            public void onError(int code, String desc) {//错误码code和错误描述desc，可用于定位请求失败原因
                Log.e(TAG, "modifySelfProfile failed: " + code + " desc" + desc);
            }

            @Override
            public void onSuccess() {//修改成功
                Log.e(TAG, "modifySelfProfile success");
            }
        });

    }

    private static final String TAG = IMManager.class.getSimpleName();

    private String channel;
    private String dept;
    private String nickname;
    private String userID;
    private String avatar;

    public void init(Context context) {
        // The guard makes repeat calls no-ops, so this object is registered as a listener only
        // once.
        if (!TIMManager.getInstance().isInited()) {
            int sdkAppId = LiteAV.SDK_APP_ID;
            TIMSdkConfig config = new TIMSdkConfig(sdkAppId);
            config.enableLogPrint(true);
            TIMManager.getInstance().init(context, config);
            //添加消息监听器
            TIMManager.getInstance().addMessageListener(this);
            TIMUserConfig globalConfig = new TIMUserConfig()
                    .setGroupEventListener(new TIMGroupEventListener() {
                        @Override
                        public void onGroupTipsEvent(TIMGroupTipsElem elem) {
                            // Copied to a local so that a concurrent setMessageListener(null)
                            // between the check and the call cannot cause a null dereference.
                            MessageListener listener = mMessageListener;
                            if (listener != null) {
                                listener.onGroupTips(elem);
                            }
                        }
                    });
            // 设置全局用户维度配置信息
            TIMManager.getInstance().setUserConfig(globalConfig);
        }
    }

    /**
     * True only when a user is logged in locally and its ID equals the one given; no server lookup
     * is made.
     */
    public boolean getUserOnline(String userID) {
        boolean useOnLine = false;
        String loginUser = TIMManager.getInstance().getLoginUser();
        if (loginUser != null && loginUser.equals(userID)) {
            useOnLine = true;
        }
        return useOnLine;
    }

    /**
     * Synchronized so two concurrent calls cannot both see a logged-out state and both start a
     * login.
     */
    public synchronized void login(String userID, TIMCallBack timCallBack) {
        TIMCallBackImpl callback = new TIMCallBackImpl(timCallBack);
        // 1: 已登录
        if (TIMManager.getInstance().getLoginStatus() != TIMManager.TIM_STATUS_LOGINED) {
            String sig = GenerateTestUserSig.genTestUserSig(userID);
            TIMManager.getInstance().login(userID, sig, callback);
        } else {
            callback.onSuccess();
        }
    }

    public void logout(TIMCallBack timCallBack) {
        TIMManager.getInstance().logout(new TIMCallBackImpl(timCallBack));
    }

    public void joinGroup(String groupId, TIMCallBack timCallBack) {
        TIMCallBack callback = new TIMCallBackImpl(timCallBack);
        //申请加群
        TIMGroupManager.getInstance().applyJoinGroup(groupId, "who care?", callback);
    }

    public void quitGroup(String groupId) {
        TIMCallBack callback = null; //回调接口请在需要的时候填写
        //退出某个群
        TIMGroupManager.getInstance().quitGroup(groupId, callback);
    }

    /**
     * Asks for the detail info of this single group and hands its member count to the caller; the
     * result list is read at index 0, the one group requested.
     */
    public void getGroupMemberNum(String groupId, TIMValueCallBack<Long> timValueCallBack) {
        TIMValueCallBackImpl callback = new TIMValueCallBackImpl<>(timValueCallBack);
        List<String> groupList = new ArrayList<>();
        groupList.add(groupId);
        TIMGroupManager.getInstance().getGroupInfo(groupList, new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {
            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfoResult> timGroupDetailInfoResults) {
                callback.onSuccess(timGroupDetailInfoResults.get(0).getMemberNum());
            }
        });

    }

    public void sendGroupMessage(String groupId, String jsonMsg, TIMCallBack timCallBack) {
        // Sends at the lowest message priority.
        sendGroupMessage(groupId, jsonMsg, TIMMessagePriority.Lowest, timCallBack);
    }

    public void sendGroupMessage(String groupId, String jsonMsg, TIMMessagePriority priority,
                                 TIMCallBack timCallBack) {
        TIMMessage msg = new TIMMessage();
        // jsonMsg is sent as UTF-8 bytes in one custom element. A null jsonMsg or an encoding
        // error ends here: the raw callback gets code -1 and nothing is sent.
        try {
            TIMCustomElem elem = new TIMCustomElem();
            elem.setData(jsonMsg.getBytes("UTF-8"));
            msg.addElement(elem);
            msg.setPriority(priority);
        } catch (Exception e) {
            if (timCallBack != null) {
                timCallBack.onError(-1, "发送CC消息失败");
            }
            return;
        }
        // Send results go through the weak wrapper, so they reach timCallBack only while something
        // else still references it.
        TIMCallBackImpl callbackImpl = new TIMCallBackImpl(timCallBack);
        //发送消息

        TIMManager.getInstance().getConversation(
                TIMConversationType.Group, groupId)    //会话类型：群聊
                .sendMessage(msg, new TIMValueCallBack<TIMMessage>() {//回调接口
                    @Override
                    public void onError(int code, String desc) {
                        if (callbackImpl != null) {
                            callbackImpl.onError(code, desc);
                        }
                    }

                    @Override
                    public void onSuccess(TIMMessage msg) {
                        if (callbackImpl != null) {
                            callbackImpl.onSuccess();
                        }
                    }
                });
    }

    public void getHistoryMessage(String groupId) {
        // Fetches up to 100 messages starting from the conversation's last message; the result is
        // only logged and not passed on.
        TIMConversation conversation = TIMManager.getInstance().
                getConversation(TIMConversationType.Group, groupId);

//获取此会话的消息
        conversation.getMessage(100, conversation.getLastMsg(), new TIMValueCallBack<List<TIMMessage>>() {//回调接口
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "onError: " + desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> msgs) {
                Log.w(TAG, "onSuccess: " + msgs);

            }
        });

    }

    /**
     * Stores all five fields only when userID and nickname are both non-empty; otherwise the
     * previous values stay, so hasUserCached keeps matching what was stored.
     */
    public void cacheUserInfo(String userID, String nickname, String dept, String channel, String avatar) {
        if (!TextUtils.isEmpty(userID) && !TextUtils.isEmpty(nickname)) {
            this.userID = userID;
            this.nickname = nickname;
            this.channel = channel;
            this.dept = dept;
            this.avatar = avatar;
        }
    }

    public boolean isUserChanged(String userID, String nickname, String dept, String channel, String avatar) {
        // Returns true only when all five values equal the cached ones; TextUtils.equals also
        // counts two nulls as equal.
        return TextUtils.equals(userID, this.userID) && TextUtils.equals(nickname, this.nickname) && TextUtils.equals(dept, this.dept) && TextUtils.equals(channel, this.channel) && TextUtils.equals(avatar, this.avatar);
    }

    public boolean hasUserCached() {
        return !TextUtils.isEmpty(userID) && !TextUtils.isEmpty(nickname);
    }

    public String getUserID() {
        return userID;
    }

    public String getNickname() {
        return nickname;
    }

    public String getChannel() {
        return channel;
    }

    public String getDept() {
        return dept;
    }

    public String getAvatar() {
        return avatar;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        for (TIMMessage msg : list) {
            for (int i = 0; i < msg.getElementCount(); i++) {
                TIMElem elem = msg.getElement(i);
                TIMElemType elemType = elem.getType();
                if (elemType == TIMElemType.Custom) {
                    byte[] data = ((TIMCustomElem) elem).getData();
                    // A null or empty payload stops the scan of this message's remaining elements,
                    // not just this one.
                    if (data == null || data.length ==0) {
                        break;
                    }
                    // Decodes with the platform default charset, which is UTF-8 on Android and so
                    // matches the encoding used by sendGroupMessage.
                    String json = new String(data);
                    try {
                        CustomMessage message = new Gson().fromJson(json, CustomMessage.class);
                        message.setPeer(msg.getConversation().getPeer());
                        if (mMessageListener != null) {
                            mMessageListener.onMessage(message);
                        }
                    } catch (Exception e) {
                        // A payload that Gson cannot parse into CustomMessage is logged and
                        // skipped; later elements are still read.
                        e.printStackTrace();
                    }
                }
            }
        }
        return true;
    }

    /**
     * Receives custom messages decoded in onNewMessages and group tip events from the listener
     * installed in init.
     */
    public interface MessageListener {
        void onMessage(CustomMessage timMessage);

        void onGroupTips(TIMGroupTipsElem timGroupTipsElem);
    }

    /**
     * Replaces any previous listener; passing null stops delivery.
     */
    public void setMessageListener(MessageListener messageListener) {
        this.mMessageListener = messageListener;
    }
}
