/*
 * Adds to BaseResponse a single model InfoEntity as Info, while HotCourseResponse holds the same
 * type in a list.
 */
package org.talvono.tolearn.response;

import java.io.Serializable;

import org.talvono.tolearn.model.InfoEntity;

/**
 * 首页实体类
 */
public class HomeResponse extends BaseResponse implements Serializable {

    private InfoEntity Info;

    public InfoEntity getInfo() {
        return Info;
    }

    public void setInfo(InfoEntity Info) {
        this.Info = Info;
    }


}
