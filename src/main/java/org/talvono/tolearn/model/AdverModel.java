/*
 * Holds a list of AdverInfosEntity items in the field AdverInfos, read and replaced only through a
 * plain getter and setter.
 */
package org.talvono.tolearn.model;

import java.io.Serializable;
import java.util.List;

public class AdverModel implements Serializable {

    private List<AdverInfosEntity> AdverInfos;

    public List<AdverInfosEntity> getAdverInfos() {
        return AdverInfos;
    }

    public void setAdverInfos(List<AdverInfosEntity> AdverInfos) {
        this.AdverInfos = AdverInfos;
    }

}
