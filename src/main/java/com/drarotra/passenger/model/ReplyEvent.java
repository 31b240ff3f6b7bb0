package com.drarotra.passenger.model;

/**
 * Event posted when a comment is tapped: the post's content id, the tapped comment's id and its
 * author's nickname, so the community screen can open a reply to that comment.
 */
public class ReplyEvent {

    private String contentId;
    private String commentId;
    private String nickName;

    public ReplyEvent(String contentId, String commentId, String nickName) {
        this.contentId = contentId;
        this.commentId = commentId;
        this.nickName = nickName;
    }

    public String getContentId() {
        return contentId;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getNickName() {
        return nickName;
    }
}
