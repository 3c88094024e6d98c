/*
 * Extends BaseResponse with a UserInfoModel payload in Info, read and written through a plain
 * getter and setter; marked Serializable.
 */
package org.talvono.tolearn.response;

import java.io.Serializable;

import org.talvono.tolearn.model.UserInfoModel;

public class UserInfoResponse extends BaseResponse implements Serializable {

    private UserInfoModel Info;

    public UserInfoModel getInfo() {
        return Info;
    }

    public void setInfo(UserInfoModel info) {
        Info = info;
    }
}
