/*
 * Holds the mobile number and the client's IP string; unlike UserEntity's subclasses it carries no
 * user id or code.
 */
package org.talvono.tolearn.request;

import java.io.Serializable;

/**
 * 找回密码获取验证码
 */
public class FindPasswordEntity implements Serializable {

    private String Mobile;
    private String Ip;

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getIp() {
        return Ip;
    }

    public void setIp(String Ip) {
        this.Ip = Ip;
    }
}
