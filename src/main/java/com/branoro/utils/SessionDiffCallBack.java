/*
 * Lets DiffUtil compute the changes between two IMSession lists for a RecyclerView. Sessions match
 * by sid, and their content is compared with equals. getSession turns null lists or out-of-range
 * positions into a non-match instead of an exception.
 */
package com.branoro.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.drarezo.im.api.model.IMSession;

import java.util.List;

/**
 * 消息列表差异片段比较
 */
public class SessionDiffCallBack extends DiffUtil.Callback {


    private List<IMSession> mOldDatas;
    private List<IMSession> mNewDatas;

    public SessionDiffCallBack(List<IMSession> mOldDatas, List<IMSession> mNewDatas) {
        this.mOldDatas = mOldDatas;
        this.mNewDatas = mNewDatas;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as empty.
        return mOldDatas != null ? mOldDatas.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return mNewDatas != null ? mNewDatas.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        IMSession oldSession = getSession(mOldDatas, oldItemPosition);
        IMSession newSession = getSession(mNewDatas, newItemPosition);
        if (!(oldSession != null && newSession != null)) {
            return false;
        }
        // TextUtils.equals treats two null sids as the same item.
        return TextUtils.equals(oldSession.getSid(), newSession.getSid());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        IMSession oldSession = getSession(mOldDatas, oldItemPosition);
        IMSession newSession = getSession(mNewDatas, newItemPosition);
        if (!(oldSession != null && newSession != null)) {
            return false;
        }
        // Relies on IMSession.equals; DiffUtil only asks this for pairs already matched by sid.
        return oldSession.equals(newSession);
    }

    @Nullable
    private IMSession getSession(List<IMSession> sessions, int position) {
        if (sessions == null || sessions.isEmpty() || position < 0 || position >= sessions.size()) {
            return null;
        }
        return sessions.get(position);
    }

    @Nullable
    @Override
    public IMSession getChangePayload(int oldItemPosition, int newItemPosition) {
        // DiffUtil calls this only for matched items whose content differs; the new session itself
        // becomes the payload handed to the adapter's partial bind.
        return mNewDatas.get(newItemPosition);
    }
}
