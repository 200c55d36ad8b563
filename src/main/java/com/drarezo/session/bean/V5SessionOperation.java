package com.drarezo.session.bean;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.drarezo.im.api.model.IMSession;

import java.util.HashSet;
import java.util.List;

/**
 * What the user does with the session list: taps, swipe options, and multi-select. In check mode
 * a tap toggles the session in checkList instead of opening it, and every change is reported to
 * the MultiCheckListener with the unread total of the checked sessions.
 */
public class V5SessionOperation {

    public interface OnItemClickListener {
        void onItemClick(IMSession item, int position);
    }

    public interface ClearUnReadListener {
        void onClearUnRead(IMSession item);
    }

    public interface OnOptionClickListener {
        void onOptionClick(SwipeLayout layout, View view, IMSession item, int position);
    }

    public interface MultiCheckListener {
        void onChange(HashSet<IMSession> checkList, int unReads);
    }

    /** Gives the operation the sessions now shown and lets it redraw them. */
    public interface Host {
        List<IMSession> getSessions();

        void notifyDataSetChanged();
    }

    private final Host host;
    private final HashSet<IMSession> checkList = new HashSet<>();
    private boolean enableCheck;
    private OnItemClickListener onItemClickListener;
    private ClearUnReadListener clearUnReadListener;
    private OnOptionClickListener onOptionClickListener;
    private MultiCheckListener multiCheckListener;

    public V5SessionOperation(Host host) {
        this.host = host;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setClearUnReadListener(ClearUnReadListener listener) {
        this.clearUnReadListener = listener;
    }

    public void setOnOptionClickListener(OnOptionClickListener listener) {
        this.onOptionClickListener = listener;
    }

    public void setMultiCheckListener(MultiCheckListener listener) {
        this.multiCheckListener = listener;
    }

    public HashSet<IMSession> getCheckList() {
        return checkList;
    }

    public boolean isEnableCheck() {
        return enableCheck;
    }

    /** Sets the check-mode flag only; the rows are redrawn by the next bind. */
    public void setEnableCheck(boolean enableCheck) {
        this.enableCheck = enableCheck;
    }

    /** Turns check mode on or off with nothing checked, and redraws the rows. */
    public void enableCheck(boolean enable) {
        this.enableCheck = enable;
        checkList.clear();
        host.notifyDataSetChanged();
        notifyCheckChanged();
    }

    /** Checks every shown session, or none. */
    public void selectAll(boolean select) {
        checkList.clear();
        if (select) {
            checkList.addAll(host.getSessions());
        }
        host.notifyDataSetChanged();
        notifyCheckChanged();
    }

    public boolean isChecked(IMSession session) {
        return checkList.contains(session);
    }

    /** A tap on a row: toggles it in check mode, otherwise opens it. */
    public void click(IMSession session, int position) {
        if (enableCheck) {
            if (!checkList.remove(session)) {
                checkList.add(session);
            }
            notifyCheckChanged();
        } else if (onItemClickListener != null) {
            onItemClickListener.onItemClick(session, position);
        }
    }

    public void clearUnRead(IMSession session) {
        if (clearUnReadListener != null) {
            clearUnReadListener.onClearUnRead(session);
        }
    }

    public void optionClick(SwipeLayout layout, View view, IMSession session, int position) {
        if (onOptionClickListener != null) {
            onOptionClickListener.onOptionClick(layout, view, session, position);
        }
    }

    /**
     * After the list was reloaded: keeps a session checked when a session with its sid is still
     * shown (the new object takes its place), drops it otherwise, and reports a change.
     */
    public void refreshChecked() {
        if (checkList.isEmpty()) {
            return;
        }
        HashSet<String> sids = new HashSet<>();
        for (IMSession session : checkList) {
            sids.add(session.getSid());
        }
        int before = checkList.size();
        checkList.clear();
        for (IMSession session : host.getSessions()) {
            if (sids.contains(session.getSid())) {
                checkList.add(session);
            }
        }
        if (checkList.size() != before) {
            notifyCheckChanged();
        }
    }

    private void notifyCheckChanged() {
        if (multiCheckListener == null) {
            return;
        }
        int unreads = 0;
        for (IMSession session : checkList) {
            unreads += Math.max(0, session.getUnread());
        }
        multiCheckListener.onChange(checkList, unreads);
    }
}
