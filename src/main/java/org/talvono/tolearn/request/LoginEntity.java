/*
 * Holds the login mobile number and password in two string fields with plain accessors, and
 * validates nothing. Note that passWord starts lowercase while Mobile is capitalized.
 */
package org.talvono.tolearn.request;

import java.io.Serializable;

/**
 * 登陆实体类
 */
public class LoginEntity implements Serializable {

    /**
     * Mobile (string, optional): 手机号 ,
     * passWord (string, optional): 密码
     */

    private String Mobile;
    private String passWord;

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }
}
