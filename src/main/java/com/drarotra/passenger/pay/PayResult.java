package com.drarotra.passenger.pay;

import android.text.TextUtils;

/**
 * The text PayTask.pay returns, split into its parts: it reads
 * resultStatus={9000};result={...};memo={...}, and a part that is missing stays null.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }

        for (String resultParam : rawResult.split(";")) {
            int open = resultParam.indexOf("={");
            int close = resultParam.lastIndexOf("}");
            if (open < 0 || close < open) {
                continue;
            }
            String key = resultParam.substring(0, open).trim();
            String value = resultParam.substring(open + 2, close);
            if (key.equals("resultStatus")) {
                resultStatus = value;
            } else if (key.equals("result")) {
                result = value;
            }
        }
    }

    /**
     * "9000" is success, "8000" still being confirmed, "6001" cancelled by the user.
     */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    /**
     * The result part, under the name the fragments use.
     */
    public String getResultInfo() {
        return result;
    }
}
