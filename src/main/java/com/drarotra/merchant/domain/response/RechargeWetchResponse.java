package com.drarotra.merchant.domain.response;

/**
 * The answer to a WeChat payment request: the payment log id and, in str, the prepay order that
 * the WeChat app is asked to pay.
 */
public class RechargeWetchResponse {
    private int status;
    private String info;
    private int log_id;
    private StrBean str;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public int getLog_id() {
        return log_id;
    }

    public StrBean getStr() {
        return str;
    }

    public static class StrBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
