/*
 * Adds a list of MyCourseInfoModel as Info to BaseResponse; getInfo returns the stored list
 * itself, or null if it is unset.
 */
package org.talvono.tolearn.response;

import java.io.Serializable;
import java.util.List;

import org.talvono.tolearn.model.MyCourseInfoModel;

public class MyCourseResponse extends BaseResponse implements Serializable {

    private List<MyCourseInfoModel> Info;

    public List<MyCourseInfoModel> getInfo() {
        return Info;
    }

    public void setInfo(List<MyCourseInfoModel> info) {
        Info = info;
    }
}
