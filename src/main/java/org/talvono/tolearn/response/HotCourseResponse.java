/*
 * Adds a List of model InfoEntity as Info to BaseResponse, the element type HomeResponse holds
 * singly; it is null until set.
 */
package org.talvono.tolearn.response;

import java.io.Serializable;
import java.util.List;

import org.talvono.tolearn.model.InfoEntity;

/**
 * 热门课程
 */
public class HotCourseResponse extends BaseResponse implements Serializable {

    private List<InfoEntity> Info;

    public List<InfoEntity> getInfo() {
        return Info;
    }

    public void setInfo(List<InfoEntity> Info) {
        this.Info = Info;
    }

}
