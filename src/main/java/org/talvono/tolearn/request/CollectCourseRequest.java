/*
 * Holds the four values of a collect-course request in private fields, with plain getters and
 * setters and no validation or derived values. Unset ints read as 0 and Code as null, so callers
 * must set each field before use.
 */
package org.talvono.tolearn.request;

import java.io.Serializable;

/**
 * 收藏课程入参实体类
 */
public class CollectCourseRequest implements Serializable {
    private int FavoriteID;
    private int FavoriteType;
    private int UserId;
    private String Code;

    public int getFavoriteID() {
        return FavoriteID;
    }

    public void setFavoriteID(int FavoriteID) {
        this.FavoriteID = FavoriteID;
    }

    public int getFavoriteType() {
        return FavoriteType;
    }

    public void setFavoriteType(int FavoriteType) {
        this.FavoriteType = FavoriteType;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }
}
