/*
 * Holds the ID, type, user ID and code of a follow request through plain getters and setters. Its
 * fields mirror CollectCourseRequest, with Attention in place of Favorite, and the ints read 0 and
 * Code null until set.
 */
package org.talvono.tolearn.request;

import java.io.Serializable;

/**
 * 关注入参实体类
 */
public class PayAttentionRequest implements Serializable {


    private int AttentionID;
    private int AttentionType;
    private int UserId;
    private String Code;

    public int getAttentionID() {
        return AttentionID;
    }

    public void setAttentionID(int attentionID) {
        AttentionID = attentionID;
    }

    public int getAttentionType() {
        return AttentionType;
    }

    public void setAttentionType(int attentionType) {
        AttentionType = attentionType;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }
}
