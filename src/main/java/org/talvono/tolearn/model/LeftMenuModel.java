/*
 * Serializable wrapper for a list of LeftMenuInfosEntity items, stored and returned by reference
 * through its getter and setter.
 */
package org.talvono.tolearn.model;

import java.io.Serializable;
import java.util.List;

public class LeftMenuModel implements Serializable{

    private List<LeftMenuInfosEntity> LeftMenuInfos;

    public List<LeftMenuInfosEntity> getLeftMenuInfos() {
        return LeftMenuInfos;
    }

    public void setLeftMenuInfos(List<LeftMenuInfosEntity> LeftMenuInfos) {
        this.LeftMenuInfos = LeftMenuInfos;
    }

}
