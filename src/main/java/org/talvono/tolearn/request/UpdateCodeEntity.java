/*
 * Adds a new password and the client's IP to UserEntity's user id and code; it is Serializable
 * through UserEntity.
 */
package org.talvono.tolearn.request;

/**
 * 重置密码
 */
public class UpdateCodeEntity extends UserEntity {

    private String Password;
    private String IP;

    public String getPassword() {
        return Password;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public String getIP() {
        return IP;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }
}
