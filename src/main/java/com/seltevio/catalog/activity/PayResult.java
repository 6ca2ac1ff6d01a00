/*
 * Splits a payment SDK result string on semicolons and keeps the resultStatus and result values;
 * any memo part is dropped. PayWayActivity builds one from the string PayTask returns and branches
 * on getResultStatus. A null input leaves both fields null.
 */
package com.seltevio.catalog.activity;

/**
 * 支付宝支付结果，解析 resultStatus={..};result={..};memo={..}
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String item : rawResult.split(";")) {
            // resultStatus must be tested first: an item starting with "resultStatus" also starts
            // with "result", so with the checks swapped the status would be stored in result.
            if (item.startsWith("resultStatus")) {
                resultStatus = getValue(item, "resultStatus");
            } else if (item.startsWith("result")) {
                result = getValue(item, "result");
            }
        }
    }

    // 取 key={value} 里的 value
    private String getValue(String content, String key) {
        String prefix = key + "={";
        // For "resultStatus={9000}" the prefix "resultStatus={" is 14 chars, so the substring runs
        // from index 14 to the last '}', giving "9000".
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
