/*
 * Serializable wrapper for a list of VersionModel entries. The setter keeps the caller's list
 * reference, and the getter returns that same list, which is null before any set.
 */
package org.talvono.tolearn.model;

import java.io.Serializable;
import java.util.List;

public class VersionInfoModel implements Serializable {
    private List<VersionModel> versionModelList;

    public List<VersionModel> getVersionModelList() {
        return versionModelList;
    }

    public void setVersionModelList(List<VersionModel> versionModelList) {
        this.versionModelList = versionModelList;
    }
}
