package com.ss.android.article.base.feature.update.model;

/**
 * What a comment action sends: a new comment or reply on an update (action 1), or a digg on a
 * comment (action 4). After a successful post, newComment holds the comment the server made.
 */
public class CommentRequest {
    public static final int ACTION_COMMENT = 1;
    public static final int ACTION_DIGG = 4;

    public int action;
    public long updateId;
    public long commentId;
    public UpdateUser replyUser;
    public UpdateComment replyComment;
    public String content;
    public int replyType;
    public UpdateInfo replyUpdate;
    public UpdateComment newComment;
    public boolean mediaReply;
    public boolean fromComment;

    public CommentRequest(int action) {
        this.action = action;
    }

    public CommentRequest(long updateId, UpdateUser replyUser, UpdateComment replyComment, String content, int replyType) {
        this(ACTION_COMMENT);
        this.updateId = updateId;
        this.replyUser = replyUser;
        this.replyComment = replyComment;
        this.content = content;
        this.replyType = replyType;
    }

    public void setFromComment(boolean fromComment) {
        this.fromComment = fromComment;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }
}
