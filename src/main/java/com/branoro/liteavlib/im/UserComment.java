/*
 * Mutable holder for one row of the comment list, filled through setters and read through getters.
 * notice is false unless set, so a new instance counts as an ordinary comment rather than the room
 * notice.
 */
package com.branoro.liteavlib.im;

/**
 * A line of the room's comment list: a viewer's comment or the room notice.
 */
public class UserComment {
    private String name;
    private String content;
    private String avatar;
    private boolean notice;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isNotice() {
        return notice;
    }

    public void setNotice(boolean notice) {
        this.notice = notice;
    }
}
