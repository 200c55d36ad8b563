/*
 * Identifies a user by account and app key. These are fixed at creation and alone decide equality
 * and hash, while name, mode and canDelete are changeable display data. The constructor is
 * private, so instances come only from ConstantPool.obtain.
 */
package com.drarezo.im.api.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A user across apps: account plus appkey (equal when both match); name and mode are what a chooser
 * shows with it.
 */
public class UserIdentifierInfo implements Serializable {

    private final String account;
    private final String appKey;
    private String name;
    private int mode;
    private boolean canDelete;

    private UserIdentifierInfo(String account, String appKey, String name) {
        this.account = account;
        this.appKey = appKey;
        this.name = name;
    }

    public String getAccount() {
        return account;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** Whether a chooser's list of picked users offers to remove this one. */
    public boolean isCanDelete() {
        return canDelete;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserIdentifierInfo)) return false;
        UserIdentifierInfo other = (UserIdentifierInfo) o;
        // TextUtils.equals treats two nulls as equal. name, mode and canDelete are ignored, so a
        // set keeps one entry per account and app key whatever the names.
        return TextUtils.equals(account, other.account) && TextUtils.equals(appKey, other.appKey);
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals uses, with null counted as 0.
        return (account == null ? 0 : account.hashCode()) * 31 + (appKey == null ? 0 : appKey.hashCode());
    }

    /**
     * Each obtain call creates a new object; nothing is cached or reused between calls.
     */
    public static class ConstantPool {
        public static UserIdentifierInfo obtain(String account, String appKey) {
            return new UserIdentifierInfo(account, appKey, null);
        }

        public static UserIdentifierInfo obtain(String account, String appKey, String name) {
            return new UserIdentifierInfo(account, appKey, name);
        }
    }
}
