/*
 * One page of comments: pageNum is the page returned, hasNextPage tells whether another page can
 * be asked for, and list holds the comments. Each comment carries its content, sender name, avatar
 * and send time as text. list can be null when a response leaves it out, so readers should check
 * it before iterating.
 */
package com.branoro.liteavlib.rest;

import java.util.List;

/**
 * A page of room comments (pageComment).
 */
public class CommentData {
    private int pageNum;
    private boolean hasNextPage;
    private List<Comment> list;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public List<Comment> getList() {
        return list;
    }

    public void setList(List<Comment> list) {
        this.list = list;
    }

    public static class Comment {
        private String content;
        /** yyyy-MM-dd HH:mm:ss */
        private String sendTime;
        private String senderName;
        private String avatar;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public String getSenderName() {
            return senderName;
        }

        public void setSenderName(String senderName) {
            this.senderName = senderName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
