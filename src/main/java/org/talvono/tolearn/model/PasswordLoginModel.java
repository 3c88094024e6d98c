/*
 * Serializable wrapper for a list of PasswordLogInfosEntity records; the getter and setter pass
 * the list reference through unchanged.
 */
package org.talvono.tolearn.model;

import java.io.Serializable;
import java.util.List;

public class PasswordLoginModel implements Serializable {

    private List<PasswordLogInfosEntity> PasswordLogInfos;

    public List<PasswordLogInfosEntity> getPasswordLogInfos() {
        return PasswordLogInfos;
    }

    public void setPasswordLogInfos(List<PasswordLogInfosEntity> PasswordLogInfos) {
        this.PasswordLogInfos = PasswordLogInfos;
    }

}
