/*
 * Collects the five strings of a registration request: mobile number, password, registermod,
 * mobile check code and Ip. Each has a plain getter and setter with no checks, and unset fields
 * stay null. Unlike its capitalized siblings, registermod is lowercase, and its accessors follow
 * it as getRegistermod and setRegistermod.
 */
package org.talvono.tolearn.request;

import java.io.Serializable;

/**
 * 注册实体类
 */
public class RegisterEntity implements Serializable {

    private String Mobile;
    private String Password;
    private String registermod;
    private String MobileCheckCode;
    private String Ip;

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public String getRegistermod() {
        return registermod;
    }

    public void setRegistermod(String registermod) {
        this.registermod = registermod;
    }

    public String getMobileCheckCode() {
        return MobileCheckCode;
    }

    public void setMobileCheckCode(String MobileCheckCode) {
        this.MobileCheckCode = MobileCheckCode;
    }

    public String getIp() {
        return Ip;
    }

    public void setIp(String Ip) {
        this.Ip = Ip;
    }
}
