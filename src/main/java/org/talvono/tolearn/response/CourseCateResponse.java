/*
 * Extends BaseResponse with an Info field holding a CateInfoEntity, which stays null until set.
 */
package org.talvono.tolearn.response;

import org.talvono.tolearn.model.CateInfoEntity;

/**
 * 课程列表实体类
 */
public class CourseCateResponse extends BaseResponse{

    private CateInfoEntity Info;

    public CateInfoEntity getInfo() {
        return Info;
    }

    public void setInfo(CateInfoEntity Info) {
        this.Info = Info;
    }
}
