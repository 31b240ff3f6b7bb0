/*
 * Mutable bean holding the data a login request returns, with one getter and one setter per field
 * and no other logic. LoginResultCallback copies six of its fields into UserSession on success.
 * Int fields read as 0 and String fields as null when never set.
 */
package com.drarotra.user.domain.response;

public class LoginResponse {
    private String avatar_src;

    private String info;

    private String nick_name;

    /**
     * Stored by LoginResultCallback as the session token.
     */
    private String session_id;

    private int status;

    private int tid;

    private String true_name;

    /**
     * Converted with String.valueOf into the account id passed to PushAccountBinder.bindAccount2,
     * so 42 becomes "42".
     */
    private int user_id;

    private int user_type;

    public String getAvatar_src() {
        return avatar_src;
    }

    public String getInfo() {
        return info;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getSession_id() {
        return session_id;
    }

    public int getStatus() {
        return status;
    }

    public int getTid() {
        return tid;
    }

    public String getTrue_name() {
        return true_name;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setAvatar_src(String avatar_src) {
        this.avatar_src = avatar_src;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }
}
