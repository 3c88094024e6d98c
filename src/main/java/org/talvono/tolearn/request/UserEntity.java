package org.talvono.tolearn.request;

import java.io.Serializable;

/**
 * The signed-in user of a request: UserId, and Code, the session code LoginInfo gave.
 */
public class UserEntity implements Serializable {

    private int UserId;
    private String Code;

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
