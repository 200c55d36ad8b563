/*
 * Builds and shows the long-press menu for a chat message bubble. The constructor fills one fixed,
 * ordered list of menu actions. showMenu keeps only the actions whose suit check passes for the
 * message, in list order, and lists their labels (each action's toString) in a RecyclerView inside
 * a PopupWindow. It then places the window next to the bubble. Tapping a row runs that action's
 * action method and closes the popup. The delete action's nested class reads the adapter given to
 * setChatAdapter, so the deleted row is removed from the list only after that setter has been
 * called.
 */
package com.drarezo.session.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarezo.base.BaseActivity;
import com.drarezo.coco.CocoHelperKt;
import com.drarezo.coco.TaskType;
import com.drarezo.favorites.Favorites;
import com.drarezo.http.rx.McObserver;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.manager.NonTraceManagerKt;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.type.MessageType.SubType;
import com.drarezo.im.model.GroupMemberLiveData;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.chat.ChatEnv;
import com.drarezo.session.chat.ChatMessageHelper;
import com.drarezo.session.chat.V5ChatAdapter;
import com.drarezo.session.chat.V5ChatCellHolder;
import com.drarezo.session.model.ChatPopupMenuAction;
import com.drarezo.tanslate.TranslateHelper;
import com.drarezo.tanslate.TranslateResult;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.ResUtils;
import com.drarezo.util.ToastUtils;
import com.branoro.ConnectApplication;
import com.branoro.bean.UserAppAccess;
import com.branoro.utils.AppUtil;
import com.branoro.wrap.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the chat environment, the optional list adapter and the full candidate action list that
 * every showMenu call filters.
 */
public class ChatPopupMenuHelper {
    private ChatEnv env;
    private V5ChatAdapter chatAdapter;
    /**
     * Candidate actions in display order; filtering keeps this order, so the order here is the
     * order of rows in the popup.
     */
    private List<ChatPopupMenuAction> actionList = new ArrayList<>();

    public ChatPopupMenuHelper(ChatEnv env) {
        this.env = env;
        init(env);
    }

    public void setChatAdapter(V5ChatAdapter adapter) {
        chatAdapter = adapter;
    }

    /**
     * The isEmpty guard keeps a second call from adding every action twice. The withdraw action
     * receives the whole env rather than a context because its constructor may start observing
     * group membership.
     */
    private void init(ChatEnv env) {
        if (actionList.isEmpty()) {
            actionList.add(new ChatPopupMenuHelper.AudioPlayModeAction(env.getContext()));
            actionList.add(new ChatPopupMenuHelper.CopyAction(env.getContext()));
            actionList.add(new ChatPopupMenuHelper.TransferAction(env.getContext()));
            actionList.add(new ChatPopupMenuHelper.DeleteAction(env.getContext()));
            actionList.add(new ChatPopupMenuHelper.WithdrawnAction(env));
            actionList.add(new ChatPopupMenuHelper.FavoriteAction(env.getContext()));
            actionList.add(new ChatPopupMenuHelper.ReplyAction(env.getContext()));
            actionList.add(new ChatPopupMenuHelper.TranslateAction(env.getContext()));
            actionList.add(new ChatPopupMenuHelper.CocoAction(env.getContext(), R.string.mc_chat_pop_menu_coco_task, TaskType.Mission));
            actionList.add(new ChatPopupMenuHelper.CocoAction(env.getContext(), R.string.mc_chat_pop_menu_coco_schedule, TaskType.Schedule));
            actionList.add(new ChatPopupMenuHelper.CocoAction(env.getContext(), R.string.mc_chat_pop_menu_coco_meeting ,TaskType.Meeting));
            actionList.add(new ChatPopupMenuHelper.MoreAction(env.getContext()));

        }
    }

    /**
     * 长按消息显示复制、删除、撤回弹框
     *
     * @param holder   消息对应Item的Holder
     * @param msg      消息实例
     * @param position 消息下标
     */
    public void showMenu(final BaseActivity activity, V5ChatCellHolder holder, IMMessage msg, final int position) {
        // If no action suits the message, the method returns before any view or window is built,
        // so nothing is shown and the bubble stays unselected.
        Context context = holder.itemView.getContext();
        final List<ChatPopupMenuAction> actions = getPopupMenuActions(msg, position);
        if (actions == null || actions.isEmpty()) {
            return;
        }

        CardView popContainer = new CardView(context);
        popContainer.setUseCompatPadding(true);
        popContainer.setCardElevation(5);
        popContainer.setRadius(5);

        RecyclerView rvPopList = new RecyclerView(holder.itemView.getContext());

        // Only the height is set later from a measurement; the width stays at the WRAP_CONTENT
        // value given here.
        final PopupWindow popWindow = new PopupWindow(popContainer, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        rvPopList.setLayoutManager(new LinearLayoutManager(rvPopList.getContext()));

        final PopListAdapter popListAdapter = new PopListAdapter(actions);
        // The action runs before the dismiss, and it receives the message position captured by
        // showMenu, not the row index of the menu.
        popListAdapter.setOnClickList((view, action, itemPosition) -> {
            action.action(activity, holder, env, msg, position);
            popWindow.dismiss();
        });
        rvPopList.setAdapter(popListAdapter);

        popContainer.addView(rvPopList);
        // Measuring with UNSPECIFIED gives the full natural height of all rows. That height is
        // then capped at 90% of the root view's height. For example, a measured 1200 px with a
        // 1000 px root gives 900 px, and the list scrolls inside that height.
        popContainer.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The height must be set before showAtLocation, because placement subtracts getHeight() to
        // put the popup above the bubble.
        popWindow.setHeight(Math.min(popContainer.getMeasuredHeight(), (int) (holder.bubbleLayout.getRootView().getHeight() * 0.9)));
        // Clears the selection that is set just before showing, so the bubble highlight lasts
        // exactly as long as the popup.
        popWindow.setOnDismissListener(() -> holder.bubbleLayout.setSelected(false));
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);

        popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        // 消息背景设置为选中状态
        holder.bubbleLayout.setSelected(true);

        showAtLocation(popWindow, holder.bubbleLayout);
    }

    /**
     * Computes window coordinates for the popup from the anchor's position in its window.
     * Vertically, if there is room above the anchor, the popup is lifted by its own height.
     * Example: anchor top 800, popup 300 gives y = 500. If there is no room above, y stays at the
     * anchor top. It is centred only when the popup would run past the root's bottom: anchor top
     * 100, popup 300, root 350 gives y = 175 - 150 = 25. The horizontal rule follows the same
     * pattern using getWidth().
     */
    private void showAtLocation(PopupWindow popupWindow, View v) {
        int[] location = new int[2];

        View rootView = v.getRootView();
        v.getLocationInWindow(location);

        if (location[1] >= popupWindow.getHeight()) {
            location[1] -= popupWindow.getHeight();
        } else {
            // 显示在中间
            if (location[1] + popupWindow.getHeight() > rootView.getHeight()) {
                location[1] = rootView.getHeight() / 2 - popupWindow.getHeight() / 2;
            }
        }

        if (location[0] >= popupWindow.getWidth()) {
            location[0] -= popupWindow.getWidth();
        } else {
            if (location[0] + popupWindow.getWidth() > rootView.getWidth()) {
                location[0] = rootView.getWidth() / 2 - popupWindow.getWidth() / 2;
            }
        }

        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1]);
    }

    /**
     * A message counts as text when its subtype is one of three: TOMAN, COMMON or RICHTEXT. The
     * copy, reply, forward and Coco checks all build on this rule.
     */
    public static boolean isTextMsg(IMMessage msg) {
        if (msg.getMessageSubType() == SubType.MESSAGE_CHAT_TOMAN) {
            return true;
        }

        if (msg.getMessageSubType() == SubType.MESSAGE_CHAT_COMMON) {
            return true;
        }

        if (msg.getMessageSubType() == SubType.MESSAGE_CHAT_RICHTEXT) {
            return true;
        }

        return false;
    }

    /**
     * Returns a new list on every call, which may be empty. The shared actionList is never changed
     * here.
     */
    private List<ChatPopupMenuAction> getPopupMenuActions(IMMessage message, int position) {
        List<ChatPopupMenuAction> actions = new ArrayList<>();
        for (ChatPopupMenuAction action : actionList) {
            if (action.suit(env, message, position)) {
                actions.add(action);
            }
        }
        return actions;
    }

    /**
     * Gives subclasses a context used only to resolve their label strings.
     */
    private static class BaseAction {
        Context context;
        BaseAction(Context context) {
            this.context = context;
        }
    }

    /**
     * One class serves three menu rows: init creates one instance per TaskType, each with its own
     * label resource.
     */
    static class  CocoAction implements ChatPopupMenuAction{
        int nameRes;
        TaskType taskType;
        Context context;

        public CocoAction(Context context, int nameRes, TaskType  taskType) {
            this.nameRes = nameRes;
            this.taskType = taskType;
            this.context = context;
        }


        @Override
        public String toString() {
            return context.getString(nameRes);
        }

        @Override
        public boolean suit(ChatEnv env, IMMessage msg, int position) {
            return checkCocoSuit(env, msg, position, taskType);
        }

        /**
         * Shown only when Coco is enabled and the user holds the permission matching this
         * instance's task type. The message must also be text, rich text or an image.
         */
        private boolean checkCocoSuit(ChatEnv env, IMMessage msg, int position, TaskType type) {
            return CocoHelperKt.isCocoEnable()
                    &&
                    ((UserAppAccess.hasCOCO_TO_TASK() && type == TaskType.Mission) ||
                            (UserAppAccess.hasCOCO_TO_MEETING() && type == TaskType.Meeting ||
                                    (UserAppAccess.hasCOCO_TO_SCHEDULE() && type == TaskType.Schedule))) &&
                    (ChatPopupMenuHelper.isTextMsg(msg) || msg.getMessageSubType() == SubType.MESSAGE_CHAT_RICHTEXT || msg.getMessageSubType() == SubType.MESSAGE_CHAT_IMAGE);
        }

        @Override
        public void action(BaseActivity activity, V5ChatCellHolder holder, ChatEnv env, IMMessage message, int position) {
            createAction(activity, env, message, taskType);
        }

        private void createAction(BaseActivity activity, ChatEnv env, IMMessage message, TaskType taskType) {
            CocoHelperKt.createTask(activity, env.getSid(), message, taskType);
        }
    }
    static class TranslateAction extends BaseAction implements ChatPopupMenuAction {

        TranslateAction(Context context) {
            super(context);
        }

        @Override
        public String toString() {
            return context.getString(R.string.mc_chat_pop_menu_translate);
        }

        @Override
        public boolean suit(ChatEnv env, IMMessage msg, int position) {
            return TranslateHelper.Companion.suit(env.getContext(), msg);
        }

        @Override
        public void action(BaseActivity activity, V5ChatCellHolder holder, ChatEnv env, IMMessage message, int position) {

            // Shows loading on the bubble first. The translation request runs on the chat pool and
            // is bound to the activity lifecycle. No observeOn is applied, so every view update
            // below is posted with runOnUiThread.
            holder.translateLayout.showLoading();
            TranslateHelper.Companion.translate(activity, ChatMessageHelper.getCommonText(activity, message))
                    .subscribeOn(AppUtil.chatPool())
                    .compose(activity.bindToLifecycle())
                    .subscribe(new McObserver<TranslateResult>(activity) {
                        @Override
                        public void onSuccess(TranslateResult translateResult) throws Exception {
                            // On success, the translation is stored in the message's local
                            // extension under "extra_translate_content" and the message is
                            // persisted before the bubble shows the result. A result marked
                            // unsuccessful shows the failed state plus its description as a toast.
                            if (translateResult.isSuccess()) {
                                message.setLocalExtValue("extra_translate_content", translateResult.getTranslation());
                                MessageManager.get().createOrUpdate(message);
                                activity.runOnUiThread(() -> holder.translateLayout.translateDone(translateResult.getTranslation()));
                            } else {
                                activity.runOnUiThread(() -> {
                                    holder.translateLayout.translateFailed();
                                    ToastUtils.showShort(activity, translateResult.getDesc());
                                });
                            }
                        }

                        @Override
                        public void onFailed(Throwable e) {
                            // An error from the request itself only resets the bubble and logs.
                            // Unlike the unsuccessful-result branch, no toast is shown.
                            activity.runOnUiThread(() -> holder.translateLayout.translateFailed());
                            MLog.e(e);
                        }

                        @Override
                        public void report(Context context, Throwable e) {
                        }
                    });
        }
    }

    static class MoreAction extends BaseAction implements ChatPopupMenuAction {

        MoreAction(Context context) {
            super(context);
        }

        @Override
        public String toString() {
            return context.getString(com.branoro.map.en.R.string.mc_chat_pop_menu_more);
        }

        /**
         * Needs a non-empty message id. Red packets and non-trace messages are excluded. With a
         * null env the row still appears, but action then dereferences env.
         */
        @Override
        public boolean suit(ChatEnv env, IMMessage msg, int position) {
            if (TextUtils.isEmpty(msg.getMid())) {
                return false;
            }
            return ((msg.getMessageSubType() != SubType.MESSAGE_CHAT_RED_PACKET) && !NonTraceManagerKt.isNonTrackMsg(msg))
                    && (env == null || !env.isReadOnly());
        }

        @Override
        public void action(BaseActivity activity, V5ChatCellHolder holder, ChatEnv env, IMMessage message, int position) {
            // Switches the chat into message-selection mode rather than acting on this one
            // message.
            env.selectMessage(true);
        }
    }

    static class AudioPlayModeAction extends BaseAction implements ChatPopupMenuAction {

        AudioPlayModeAction(Context context) {
            super(context);
        }

        @Override
        public String toString() {
            return context.getString(R.string.mc_chat_pop_menu_audio_speaker);
        }

        /**
         * Offered only for audio messages and only when the audio-progress build flag is on.
         */
        @Override
        public boolean suit(ChatEnv env, IMMessage msg, int position) {
            return msg.getMessageSubType() == SubType.MESSAGE_CHAT_AUDIO && BuildConfigHelper.fAudioProgress();
        }

        @Override
        public void action(BaseActivity activity, V5ChatCellHolder holder, ChatEnv env, IMMessage message, int position) {
            // While the message is playing, the tap moves output to the speaker; otherwise it
            // starts playing this message.
            if (holder.asAudioHolder().audioView.isPlaying()) {
                holder.asAudioHolder().audioView.changeToSpeaker();
            } else {
                holder.asAudioHolder().audioView.play(message);
            }
        }
    }

    static class FavoriteAction extends BaseAction implements ChatPopupMenuAction {

        FavoriteAction(Context context) {
            super(context);
        }

        @Override
        public String toString() {
            return context.getString(com.branoro.map.en.R.string.mc_chat_pop_menu_favorite);
        }

        @Override
        public boolean suit(ChatEnv env, IMMessage msg, int position) {
            // Eligibility depends only on the message subtype; read-only chats still get this row.
            return Favorites.Companion.canFav(msg.getMessageSubType());
        }

        @Override
        public void action(BaseActivity activity, V5ChatCellHolder holder, ChatEnv env, IMMessage message, int position) {
            // Saves the message as a favourite, labelled with the chat's name from env.
            Favorites.Companion.getInstance(activity).addFavorite(activity, env.getName(), null, message);
        }
    }

    static class ReplyAction extends BaseAction implements ChatPopupMenuAction {

        ReplyAction(Context context) {
            super(context);
        }

        @Override
        public String toString() {
            return context.getString(com.branoro.map.en.R.string.mc_chat_pop_menu_reply);
        }

        /**
         * All four conditions are needed: the chat is writable, the message is text, the chat is a
         * group, and the message was sent by someone else.
         */
        @Override
        public boolean suit(ChatEnv env, IMMessage msg, int position) {
            if (env.isReadOnly()) {
                return false;
            }
            if (!ChatPopupMenuHelper.isTextMsg(msg)){
                return false;
            }
            if (!env.isGroupChat()) {
                return false;
            }
            return !msg.isSender();
        }

        @Override
        public void action(BaseActivity activity, V5ChatCellHolder holder, ChatEnv env, IMMessage message, int position) {
            ChatMessageHelper.reply(activity, message);
        }
    }

    /**
     * Non-static so it can be built with the outer env. In group chats it observes the current
     * user's membership for the lifetime of the hosting activity, whose latest value suit reads
     * when deciding recall rights.
     */
    class WithdrawnAction extends BaseAction implements ChatPopupMenuAction, Observer<Member> {
        private GroupMemberLiveData mGroupMemberLiveData;

        WithdrawnAction(ChatEnv env) {
            super(env.getContext());
            if (env.isGroupChat()) {
                // The cast below requires the env context to be a FragmentActivity whenever the
                // chat is a group; any other context throws ClassCastException.
                mGroupMemberLiveData = new GroupMemberLiveData(env.getContext(), env.getSid(), MucSdk.uid(), MucSdk.appKey());
                mGroupMemberLiveData.observe((FragmentActivity) env.getContext(), this);
            }
        }

        @Override
        public String toString() {
            return context.getString(com.branoro.map.en.R.string.mc_chat_pop_menu_withdrawn);
        }

        /**
         * Conference and red-packet subtypes can never be recalled. The message must have been
         * sent successfully and have a non-empty id. Beyond that, the sender may always recall.
         * Anyone else qualifies only in a group with the manager-recall flag on, once membership
         * has loaded, and with a member role other than "3".
         */
        @Override
        public boolean suit(ChatEnv env, IMMessage msg, int position) {
            return env != null && !env.isReadOnly()
                    && msg.getMessageSubType() != SubType.MESSAGE_CHAT_RED_PACKET
                    && msg.getMessageSubType() != SubType.MESSAGE_CHAT_ZOOM_CONFERENCE
                    && msg.getMessageSubType() != SubType.MESSAGE_CHAT_ZOOM_CONFERENCE_END
                    && msg.getMessageSubType() != SubType.MESSAGE_CHAT_VIDEO_CONFERENCE
                    && (msg.isSender() ||
                    (BuildConfigHelper.fManagerRecall() && env.isGroupChat() && this.mGroupMemberLiveData.getValue() != null && !"3".equals(this.mGroupMemberLiveData.getValue().getRole())))
                    && msg.getDeliveryStateType() == IMMessage.DeliveryState.MSG_SEND_SUCCESS
                    && !TextUtils.isEmpty(msg.getMid());
        }

        @Override
        public void action(BaseActivity activity, V5ChatCellHolder holder, ChatEnv env, IMMessage message, int position) {
            // The recall carries the current user's last name read from the application object, so
            // the app context must be a ConnectApplication.
            ChatMessageHelper.recall(activity, message, ((ConnectApplication) activity.getAppContext()).getLastName());

        }

        @Override
        public void onChanged(Member member) {

        }
    }

    /**
     * Non-static because the deletion result is applied to the outer chatAdapter.
     */
    class DeleteAction extends BaseAction implements ChatPopupMenuAction {

        DeleteAction(Context context) {
            super(context);
        }

        @Override
        public String toString() {
            return context.getString(com.branoro.map.en.R.string.mc_chat_pop_menu_delete);
        }

        /**
         * Non-trace messages are never deletable. A null env allows deletion, and otherwise only
         * writable chats do.
         */
        @Override
        public boolean suit(ChatEnv env, IMMessage msg, int position) {
            if (NonTraceManagerKt.isNonTrackMsg(msg)) {
                return false;
            }
            if (env == null) {
                return true;
            } else {
                return !env.isReadOnly();
            }
        }

        @Override
        public void action(BaseActivity activity, V5ChatCellHolder holder, ChatEnv env, IMMessage message, int position) {
            // Deletion is bound to the env's lifecycle and its result is observed on the main
            // thread. The row is then removed through the adapter; if setChatAdapter was never
            // called, the message is deleted but the list is not updated here. Errors are only
            // logged.
            ChatMessageHelper.deleteMessage(message, position)
                    .compose(env.getLifecycleProvider().bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(deleted -> {
                        if (chatAdapter != null) {
                            chatAdapter.delete(deleted);
                        }
                    }, MLog::e);
        }
    }

    static class TransferAction extends BaseAction implements ChatPopupMenuAction {

        TransferAction(Context context) {
            super(context);
        }

        @Override
        public boolean suit(ChatEnv env, IMMessage msg, int position) {
            if (NonTraceManagerKt.isNonTrackMsg(msg)) {
                return false;
            }
            if (ChatPopupMenuHelper.isTextMsg(msg)) {   // 纯文本转发
                return true;
            }
            if (!ChatMessageHelper.canForward(msg)) { // 不允许转发的消息类型
                return false;
            }
            return !(msg.getMessageSubType() == SubType.MESSAGE_CHAT_IMAGE && !UserAppAccess.hasImageAccess());
        }

        @Override
        public void action(BaseActivity activity, V5ChatCellHolder holder, ChatEnv env, IMMessage message, int position) {
            ChatMessageHelper.forwardMessage(activity, message);
        }

        @Override
        public String toString() {
            return context.getString(com.branoro.map.en.R.string.mc_chat_pop_menu_transfer);
        }
    }

    static class CopyAction extends BaseAction implements ChatPopupMenuAction {

        CopyAction(Context context) {
            super(context);
        }

        @Override
        public String toString() {
            return context.getString(com.branoro.map.en.R.string.mc_chat_pop_menu_cop);
        }

        @Override
        public boolean suit(ChatEnv env, IMMessage msg, int position) {
            return ChatPopupMenuHelper.isTextMsg(msg);
        }

        @Override
        public void action(BaseActivity activity, V5ChatCellHolder holder, ChatEnv env, IMMessage message, int position) {
            // Copies the message's common text as a plain-text clip with no label; if the
            // clipboard service is unavailable, nothing happens.
            ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardManager != null) {
                ClipData clipData = ClipData.newPlainText(null, ChatMessageHelper.getCommonText(activity, message));
                clipboardManager.setPrimaryClip(clipData);
            }

        }
    }


    // -------------
    // POP_LIST

    private static class PopListHolder extends RecyclerView.ViewHolder {
        TextView text;

        /**
         * The cast holds because rows are inflated from android.R.layout.simple_list_item_1, whose
         * root view is a TextView.
         */
        public PopListHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView;
        }
    }

    private static class PopListAdapter extends RecyclerView.Adapter<PopListHolder> {
        private List<ChatPopupMenuAction> actions;

        public PopListAdapter(List<ChatPopupMenuAction> actions) {
            this.actions = actions;
        }

        @Override
        public PopListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            return new PopListHolder(v);
        }

        /**
         * Each bind sets the themed selectable background, the action label and a click handler.
         * The click reads getAdapterPosition() at tap time, and a missing listener makes the tap
         * do nothing.
         */
        @Override
        public void onBindViewHolder(PopListHolder holder, int position) {
            ChatPopupMenuAction action = actions.get(position);
            Drawable selectDrawable = ResUtils.getAttrDrawable(holder.itemView.getContext(), com.daasuu.bl.R.attr.selectableItemBackground);
            holder.text.setBackground(selectDrawable);
            holder.text.setText(action.toString());
            holder.text.setOnClickListener(v -> {
                if (mOnClickListener != null) {
                    mOnClickListener.onItemClick(v, action, holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return actions.size();
        }

        private OnItemClickListener mOnClickListener;

        public void setOnClickList(OnItemClickListener listener) {
            mOnClickListener = listener;
        }

        public interface OnItemClickListener {
            void onItemClick(View v, ChatPopupMenuAction action, int position);
        }

    }

}
