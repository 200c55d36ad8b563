/*
 * Wraps an organization user as a person item for the chooser, and is the base that
 * MemberSelectedItem extends. The compact factories build a minimal user from just a uid and app
 * key, as ZoomSelectMemberHandler does for preselected uids.
 */
package com.drarezo.contacts.choose.item;

import android.text.TextUtils;

import com.drarezo.muc.api.MucSdk;
import com.branoro.model.OrganizationUser;
import com.branoro.utils.OrgUtils;

/**
 * An organization user keyed by uid. It equals any SelectedItem with the same unique key, and
 * the hash depends on the unique key alone.
 */
public class UserSelectedItem implements SelectedItem {
    protected OrganizationUser user;

    /**
     * Uses the current app key; the overload below takes an explicit one.
     */
    public static UserSelectedItem compact(String uid) {
        OrganizationUser user = new OrganizationUser();
        user.setUid(uid);
        user.setAppkey(MucSdk.appKey());
        return new UserSelectedItem(user);
    }

    public static UserSelectedItem compact(String uid, String appkey) {
        OrganizationUser user = new OrganizationUser();
        user.setUid(uid);
        user.setAppkey(appkey);
        return new UserSelectedItem(user);
    }

    public UserSelectedItem(OrganizationUser user) {
        this.user = user;
    }

    @Override
    public String uniqueKey() {
        return user.getUid();
    }

    @Override
    public String name() {
        // Falls back to the uid when the user has no name.
        return TextUtils.isEmpty(user.getName()) ? user.getUid() : OrgUtils.getShowName(user);
    }

    @Override
    public String appkey() {
        return user.getAppkey();
    }

    @Override
    public Object avatarKey() {
        return user.getUid();
    }

    @Override
    public int hashCode() {
        // String.valueOf turns a null uid into "null", so hashing does not throw.
        return String.valueOf(uniqueKey()).hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SelectedItem) {
            return uniqueKey().equals(((SelectedItem) obj).uniqueKey());
        }
        return false;
    }

    @Override
    public int getGroupType() {
        return 0;
    }

    @Override
    public int compareTo(SelectedItem o) {
        // A plain user sorts after a member of the same group type, as MemberSelectedItem has it.
        int compare = SelectedItem.super.compareTo(o);
        return compare == 0 && o instanceof MemberSelectedItem && !(this instanceof MemberSelectedItem) ? 1 : compare;
    }

    @Override
    public boolean isUser() {
        return true;
    }

    public void setUser(OrganizationUser user) {
        // Replacing the user changes uniqueKey and so hashCode, which would leave an item already
        // held in a hash set in the wrong bucket.
        this.user = user;
    }

    public OrganizationUser getUser() {
        return user;
    }

}
