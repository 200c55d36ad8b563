/*
 * Static helpers that a chat screen calls for message actions: opening shared links,
 * task-management cards, lucky-money envelopes and videos; building the one-line preview text for
 * a message; and forwarding, recalling, deleting and favoriting messages. Preview text comes from
 * getCommonText, which switches on the message sub-type and appends localized labels or body
 * fields into one StringBuilder, with some cases clearing what was built. Forwarding sorts
 * messages by timestamp, optionally checks files one at a time, then hands the surviving messages
 * to the contact chooser for a result. Deletion removes messages from the message store and
 * appends each mid to a per-session "delIds_" config entry before restoring the session's previous
 * message preview.
 */
package com.drarezo.session.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.drarezo.base.BaseActivity;
import com.drarezo.contacts.choose.ChooseActivity;
import com.drarezo.favorites.Favorites;
import com.drarezo.http.rx.McObserver;
import com.drarezo.im.api.manager.ChatManager;
import com.drarezo.im.api.manager.FileBean;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.manager.IMTime;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.type.SidType;
import com.drarezo.im.api.utils.ImMessageFileHelper;
import com.drarezo.im.model.IMElementFile;
import com.drarezo.im.utils.GsonHelper;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.sticker.model.Sticker;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.NetworkUtils;
import com.drarezo.util.ToastUtils;
import com.branoro.ConnectApplication;
import com.branoro.bean.ConfigBean;
import com.branoro.bean.MessageBuilder;
import com.branoro.commonui.type.From;
import com.branoro.commonui.type.UserAgentType;
import com.branoro.commonui.util.WebHelper;
import com.branoro.fragment.McDialogFragment;
import com.branoro.luckymoney.activity.UnPackActivity;
import com.branoro.luckymoney.type.LMType;
import com.branoro.map.en.R;
import com.branoro.map.sdk.bean.PluginBean;
import com.branoro.model.TeamMngExtra;
import com.branoro.utils.GroupUtil;
import com.branoro.videorecord.record.VideoPlayerActivity;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

import kotlin.collections.CollectionsKt;

import org.json.JSONObject;

public class ChatMessageHelper {
    /**
     * Only actionType "0" or "1" does anything. "openH5" opens a web plugin by widgetId,
     * "openLocal" does nothing, and any other action, including a null one, opens the url in a web
     * page with title, image and share settings.
     */
    public static void dealWithShare(Context context, IMMessage.ElementShareInfo shareInfo) {
        String actionType = shareInfo.actionType;
        if ("1".equals(actionType) || "0".equals(actionType)) {
            String action = shareInfo.action;
            if ("openH5".equals(action)) {
                String widgetId = shareInfo.widgetId;
                String widgetExtra = shareInfo.widgetExtra;
                String title = shareInfo.title;
                // The widget extras go onto the shared PluginBean before start() so the plugin
                // page opened next can read them.
                PluginBean.getInstance(context).setExtrasStr(widgetExtra);
                WebHelper.intent(context)
                        .identifier(widgetId)
                        .from(From.MAIN)
                        .userAgent(UserAgentType.IMPush)
                        .start();
            } else if (!"openLocal".equals(action)) {
                String url = shareInfo.url;
                // A shareRange that isn't a number, such as "abc" or null, leaves the default 0;
                // the exception is only printed and the page still opens.
                int shareRange = 0;
                try {
                    shareRange = Integer.valueOf(shareInfo.shareRange);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                WebHelper.Builder builder = WebHelper.intent(context);
                // The sid is set on the builder only when it is non-empty and parses as an int;
                // otherwise the builder gets no sid at all.
                if (!TextUtils.isEmpty(shareInfo.sid)) {
                    try {
                        builder.sid(Integer.parseInt(shareInfo.sid));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                builder
                        .url(url)
                        .from(From.WEB)
                        .title(shareInfo.title)
                        .imageUrl(shareInfo.imageUrl)
                        .sharePageTitle(shareInfo.sharePageTitle)
                        .shareRange(shareRange)
                        .userAgent(UserAgentType.IMPush)
                        .start();
            }
        }
    }

    /**
     * Does nothing unless the message carries a task-management element. The team is read from
     * local data only, and if that lookup throws or returns null a toast is shown and no page
     * opens.
     */
    public static void dealWithTaskmng(Context context, IMMessage message, String teamId) {
        if (message.getElementTaskmng() != null) {
            TeamInfo teamInfo = null;
            try {
                teamInfo = GroupManager.get().getTeam(teamId, DataFetchType.LOCAL);
            } catch (Exception e) {
                MLog.e(e);
            }
            if (teamInfo == null) {
                ToastUtils.showShort(context, R.string.error_get_team_info);
                return;
            }

            // The extra starts from the team's taskmng id, then bus_type picks the page section:
            // the four SHARE_ types go to share(), TASK, TASK_UPDATE and TASK_COMMENT go to
            // task(), and any other value goes to team().
            final TeamMngExtra extra = new TeamMngExtra(teamInfo.getTaskmng_id());
            switch (message.getElementTaskmng().bus_type) {
                case "SHARE_SAY":
                case "SHARE_WEEKLY":
                case "SHARE_DAILY":
                case "SHARE_COMMENT":
                    extra.share();
                    break;
                case "TASK_COMMENT":
                case "TASK_UPDATE":
                case "TASK":
                    extra.task();
                    break;
                default:
                    extra.team();
                    break;
            }
            // bus_id is passed as text, and the extra must be stored on PluginBean before the web
            // page starts so that page can find it.
            extra.typeId(String.valueOf(message.getElementTaskmng().bus_id));
            PluginBean.getInstance(context).createExtra(extra);
            WebHelper.intent(context)
                    .identifier("com.branoro.msd.taskManagerNew")
                    .from(From.MAIN)
                    .userAgent(UserAgentType.IMPush)
                    .start();
        }
    }

    /**
     * Opens the unpack screen for a lucky-money element, passing its ids, the mapped type and the
     * sender display name from the message; messages without the element are ignored.
     */
    public static void dealWithLuckMoney(Context context, IMMessage message, String sid) {
        IMMessage.ElementLuckyMoney elementLuckMoney = message.getElementLuckyMoney();
        if (elementLuckMoney != null) {
            // 领取红包
            Intent intent = new Intent(context, UnPackActivity.class);
            intent.putExtra("rid", elementLuckMoney.rid);
            intent.putExtra("sid", sid);
            intent.putExtra("type", LMType.getLmType(elementLuckMoney.lmType));
            intent.putExtra("sendRecordId", elementLuckMoney.sendRecordId);
            intent.putExtra("message", elementLuckMoney.message);
            intent.putExtra("sendId", elementLuckMoney.sendId);
            intent.putExtra("sendToName", message.getFName());
            context.startActivity(intent);
        }
    }

    /**
     * A message counts as a local file when its local ext text contains the key "extra_file_path";
     * a null ext gives false.
     */
    public static boolean isLocalChatFile(IMMessage message) {
        return message.getMsgLocalExt() != null && message.getMsgLocalExt().contains("extra_file_path");
    }

    /**
     * Preview for one rich-text piece: text pieces as is, image pieces as the image label, remind
     * pieces with a trailing space so they don't run into the next piece, and any other type as an
     * empty string.
     */
    public static String getCommonText(final Context context,IMMessage.ElementRichText content) {
        switch (content.type) {
            case "text":
                return content.text;
            case "image":return  context.getString(R.string.message_session_type_image);
            case "remind":
                return content.text + " ";
            default:
                return "";
        }
    }

    /**
     * includeFName adds a "name:" prefix only for chat messages in a group session, with the
     * session type resolved from the sid using its cross-domain app key and this build's app key.
     * For example, a common text "hi" from Ann in a group gives "Ann:hi"; an empty name adds no
     * prefix.
     */
    public static String getCommonText(Context context, IMMessage message, boolean includeFName) {
        StringBuilder mStringBuilder = new StringBuilder();
        if (includeFName) {
            String rawProjectId = SidManager.get().getCrossDomainAppkey(message.getSId());
            String projectId = BuildConfigHelper.appKey();
            boolean isGroupChat = SidManager.get().getType(message.getSId(), rawProjectId, projectId) == SidType.GROUPCHAT;
            if (message.getMessageType() == MessageType.MESSAGE_CHAT && isGroupChat) {
                String fName = getFName(message);
                if (!TextUtils.isEmpty(fName)) {
                    mStringBuilder.append(fName);
                    mStringBuilder.append(":");
                }
            }
        }
        // Each sub-type appends its label or body after any prefix; the cases that call delete(0,
        // length) discard the prefix so the whole text is their own sentence.
        MessageType.SubType messageSubType = message.getMessageSubType();
        switch (messageSubType) {
            case MESSAGE_CHAT_TOMAN:
            case MESSAGE_CHAT_COMMON:
                mStringBuilder.append(message.getBody());
                break;
            case MESSAGE_CHAT_RICHTEXT:
                message.serial();
                List<IMMessage.ElementRichText> elementContents = message.getElementContents();
                // A missing or empty rich-text list falls back to the generic rich-text label
                // instead of an empty preview.
                if (elementContents != null && !elementContents.isEmpty()) {
                    for (IMMessage.ElementRichText content : elementContents) {
                        mStringBuilder.append(getCommonText(context,content));
                    }
                } else {
                    mStringBuilder.append(context.getString(com.branoro.wrap.R.string.message_session_type_rich_text));
                }
                break;
            case MESSAGE_CHAT_IMAGE:
                mStringBuilder.append(context.getString(R.string.message_session_type_image));
                break;
            case MESSAGE_CHAT_VIDEO:
                mStringBuilder.append(context.getString(com.branoro.wrap.R.string.message_session_type_video));
                break;
            case MESSAGE_CHAT_STICKER:
                // The parsed Sticker is cached as a tag on the message under the sticker_image id,
                // so later previews of the same message skip reparsing the JSON body.
                Sticker sticker = (Sticker) message.getTag(com.branoro.wrap.R.id.sticker_image);
                if (sticker == null) {
                    sticker = Sticker.parseFromJson(message.getBody());
                    message.setTag(com.branoro.wrap.R.id.sticker_image, sticker);
                }
                mStringBuilder.append(sticker.toShortString(context));
                break;
            case MESSAGE_CHAT_BULLETIN:
                mStringBuilder.append(context.getString(R.string.message_session_type_bulletin));
                mStringBuilder.append(message.getBody());
                break;
            case MESSAGE_CHAT_FILE:
                message.serial();
                // An online file is detected by the raw substring "\"online\":1" in the body
                // without parsing it; otherwise the file label is followed by the file name
                // whenever the file element can be read.
                if (!TextUtils.isEmpty(message.getBody()) && message.getBody().contains("\"online\":1")) {
                    mStringBuilder.append(context.getString(R.string.p_session_online_file_type));
                } else {
                    mStringBuilder.append(context.getString(R.string.message_session_type_file));
                    IMElementFile imElementFile = ImMessageFileHelper.elementFile(message);
                    if (imElementFile != null) {
                        mStringBuilder.append(imElementFile.fName);
                    }
                }
                break;
            case MESSAGE_CHAT_LOCATION:
                mStringBuilder.append(context.getString(R.string.message_session_type_location));
                break;
            case MESSAGE_CHAT_AV_CHAT:
                // The call kind comes from chatType in the JSON body: 2 gives the audio-call
                // label, any other value (0 when missing) the video-call label, and a body that
                // isn't JSON appends nothing.
                try {
                    JSONObject jsonObject = new JSONObject(message.getBody());
                    if (jsonObject.optInt("chatType") == 2) {
                        mStringBuilder.append(context.getString(com.branoro.wrap.R.string.message_session_type_audio_call));
                    } else {
                        mStringBuilder.append(context.getString(com.branoro.wrap.R.string.message_session_type_video_call));
                    }
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case MESSAGE_CHAT_TELEPHONE:
                mStringBuilder.append(context.getString(com.branoro.wrap.R.string.message_session_type_telephone));
                break;
            case MESSAGE_CHAT_RED_PACKET:
                mStringBuilder.append(context.getString(R.string.message_session_type_red_pack));
                break;
            case MESSAGE_CHAT_VIBRATE:
                mStringBuilder.append(context.getString(R.string.message_session_type_vibrate));
                break;
            case MESSAGE_CHAT_VIDEO_CONFERENCE:
                mStringBuilder.append(context.getString(R.string.message_session_type_video_conference));
                break;
            case MESSAGE_CHAT_MERGE:
                mStringBuilder.append(context.getString(R.string.message_session_type_merge));
                break;
            case MESSAGE_CHAT_SHARE:
                message.serial();
                mStringBuilder.append(context.getString(com.branoro.wrap.R.string.message_session_type_link));
                mStringBuilder.append(message.getElementShareInfo().title);
                break;
            case MESSAGE_CHAT_CLOUD_DISK:
                mStringBuilder.append(context.getString(com.branoro.wrap.R.string.message_session_type_netdisk));
                break;
            case MESSAGE_CHAT_TRANSFER_AUDIO:
            case MESSAGE_CHAT_AUDIO:
                mStringBuilder.append(context.getString(R.string.message_session_type_audio));
                break;
            case MESSAGE_CHAT_RED_PACKET_TIP:
            case MESSAGE_NOTIFICATION_NORMAL_P2P_RED_PACKET_TIP:
                // Split lucky-money tips replace the whole text, prefix included, with one
                // formatted sentence. When this user is the sender, the second argument is
                // "yourself" if sendToId equals the current uid and sendToName otherwise; when
                // not, splitName is first and "you" second. With no split element the text stays
                // as built so far.
                IMMessage.ElementSplitLucyMoney splitLucyMoney = message.getElementSplitLucyMoney();
                if (splitLucyMoney != null) {
                    mStringBuilder.delete(0, mStringBuilder.length());
                    if (message.isSender()) {
                        if (TextUtils.equals(splitLucyMoney.sendToId, MucSdk.uid())) {
                            mStringBuilder.append(String.format(context.getString(com.branoro.wrap.R.string.message_session_type_split_redpack), context.getString(R.string.you), context.getString(R.string.yourself)));
                        } else {
                            mStringBuilder.append(String.format(context.getString(com.branoro.wrap.R.string.message_session_type_split_redpack), context.getString(R.string.you), splitLucyMoney.sendToName));
                        }
                    } else {
                        // 有人抢了我发的群红包
                        mStringBuilder.append(String.format(context.getString(com.branoro.wrap.R.string.message_session_type_split_redpack), splitLucyMoney.splitName, context.getString(R.string.you)));
                    }
                }
                break;
            case MESSAGE_CHAT_TASKMNG:
            case MESSAGE_CHAT_TASK_NOTICE:
                message.serial();
                IMMessage.ElementTaskmng elementTaskmng = message.getElementTaskmng();
                if (elementTaskmng != null) {
                    // Daily, weekly, say and default task labels are appended after any prefix,
                    // while the comment and update types clear it and format the sender name into
                    // their own string.
                    switch (elementTaskmng.bus_type) {
                        case "SHARE_DAILY":
                            mStringBuilder.append(context.getString(com.branoro.wrap.R.string.message_session_type_daily));
                            break;
                        case "SHARE_WEEKLY":
                            mStringBuilder.append(context.getString(com.branoro.wrap.R.string.message_session_type_weekly));
                            break;
                        case "SHARE_SAY":
                            mStringBuilder.append(context.getString(com.branoro.wrap.R.string.message_session_type_say));
                            break;
                        case "SHARE_COMMENT":
                            mStringBuilder.delete(0, mStringBuilder.length());
                            mStringBuilder.append(context.getString(R.string.team_share_comment_at_you, message.getFName()));
                            break;
                        case "TASK_COMMENT":
                            mStringBuilder.delete(0, mStringBuilder.length());
                            mStringBuilder.append(context.getString(R.string.team_task_comment_at_you, message.getFName()));
                            break;
                        case "TASK_UPDATE":
                            mStringBuilder.delete(0, mStringBuilder.length());
                            mStringBuilder.append(context.getString(R.string.team_update_task_progress, message.getFName()));
                            break;
                        default:
                            mStringBuilder.append(context.getString(com.branoro.wrap.R.string.message_session_type_task));
                            break;
                    }
                }
                break;
            case MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL2:
                // GroupUtil builds the notice text for this recall-type notification.
                mStringBuilder.append(GroupUtil.getNotice(context, message));
                break;
            case MESSAGE_NOTIFICATION_NORMAL_P2P_FILE_TIP:
                try {
                    // The file name is cached in elementFilename from the first part of a body
                    // split on the literal "|,|", so "report.pdf|,|123" gives "report.pdf". Any
                    // failure here, such as a null body, is logged and appends nothing.
                    if (TextUtils.isEmpty(message.elementFilename)) {
                        String body = message.getBody();
                        String[] strings = body.split("\\|,\\|");
                        message.elementFilename = strings[0];
                    }
                    // Messages from PC or sent by this user use the "mine" wording; others use the
                    // general downloaded-file wording.
                    if (message.isPcMessage() || message.isSender()) {
                        mStringBuilder.append(String.format(context.getString(com.branoro.wrap.R.string.message_session_type_downloaded_file_mine), message.elementFilename));
                    } else {
                        mStringBuilder.append(String.format(context.getString(com.branoro.wrap.R.string.message_session_type_downloaded_file), message.elementFilename));
                    }
                } catch (Exception e) {
                    MLog.e(e);
                }
                break;
            case MESSAGE_CHAT_COCO_TASK:
                // Shows the "title" field of the JSON body element, or nothing when there is no
                // body element.
                if (message.getBodyElement() != null) {
                    mStringBuilder.append(GsonHelper.getString(message.getBodyElement().getAsJsonObject(),"title"));
                }
                break;
            case MESSAGE_CHAT_ZOOM_CONFERENCE:
                // A conference message whose body has a "mid" field shows the ended label; one
                // without it, or with no body element, shows the invite label.
                String codeMeetingId = message.getBodyElement() == null ? null : GsonHelper.getString(message.getBodyElement().getAsJsonObject(),"mid");
                if (TextUtils.isEmpty(codeMeetingId)) {
                    mStringBuilder.append(context.getString(R.string.p_session_zoom_invite));
                }else {
                    mStringBuilder.append(context.getString(R.string.p_session_zoom_end));
                }
                break;
            case MESSAGE_CHAT_ONLINE_FILE:
                // For online-file, non-trace and unknown messages, the label is wrapped in
                // brackets only when the name prefix was requested.
                if (includeFName) {
                    mStringBuilder.append("[");
                    mStringBuilder.append(context.getString(R.string.p_session_online_file_type));
                    mStringBuilder.append("]");
                } else  {
                    mStringBuilder.append(context.getString(R.string.p_session_online_file_type));
                }
                break;
            case MESSAGE_CHAT_NON_TRACE_TEXT:
            case MESSAGE_CHAT_NON_TRACE_IMAGE:
                if (includeFName) {
                    mStringBuilder.append("[");
                    mStringBuilder.append(context.getString(R.string.p_session_non_trace_message));
                    mStringBuilder.append("]");
                }else {
                    mStringBuilder.append(context.getString(R.string.p_session_non_trace_message));
                }
                break;
            default:
                if (includeFName) {
                    mStringBuilder.append("[");
                    mStringBuilder.append(context.getString(R.string.mc_chat_unknown_type));
                    mStringBuilder.append("]");
                } else  {
                    mStringBuilder.append(context.getString(R.string.mc_chat_unknown_type));
                }
                break;
        }
        return mStringBuilder.toString();
    }

    /**
     * Preview text without the sender-name prefix.
     */
    public static String getCommonText(Context context, IMMessage message) {
        return getCommonText(context, message, false);
    }

    /**
     * Only when the build disables voice forwarding and the message is a chat merge does anything
     * change: every audio message inside becomes a transfer-audio message with no body, and the
     * merge body is rewritten from the changed list, so a forwarded merge carries no voice data.
     * The same object is modified and returned; any other message comes back unchanged.
     */
    public static IMMessage transferMergeMsg(IMMessage message) {
        if (BuildConfigHelper.fDisableForwardVoice() && message.getMessageType() == MessageType.MESSAGE_CHAT
                && message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_MERGE) {
            message.serial();
            for (IMMessage m : message.getElementMergeMsg()) {
                if (m.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_AUDIO) {
                    m.setSubType(MessageType.SubType.MESSAGE_CHAT_TRANSFER_AUDIO.getValue());
                    m.setBody(null);
                }
            }
            message.setBody(message.getElementMergeMsg().toJson());
        }
        return message;
    }

    public static void openVideo(Context context, String filePath) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("video_path", filePath);
        context.startActivity(intent);
    }

    /**
     * Audio can be forwarded only while voice forwarding is enabled in the build; red packets,
     * zoom conferences, stickers, online files and unknown types are never forwardable.
     */
    public static boolean canForward(IMMessage message) {
        return (message.getMessageSubType() != MessageType.SubType.MESSAGE_CHAT_AUDIO || !BuildConfigHelper.fDisableForwardVoice())
                && message.getMessageSubType() != MessageType.SubType.MESSAGE_CHAT_RED_PACKET
                && message.getMessageSubType() != MessageType.SubType.MESSAGE_CHAT_ZOOM_CONFERENCE
                && message.getMessageSubType() != MessageType.SubType.MESSAGE_CHAT_STICKER
                && message.getMessageSubType() != MessageType.SubType.MESSAGE_CHAT_ONLINE_FILE
                && message.getMessageSubType() != MessageType.SubType.UNKNOWN;
    }

    /**
     * Seven minutes in milliseconds (7 * 60 * 1000 = 420000), the window checked by
     * isInRecallTimeLimit.
     */
    private static final long RECALL_TIME_LIMIT = 7 * 60 * 1000;

    /**
     * Request code for the chooser started by forwardMessage; the calling activity's result
     * handling must match it.
     */
    public static final int REQUEST_FORWARD = 20001;

    public static void forwardMessage(final BaseActivity context, final IMMessage message) {
        forwardMessage(context, message, true);
    }

    public static void forwardMessage(final BaseActivity context, final Collection<IMMessage> messages) {
        forwardMessages(context, messages, false);
    }

    /**
     * With more than one message the list is sorted by timestamp: merge true wraps them in one
     * merge message whose body is the JSON of the sorted list and whose push text is the merge
     * label, merge false forwards them one by one. Every path, including the single-message one,
     * checks files.
     */
    public static void forwardMessages(final BaseActivity context, final Collection<IMMessage> messages, boolean merge) {
        if(messages.size() > 1){
            ArrayList<IMMessage> mergeList = new ArrayList<>(messages);
            CollectionsKt.sortBy(mergeList,(m)-> (long)m.getMillisTimestamp());
            // 跳转至选择人页整合一起转发
          if(merge){
              forwardMessage(context,Collections.singletonList(MessageBuilder.builder()
                      .subType(MessageType.SubType.MESSAGE_CHAT_MERGE)
                      .body(IMMessage.getGson().toJson(mergeList))
                      .push(context.getString(R.string.message_session_type_merge))
                      .build()),true);
          }else {
              //一条条转发
              forwardMessage(context,mergeList, true);
          }
        }else {
            // 只有一条消息直接转发
            forwardMessage(context,messages, true);
        }

    }

    /**
     * An empty collection returns at once. Messages are sorted by timestamp and fed through
     * concatMap, so file checks run one at a time in that order.
     */
    public static void forwardMessage(final BaseActivity context, final Collection<IMMessage> messages,final boolean checkFile) {
        if (messages.size() == 0)
            return;

        ArrayList<IMMessage> messageList= new ArrayList<>(messages);
        CollectionsKt.sortBy(messageList,(m)-> (long)m.getMillisTimestamp());

        // Holds the messages to forward: each is pushed before its check, and popped in doOnNext
        // when the check emits false, so the pop removes the message whose check just failed.
        final Stack<IMMessage> checkCountdown = new Stack<>();
        Observable
                .fromIterable(messageList)
                .concatMap(message -> {
                    checkCountdown.push(message);
                    // Only when checkFile is set and the message is a file type does FileBean
                    // check whether the file can still be downloaded; every other message passes
                    // as true.
                    if (checkFile && isFileMsg(message)) {
                        return FileBean.checkFileCanDown(message);
                    } else {
                        return Observable.just(true);
                    }
                })
                .doOnNext(aBoolean -> {
                    if (!aBoolean) {
                        // 文件无效
                        ToastUtils.showShort(context, R.string.mc_file_not_exist);
                        checkCountdown.pop();
                    }
                })
                .compose(context.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .toList()
                .subscribe(new SingleObserver<List<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // A loading dialog shows while checks run; success and error both close it
                        // with hideTipsDialog.
                        context.showLoading();
                    }

                    @Override
                    public void onSuccess(List<Boolean> booleans) {
                        context.hideTipsDialog();
                        // The chooser receives only the messages left on the stack after failed
                        // files were popped, and its result comes back under REQUEST_FORWARD.
                        Intent intent = ChooseActivity.intent(context)
                                .actionType(ChooseActivity.ACTION_FORWARD)
                                .supportCustomerTitle(true)
                                .messages(checkCountdown)
                                .get();
                        context.startActivityForResult(intent, REQUEST_FORWARD);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the chooser is not opened and nothing is forwarded.
                        MLog.e(e);
                        context.hideTipsDialog();
                    }
                });
    }

    public static void forwardMessage(final BaseActivity context, final IMMessage message, final boolean checkFile) {
        forwardMessage(context, Collections.singletonList(message), checkFile);
    }

    /**
     * A file message is whatever the message itself reports as a file type.
     */
    static boolean isFileMsg(IMMessage message) {
        return message.isFileType();
    }


    /**
     * Recalls through ChatManager with the app's last name only when at most two minutes (120000
     * ms) have passed by IM time; older messages are left as they are.
     */
    public static void recall(IMMessage message) {
        long now = IMTime.currentTimeMillis();
        long elapsed = now - message.getTimestamp();
        long twoMinutes = 60 * 1000 * 2;
        if (elapsed <= twoMinutes) {
            ChatManager.get().recall(message, ConnectApplication.getInstance().getLastName());
        }
    }

    /**
     * True only when the message is older than 0 ms and at most seven minutes old by IM time, so a
     * timestamp at or ahead of the current IM time gives false. For example, sent three minutes
     * ago: 180000 <= 420000 gives true.
     */
    public static boolean isInRecallTimeLimit(IMMessage message) {
        long now = IMTime.currentTimeMillis();
        long duration = now - message.getTimestamp();
        return duration <= RECALL_TIME_LIMIT && duration > 0;
    }

    @SuppressLint("CheckResult")
    public static void recall(Context context, final IMMessage msg, final String lastName) {
        if (NetworkUtils.isConnected(context)){
            if (isInRecallTimeLimit(msg)) {
                Observable
                        .fromCallable(() -> ChatManager.get().recall(msg, lastName, msg.isSender() ? MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL : MessageType.SubType
                                .MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL2))
                        .subscribeOn(Schedulers.io())
                        .subscribe();
            } else {
                McDialogFragment.newInstance(new AlertDialog.Builder(context)
                        .setMessage(context.getString(R.string.mc_recall_over2minute, 7))
                        .setPositiveButton(com.branoro.wrap.R.string.ok, null).create()).show(((AppCompatActivity) context).getSupportFragmentManager());
            }
        }else {
            ToastUtils.showShort(context,R.string.p_session_msg_recalled_failed);
        }
    }

    @SuppressLint("CheckResult")
    public static void deleteMessages(final BaseActivity context, final V5ChatAdapter adapter, final Collection<IMMessage> messages) {
        final List<IMMessage> deleteMsgs = new ArrayList<>();
        Observable.fromIterable(messages)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> context.showLoading(false))
                .doOnNext(message -> {
                    MessageManager.get().remove(message);
                    ConfigBean configBean = ConfigBean.getInstance();
                    String delIdsKey = "delIds_" + message.getSId();
                    // The stored value is read, extended and written back for each message, so ids
                    // accumulate across calls for the same session.
                    String delIds = configBean.get(delIdsKey, "", true);
                    delIds = delIds + message.getMid() + ";";
                    configBean.config(delIdsKey, delIds, true);
                })
                .doOnError(MLog::e)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> {
                    context.hideTipsDialog();
                    adapter.delete(deleteMsgs);
                    // 退出多选
                    context.exitActionMode();
                })
                .doFinally(() -> {
                    // The session preview is restored from the last message in the collection's
                    // iteration order, so the collection must not be empty.
                    int size = messages.size();
                    IMMessage lastMsg = messages.toArray(new IMMessage[size])[size - 1];
                    SessionManager.get().restorePreMessage(lastMsg);
                })
                .compose(context.bindToLifecycle())
                .subscribe(new McObserver<IMMessage>(context) {
                    @Override
                    public void onSuccess(IMMessage message) {
                        // deleteMsgs only gains messages that reached onSuccess, so the adapter
                        // later removes just those.
                        deleteMsgs.add(message);
                    }
                    @Override
                    public void onFailed(Throwable throwable) {
                        MLog.e(throwable);
                    }

                    @Override
                    public void report(Context context, Throwable throwable) {

                    }
                });

    }



    public static void favMessages(final BaseActivity context, final Collection<IMMessage> messages) {
        // The session name comes from the activity's "name" intent extra, and action mode ends
        // through the callback passed to Favorites.
        String sessionName = context.getIntent().getStringExtra("name");
        Favorites.getInstance(context).addFavorite(context, sessionName, context::exitActionMode, messages.toArray(new IMMessage[0]));
    }

    @SuppressLint("CheckResult")
    public static Observable<IMMessage> deleteMessage(IMMessage message, int position) {
        return Observable.just(message)
                .subscribeOn(Schedulers.io())
                .map(msg -> {
                    MessageManager.get().remove(msg);
                    ConfigBean configBean = ConfigBean.getInstance();
                    String delIdsKey = "delIds_" + msg.getSId();
                    String delIds = configBean.get(delIdsKey, "", true);
                    delIds = delIds + msg.getMid() + ";";
                    configBean.config(delIdsKey, delIds, true);
                    SessionManager.get().restorePreMessage(msg);
                    return msg;
                });
    }

    public static void reply(Context context, IMMessage message){
        // Replying only works from a V5ChatActivity; any other context ignores the call.
        if (context instanceof V5ChatActivity) {
            ((V5ChatActivity) context).reply(message);
        }
    }

    /**
     * Sender display name used for the group-chat prefix in getCommonText.
     */
    private static String getFName(IMMessage message) {
        return message.getFName();
    }
}
