/*
 * Defines a selectable chooser item: key, name, avatar key, app key, sort order and person flag.
 */
package com.drarezo.contacts.choose.item;

import java.io.Serializable;

public interface SelectedItem extends Serializable, Comparable<SelectedItem> {

    String uniqueKey();

    String name();

    Object avatarKey();

    default String appkey() {
        return null;
    }

    default int compareTo(SelectedItem o) {
        // Orders by group type alone, ascending; a user against a group gives 0 - 2 = -2, so the
        // user comes first.
        return getGroupType() - o.getGroupType();
    }

    int getGroupType();

    default String sortId() {
        return name();
    }

    default int count() {
        return 1;
    }

    /**
     * 是否是普通用户
     * @return true if the item is represent-user else false
     */
    default boolean isUser() {
        return false;
    }
}
