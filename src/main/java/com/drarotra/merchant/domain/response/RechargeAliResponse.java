/*
 * Holds a response made of status and info, an int log_id, a DataBean code and message pair, a
 * PostBean with for_use, paytype and session_id strings, and a raw str string. All classes are
 * plain mutable holders with no logic; unset objects read as null and unset ints as 0.
 */
package com.drarotra.merchant.domain.response;

public class RechargeAliResponse {

    private int log_id;
    private PostBean post;
    private DataBean data;
    private int status;
    private String info;
    /**
     * Kept as an unparsed String; no method here splits or interprets its content.
     */
    private String str;

    public int getLog_id() {
        return log_id;
    }

    public PostBean getPost() {
        return post;
    }

    public DataBean getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public String getStr() {
        return str;
    }

    public void setLog_id(int log_id) {
        this.log_id = log_id;
    }

    public void setPost(PostBean post) {
        this.post = post;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setStr(String str) {
        this.str = str;
    }

    /**
     * All three values are Strings, paytype included, unlike the int pay_type in
     * OrderDetailResponse.Detail.Order.
     */
    public static class PostBean {

        private String for_use;
        private String paytype;
        private String session_id;

        public String getFor_use() {
            return for_use;
        }

        public String getPaytype() {
            return paytype;
        }

        public String getSession_id() {
            return session_id;
        }

        public void setFor_use(String for_use) {
            this.for_use = for_use;
        }

        public void setPaytype(String paytype) {
            this.paytype = paytype;
        }

        public void setSession_id(String session_id) {
            this.session_id = session_id;
        }
    }

    /**
     * Another separate copy of the code and message shape, not assignable to the Data classes in
     * the other responses.
     */
    public static class DataBean {

        private int code;
        private String message;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
