/*
 * Represents a team member in the chooser, layered over an organization user that may be null.
 * Identity, avatar and app key come from the member's account rather than the user's uid. An
 * optional alphabetical index overrides the sort key.
 */
package com.drarezo.contacts.choose.item;

import android.text.TextUtils;

import com.drarezo.im.api.model.Member;
import com.branoro.model.OrganizationUser;
import com.branoro.utils.OrgUtils;

public class MemberSelectedItem extends UserSelectedItem {
    private Member member;
    private String alphaIndex;

    public MemberSelectedItem(Member member, OrganizationUser user) {
        super(user);
        this.member = member;
    }

    @Override
    public String uniqueKey() {
        return member.getAccount();
    }

    @Override
    public String name() {
        // The name falls back in order: a team nickname that is neither empty nor the literal
        // "null", then the organization display name, then the account.
        if (!TextUtils.isEmpty(member.getNick_in_team()) && !"null".equals(member.getNick_in_team())) {
            return member.getNick_in_team();
        }
        if (user != null) {
            return OrgUtils.getShowName(user);
        }
        return member.getAccount();
    }

    @Override
    public String avatarKey() {
        return member.getAccount();
    }

    @Override
    public String appkey() {
        return member.getAccountApp();
    }

    @Override
    public int hashCode() {
        // The hash uses the unique key only, matching equality.
        return uniqueKey().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SelectedItem) {
            return uniqueKey().equals(((SelectedItem) obj).uniqueKey());
        }
        return false;
    }

    public Member getMember() {
        return member;
    }

    public void setAlphaIndex(String alphaIndex) {
        this.alphaIndex = alphaIndex;
    }

    @Override
    public OrganizationUser getUser() {
        return user;
    }

    @Override
    public int compareTo(SelectedItem o) {
        int compare = super.compareTo(o);
        if (compare == 0) {
            // Within the same group type, members sort before plain users and other items compare
            // by sort id; two members compare by role, then by sort id.
            if (o instanceof UserSelectedItem && !(o instanceof MemberSelectedItem)) {
                return -1;
            }
            if (!(o instanceof MemberSelectedItem)) {
                return sortId().compareTo(o.sortId());
            }
            compare = member.getRole().compareTo(((MemberSelectedItem) o).member.getRole());
            if (compare == 0) {
                return sortId().compareTo(o.sortId());
            }
            return compare;
        }
        return compare;
    }

    @Override
    public String sortId() {
        // An alpha index set through setAlphaIndex replaces the account as the sort key.
        return TextUtils.isEmpty(alphaIndex) ? avatarKey() : alphaIndex;
    }

    @Override
    public int getGroupType() {
        return 0;
    }
}
