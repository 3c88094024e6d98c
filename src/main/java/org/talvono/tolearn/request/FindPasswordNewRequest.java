/*
 * Bundles the three strings of a password reset: the mobile number, its check code and the new
 * password. It has plain getters and setters and no checks, and each field stays null until set.
 */
package org.talvono.tolearn.request;

import java.io.Serializable;

public class FindPasswordNewRequest implements Serializable {

    private String Mobile;
    private String MobileCheckCode;
    private String NewPwd;

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getMobileCheckCode() {
        return MobileCheckCode;
    }

    public void setMobileCheckCode(String MobileCheckCode) {
        this.MobileCheckCode = MobileCheckCode;
    }

    public String getNewPwd() {
        return NewPwd;
    }

    public void setNewPwd(String NewPwd) {
        this.NewPwd = NewPwd;
    }
}
