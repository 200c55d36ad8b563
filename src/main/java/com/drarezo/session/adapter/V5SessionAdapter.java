/*
 * Shows IMSession rows in swipeable items and forwards the user's actions to a V5SessionOperation,
 * which also holds the multi-select state. Each new list goes through submitList, which diffs it
 * against the shown one, swaps it in, and maps the checked sessions onto the new objects. A delete
 * drops rows from the list at once and removes them from SessionManager's store on the session
 * pool.
 */
package com.drarezo.session.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.util.Attributes;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.api.type.SidType;
import com.drarezo.log.MLog;
import com.drarezo.session.adapter.holder.SessionAdapterHolder;
import com.drarezo.session.chat.ChatSessionUpdater;
import com.drarezo.session.bean.V5SessionOperation;
import com.drarezo.util.TimeUtil;
import com.branoro.glide.GlideUtil;
import com.branoro.map.en.R;
import com.branoro.utils.AppUtil;
import com.branoro.utils.SessionDiffCallBack;

import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Rows of the session list (one aid type). A row shows the session's head, name, last message or
 * draft, time, unread badge, and its sticky and mute marks; swiping it open offers mark read,
 * sticky, multi-select and delete. The rows sit below headerCount header rows of a HeaderAdapter.
 */
public class V5SessionAdapter extends RecyclerSwipeAdapter<SessionAdapterHolder> implements V5SessionOperation.Host {

    private final int aidType;
    /**
     * The operation is created with this adapter as its Host, so it reads the shown sessions and
     * requests redraws through it.
     */
    private final V5SessionOperation v5Operation;
    private List<IMSession> sessions = new ArrayList<>();
    private int headerCount;

    public V5SessionAdapter(int aidType) {
        this.aidType = aidType;
        this.v5Operation = new V5SessionOperation(this);
        // Single mode keeps at most one row swiped open at a time.
        setMode(Attributes.Mode.Single);
    }

    public int getAidType() {
        return aidType;
    }

    public V5SessionOperation getV5Operation() {
        return v5Operation;
    }

    @Override
    public List<IMSession> getSessions() {
        // A read-only view of the current list; after the next submitList it still wraps the old
        // list, because that reference is replaced.
        return Collections.unmodifiableList(sessions);
    }

    /** Rows of the wrapping adapter above the sessions. */
    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    public int getHeaderCount() {
        return headerCount;
    }

    /** Shows a new list, updating only the rows that changed. */
    public void submitList(List<IMSession> list) {
        // The list is copied, so later changes to the caller's list never reach the rows, and null
        // means an empty list.
        List<IMSession> newList = list == null ? new ArrayList<>() : new ArrayList<>(list);
        // The diff is taken against the old list and dispatched only after the new one is in
        // place, so the rebinds it triggers read the new data.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new SessionDiffCallBack(sessions, newList));
        sessions = newList;
        result.dispatchUpdatesTo(this);
        // Runs last, because it finds the checked sessions again in the new list by sid.
        v5Operation.refreshChecked();
    }

    /** Deletes the checked sessions from the store and from the list. */
    public void removeChecked() {
        // Copied because submitList below calls refreshChecked, which clears and refills the check
        // list.
        List<IMSession> checked = new ArrayList<>(v5Operation.getCheckList());
        if (checked.isEmpty()) {
            return;
        }
        String[] sids = new String[checked.size()];
        for (int i = 0; i < sids.length; i++) {
            sids[i] = checked.get(i).getSid();
        }
        List<IMSession> remaining = new ArrayList<>(sessions);
        remaining.removeAll(checked);
        submitList(remaining);
        // Closes any row left swiped open, then starts the background deletion; by this point the
        // list no longer shows those rows.
        closeAllItems();
        deleteSessions(sids);
    }

    private void deleteSessions(String... sids) {
        // Runs on the session pool; a failure is only logged, and notifyChanged lets the session
        // list reload.
        Observable.fromCallable(() -> {
            SessionManager.get().delete(sids);
            SessionManager.get().notifyChanged();
            return true;
        }).subscribeOn(AppUtil.sessionPool()).subscribe(Functions.emptyConsumer(), MLog::e);
    }

    @Override
    public int getItemCount() {
        return sessions.size();
    }

    public IMSession getItem(int position) {
        return sessions.get(position);
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return com.branoro.wrap.R.id.swipe;
    }

    @NonNull
    @Override
    public SessionAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_message_item, parent, false);
        return new SessionAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SessionAdapterHolder holder, int position) {
        IMSession session = sessions.get(position);
        Context context = holder.itemView.getContext();
        holder.clear();
        holder.sid = session.getSid();
        holder.title_tv.setText(session.getName());
        holder.subtitle_tv.setText(subtitle(context, session));
        holder.date_tv.setText(session.getLast() > 0 ? TimeUtil.transformMessageTime(context, session.getLast()) : null);
        holder.sticky_tv.setText(session.isTop() ? R.string.p_session_sticky_top_cancel : R.string.p_session_sticky_top);
        holder.mute_tv.setVisibility(session.isMute() ? View.VISIBLE : View.GONE);
        if (session.getUnread() > 0) {
            // A muted session shows a dot instead of the count.
            holder.setUnread(session.isMute() ? -1 : session.getUnread());
        } else {
            holder.hideBadge();
        }
        // Chooses the avatar: a group chat loads the group head by sid, a session with a service
        // number loads its icon URL, and any other session draws a contact head from its uid.
        if (isGroup(session)) {
            GlideUtil.loadGroupHead(holder.icon_iv, session.getSid());
        } else if (!TextUtils.isEmpty(session.getServiceNo())) {
            GlideUtil.loadHeadFromUrl(holder.icon_iv, session.getIcon());
        } else {
            GlideUtil.createContactHead(holder.icon_iv, session.getUid());
        }

        boolean checkMode = v5Operation.isEnableCheck();
        holder.checkboxLayout.setVisibility(checkMode ? View.VISIBLE : View.GONE);
        holder.checkbox.setChecked(v5Operation.isChecked(session));
        // In check mode the row cannot be swiped, so a tap only toggles its check.
        holder.swipeLayout.setSwipeEnabled(!checkMode);

        holder.itemLayout.setOnClickListener(v -> {
            // The position is looked up at click time because rows may have moved since this bind;
            // a session that is no longer shown is ignored.
            int pos = indexOf(holder.sid);
            if (pos < 0) {
                return;
            }
            v5Operation.click(sessions.get(pos), pos);
            if (v5Operation.isEnableCheck()) {
                // click has toggled the check list; the box is set from that list so it matches
                // the stored state.
                holder.checkbox.setChecked(v5Operation.isChecked(sessions.get(pos)));
            }
        });
        holder.convertView.findViewById(R.id.remark_tv).setOnClickListener(v -> {
            holder.swipeLayout.close();
            // Uses the session captured at bind time, which may be an older object than the one
            // now shown.
            v5Operation.clearUnRead(session);
        });
        holder.sticky_tv.setOnClickListener(v -> {
            holder.swipeLayout.close();
            // The new state is the opposite of the bound session's top flag; the store update runs
            // on the session pool.
            boolean top = !session.isTop();
            Observable.fromCallable(() -> {
                SessionManager.get().toggleTopSession(session.getSid(), top);
                SessionManager.get().notifyChanged();
                return top;
            }).subscribeOn(AppUtil.sessionPool()).subscribe(Functions.emptyConsumer(), MLog::e);
        });
        holder.actionSelect.setOnClickListener(v -> {
            holder.swipeLayout.close();
            v5Operation.optionClick(holder.swipeLayout, v, session, indexOf(holder.sid));
        });
        holder.actionDelete.setOnClickListener(v -> {
            holder.swipeLayout.close();
            List<IMSession> remaining = new ArrayList<>(sessions);
            // The row disappears at once through submitList, and the store deletion follows in the
            // background.
            remaining.remove(session);
            submitList(remaining);
            deleteSessions(session.getSid());
        });
        // Lets the swipe library's item manager track this row's open or closed state by position,
        // which Single mode relies on.
        mItemManger.bindView(holder.itemView, position);
    }

    /** The row of the session with this sid in the current list (a reload brings new objects), or -1. */
    private int indexOf(String sid) {
        for (int i = 0; i < sessions.size(); i++) {
            if (TextUtils.equals(sessions.get(i).getSid(), sid)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean isGroup(IMSession session) {
        // A session counts as a group when SidManager resolves its sid, using its cross-domain
        // appkey and the client's appkey, to GROUPCHAT.
        String target = SidManager.get().getCrossDomainAppkey(session.getSid());
        return SidManager.get().getType(session.getSid(), target, MIMClient.getAppKey()) == SidType.GROUPCHAT;
    }

    /** A draft comes first, then the text of the last message, then the stored subtitle. */
    private static CharSequence subtitle(Context context, IMSession session) {
        if (!TextUtils.isEmpty(session.getDraft())) {
            return context.getString(R.string.p_session_draft, session.getDraft());
        }
        if (session.getMessage() != null) {
            return ChatSessionUpdater.subtext(context, session.getMessage());
        }
        return session.getSubTitle();
    }
}
