/*
 * Drives a chat message list in a RecyclerView, turning each IMMessage in msgList into a notice,
 * bulletin, placeholder or message-cell row. It can add up to two trailing placeholder rows after
 * the messages. Mutators lock updateLock, change msgList, midSet and lastBindPosition together,
 * and send the matching RecyclerView notification. A full bind picks a per-type binder by the
 * holder's class. A partial bind reads an int bit-flag payload and redraws only the flagged parts.
 * In edit mode, row clicks toggle membership in selectedSet and report it through
 * OnChatItemClickListener.
 */
package com.drarezo.session.chat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.JsonElement;
import com.drarezo.base.McLifecycleProvider;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.manager.NonTraceManager;
import com.drarezo.im.api.manager.NonTraceManagerKt;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.FileState;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.utils.ImMessageFileHelper;
import com.drarezo.im.model.IMElementFile;
import com.drarezo.im.utils.GsonHelper;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.sticker.core.StickerCore;
import com.drarezo.sticker.model.Sticker;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.FileUtils;
import com.drarezo.util.ResUtils;
import com.drarezo.util.SizeUtils;
import com.drarezo.util.TimeUtil;
import com.branoro.core.impl.Organization;
import com.branoro.glide.GlideApp;
import com.branoro.glide.GlideUtil;
import com.branoro.glide.ImImageTextDrawable;
import com.branoro.glide.McUri;
import com.branoro.glide.listener.ImImageRequestListener;
import com.branoro.glide.listener.ImUriRequestListener;
import com.branoro.glide.model.IMUriLoader;
import com.branoro.glide.target.FileStateInfoTarget;
import com.branoro.glide.target.FileTarget;
import com.branoro.luckymoney.type.LMType;
import com.branoro.map.en.R;
import com.branoro.model.ImageSizeInfo;
import com.branoro.model.OrganizationUser;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.branoro.rest.result.OrgObserver;
import com.branoro.utils.AvChatUtil;
import com.branoro.utils.BitmapUtil;
import com.branoro.utils.FileUtil;
import com.branoro.utils.GroupUtil;
import com.branoro.widget.VideoProgressButton;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class V5ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Payload flags passed to notifyItemChanged and read by the partial onBindViewHolder. The
     * values are 1, 2, 4, 8, 16 and 32, so each is its own bit and several can be OR-ed into one
     * int. For example, 1 | 4 = 5 redraws both the send status and the sender name.
     */
    public static final int UPDATE_SEND_STATUS = 1;
    public static final int UPDATE_READ_STATUS = 2;
    public static final int UPDATE_FNAME = 1 << 2;
    public static final int UPDATE_CHECK = 1 << 3;
    public static final int UPDATE_PROGRESS = 1 << 4;
    public static final int UPDATE_CHECK_STATE = 1 << 5;
    /**
     * Monitor held by every list mutator. Java monitors are reentrant, so doBatchAdd and
     * doBatchUpdate can call addAll and update while already holding it. Binding and getItem read
     * msgList without taking it.
     */
    private final Object updateLock = new Object();
    /**
     * Backing list of real message rows; placeholder rows are not stored here. findItemPosition
     * binary-searches it by timestamp, and showDateView compares each row with the one before it,
     * so both expect ascending timestamp order.
     */
    private List<IMMessage> msgList;
    /**
     * Keys of the messages in msgList. Local messages are keyed by String.valueOf(getId()) and
     * others by getMid(). contains() may move an entry from the id key to the mid key.
     */
    private Set<String> midSet;  // check duplicate
    /**
     * Staging list filled by batchAdd and drained in one insertion by doBatchAdd.
     */
    private List<IMMessage> newMsgList;
    /**
     * Staging list filled by batchUpdate and drained by doBatchUpdate.
     */
    private List<IMMessage> existMsgList;
    private McLifecycleProvider provider;
    /**
     * Highest adapter position seen attached to the window. Inserts ahead of it and deletions
     * shift it, it never drops below zero through deletion, and clear() resets it to -1.
     */
    private int lastBindPosition;
    private boolean editMode = false;
    private boolean showLeftPlaceholder = false;
    private boolean showRightPlaceholder = false;
    /**
     * True while this adapter's scroll listener has paused Glide requests, so the next
     * scroll-state change knows to resume them.
     */
    private boolean pauseComplexRequest = false;

    /**
     * Adds a listener to each RecyclerView this adapter is attached to, so image loading stops
     * during a fling.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Entering SETTLING pauses Glide for this RecyclerView. The next state change of
                // any kind, usually IDLE or DRAGGING, takes the else branch and resumes it. Going
                // from DRAGGING to SETTLING to IDLE therefore gives one pause and then one resume.
                if (!pauseComplexRequest && newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    pauseComplexRequest = true;
                    Glide.with(recyclerView).pauseRequests();
                } else if (pauseComplexRequest) {
                    pauseComplexRequest = false;
                    Glide.with(recyclerView).resumeRequests();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Messages checked in edit mode. Membership relies on IMMessage equals and hashCode. The set
     * is emptied when edit mode is entered and kept when it is left, and getSelectedSet exposes it
     * directly.
     */
    private Set<IMMessage> selectedSet;
    private OnChatItemClickListener mOnChatItemClickListener;
    private ChatEnv env;

    /**
     * Starts with empty lists and sets. The staging lists get a small initial capacity because
     * batches are usually short.
     */
    public V5ChatAdapter(McLifecycleProvider provider, ChatEnv env) {
        this.provider = provider;
        msgList = new ArrayList<>();
        newMsgList = new ArrayList<>(8);
        existMsgList = new ArrayList<>(8);
        this.env = env;
        midSet = new HashSet<>();
        selectedSet = new HashSet<>();
    }

    /**
     * The viewType comes from getItemViewType: ChatViewType's value for message rows, or 200 or
     * -200 for placeholder rows.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {

        return new ChatViewHolderBuilder().parent(parent)
                .viewType(viewType).build();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Math.max keeps the high-water mark. A holder with no adapter position reports -1, which
        // never raises it.
        super.onViewAttachedToWindow(holder);
        lastBindPosition = Math.max(holder.getAdapterPosition(), lastBindPosition);
    }

    /**
     * Partial rebinds arrive here with an int payload. An empty payload list means a full bind.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (holder instanceof V5ChatCellHolder) {
                // Only the first payload is read, so callers must combine flags into a single int.
                // Every notify call in this class passes an int, which makes the cast hold.
                int state = (int) payloads.get(0);
                IMMessage msg = msgList.get(position);
                V5ChatCellHolder cellHolder = (V5ChatCellHolder) holder;
                if ((state & UPDATE_SEND_STATUS) == UPDATE_SEND_STATUS) {
                    refreshSendStatus(cellHolder, msg);
                }
                // Uses the same condition as the full bind: outgoing messages only, never
                // read-only, and in group chats only when atIds is non-empty. Unlike the full
                // bind, it does not hide the view when the condition fails.
                if ((state & UPDATE_READ_STATUS) == UPDATE_READ_STATUS && msg.isSender()) {
                    if (!env.isReadOnly() && (!env.isGroupChat() || !TextUtils.isEmpty(msg.getAtIds()))) {
                        refreshReadStatus(msg, cellHolder.readState);
                    }
                }
                if ((state & UPDATE_FNAME) == UPDATE_FNAME) {
                    cellHolder.name.setText(getFName(msg));
                }
                // Sent by setEditMode. Showing the checkbox and rebinding the click handler
                // together keeps the row's click behavior in step with editMode.
                if ((state & UPDATE_CHECK) == UPDATE_CHECK) {
                    cellHolder.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
                    bindCheckChangeListener(cellHolder, msg);
                }
                // Progress is a fraction. Images show the overlay only strictly between 0 and 1.
                // Videos map at most 0 to START, below 1 to PROGRESS (0.4 gives PROGRESS), and 1
                // or more to COMPLETE. Files only relabel once progress reaches 1.
                if ((state & UPDATE_PROGRESS) == UPDATE_PROGRESS) {
                    if (cellHolder.innerHolder instanceof V5ChatCellHolder.ImageHolder) {
                        if (msg.getProcess() > 0 && msg.getProcess() < 1) {
                            cellHolder.asImageHolder().showProgress(msg.getProcess());
                        } else {
                            cellHolder.asImageHolder().hideLoading();
                        }
                    } else if (cellHolder.innerHolder instanceof V5ChatCellHolder.VideoHolder) {
                        cellHolder.asVideoHolder().progressBtn.setProcess(msg.getProcess());
                        if (msg.getProcess() <= 0) {
                            cellHolder.asVideoHolder().progressBtn.setState(VideoProgressButton.STATE.START);
                        } else if (msg.getProcess() < 1) {
                            cellHolder.asVideoHolder().progressBtn.setState(VideoProgressButton.STATE.PROGRESS);
                            cellHolder.asVideoHolder().progressBtn.setProcess(msg.getProcess());
                        } else {
                            cellHolder.asVideoHolder().progressBtn.setState(VideoProgressButton.STATE.COMPLETE);
                        }
                    }else if (cellHolder.innerHolder instanceof V5ChatCellHolder.FileHolder){
                        // When a file transfer finishes, the label is chosen by
                        // ImMessageFileHelper.isOk, the same test onBindFileHolder uses.
                        if (msg.getProcess() >= 1f){
                            if (ImMessageFileHelper.isOk(msg))
                                cellHolder.asFileHolder().state.setText(R.string.p_session_action_view);
                            else
                                cellHolder.asFileHolder().state.setText(R.string.no_download);
                        }
                    }
                }
                // Sent by notifyAllCheckState after selectedSet has been changed from outside, so
                // every visible checkbox reflects the set.
                if ((state & UPDATE_CHECK_STATE) == UPDATE_CHECK_STATE) {
                    cellHolder.checkBox.setChecked(selectedSet.contains(msg));
                }
            } else if (holder instanceof V5ChatGroupBulletinHolder) {
                int state = (int) payloads.get(0);
                IMMessage msg = msgList.get(position);
                V5ChatGroupBulletinHolder bulletinHolder = (V5ChatGroupBulletinHolder) holder;
                // Compares the whole payload rather than masking it, so bulletins redraw only for
                // a payload of exactly UPDATE_READ_STATUS.
                if (state == UPDATE_READ_STATUS) {
                    refreshReadStatus(msg, bulletinHolder.messageReadState);
                }
            } else if (holder instanceof V5ChatNoticeHolder) {
                onBindViewHolder(holder, position);
            }
        }

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // Null for positions past msgList. Such rows must go through the PlaceHolder branch, which
        // returns before msg is read.
        final IMMessage msg = getItem(position);
        if (holder instanceof V5ChatNoticeHolder) {
            onBindNoticeHolder((V5ChatNoticeHolder) holder, msg, position);
        } else if (holder instanceof V5ChatGroupBulletinHolder) {
            onBindGroupGroupBulletinHolder((V5ChatGroupBulletinHolder) holder, msg, position);
        } else if (holder instanceof V5ChatCellHolder) {
            V5ChatCellHolder cellHolder = (V5ChatCellHolder) holder;

            if (cellHolder.innerHolder instanceof V5ChatCellHolder.PlaceHolder) {
                // Placeholder rows show the current user's avatar, a half-transparent bubble and a
                // fixed 100dp text width, with no name or read state. No click handlers are bound
                // for them.
                GlideUtil.createContactHead(cellHolder.avatar, MucSdk.uid());
                cellHolder.name.setVisibility(View.GONE);
                cellHolder.readState.setVisibility(View.GONE);
                cellHolder.bubbleLayout.setAlpha(0.5f);
                ViewGroup.LayoutParams lp = cellHolder.asPlaceHolder().text.getLayoutParams();
                lp.width = SizeUtils.dp2px(cellHolder.itemView.getContext(), 100f);
                cellHolder.asPlaceHolder().text.setLayoutParams(lp);
                return;
            }

            createContactHeader(cellHolder.avatar, msg, cellHolder.linkAppImg);
            cellHolder.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
            bindCheckChangeListener(cellHolder, msg);
            // Click handlers read the holder's position at click time rather than capturing
            // position, because inserts and deletes shift rows after binding. In edit mode, clicks
            // are forwarded to itemView, where bindCheckChangeListener toggles selection.
            cellHolder.avatar.setOnClickListener(v -> {
                if (editMode) {
                    cellHolder.itemView.performClick();
                } else if (mOnChatItemClickListener != null) {
                    int adapterPosition = holder.getAdapterPosition();
                    mOnChatItemClickListener.onAvatarClick(v, getItem(adapterPosition), adapterPosition);
                }
            });
            // In edit mode or a read-only chat the long press returns false, so it is not
            // consumed. Otherwise the listener's return value decides.
            cellHolder.avatar.setOnLongClickListener(v -> {
                if (editMode || env.isReadOnly()) {
                } else if (mOnChatItemClickListener != null) {
                    int adapterPosition = holder.getAdapterPosition();
                    return mOnChatItemClickListener.onAvatarLongClick(v, getItem(adapterPosition), adapterPosition);
                }
                return false;
            });
            // Bubble taps go to onBubbleClick with the holder itself, so the listener can reach
            // type-specific views.
            cellHolder.bubbleLayout.setOnClickListener(v -> {
                if (editMode) {
                    cellHolder.itemView.performClick();
                } else if (mOnChatItemClickListener != null) {
                    mOnChatItemClickListener.onBubbleClick(cellHolder, getItem(holder.getAdapterPosition()), holder.getAdapterPosition());
                }
            });
            // Same rule as the avatar long press, except read-only chats still reach
            // onBubbleLongClick here.
            cellHolder.bubbleLayout.setOnLongClickListener(v -> {
                if (editMode) {

                } else if (mOnChatItemClickListener != null) {
                    return mOnChatItemClickListener.onBubbleLongClick(cellHolder, getItem(holder.getAdapterPosition()), holder.getAdapterPosition());
                }
                return false;
            });
            // tipsIcon shows the send spinner, the failed icon or the audio unread dot (see
            // refreshSendStatus). Taps on it reach onTipsBtnClick outside edit mode.
            cellHolder.tipsIcon.setOnClickListener(v -> {
                if (editMode) {
                    cellHolder.itemView.performClick();
                } else if (mOnChatItemClickListener != null) {
                    mOnChatItemClickListener.onTipsBtnClick(cellHolder, getItem(holder.getAdapterPosition()), holder.getAdapterPosition());
                }
            });

            // Sender names appear only on incoming messages in group chats.
            if (env.isGroupChat() && !msg.isSender()) {
                cellHolder.name.setVisibility(View.VISIBLE);
                cellHolder.name.setText(getFName(msg));
            } else {
                cellHolder.name.setVisibility(View.GONE);
            }
            showDateView(cellHolder.datetime, msg, position);

            // Send status and non-trace state are reset on every full bind because holders are
            // recycled between messages.
            refreshSendStatus(cellHolder, msg);
            refreshNonTraceStatus(cellHolder, msg, position);
            // The read counter shows only for outgoing messages in writable chats. In group chats
            // it also needs non-empty atIds; refreshReadStatus applies further checks.
            if (msg.isSender() && !env.isReadOnly() && (!TextUtils.isEmpty(msg.getAtIds()) || !env.isGroupChat())) {
                refreshReadStatus(msg, cellHolder.readState);
            } else {
                cellHolder.readState.setVisibility(View.GONE);
            }


            // Only some cell layouts have a translation area, so a null view means nothing to
            // refresh.
            if (cellHolder.translateLayout != null) {
                cellHolder.translateLayout.refresh(msg);
            }

            // Each inner holder type has its own binder. Any holder not matched here falls through
            // to the unknown-type text.
            if (cellHolder.innerHolder instanceof V5ChatCellHolder.TextHolder) {
                onBindTextHolder(cellHolder, msg, position);
            } else if (cellHolder.innerHolder instanceof V5ChatCellHolder.RichTextHolder) {
                onBindRichTextHolder(cellHolder, msg, position);
            } else if (cellHolder.innerHolder instanceof V5ChatCellHolder.ImageHolder) {
                onBindImageHolder(cellHolder, msg, position);
            } else if (cellHolder.innerHolder instanceof V5ChatCellHolder.AudioHolder) {
                onBindAudioHolder(cellHolder, msg, position);
            } else if (cellHolder.innerHolder instanceof V5ChatCellHolder.StickerHolder) {
                onBindStickerHolder(cellHolder, msg, position);
            } else if (cellHolder.innerHolder instanceof V5ChatCellHolder.RedPackHolder) {
                onBindRedPackHolder(cellHolder, msg, position);
            } else if (cellHolder.innerHolder instanceof V5ChatCellHolder.LocationHolder) {
                onBindLocationHolder(cellHolder, msg, position);
            } else if (cellHolder.innerHolder instanceof V5ChatCellHolder.FileHolder) {
                onBindFileHolder(cellHolder, msg, position);
            } else if (cellHolder.innerHolder instanceof V5ChatCellHolder.ShareHolder) {
                onBindShareHolder(cellHolder, msg, position);
            } else if (cellHolder.innerHolder instanceof V5ChatCellHolder.TaskmngHolder) {
                onBindTaskmngHolder(cellHolder, msg, position);
            } else if (cellHolder.innerHolder instanceof V5ChatCellHolder.CallHolder) {
                onBindCallHolder(cellHolder, msg, position);
            } else if (cellHolder.innerHolder instanceof V5ChatCellHolder.AudioCallHolder) {
                onBindAudioCallHolder(cellHolder, msg, position);
            } else if (cellHolder.innerHolder instanceof V5ChatCellHolder.VideoHolder) {
                onBindVideoHolder(cellHolder, msg, position);
            } else if (cellHolder.innerHolder instanceof V5ChatCellHolder.MergeHolder) {
                onBindMergeHolder(cellHolder, msg, position);
            } else if (cellHolder.innerHolder instanceof V5ChatCellHolder.CocoTaskHolder) {
                onBindCocoTaskHolder(cellHolder, msg, position);
            } else if (cellHolder.innerHolder instanceof V5ChatCellHolder.NetDiskHolder) {
                onBindNetDiskHolder(cellHolder, msg, position);
            } else if (cellHolder.innerHolder instanceof V5ChatCellHolder.ZoomVideoHolder) {
                onBindZoomVideoHolder(cellHolder, msg, position);
            } else if (cellHolder.innerHolder instanceof V5ChatCellHolder.OnlineFileHolder) {
                onBindOnlineFileHolder(cellHolder, msg, position);
            } else {
                onBindUnknownHolder(cellHolder, msg, position);
            }
        }

    }

    /**
     * Layouts without the non-trace tips view skip this. Both views are hidden first because a
     * recycled holder may still show a previous message's state. The remaining seconds for the
     * message id select one of three displays.
     */
    private void refreshNonTraceStatus(V5ChatCellHolder cellHolder, IMMessage msg, final int position) {
        if (cellHolder.nonTrackTips == null) {
            return;
        }
        cellHolder.nonTrackTips.setVisibility(View.GONE);
        cellHolder.nonTrackLogo.setVisibility(View.GONE);
        if (NonTraceManagerKt.isNonTrackMsg(msg)) {
            int remainingTime = NonTraceManager.Companion.get().remainingTime(msg.getMid());
            switch (NonTraceManagerKt.getReadState(remainingTime)) {
                case 1:
                    // State 1 shows the remaining seconds as a countdown; for example, 7 becomes
                    // "7s".
                    cellHolder.nonTrackTips.setText(remainingTime + "s");
                    cellHolder.nonTrackTips.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    // Removal from the list and its notification are posted together, because
                    // RecyclerView rejects structure changes during a bind pass. The
                    // visibility flag is persisted on the io scheduler, and errors are only
                    // logged.
                    cellHolder.itemView.post(() -> delete(msg));
                    // Runs on the io scheduler so the database write to MessageManager happens off
                    // the main thread.
                    Observable.just(msg).subscribeOn(Schedulers.io()).subscribe(imMessage -> {
                        MessageManager.get().updateVisible(msg.getMid(), 0);
                    }, MLog::e);
                    break;
                case 0:
                default:
                    // State 0 and any unlisted state show the static non-trace logo.
                    cellHolder.nonTrackLogo.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Loads the avatar. Incoming messages also show the sender application's icon from fApp;
     * outgoing rows hide linkAppImg.
     */
    private void createContactHeader(AppCompatImageView avatar, IMMessage msg, ImageView linkAppImg) {
        GlideUtil.createContactHead(avatar, msg);
        String key;
        if (msg.isSender()) {
            key = msg.getApp_key();
        } else {
            key = msg.getfApp();
        }
        if (!msg.isSender()) {
            //刷新应用logo
            AvChatUtil.otherAppUserIcon(linkAppImg, key);
        } else {
            linkAppImg.setVisibility(View.GONE);
        }
    }

    @Override
    public long getItemId(int position) {
        // Uses the message's local id; called only for positions inside msgList.
        return msgList.get(position).getId();
    }

    /**
     * Placeholder positions at or past msgList.size() return null instead of throwing.
     */
    public IMMessage getItem(int position) {
        if (position >= msgList.size()) {
            return null;
        }
        return msgList.get(position);
    }

    /**
     * Linear equals() search from the oldest row. Returns -1 when absent.
     */
    public int findItemPositionFromStart(IMMessage msg) {
        for (int i = 0; i < msgList.size(); i++) {
            if (msg.equals(msgList.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Binary search on timestamp only. It may return any row with an equal timestamp, not
     * necessarily an equal message. A miss returns -(insertion point) - 1; for timestamps [10, 20,
     * 30] and 25 that is -3. This needs msgList to be in ascending timestamp order.
     */
    public int findItemPosition(IMMessage msg) {
        return Collections.binarySearch(msgList, msg, (o1, o2) -> Long.compare(o1.getTimestamp(), o2.getTimestamp()));
    }

    /**
     * Same as findItemPositionFromStart but scans from the newest row, which is quicker for recent
     * messages.
     */
    public int findItemPositionFromEnd(IMMessage msg) {
        for (int i = msgList.size() - 1; i >= 0; i--) {
            if (msg.equals(msgList.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 可见最后一个位置
     */
    public int getLastBindPosition() {
        // The value is -1 after clear() until a row is attached again.
        return lastBindPosition;
    }

    /**
     * 灰色提示条等
     */
    private void onBindNoticeHolder(V5ChatNoticeHolder holder, final IMMessage msg, int position) {
        // LinkMovementMethod is needed for the ClickableSpans built below to receive taps. A
        // recall notice returns early, before the subtype switch.
        Context context = holder.itemView.getContext();
        showDateView(holder.datetime, msg, position);
        holder.text.setMovementMethod(LinkMovementMethod.getInstance());
        if (msg.isRecalled()) {
            // An admin recall is recorded in the message's local extras. A present uid means
            // someone other than the sender withdrew it.
            String recallUid = msg.getLocalExtValue("extra_manager_recall_uid");
            String recallName = msg.getLocalExtValue("extra_manager_recall_name");
            //管理员撤回
            if (!TextUtils.isEmpty(recallUid)) {
                // If the current user did the recall, the self wording is used. Otherwise the
                // recaller's name is shown, falling back to their uid when the name is empty.
                if (TextUtils.equals(MucSdk.uid(), recallUid)) {
                    holder.text.setText(context.getString(R.string.mc_u_withdrawed_message));
                } else {
                    if (!TextUtils.isEmpty(recallName)) {
                        holder.text.setText(context.getString(R.string.msg_recall, recallName));
                    } else {
                        holder.text.setText(context.getString(R.string.msg_recall, recallUid));
                    }
                }
            } else {
                if (msg.isSender()) {
                    // The sender may re-edit a recalled text message only inside the recall time
                    // limit. Only then is a tappable re-edit link appended.
                    if (MessageType.isTextType(msg.getMessageSubType()) && ChatMessageHelper.isInRecallTimeLimit(msg)) {
                        SpannableStringBuilder ssb = new SpannableStringBuilder(context.getString(R.string.mc_u_withdrawed_message));
                        // The span starts after the base text, so it covers only the appended
                        // part, leading space included.
                        final int startIndex = ssb.length();
                        ssb.append(" " + holder.itemView.getContext().getString(R.string.mc_u_message_re_edit));
                        ssb.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                if (mOnChatItemClickListener != null) {
                                    mOnChatItemClickListener.onRecallReEditClick(widget, msg);
                                }
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                // Fixed ARGB link color with no underline, replacing the default
                                // span styling.
                                ds.setColor(0xff3da4fe);
                                ds.setUnderlineText(false);
                            }
                        }, startIndex, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.text.setText(ssb);
                    } else {
                        holder.text.setText(R.string.mc_u_withdrawed_message);
                    }
                } else {
                    if (env.isGroupChat()) {
                        holder.text.setText(context.getString(R.string.msg_recall, getFName(msg)));
                    } else {
                        holder.text.setText(R.string.mc_h_withdrawed_message);
                    }
                }
            }
            return;
        }
        // An upload that was removed remotely gets a fixed notice in place of its subtype text.
        if (msg.getMsgDeliveryState() == IMMessage.DeliveryState.FILE_REMOTE_DELETE.getState()) {
            //在共享文件上传过程中被移动删除
            holder.text.setText(R.string.mc_share_file_deleted);
            return;
        }
        switch (msg.getMessageSubType()) {
            case MESSAGE_CHAT_RED_PACKET_TIP:
            case MESSAGE_NOTIFICATION_NORMAL_P2P_RED_PACKET_TIP:
                // Element fields may not be parsed yet. ImMessageFileHelper.serial fills them from
                // the body and the getter is retried once. If it is still null, no text is set.
                IMMessage.ElementSplitLucyMoney redPacketTip = msg.getElementSplitLucyMoney();
                if (redPacketTip == null) {
                    ImMessageFileHelper.serial(msg);
                    redPacketTip = msg.getElementSplitLucyMoney();
                }
                if (redPacketTip != null) {
                    String redPacketContent = context.getString(R.string.message_session_type_split_redpack);
                    if (msg.isSender()) {
                        // Outgoing: a red packet sent to oneself uses the "you ... yourself"
                        // wording, otherwise the recipient's name. Incoming: the splitter's name
                        // and "you".
                        if (TextUtils.equals(redPacketTip.sendToId, MucSdk.uid())) {
                            holder.text.setText(String.format(redPacketContent, context.getString(R.string.you), context.getString(R.string.yourself)));
                        } else {
                            holder.text.setText(String.format(redPacketContent, context.getString(R.string.you), redPacketTip.sendToName));
                        }
                    } else {
                        holder.text.setText(String.format(redPacketContent, redPacketTip.splitName, context.getString(R.string.you)));
                    }
                }
                break;
            case MESSAGE_NOTIFICATION_NORMAL_P2P_FILE_TIP:
                // The file name is parsed once and cached in elementFilename. A body such as
                // "a.pdf|,|rest" yields "a.pdf". Otherwise the body is read as JSON and fName is
                // taken. A parse failure leaves the name empty.
                if (TextUtils.isEmpty(msg.elementFilename)) {
                    if (msg.getBody().contains("|,|")) {
                        msg.elementFilename = msg.getBody().split("\\|,\\|")[0];
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(msg.getBody());
                            msg.elementFilename = jsonObject.optString("fName");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // File-transfer sessions, judged against the cross-domain app key and this build's
                // key, use the "mine" wording.
                String crossDomainAppKey = SidManager.get().getCrossDomainAppkey(msg.getSId());
                if (SidManager.get().isFileTransfer(msg.getSId(), crossDomainAppKey, BuildConfigHelper.appKey())) {
                    holder.text.setText(context.getString(R.string.message_session_type_downloaded_file_mine, msg.elementFilename));
                } else {
                    holder.text.setText(context.getString(R.string.message_session_type_downloaded_file, msg.elementFilename));
                }
                break;
            case MESSAGE_NOTIFICATION_GROUP_P2P_JOINED:
                String settingTip = context.getString(R.string.mc_chat_tip_setting);
                String text = context.getString(R.string.mc_chat_to_setting, settingTip);
                SpannableStringBuilder ssb = new SpannableStringBuilder(text);
                // The clickable span is placed where settingTip occurs inside the formatted text.
                // The resource must contain it, since indexOf returning -1 would give an invalid
                // span start.
                int startIndex = text.indexOf(settingTip);
                ssb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (mOnChatItemClickListener != null) {
                            mOnChatItemClickListener.onNoticeClick(widget, msg);
                        }
                    }

                }, startIndex, startIndex + settingTip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.text.setText(ssb);
                break;
            case MESSAGE_CHAT_TASK_NOTICE:
                if (msg.getElementTaskmng() != null) {
                    holder.text.setVisibility(View.VISIBLE);
                    // bus_type picks the lead sentence; an unlisted type sets no text before the
                    // append. The append below then adds a comma and a tappable "click to view"
                    // label that calls onNoticeClick.
                    switch (msg.getElementTaskmng().bus_type) {
                        case "SHARE_COMMENT":
                            holder.text.setText(context.getString(R.string.team_share_comment_at_you, getFName(msg)));
                            break;
                        case "TASK_COMMENT":
                            holder.text.setText(context.getString(R.string.team_task_comment_at_you, getFName(msg)));
                            break;
                        case "TASK_UPDATE":
                            holder.text.setText(context.getString(R.string.team_update_task_progress, getFName(msg)));
                            break;
                    }
                    SpannableStringBuilder ssbBuilder = new SpannableStringBuilder(context.getString(R.string.label_click_to_view));
                    ssbBuilder.setSpan(new ClickableSpan() {

                        @Override
                        public void onClick(@NonNull View widget) {
                            if (mOnChatItemClickListener != null) {
                                mOnChatItemClickListener.onNoticeClick(widget, msg);
                            }
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(0xff3da4fe);
                            ds.setUnderlineText(false);
                        }
                    }, 0, ssbBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.text.append(",");
                    holder.text.append(ssbBuilder);
                }
                break;
            case MESSAGE_CHAT_VIBRATE:
                holder.text.setVisibility(View.VISIBLE);
                if (!msg.isSender()) {
                    holder.text.setText(R.string.mc_h_vibration);//对方向我发起窗口抖动
                } else {
                    holder.text.setText(R.string.mc_u_vibration);//我向对方发起窗口抖动
                }
                break;
            case MESSAGE_CHAT_FILE:
                if (!TextUtils.isEmpty(msg.getBody())) {
                    // A file message shows the online-file notice only when the raw body contains
                    // the exact substring "online":1 with no spaces.
                    if(msg.getBody().contains("\"online\":1")){
                        holder.text.setText(context.getString(R.string.p_session_online_file_type));
                    }
                }
                break;
            case MESSAGE_CHAT_ONLINE_FILE:
                holder.text.setText(context.getString(R.string.p_session_online_file_type));
                break;
            default:
                // Other subtypes get their text from GroupUtil.getNotice. An empty result hides
                // the whole row, and a non-empty one makes it visible again.
                String noticeText = GroupUtil.getNotice(context, msg);
                if (TextUtils.isEmpty(noticeText)) {
                    holder.itemView.setVisibility(View.GONE);
                } else {
                    holder.itemView.setVisibility(View.VISIBLE);
                    holder.text.setText(noticeText);
                }
                break;

        }
    }

    /**
     * 公告通知栏
     */
    private void onBindGroupGroupBulletinHolder(V5ChatGroupBulletinHolder holder, IMMessage msg, int position) {
        // A chat message with the bulletin subtype is an admin bulletin read from the body. Any
        // other bulletin row is rendered from the parsed group-bulletin element.
        showDateView(holder.datetime, msg, position);
        if (msg.getMessageType() == MessageType.MESSAGE_CHAT && msg.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_BULLETIN) {
            renderAdminBulletin(holder, msg);
        } else {
            renderConsoleBulletin(holder, msg);
        }

    }

    private void renderAdminBulletin(V5ChatGroupBulletinHolder holder, IMMessage msg) {
        holder.text.setText(msg.getBody());
        holder.from.setText(String.format(holder.itemView.getContext().getString(R.string.mc_chat_bulletin_from), getFName(msg)));
        //是否显示已读未读，自己发的公告才显示
        if (!env.isReadOnly()) {
            refreshReadStatus(msg, holder.messageReadState);
        } else {
            holder.messageReadState.setVisibility(View.GONE);
        }
        // The read-state view is always hidden on bulletins the user did not send.
        if (!msg.isSender()) {
            holder.messageReadState.setVisibility(View.GONE);
        }
    }

    private void renderConsoleBulletin(V5ChatGroupBulletinHolder holder, IMMessage msg) {
        // Parsed lazily like the other elements. The element must exist after serial, because its
        // content is read without a null check.
        IMMessage.ElementGroupBulletin bulletin = msg.getElementGroupBulletin();
        if (bulletin == null) {
            ImMessageFileHelper.serial(msg);
            bulletin = msg.getElementGroupBulletin();
        }
        holder.text.setText(bulletin.content);
        // Bulletins whose account matches the console are credited to the console label instead of
        // a sender name.
        if (msg.isFromImConsole(bulletin.account)) {
            holder.from.setText(String.format(holder.itemView.getContext().getString(R.string.mc_chat_bulletin_from), holder.itemView.getContext().getString(R.string.mc_chat_bulletin_from_console)));
        } else {
            holder.from.setText(String.format(holder.itemView.getContext().getString(R.string.mc_chat_bulletin_from), getFName(msg)));
        }
    }

    private void onBindTextHolder(V5ChatCellHolder holder, IMMessage msg, int position) {
        // Taps on the text are passed to the bubble so text rows follow the bubble's click rules,
        // including edit mode.
        holder.asTextHolder().text.setClickable(true);
        holder.asTextHolder().text.setOnClickListener(v -> holder.bubbleLayout.performClick());
        // Hidden non-trace text shows a placeholder with the selected foreground, and its long
        // press is not wired to the bubble. Visible text is formatted by
        // ChatMessageHelper.getCommonText.
        if (NonTraceManagerKt.needHide(msg)) {
            holder.asTextHolder().text.setText(R.string.p_session_non_trace_txt_placeholder);
            holder.bubbleLayout.setForegroundResource(R.drawable.p_session_chat_txt_bubble_selected_foreground_left);
        } else {
            holder.bubbleLayout.setForegroundResource(R.drawable.p_session_chat_txt_bubble_foreground_left);
            holder.asTextHolder().text.setText(ChatMessageHelper.getCommonText(holder.itemView.getContext(), msg));
            holder.asTextHolder().text.setOnLongClickListener(v -> holder.bubbleLayout.performLongClick());
        }

    }

    private void onBindRichTextHolder(V5ChatCellHolder holder, IMMessage msg, int position) {
        // Rich text reports taps per item index. In edit mode they become row clicks so selection
        // still toggles. Long presses go to onBubbleLongClick using the position at press time.
        holder.asRichTextHolder().richText.render(msg);
        holder.asRichTextHolder().richText.setLongClickable(false);
        holder.asRichTextHolder().richText.setOnRichItemClickListener((v, index) -> {
            if (editMode) {
                holder.itemView.performClick();
            } else if (mOnChatItemClickListener != null) {
                mOnChatItemClickListener.onRichTextClick(v, msg, index);
            }
        });
        holder.asRichTextHolder().richText.setOnLongClickListener(v -> {
            if (editMode) {

            } else if (mOnChatItemClickListener != null) {
                int adapterPosition = holder.getAdapterPosition();
                return mOnChatItemClickListener.onBubbleLongClick(holder, getItem(adapterPosition), adapterPosition);
            }
            return false;
        });
    }

    private void onBindImageHolder(V5ChatCellHolder holder, IMMessage msg, int position) {
        // Both the image and its loading overlay get the same computed size, so the progress view
        // covers the image exactly. The message must have an element file, because a null size
        // would fail in resizeImageView.
        ImageSizeInfo sizeInfo = getImageSizeInfo(holder.itemView.getContext(), msg);
        resizeImageView(holder.asImageHolder().image, sizeInfo);
        resizeImageView(holder.asImageHolder().loading, sizeInfo);

        // The transition name combines message id and task id, so each image row gets its own
        // shared-element name. The same name and task id are also stored as view tags for later
        // lookup.
        String taskId = ImMessageFileHelper.id(msg);
        String transitionName = holder.itemView.getContext().getString(R.string.p_session_recycler_image_transition_name, msg.getId(), taskId);
        ViewCompat.setTransitionName(holder.asImageHolder().image, transitionName);
        holder.asImageHolder().image.setTag(transitionName);
        holder.asImageHolder().image.setTag(R.id.task_id, taskId);
        holder.asImageHolder().image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Hidden non-trace images show a drawable built from a placeholder image, a caption, a
        // color and a 12dp text size, and no network load is started.
        if (NonTraceManagerKt.needHide(msg)) {
            Context context = holder.itemView.getContext();
            ImImageTextDrawable drawable = new ImImageTextDrawable(
                    ContextCompat.getDrawable(context, R.drawable.p_session_chat_non_trace_img_placeholder),
                    context.getString(R.string.p_session_non_trace_img_placeholder),
                    ContextCompat.getColor(context, R.color.M07),
                    SizeUtils.dp2px(context, 12f)
            );
            holder.asImageHolder().image.setImageDrawable(drawable);
        } else {
            // Progress strictly between 0 and 1 shows the overlay; any other value hides it,
            // matching the UPDATE_PROGRESS branch.
            if (msg.getProcess() > 0 && msg.getProcess() < 1) {
                holder.asImageHolder().showProgress(msg.getProcess());
            } else {
                holder.asImageHolder().hideLoading();
            }
            // Loads the thumbnail form of the message image, decoded at the row's computed size.
            // ImImageRequestListener is given the expired-file and bucket-error tip strings for
            // failure cases.
            GlideApp.with(holder.itemView.getContext())
                    .load(McUri.toImUri(msg).appendQueryParameter("thum", "5").build())
                    .placeholder(GlideUtil.getImagePlaceholderDrawable(holder.itemView.getContext()))
                    .error(GlideUtil.getImageErrorDrawable(holder.itemView.getContext()))
                    .override(sizeInfo.width, sizeInfo.height)
                    .centerCrop()
                    .listener(new ImImageRequestListener<>(holder.asImageHolder().image, R.string.p_session_file_expire_tips, R.string.p_session_file_bucket_error_tips))
                    .into(holder.asImageHolder().image);
        }
    }

    private void onBindAudioHolder(V5ChatCellHolder holder, IMMessage msg, int position) {
        // Outgoing bubbles tint the waveform white, and incoming ones use the theme's primary
        // color. The view stays disabled until the file has been resolved.
        int primaryColor = ResUtils.getAttrColor(holder.itemView.getContext(), R.attr.colorPrimary);
        holder.asAudioHolder().audioView.setTint(msg.isSender() ? Color.WHITE : primaryColor);
        holder.asAudioHolder().audioView.setDuration(ImMessageFileHelper.getDuration(msg));
        holder.asAudioHolder().audioView.setEnabled(false);
        // Resolves the audio message to a local File. The message is passed as a request option so
        // IMUriLoader can read it. Returning true from a Glide callback keeps Glide from
        // forwarding the result to FileTarget, so each callback updates the view itself.
        GlideApp.with(holder.itemView).asFile().load(McUri.toImUri(msg).build())
                .apply(new RequestOptions().set(IMUriLoader.MSG, msg))
                .listener(new ImUriRequestListener<File>() {
                    @Override
                    public boolean onExpire(Object model, Target<File> target, boolean isFirstResource) {
                        // Expired and bucket-error files switch the description text to black and
                        // record the matching FileState.
                        holder.asAudioHolder().audioView.setDescriptionTextColor(Color.BLACK);
                        holder.asAudioHolder().audioView.setErrorState(FileState.ERROR_EXPIRE);
                        return true;
                    }

                    @Override
                    public boolean onBucketIdError(Object model, Target<File> target, boolean isFirstResource) {
                        holder.asAudioHolder().audioView.setDescriptionTextColor(Color.BLACK);
                        holder.asAudioHolder().audioView.setErrorState(FileState.ERROR_BUCKET);
                        return true;
                    }

                    @Override
                    public boolean onFileError(int errorCode, Object model, Target<File> target, boolean isFirstResource) {
                        holder.asAudioHolder().audioView.setErrorState(FileState.ERROR);
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        // Once the file is ready, the path is set and the state marked DONE. If
                        // this path is already playing, the listener is rebound so a recycled view
                        // follows the ongoing playback.
                        holder.asAudioHolder().audioView.setErrorState(FileState.DONE);
                        holder.asAudioHolder().audioView.setFilePath(resource.getAbsolutePath());
                        if (holder.asAudioHolder().audioView.isAudioPlaying(resource.getAbsolutePath())) {
                            //重新绑定播放监听器
                            holder.asAudioHolder().audioView.bindAudioListener();
                        }
                        return true;
                    }
                }).into(new FileTarget(holder.asAudioHolder().audioView));
    }

    private void onBindStickerHolder(V5ChatCellHolder holder, IMMessage msg, int position) {
        // Sticker bubbles disable the bubble shape. The parsed Sticker is cached in the message
        // tag, so the JSON body is parsed once per message object.
        holder.bubbleLayout.setDisableShape(true);
        Sticker sticker = (Sticker) msg.getTag(R.id.sticker_image);
        if (sticker == null) {
            sticker = Sticker.parseFromJson(msg.getBody());
            msg.setTag(R.id.sticker_image, sticker);
        }
        ImageSizeInfo sizeInfo = getImageSizeInfo(holder.itemView.getContext(), msg);

        resizeImageView(holder.asStickerHolder().image, sizeInfo);
        StickerCore.render(holder.asStickerHolder().image, sticker);
    }

    private void onBindRedPackHolder(V5ChatCellHolder holder, IMMessage msg, int position) {
        // Parsed lazily; the element must exist after serial, because its fields are read
        // directly.
        IMMessage.ElementLuckyMoney redPacket = msg.getElementLuckyMoney();
        if (redPacket == null) {
            ImMessageFileHelper.serial(msg);
            redPacket = msg.getElementLuckyMoney();
        }
        holder.asRedPackHolder().title.setText(redPacket.message);
        holder.asRedPackHolder().subtitle.setText(R.string.lm_look);
        holder.asRedPackHolder().type.setText(LMType.getLmTypeName(redPacket.lmType));
    }

    private void onBindLocationHolder(V5ChatCellHolder holder, IMMessage msg, int position) {
        // Without a parsed location the views are left as they were.
        IMMessage.ElementLocation location = msg.getElementLocation();
        if (location == null) {
            return;
        }
        // The static-map request takes "longitude,latitude", so 121.47 and 31.23 become
        // "121.47,31.23". The same point is the center and the marker, at zoom 15. The web key
        // comes from build config with a fallback value.
        String geo = location.longitude + "," + location.latitude;
        String mapUrl = String.format("http://restapi.amap.com/v3/staticmap?key=%s&location=%s&zoom=15&markers=small,0xFF0000,A:%s",
                com.branoro.utils.BuildConfigHelper.string("gaode_key_web", "YOUR_AMAP_WEB_KEY"), geo, geo);
        holder.asLocationHolder().address.setText(location.desc);
        // The tip shows loading text until the map arrives; success hides the tips and failure
        // shows the failed text. Both callbacks return false, so Glide still applies the result or
        // error to the map view.
        holder.asLocationHolder().tipsGroup.setVisibility(View.VISIBLE);
        holder.asLocationHolder().tip.setText(R.string.p_session_location_loading);
        GlideApp.with(holder.itemView)
                .load(mapUrl)
                .centerCrop()
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.asLocationHolder().tip.setText(R.string.p_session_location_load_failed);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.asLocationHolder().tipsGroup.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder.asLocationHolder().map);

    }

    private void onBindFileHolder(V5ChatCellHolder holder, IMMessage msg, int position) {
        // The icon is chosen by the file name's extension and the size is formatted for display.
        // The action label uses the same isOk test as the UPDATE_PROGRESS branch.
        IMElementFile file = ImMessageFileHelper.elementFile(msg);
        holder.asFileHolder().name.setText(file.fName);
        String ext = FileUtils.getFileExtension(file.fName);
        holder.asFileHolder().icon.setImageResource(FileUtil.getFileIcon(ext));
        holder.asFileHolder().size.setText(FileUtils.byte2FitMemorySize(file.fSize));
        if (ImMessageFileHelper.isOk(msg)){
            holder.asFileHolder().state.setText(R.string.p_session_action_view);
        }else {
            holder.asFileHolder().state.setText(R.string.no_download);
        }
    }

    private void onBindShareHolder(V5ChatCellHolder holder, IMMessage msg, int position) {
        IMMessage.ElementShareInfo share = msg.getElementShareInfo();
        // A missing share element leaves the recycled views unchanged. The icon gets a placeholder
        // and the profile transform.
        if (share != null) {
            GlideApp.with(holder.itemView)
                    .load(share.imageUrl)
                    .placeholder(R.drawable.mc_ic_url_no_img)
                    .transform(GlideUtil.createProfileTransform(holder.itemView.getContext()))
                    .into(holder.asShareHolder().icon);
            holder.asShareHolder().title.setText(share.title);
            holder.asShareHolder().description.setText(share.subTitle);
        }
    }

    private void onBindTaskmngHolder(V5ChatCellHolder holder, IMMessage msg, int position) {
        IMMessage.ElementTaskmng taskmng = msg.getElementTaskmng();
        if (taskmng != null) {
            holder.asTaskmngHolder().title.setText(taskmng.title1);
            holder.asTaskmngHolder().description.setText(taskmng.title2);
            // The default case is listed first but still only matches bus types not listed below,
            // which get the team-task icon.
            switch (taskmng.bus_type) {
                default:
                    holder.asTaskmngHolder().icon.setImageResource(R.drawable.mc_ic_team_task);
                    break;
                case "SHARE_DAILY":
                    holder.asTaskmngHolder().icon.setImageResource(R.drawable.mc_ic_share_daily);
                    break;
                case "SHARE_WEEKLY":
                    holder.asTaskmngHolder().icon.setImageResource(R.drawable.mc_ic_share_weekly);
                    break;
                case "SHARE_SAY":
                    holder.asTaskmngHolder().icon.setImageResource(R.drawable.mc_ic_share_say);
                    break;
            }
        }
    }

    private void onBindCallHolder(V5ChatCellHolder holder, IMMessage msg, int position) {
        //设置语音通话item图标
        holder.asCallHolder().text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mc_ic_call_white, 0, 0, 0);

        IMMessage.ElementMideaCall call = msg.getElementMideaCall();
        if (call != null) {
            // A messageType of "0" hides the whole row. Two fixed describe strings are replaced
            // with localized resources, and any other describe text is shown as is.
            holder.itemView.setVisibility(TextUtils.equals(call.messageType, "0") ? View.GONE : View.VISIBLE);
            if (TextUtils.equals(call.describe, "通话中,稍后拨打")) {
                holder.asCallHolder().text.setText(R.string.mc_dialed_busy_state);
            } else if (TextUtils.equals(call.describe, "发起群聊电话")) {
                holder.asCallHolder().text.setText(R.string.mc_create_group_call);
            } else {
                holder.asCallHolder().text.setText(call.describe);
            }

        }
    }

    private void onBindAudioCallHolder(V5ChatCellHolder holder, IMMessage msg, int position) {
        try {
            // The body is JSON with "operation" and "chatType". chatType 1 selects video icons and
            // wording; any other value selects audio. Sender and receiver rows use different icons
            // and different text for the same operation.
            JSONObject jsonObject = new JSONObject(msg.getBody());
            String avChatConsultType = jsonObject.optString("operation");
            int callType = jsonObject.optInt("chatType");
            if (msg.isSender()) {
                if (callType == 1) {
                    //设置视频通话item图标
                    holder.asAudioCallHolder().text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_av_chat_message_video_right, 0, 0, 0);
                } else {
                    //设置音频通话item图标
                    holder.asAudioCallHolder().text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_av_chat_message_audio_right, 0, 0, 0);
                }
                // ACCEPT sets no text, so the row keeps whatever text it already had. HANGUP
                // appends the raw callDuration string to a fixed prefix.
                if (TextUtils.equals(avChatConsultType, "ACCEPT")) {
                } else if (TextUtils.equals(avChatConsultType, "HANGUP")) {
                    holder.asAudioCallHolder().text.setText("通话时长" + jsonObject.optString("callDuration"));
                } else if (TextUtils.equals(avChatConsultType, "REFUSE")) {
                    holder.asAudioCallHolder().text.setText("已拒绝");
                } else if (TextUtils.equals(avChatConsultType, "CANCEL")) {
                    holder.asAudioCallHolder().text.setText("已取消，点击重拨");
                } else if (TextUtils.equals(avChatConsultType, "NOTACCEPT")) {
                    holder.asAudioCallHolder().text.setText("对方无应答，点击重拨");
                } else if (TextUtils.equals(avChatConsultType, "START")) {
                    if (callType == 1) {
                        holder.asAudioCallHolder().text.setText("发起视频通话");
                    } else {
                        holder.asAudioCallHolder().text.setText("发起语音通话");
                    }
                }
            } else {
                if (callType == 1) {
                    //设置视频通话item图标
                    holder.asAudioCallHolder().text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_av_chat_message_video_left, 0, 0, 0);
                } else {
                    //设置音频通话item图标
                    holder.asAudioCallHolder().text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_av_chat_message_audio_left, 0, 0, 0);
                }
                if (TextUtils.equals(avChatConsultType, "ACCEPT")) {
                } else if (TextUtils.equals(avChatConsultType, "HANGUP")) {
                    holder.asAudioCallHolder().text.setText("通话时长" + jsonObject.optString("callDuration"));
                } else if (TextUtils.equals(avChatConsultType, "REFUSE")) {
                    holder.asAudioCallHolder().text.setText("已拒绝，点击重拨");
                } else if (TextUtils.equals(avChatConsultType, "CANCEL")) {
                    holder.asAudioCallHolder().text.setText("对方已取消");
                } else if (TextUtils.equals(avChatConsultType, "NOTACCEPT")) {
                    holder.asAudioCallHolder().text.setText("无应答");
                } else if (TextUtils.equals(avChatConsultType, "START")) {
                    if (callType == 1) {
                        holder.asAudioCallHolder().text.setText("发起视频通话");
                    } else {
                        holder.asAudioCallHolder().text.setText("发起语音通话");
                    }
                }
            }

            //点击重新拨打音视频通话或者视频通话
            holder.asAudioCallHolder().text.setOnClickListener(v1 ->
                    Organization.getInstance(v1.getContext()).getUser(OrgRequestHeaderBuilder.min(), msg.getToId(), MucSdk.appKey())
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.from(ContextCompat.getMainExecutor(v1.getContext())))
                            .subscribe(new OrgObserver<OrganizationUser>(v1.getContext()) {
                                @Override
                                public void onSuccess(OrganizationUser organizationUser) {
                                    AvChatUtil.redial(msg.getSId(), msg.getToId(), callType, organizationUser.getEmployeenumber());
                                }

                                @Override
                                public void onFailed(Throwable e) {
                                    MLog.e(e);
                                }
                            })
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onBindVideoHolder(V5ChatCellHolder holder, IMMessage msg, int position) {
        // The first request asks for the file's transfer state rather than an image. It has
        // immediate priority and no disk or memory caching, so every bind sees the current state.
        holder.asVideoHolder().thumbnail.setClickable(false);
        GlideApp.with(holder.itemView.getContext())
                .as(FileState.class)
                .load(McUri.toGetFileStateUri(msg))
                .priority(Priority.IMMEDIATE)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(new FileStateInfoTarget<View>(holder.asVideoHolder().progressBtn) {
                    @Override
                    public void onResourceReady(@NonNull FileState resource, @Nullable Transition<? super FileState> transition) {
                        IMElementFile file = ImMessageFileHelper.elementFile(msg);
                        msg.serial();
                        // PROCESS shows progress and file size. ERROR and ERROR_EXPIRE change
                        // nothing. DONE shows the complete state and the duration. Any other state
                        // shows START with the file size.
                        switch (resource) {
                            case PROCESS:
                                holder.asVideoHolder().progressBtn.setState(VideoProgressButton.STATE.PROGRESS);
                                holder.asVideoHolder().progressBtn.setProcess(msg.getProcess());
                                holder.asVideoHolder().size.setText(FileUtils.byte2FitMemorySize(file.fSize));
                                break;
                            case ERROR:
                            case ERROR_EXPIRE:
                                break;
                            case DONE:
                                holder.asVideoHolder().progressBtn.setState(VideoProgressButton.STATE.COMPLETE);
                                holder.asVideoHolder().size.setText(getDurationStr(ImMessageFileHelper.getDuration(msg)));
                                break;
                            default:
                                holder.asVideoHolder().progressBtn.setState(VideoProgressButton.STATE.START);
                                holder.asVideoHolder().size.setText(FileUtils.byte2FitMemorySize(file.fSize));
                                break;
                        }

                    }

                    // Duration is in milliseconds. At least a minute shows whole minutes only,
                    // e.g. 95000 gives m = 1 and "1'". Shorter clips show seconds, e.g. 42000
                    // gives "42''".
                    private String getDurationStr(long duration) {
                        long m = duration / 60 / 1000;
                        long s = (duration / 1000) % 60;
                        return m > 0 ? (m + "'") : (s + "''");
                    }
                });

        // The second request loads the video thumbnail itself, with fixed placeholder and failure
        // drawables and the same expiry and bucket tips as images.
        GlideApp.with(holder.itemView.getContext())
                .load(McUri.toImUri(msg).build())
                .placeholder(R.drawable.wrap_default_image_placeholder)
                .error(R.drawable.wrap_default_image_load_failed)
                .centerCrop()
                .listener(new ImImageRequestListener<>(holder.asVideoHolder().thumbnail, R.string.p_session_file_expire_tips, R.string.p_session_file_bucket_error_tips))
                .into(holder.asVideoHolder().thumbnail);

    }

    private void onBindUnknownHolder(V5ChatCellHolder holder, IMMessage msg, int position) {
        holder.asUnknownHolder().text.setText(R.string.mc_chat_unknown_type);
    }

    private void onBindOnlineFileHolder(V5ChatCellHolder holder, IMMessage msg, int position) {
        holder.asOnlineFileHolder().text.setText(R.string.p_session_online_file_type);
    }

    private void onBindMergeHolder(V5ChatCellHolder holder, IMMessage msg, int position) {
        // The last bound message is kept as the itemView tag. Rebuilding happens only when the new
        // message is not equal to it, so rebinding the same message leaves the preview lines as
        // they are.
        boolean changeMessage = true;
        if (holder.itemView.getTag() != null) {
            changeMessage = !holder.itemView.getTag().equals(msg);
        }
        //判断当前的消息数据是否已经改变，消息本地可能会出现变更，例如撤回
        if (changeMessage && msg.getElementMergeMsg() != null) {
            int mergeCount = msg.getElementMergeMsg().size();
            for (int i = 0; i < 3; i++) {
                if (i >= mergeCount) {
                    holder.asMergeHolder().getChild(i).setVisibility(View.GONE);
                } else {
                    TextView chilidView = holder.asMergeHolder().getChild(i);
                    chilidView.setVisibility(View.VISIBLE);

                    IMMessage mergeMsg = msg.getElementMergeMsg().get(i);
                    chilidView.setText(getFName(mergeMsg));
                    chilidView.append(":");
                    chilidView.append(ChatMessageHelper.getCommonText(holder.itemView.getContext(), mergeMsg));
                }
            }
            holder.itemView.setTag(msg);
        }
    }

    private void onBindNetDiskHolder(V5ChatCellHolder holder, IMMessage msg, int position) {
        V5ChatCellHolder.NetDiskHolder diskHolder = holder.asNetDiskHolder();
        JsonElement bodyElement = msg.getBodyElement();
        // The body is JSON. The title and the formatted totalsize fill the share card, and a
        // missing body leaves the card unchanged.
        if (bodyElement != null) {
            diskHolder.shareTitle.setText(GsonHelper.getString(bodyElement.getAsJsonObject(), "title"));
            diskHolder.shareSize.setText(FileUtil.formatFileSize(GsonHelper.getLong(bodyElement.getAsJsonObject(), "totalsize")));
        }
    }

    private void onBindZoomVideoHolder(V5ChatCellHolder holder, IMMessage msg, int position) {
        String zoomMid = null;
        Context context = holder.asZoomVideoHolder().left_img.getContext();
        // An empty or missing "mid" in the body means an invitation, which gets the invite text
        // and start color. A present mid gets the end text and end color. Both cases use the same
        // icons.
        if (msg.getBodyElement() != null) {
            zoomMid = GsonHelper.getString(msg.getBodyElement().getAsJsonObject(), "mid");
        }
        if (TextUtils.isEmpty(zoomMid)) {
            holder.asZoomVideoHolder().message.setText(context.getString(R.string.p_session_zoom_invite));
            holder.asZoomVideoHolder().left_img.setBackgroundResource(R.drawable.p_session_shortcut_new_create_zoom);
            holder.asZoomVideoHolder().right_img.setBackgroundResource(R.drawable.p_session_shortcut_new_create_zoom);
            holder.asZoomVideoHolder().view_chat_image_right_layout.setBackgroundColor(context.getResources().getColor(R.color.p_session_zoom_start));
        } else {
            holder.asZoomVideoHolder().message.setText(holder.asZoomVideoHolder().message.getContext().getString(R.string.p_session_zoom_end));
            holder.asZoomVideoHolder().left_img.setBackgroundResource(R.drawable.p_session_shortcut_new_create_zoom);
            holder.asZoomVideoHolder().right_img.setBackgroundResource(R.drawable.p_session_shortcut_new_create_zoom);
            holder.asZoomVideoHolder().view_chat_image_right_layout.setBackgroundColor(context.getResources().getColor(R.color.p_session_zoom_end));
        }
    }

    private void onBindCocoTaskHolder(V5ChatCellHolder holder, IMMessage msg, int position) {
        JsonElement bodyElement = msg.getBodyElement();
        // The title and summary come straight from the JSON body when it is present.
        if (bodyElement != null) {
            holder.asCocoTaskHolder().title.setText(GsonHelper.getString(bodyElement.getAsJsonObject(), "title"));
            holder.asCocoTaskHolder().summary.setText(GsonHelper.getString(bodyElement.getAsJsonObject(), "summary"));
        }
    }

    /**
     * With 5 messages and the left placeholder shown, position 5 gets 200 and position 6 gets
     * -200. With only the right placeholder shown, position 5 gets -200.
     */
    @Override
    public int getItemViewType(int position) {
        // Rows past msgList are placeholders. The left placeholder, when shown, is the first of
        // them with type 200; the right placeholder gets -200.
        if (position >= msgList.size()) {
            return showLeftPlaceholder && position == msgList.size() ? 200 : -200;//右边的占位item
        }

        return ChatViewType.getItemViewType(msgList.get(position));
    }

    @Override
    public int getItemCount() {
        // Each placeholder flag adds one row after the messages, so the count is msgList.size()
        // plus 0, 1 or 2.
        int count = msgList.size();
        if (showLeftPlaceholder) {
            count++;
        }
        if (showRightPlaceholder) {
            count++;
        }
        return count;
    }

    /**
     * Keys must match the scheme contains() checks: the local id as a string for local messages,
     * the mid otherwise.
     */
    private void addMid(IMMessage msg) {
        if (IMMessage.isLocalMsg(msg)) {
            midSet.add(String.valueOf(msg.getId()));
        } else {
            midSet.add(msg.getMid());
        }
    }

    private void removeMid(IMMessage msg) {
        if (IMMessage.isLocalMsg(msg)) {
            midSet.remove(String.valueOf(msg.getId()));
        } else {
            midSet.remove(msg.getMid());
        }
    }

    public void addAll(List<IMMessage> list) {
        // Appends at the end of msgList, before any placeholder rows.
        addAll(-1, list);
    }


    public void addAll(int position, List<IMMessage> list) {
        synchronized (updateLock) {
            // Inserting at an index pushes later rows down, so lastBindPosition moves by the batch
            // size. A negative position means append, and the notify range starts at the old size.
            if (position > -1) {
                msgList.addAll(position, list);
                lastBindPosition += list.size();
            } else {
                position = msgList.size();
                msgList.addAll(list);
            }
            notifyItemRangeInserted(position, list.size());
            for (IMMessage item : list) {
                addMid(item);
            }
        }
    }

    public void add(IMMessage item) {
        synchronized (updateLock) {
            // Appends one row after the last message. This does not check midSet; contains() is
            // the duplicate test.
            int position = msgList.size();
            addMid(item);
            msgList.add(position, item);
            notifyItemInserted(position);
        }
    }

    public V5ChatAdapter batchAdd(IMMessage item) {
        // Only stages the message, with no lock and no notification, until doBatchAdd. Returns
        // this so calls can be chained.
        newMsgList.add(item);
        return this;
    }

    public void doBatchAdd() {
        synchronized (updateLock) {
            // All staged messages go in as one range insert, then the stage is emptied. An empty
            // stage does nothing.
            if (newMsgList.size() > 0) {
                addAll(newMsgList);
                newMsgList.clear();
            }
        }
    }

    public V5ChatAdapter batchUpdate(IMMessage item) {
        // Only stages the message until doBatchUpdate; it returns this for chaining.
        existMsgList.add(item);
        return this;
    }

    public void doBatchUpdate() {
        synchronized (updateLock) {
            // With more than one staged message, each one found by equals() replaces the stored
            // row and the whole list is rebound once. Exactly one goes through update() for a
            // single-row change. None does nothing.
            if (existMsgList.size() > 1) {
                for (IMMessage msg : existMsgList) {
                    int position = msgList.indexOf(msg);
                    if (position > -1) {
                        msgList.set(position, msg);
                    }
                }
                notifyDataSetChanged();
            } else if (existMsgList.size() > 0) {
                update(existMsgList.get(0));
            }
            existMsgList.clear();
        }
    }

    public void update(IMMessage msg) {
        synchronized (updateLock) {
            // Found by equals(), so the replacement must be equal to the stored message. Without a
            // payload the row gets a full bind; an unknown message is ignored.
            int position = msgList.indexOf(msg);
            if (position > -1) {
                msgList.set(position, msg);
                notifyItemChanged(position);
            }
        }
    }

    public void update(IMMessage msg, int state) {
        synchronized (updateLock) {
            // Same replacement as update(msg), but the int payload limits the rebind to the
            // flagged parts.
            int position = msgList.indexOf(msg);
            if (position > -1) {
                msgList.set(position, msg);
                notifyItemChanged(position, state);
            }
        }
    }

    public void delete(IMMessage msg) {
        synchronized (updateLock) {
            // The message is removed together with its midSet key. lastBindPosition drops by one
            // but not below 0.
            int position = msgList.indexOf(msg);
            if (position > -1) {
                msgList.remove(position);
                lastBindPosition = Math.max(0, lastBindPosition - 1);
                notifyItemRemoved(position);
                removeMid(msg);
            }
        }
    }

    public void delete(Collection<IMMessage> collection) {
        synchronized (updateLock) {
            // Each message in the collection removes at most one equal row, scanning from the
            // newest end. The removed count, e.g. 10 rows before and 7 after gives 3, lowers
            // lastBindPosition but not below 0. The list is then fully rebound.
            int size = msgList.size();
            for (IMMessage msg : collection) {
                for (int i = msgList.size() - 1; i >= 0; i--) {
                    if (msg.equals(msgList.get(i))) {
                        msgList.remove(i);
                        removeMid(msg);
                        break;
                    }
                }
            }
            int diff = size - msgList.size();
            lastBindPosition = Math.max(0, lastBindPosition - diff);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        synchronized (updateLock) {
            // Empties the messages, keys and both staging lists. lastBindPosition is set to -1 so
            // the next attach sets it from scratch.
            msgList.clear();
            midSet.clear();
            existMsgList.clear();
            newMsgList.clear();
			lastBindPosition = -1;
            notifyDataSetChanged();
        }
    }

    public void updateSendStatus(IMMessage msg) {
        update(msg, UPDATE_SEND_STATUS);
    }

    public void updateReadStatus(IMMessage msg) {
        update(msg, UPDATE_READ_STATUS);
    }

    public void updateNickName(String fId, String newName) {
        synchronized (updateLock) {
            for (IMMessage msg : msgList) {
                // A rename needs a non-empty fId and name. Matching is case-insensitive. Every
                // message row, but no placeholder, gets an UPDATE_FNAME payload.
                if (!TextUtils.isEmpty(msg.getFId()) && //fId不能为空
                        !TextUtils.isEmpty(fId)
                        && !TextUtils.isEmpty(newName)
                        && msg.getFId().equalsIgnoreCase(fId.toLowerCase())) {
                    // The matching message objects are renamed in place, and then every message
                    // row is sent UPDATE_FNAME whether or not any name changed.
                    msg.setFName(newName);
                }
            }
            notifyItemRangeChanged(0, msgList.size(), UPDATE_FNAME);
        }
    }

    public void updateProgress(IMMessage msg) {
        update(msg, UPDATE_PROGRESS);
    }

    public List<IMMessage> getMsgList() {
        // Returns the live list itself. Changes made through it skip updateLock, midSet and all
        // notifications.
        return msgList;
    }

    public boolean contains(IMMessage msg) {
        synchronized (updateLock) {
            // A message first stored under its local id and now seen with a mid has its key
            // switched to the mid and counts as present. For example, id 42 stored as "42" and
            // later seen with mid m1 replaces "42" with "m1" and returns true.
            boolean result = midSet.contains(String.valueOf(msg.getId()));
            if (IMMessage.isLocalMsg(msg)) {
                return result;
            } else {
                if (result) {
                    midSet.remove(String.valueOf(msg.getId()));
                    midSet.add(msg.getMid());
                    return true;
                }
                return midSet.contains(msg.getMid());
            }
        }
    }

    public void setEditMode(boolean editMode) {
        // Entering edit mode starts with no selection; leaving it keeps the set. Only message rows
        // get the UPDATE_CHECK payload.
        if (editMode) {
            selectedSet.clear();
        }
        this.editMode = editMode;
        notifyItemRangeChanged(0, msgList.size(), UPDATE_CHECK);
    }

    public boolean isEditMode() {
        return editMode;
    }

    public Set<IMMessage> getSelectedSet() {
        return selectedSet;
    }

    public void notifyAllCheckState() {
        // Redraws every checkbox from selectedSet, then reports the set with selected=false.
        notifyItemRangeChanged(0, msgList.size(), UPDATE_CHECK_STATE);
        if (mOnChatItemClickListener != null) {
            mOnChatItemClickListener.onCheckChange(selectedSet, false);
        }
    }

    private void bindCheckChangeListener(V5ChatCellHolder holder, IMMessage msg) {
        // In edit mode, a checkbox tap is forwarded to the row, and the row tap toggles membership
        // and the checkbox together before reporting the new state.
        if (editMode) {
            holder.checkBox.setChecked(selectedSet.contains(msg));
            holder.checkBox.setOnClickListener(v -> holder.itemView.performClick());
            holder.itemView.setOnClickListener(v -> {
                if (selectedSet.contains(msg)) {
                    holder.checkBox.setChecked(false);
                    selectedSet.remove(msg);
                } else {
                    holder.checkBox.setChecked(true);
                    selectedSet.add(msg);
                }
                if (mOnChatItemClickListener != null) {
                    mOnChatItemClickListener.onCheckChange(selectedSet, holder.checkBox.isChecked());
                }
            });
        } else {
            // View.setOnClickListener makes the view clickable even when given null, so clickable
            // must be cleared afterwards for taps to stop being consumed.
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
        }
    }

    private void showDateView(final TextView datatimeLabel, IMMessage msg, int position) {
        datatimeLabel.setTextColor(ContextCompat.getColor(datatimeLabel.getContext(), R.color.M08));
        // A time label shows on the first row and on any row more than one minute after the
        // previous row. For example, 61000 ms after it shows the label, while 59000 or exactly
        // 60000 hides it.
        if (position > 0) {
            IMMessage pre = msgList.get(position - 1);
            boolean showTime = msg.getTimestamp() - pre.getTimestamp() > DateUtils.MINUTE_IN_MILLIS;
            if (showTime) {
                datatimeLabel.setVisibility(View.VISIBLE);
                datatimeLabel.setText(TimeUtil.transformMessageTime(datatimeLabel.getContext(), msg.getTimestamp()));
            } else {
                datatimeLabel.setVisibility(View.GONE);
            }
        } else {
            datatimeLabel.setVisibility(View.VISIBLE);
            datatimeLabel.setText(TimeUtil.transformMessageTime(datatimeLabel.getContext(), msg.getTimestamp()));
        }
    }

    public void refreshSendStatus(V5ChatCellHolder holder, IMMessage msg) {
        switch (msg.getDeliveryStateType()) {
            case MSG_SENDING:
            case FILE_UPLOADING:
                // One spinner is cached per tipsIcon under a view tag, so rebinding reuses it. It
                // is restarted when it has stopped.
                CircularProgressDrawable progressDrawable = (CircularProgressDrawable) holder.tipsIcon.getTag(R.id.msg_state_progress);
                if (progressDrawable == null) {
                    progressDrawable = new CircularProgressDrawable(holder.itemView.getContext());
                    progressDrawable.setStyle(CircularProgressDrawable.DEFAULT);
                    progressDrawable.setColorSchemeColors(ResUtils.getAttrColor(holder.itemView.getContext(), R.attr.colorPrimary));
                    progressDrawable.setArrowEnabled(false);
                    holder.tipsIcon.setTag(R.id.msg_state_progress, progressDrawable);
                    progressDrawable.start();
                }
                holder.tipsIcon.setImageDrawable(progressDrawable);
                holder.tipsIcon.setVisibility(View.VISIBLE);
                if (!progressDrawable.isRunning()) {
                    progressDrawable.start();
                }
                break;
            case MSG_SEND_FAILED:
            case FILE_UPLOAD_FAILED:
                // Failed sends and failed uploads share one icon; every other delivery state hides
                // tipsIcon.
                holder.tipsIcon.setImageResource(R.drawable.p_session_ic_send_failed);
                holder.tipsIcon.setVisibility(View.VISIBLE);
                break;
            default:
                holder.tipsIcon.setVisibility(View.GONE);
                break;
        }
        // Incoming audio rows reuse tipsIcon as an 8dp unread dot. This overrides the send-status
        // result, and the dot is shown only when extra_audio_played is "0".
        if (!msg.isSender() && holder.innerHolder instanceof V5ChatCellHolder.AudioHolder) {
            String s = msg.getLocalExtValue("extra_audio_played");
            ViewGroup.LayoutParams lp = holder.tipsIcon.getLayoutParams();
            lp.width = SizeUtils.dp2px(holder.tipsIcon.getContext(), 8f);
            lp.height = SizeUtils.dp2px(holder.tipsIcon.getContext(), 8f);
            holder.tipsIcon.setLayoutParams(lp);
            if (TextUtils.equals(s, "0")) {
                holder.tipsIcon.setImageResource(R.drawable.p_session_audio_unread_shape);
                holder.tipsIcon.setVisibility(View.VISIBLE);
            } else {
                holder.tipsIcon.setVisibility(View.GONE);
            }
        }
    }

    private void refreshReadStatus(final IMMessage msg, final TextView readState) {
        // Bulletin rows pass a view that may be null.
        if (readState == null) {
            return;
        }
        //pc消息无需显示
        if (msg.isPcMessage()) {
            readState.setVisibility(View.GONE);
            return;
        }
        // Delivery states 1 and 2 hide the counter before any other check.
        if (msg.getMsgDeliveryState() == 2 || msg.getMsgDeliveryState() == 1) {
            readState.setVisibility(View.GONE);

        } else {
            if (msg.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_BULLETIN && !msg.isSender()) {
                readState.setVisibility(View.GONE);
                return;
            }
            if (msg.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_AV_CHAT) {
                readState.setVisibility(View.GONE);
                return;
            }
            // No at-list, or the literal "[]", means there is nobody to count.
            if (TextUtils.isEmpty(msg.getAtIds()) || "[]".equals(msg.getAtIds())) {
                readState.setVisibility(View.GONE);
                return;
            }
            // Both lists are comma-separated and counted by length only, not by matching ids. With
            // atIds "a,b,c" and readIds "a", count is 3 and unRead is 2. An empty readIds counts
            // as 0.
            int readIdSize = 0;
            if (!TextUtils.isEmpty(msg.getReadIds())) {
                String[] readIds = msg.getReadIds().split(",");
                readIdSize = readIds.length;
            }
            //需要@的人数

            String[] ids = msg.getAtIds().split(",");
            int count = ids.length;
            int unRead = count - readIdSize;
            setReadStateText(readState, count, unRead, msg);
            readState.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置已读未读文案
     *
     * @param messageReadState
     * @param count            需要@的人数
     * @param unRead           未读人数
     */
    private void setReadStateText(final TextView messageReadState, final int count, final int unRead, final IMMessage communicationMessage) {
        // Private chats show only read or unread. Group chats show the unread count or all-read,
        // and only group rows get a click handler that reports the counts.
        Context context = messageReadState.getContext();
        if (!env.isGroupChat()) {
            //单聊
            if (unRead > 0) {
                messageReadState.setText(context.getString(R.string.msg_unread));
            } else {
                messageReadState.setText(context.getString(R.string.has_read));
            }
        } else {
            //群聊
            if (unRead > 0) {
                messageReadState.setText(context.getString(R.string.unread_count, unRead));
            } else {
                messageReadState.setText(context.getString(R.string.all_read));
            }
            messageReadState.setOnClickListener(v -> mOnChatItemClickListener.onReadStateClick(count, unRead, communicationMessage));
        }
    }

    private void resizeImageView(ImageView image, ImageSizeInfo sizeInfo) {
        // Applies the precomputed width and height to the view's existing layout params.
        ViewGroup.LayoutParams params = image.getLayoutParams();
        params.width = sizeInfo.getWidth();
        params.height = sizeInfo.getHeight();
        image.setLayoutParams(params);
    }

    private ImageSizeInfo getImageSizeInfo(Context context, IMMessage msg) {
        // The computed size is cached in the message tag. A message without an element file stores
        // null, so the lookup runs again on the next bind.
        ImageSizeInfo sizeInfo = (ImageSizeInfo) msg.getTag(R.id.image_size_info);
        if (sizeInfo == null) {
            IMElementFile imgFile = ImMessageFileHelper.elementFile(msg);
            if (imgFile != null) {
                sizeInfo = BitmapUtil.calculateImageSize(context, imgFile.width, imgFile.height);
            }
            msg.setTag(R.id.image_size_info, sizeInfo);
        }
        return sizeInfo;
    }

    public void setOnChatItemClickListener(OnChatItemClickListener listener) {
        mOnChatItemClickListener = listener;
    }

    /**
     * 在左边显示一个空格，用于占位
     */
    public void setShowLeftPlaceholder(boolean showLeftPlaceholder) {
        // Toggling notifies one row at the end: insertion at the old item count, or removal of the
        // old last row. With 5 messages and no right placeholder, showing inserts at 5 and hiding
        // removes at 5.
        synchronized (updateLock) {
            if (this.showLeftPlaceholder != showLeftPlaceholder) {
                int position = getItemCount();
                this.showLeftPlaceholder = showLeftPlaceholder;
                if (showLeftPlaceholder) {
                    notifyItemInserted(position);
                } else {
                    notifyItemRemoved(position - 1);
                }
            }
        }
    }

    /**
     * 在最后追加一个空格，用于占位
     */
    public void setShowRightPlaceholder(boolean showRightPlaceholder) {
        // Uses the same end-of-list notification as the left placeholder, based on the item count
        // before the flag changes.
        synchronized (updateLock) {
            if (this.showRightPlaceholder != showRightPlaceholder) {
                int position = getItemCount();
                this.showRightPlaceholder = showRightPlaceholder;
                if (showRightPlaceholder) {
                    notifyItemInserted(position);
                } else {
                    notifyItemRemoved(position - 1);
                }
            }
        }
    }

    private String getFName(IMMessage message) {
        return message.getFName();
    }

    /**
     * Callbacks for row interactions. Position arguments are read when the event happens, and
     * onCheckChange receives the live selectedSet.
     */
    public interface OnChatItemClickListener {

        void onAvatarClick(View view, IMMessage i, int position);

        boolean onAvatarLongClick(View view, IMMessage im, int position);

        void onRichTextClick(View view, IMMessage im, int index);

        void onBubbleClick(V5ChatCellHolder cellHolder, IMMessage i, int position);

        boolean onBubbleLongClick(V5ChatCellHolder cellHolder, IMMessage i, int position);

        void onTipsBtnClick(V5ChatCellHolder cellHolder, IMMessage i, int position);

        void onHasRead(IMMessage msg, int positon);

        void onCheckChange(Set<IMMessage> selectedSet, boolean selected);

        void onRecallReEditClick(View widget, IMMessage msg);

        void onReadStateClick(int count, int unRead, IMMessage message);

        void onNoticeClick(View v, IMMessage message);
    }

}
