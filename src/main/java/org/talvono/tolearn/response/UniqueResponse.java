/*
 * Adds a PasswordLoginModel payload, stored in Info, to what BaseResponse carries, through a plain
 * getter and setter; the class is marked Serializable.
 */
package org.talvono.tolearn.response;

import java.io.Serializable;

import org.talvono.tolearn.model.PasswordLoginModel;

/**
 * Description : 登录电话是否唯一
 */
public class UniqueResponse extends BaseResponse implements Serializable {

    private PasswordLoginModel Info;

    public PasswordLoginModel getInfo() {
        return Info;
    }

    public void setInfo(PasswordLoginModel Info) {
        this.Info = Info;
    }
}
