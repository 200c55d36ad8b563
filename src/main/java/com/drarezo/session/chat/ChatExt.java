/*
 * Holds one add-panel entry as a name string resource and an icon drawable resource, both fixed at
 * construction.
 */
package com.drarezo.session.chat;

/**
 * 聊天界面的各种扩展
 */

class ChatExt {
    private int iconRes;
    private int nameRes;

    /**
     * Arguments come name first, then icon.
     */
    ChatExt(int nameRes, int iconRes) {
        this.iconRes = iconRes;
        this.nameRes = nameRes;
    }

    int getIconRes() {
        return iconRes;
    }

    int getNameRes() {
        return nameRes;
    }
}
