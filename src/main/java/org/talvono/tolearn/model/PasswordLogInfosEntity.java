/*
 * Serializable record of one password entry: id, user id, mobile number, verify code, unique id,
 * activate code, a reset flag and an added date, each with a getter and setter.
 */
package org.talvono.tolearn.model;

import java.io.Serializable;

public class PasswordLogInfosEntity implements Serializable {

    private int ID;
    private int T_UserId;
    private String Mobile;
    /**
     * Because the class is Serializable and no field is transient, these code strings are included
     * whenever the object is serialized.
     */
    private String VerifyCode;
    private String UniqueId;
    private String ActivateCode;
    /**
     * Read through isIsReset; false until set.
     */
    private boolean IsReset;
    /**
     * AddDate is kept as a raw string, not a date type.
     */
    private String AddDate;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getT_UserId() {
        return T_UserId;
    }

    public void setT_UserId(int t_UserId) {
        T_UserId = t_UserId;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getVerifyCode() {
        return VerifyCode;
    }

    public void setVerifyCode(String VerifyCode) {
        this.VerifyCode = VerifyCode;
    }

    public String getUniqueId() {
        return UniqueId;
    }

    public void setUniqueId(String UniqueId) {
        this.UniqueId = UniqueId;
    }

    public String getActivateCode() {
        return ActivateCode;
    }

    public void setActivateCode(String ActivateCode) {
        this.ActivateCode = ActivateCode;
    }

    public boolean isIsReset() {
        return IsReset;
    }

    public void setIsReset(boolean IsReset) {
        this.IsReset = IsReset;
    }

    public String getAddDate() {
        return AddDate;
    }

    public void setAddDate(String AddDate) {
        this.AddDate = AddDate;
    }

}
