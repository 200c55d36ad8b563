package com.branoro.map.sdk.rest.result;

import java.util.List;

/**
 * One page of a module's comments (widget/comment/list): the comments, the page count and the
 * total number of comments.
 */
public class CommentList {
    private List<Comment> list;
    private int pages;
    private int total;

    public List<Comment> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }

    /**
     * A comment: who wrote it (empty when anonymous), its score and text, and when.
     */
    public static class Comment {
        private String userName;
        private int score;
        private String content;
        private String createTime;

        public String getUserName() {
            return userName;
        }

        public int getScore() {
            return score;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
