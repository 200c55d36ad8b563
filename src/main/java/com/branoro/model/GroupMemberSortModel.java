/*
 * Pairs a group member with the SortModel holding its index letter and pinyin, so a list can be
 * ordered, for example by PinyinComparator, and still give back each member.
 */
package com.branoro.model;

import com.drarezo.im.api.model.Member;

/**
 * A group member with how it is listed.
 */
public class GroupMemberSortModel {
    private Member member;
    private SortModel sortModel;

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public SortModel getSortModel() {
        return sortModel;
    }

    public void setSortModel(SortModel sortModel) {
        this.sortModel = sortModel;
    }
}
