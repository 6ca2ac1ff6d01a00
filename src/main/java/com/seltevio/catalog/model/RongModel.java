/*
 * Keeps three strings stored as received, with no checks. User has fields of the same names and
 * types (rongToken, userId, targetId), so a RongModel can be copied into a User field by field.
 */
package com.seltevio.catalog.model;

/**
 * RongCloud login data: token, the user's id and the customer-service id.
 */
public class RongModel {

    private String token;
    private String userId;
    private String targetId;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
