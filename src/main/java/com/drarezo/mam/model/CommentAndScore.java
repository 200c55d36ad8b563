package com.drarezo.mam.model;

/**
 * Reply of widget/comment/getCommentAndScore; no caller reads its fields.
 */
public class CommentAndScore {
}
