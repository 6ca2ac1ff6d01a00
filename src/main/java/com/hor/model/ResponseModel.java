/*
 * Plain holder filled by fastjson in MyHttpUtils.parse. parse rejects a reply without a code and
 * turns a missing response into an empty string. MyHttpUtils.error builds one with a local error
 * code and message.
 */
package com.hor.model;

/**
 * 接口返回：{"code","message","response"}；response 为原样的 JSON 文本（对象、数组或字符串）。
 */
public class ResponseModel {

    private String code;
    private String message;
    private String response;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
