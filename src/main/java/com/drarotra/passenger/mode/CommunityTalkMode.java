/*
 * Holds one comment under a community post. Seven fields have setters but no getters (user_id,
 * addtime, time, is_owner_comment, root, to_user_id, to_comment_id), so once set they can't be
 * read back through this class. Readers get the comment and post ids, nickname, text, level and
 * the answered nickname.
 */
package com.drarotra.passenger.mode;

/**
 * One comment under a community post; level 0 answers the post, other levels answer the comment
 * to_comment_id names.
 */
public class CommunityTalkMode extends Mode {
    private String comment_id;
    private String content_id;
    private String user_id;
    private String nick_name;
    private String content;
    private String addtime;
    private String time;
    /**
     * is_owner_comment and level are ints and default to 0 when never set, so an unset level reads
     * as a direct answer to the post.
     */
    private int is_owner_comment;
    private int level;
    private String root;
    private String to_user_id;
    private String to_nick_name;
    private String to_comment_id;

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setIs_owner_comment(int is_owner_comment) {
        this.is_owner_comment = is_owner_comment;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setRoot(String root) {
        this.root = root;
    }

    public void setTo_user_id(String to_user_id) {
        this.to_user_id = to_user_id;
    }

    /**
     * to_nick_name is the only reply-target field with a getter, so a reply can show whom it
     * answers by name but not by user or comment id.
     */
    public String getTo_nick_name() {
        return to_nick_name;
    }

    public void setTo_nick_name(String to_nick_name) {
        this.to_nick_name = to_nick_name;
    }

    public void setTo_comment_id(String to_comment_id) {
        this.to_comment_id = to_comment_id;
    }
}
