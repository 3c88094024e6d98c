/*
 * Adds the old and new password to UserEntity's user id and code; the two strings are not compared
 * or checked here.
 */
package org.talvono.tolearn.request;

/**
 * 修改密码: the old password and the new one.
 */
public class UpdateUserPwdEntity extends UserEntity {
    private String OldPwd;
    private String NewPwd;

    public String getOldPwd() {
        return OldPwd;
    }

    public void setOldPwd(String oldPwd) {
        OldPwd = oldPwd;
    }

    public String getNewPwd() {
        return NewPwd;
    }

    public void setNewPwd(String newPwd) {
        NewPwd = newPwd;
    }
}
