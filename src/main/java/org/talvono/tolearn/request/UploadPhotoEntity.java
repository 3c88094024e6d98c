/*
 * Carries an avatar upload: PhotoStream as a String, an int user ID and a code. The code field is
 * lowercase here, unlike Code in the other request classes, yet its accessors are still getCode
 * and setCode.
 */
package org.talvono.tolearn.request;

import java.io.Serializable;

/**
 * 上传头像实体类
 */
public class UploadPhotoEntity implements Serializable {

    private String PhotoStream;
    private int UserId;
    private String code;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPhotoStream() {
        return PhotoStream;
    }

    public void setPhotoStream(String photoStream) {
        PhotoStream = photoStream;
    }
}
