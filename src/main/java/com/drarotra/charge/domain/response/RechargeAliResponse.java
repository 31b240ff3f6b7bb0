/*
 * Carries the reply to an Alipay recharge request: log_id, status, info, a PostBean with paytype,
 * for_use and session_id, a DataBean with code and message, and str holding the payment parameter
 * string. Every field is plain storage with a matching getter and setter. Nothing here parses,
 * validates or signs str.
 */
package com.drarotra.charge.domain.response;

public class RechargeAliResponse {

    /**
     * log_id : 5
     * post : {"paytype":"alipay","for_use":"APP","session_id":"O2017052516545059276"}
     * status : 0
     * data : {"code":"0","message":"支付宝充值信息生成成功"}
     * info :
     * str : APP_ID="YOUR_APP_ID&sign_type=RSA&biz_content=%7B%22total_amount%22%3A%220.01%22%2C%22timeout_express%22%3A%221m%22%2C%22out_trade_no%22%3A%22O2017052516545059276%22%2C%22subject%22%3A%22\u6d4b\u8bd5%22%2C%22product_code%22%3A%22QUICK_MSECURITY_PAY%22%7D&charset=UTF-8&sign=YOUR_SIGNATURE&format=json&notify_url=http%3A%2F%2F203.0.113.10%2Fapplaunch%2FapiV110%2FPayPage.html&method=alipay.trade.app.pay&sign_type=RSA&version=1.0"
     */

    private int log_id;
    private PostBean post;
    private int status;
    private DataBean data;
    private String info;
    /**
     * str is stored exactly as set; in the sample it is one key=value&key=value string with
     * percent-encoded parts and a sign parameter, so any change to its content would no longer
     * match the sign value it carries.
     */
    private String str;

    public DataBean getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }

    public int getLog_id() {
        return log_id;
    }

    public PostBean getPost() {
        return post;
    }

    public int getStatus() {
        return status;
    }

    public String getStr() {
        return str;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setLog_id(int log_id) {
        this.log_id = log_id;
    }

    public void setPost(PostBean post) {
        this.post = post;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStr(String str) {
        this.str = str;
    }

    /**
     * In the sample, paytype is "alipay", for_use is "APP" and session_id is an order-style
     * identifier; all three are kept as strings.
     */
    public static class PostBean {
        /**
         * paytype : alipay
         * for_use : APP
         * session_id : O2017052516545059276
         */

        private String paytype;
        private String for_use;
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
     * getCode returns 0 until set, the same value the sample pairs with a success message, so an
     * unset code cannot be told apart from success.
     */
    public static class DataBean {
        /**
         * code : 0
         * message : 支付宝充值信息生成成功
         */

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
