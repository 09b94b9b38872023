/*
 * Splits a raw payment result on semicolons and keeps the text inside the braces of the
 * resultStatus and result parts. Every other part, such as memo, is skipped.
 */
package com.sg.soldaza.common.domain;

//支付宝返回的结果: resultStatus={..};memo={..};result={..}
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        // A null input leaves both fields null.
        if (rawResult == null) {
            return;
        }
        // If the same key appears twice, the later part overwrites the earlier one.
        for (String param : rawResult.split(";")) {
            if (param.startsWith("resultStatus={")) {
                resultStatus = getValue(param, "resultStatus={");
            } else if (param.startsWith("result={")) {
                result = getValue(param, "result={");
            }
        }
    }

    /**
     * Takes the text between the prefix and the last '}'. For example, "result={ok}" gives "ok",
     * and "result={" with no closing brace gives an empty string.
     */
    private String getValue(String param, String prefix) {
        int end = param.lastIndexOf("}");
        return end < prefix.length() ? "" : param.substring(prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
